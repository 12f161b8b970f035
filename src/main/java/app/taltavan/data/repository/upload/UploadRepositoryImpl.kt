/*
 * Uploads one file as a multipart "file" part and reports its progress through a Flowable.
 * ProgressBody copies the file into the request in 8192-byte reads and reports the running byte
 * count after each flush. uploadImage turns that count into a percent and emits it. It then blocks
 * on the suspend API call and ends with either the url or an error.
 */
package app.taltavan.data.repository.upload

import app.taltavan.data.model.UploadSuccess
import app.taltavan.service.ApiService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** Uploads local files to the server's file store. */
class UploadRepositoryImpl @Inject constructor(private val api: ApiService) {

    /**
     * Sends the file at [path]: emits the share sent so far (below 100) while the body is written,
     * then 100 with the file's url, and completes; a failed upload ends in an error.
     */
    fun uploadImage(path: String): Flowable<UploadSuccess> = Flowable.create({ emitter ->
        val file = File(path)
        val body = ProgressBody(file, "application/octet-stream".toMediaTypeOrNull()) { sent ->
            val progress = sent * 100.0 / file.length().coerceAtLeast(1)
            // Write progress never emits 100 itself, so the only 100 comes from the server's reply
            // and carries the url.
            if (progress < 100.0) emitter.onNext(UploadSuccess(progress, null))
        }
        try {
            // runBlocking holds the subscribing thread until the suspend call returns; the body's
            // progress callbacks fire while the request is written.
            val response = runBlocking { api.uploadFiles(MultipartBody.Part.createFormData("file", file.name, body)) }
            val url = response.body()?.url
            if (response.isSuccessful && !url.isNullOrEmpty()) {
                emitter.onNext(UploadSuccess(100.0, url))
                emitter.onComplete()
            } else emitter.tryOnError(Throwable("Upload failed (${response.code()})"))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.LATEST)

    /** The file as a request body that reports the bytes written so far. */
    private class ProgressBody(
        private val file: File,
        private val type: MediaType?,
        private val onSent: (Long) -> Unit
    ) : RequestBody() {
        override fun contentType() = type
        override fun contentLength() = file.length()
        override fun writeTo(sink: BufferedSink) {
            file.source().use { source ->
                var sent = 0L
                while (true) {
                    // Reads up to 8192 bytes straight into the sink's buffer; -1 marks the end of
                    // the file.
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sent += read
                    sink.flush()
                    onSent(sent)
                }
            }
        }
    }
}
