// Stand-in for the LightCompressor video compressor, with only the calls the app makes. It does
// not re-encode: each video is copied into the app's own folder
// (files/<AppSpecificStorageConfiguration.subFolderName>/<name>) and reported as compressed.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File

enum class VideoQuality { LOW }

interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}

object VideoCompressor {
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        appSpecificStorageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        val folder = File(context.filesDir, appSpecificStorageConfiguration.subFolderName ?: "").apply { mkdirs() }
        // Copies each video and makes every callback before start() returns, on the calling
        // thread; LightCompressor returns at once and compresses in a coroutine, calling back
        // later.
        uris.forEachIndexed { index, uri ->
            listener.onStart(index)
            try {
                val out = File(folder, configureWith.videoNames[index])
                context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
                listener.onProgress(index, 100f)
                listener.onSuccess(index, out.length(), out.path)
            } catch (e: Exception) {
                listener.onFailure(index, e.message ?: e.toString())
            }
        }
    }
}
