/*
 * Copies content from a picked URI into a file under the app's external files dir. If there is no
 * external dir, the internal files dir is used instead. The caller gets the new File, or null on
 * any failure.
 */
package app.taltavan.common.utils

import android.content.Context
import android.net.Uri
import timber.log.Timber
import java.io.File

/** Copies picked content into the app's own files. */
object FileHandler {
    /**
     * Copies [uri] to `<app files>/[folder]/[name].[ext]`; null when there is no URI or it cannot
     * be read.
     */
    fun saveFileFromUri(context: Context, uri: Uri?, folder: String, name: String, ext: String): File? {
        if (uri == null) return null
        return try {
            // mkdirs also creates missing parent folders and does nothing when the folder exists.
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, folder).apply { mkdirs() }
            val file = File(dir, "$name.$ext")
            // openInputStream can return null for a provider that gives no stream.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // Both streams are closed by use, even when the copy throws. An existing file of the
            // same name is overwritten.
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file
        } catch (e: Exception) {
            Timber.e(e, "saveFileFromUri")
            null
        }
    }
}
