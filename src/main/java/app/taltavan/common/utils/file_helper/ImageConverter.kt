/*
 * Decodes an image file and writes it beside itself as a quality-100 JPEG, e.g. /x/a.png to
 * /x/a.jpg. A .jpg input is overwritten, and an undecodable file returns the path unchanged.
 */
package app.taltavan.common.utils.file_helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Converts pictures to JPEG. */
object ImageConverter {
    /** Rewrites the image at [path] as `<same name>.jpg` and returns that path; [path] itself when it is no image. */
    fun convertImageToJpg(context: Context, path: String): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val out = File(path.substringBeforeLast('.') + ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return out.path
    }
}
