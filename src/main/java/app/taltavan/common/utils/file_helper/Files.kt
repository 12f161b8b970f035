/*
 * Turns a Uri into a device file path through FileUriUtils, returning null without a context or
 * when nothing exists at that path.
 */
package app.taltavan.common.utils.file_helper

import android.content.Context
import android.net.Uri
import app.taltavan.common.utils.FileUriUtils

object Files {
    /** The path of the file [uri] names, when it is a file on the device; else null. */
    fun getPathFromURI(context: Context?, uri: Uri): String? =
        context?.let { FileUriUtils.getRealPath(it, uri) }?.takeIf { java.io.File(it).exists() }
}
