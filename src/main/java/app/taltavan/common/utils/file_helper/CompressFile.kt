/*
 * Re-encodes an image as a JPEG in the cache; a Uri with no scheme is opened as a plain file path,
 * and any other through the content resolver.
 */
package app.taltavan.common.utils.file_helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Shrinks pictures before they are uploaded. */
object CompressFile {
    /**
     * Writes the image at [uri] (a file path or a content URI) as a JPEG of the given [quality]
     * into the cache and returns the new file's path; the original path when it cannot be decoded.
     */
    fun getCompressedImageFile(uri: Uri, context: Context, quality: Int): String {
        val source = if (uri.scheme == null) File(uri.toString()).inputStream()
        else context.contentResolver.openInputStream(uri)
        // With no stream or undecodable data, it returns the input's path, or the Uri's whole
        // string when it has no path.
        val bitmap = source?.use { BitmapFactory.decodeStream(it) } ?: return uri.path ?: uri.toString()
        val out = File(context.cacheDir, "Compressed_" + System.currentTimeMillis() + ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out.path
    }
}
