// Stand-in for the Dazzle media picker (camera and gallery screen), with only the calls the app
// makes. Its screen ([DazzleActivity]) records nothing: it hands back the file that a test or a
// run put in [Dazzle.pickedFile], as the real picker hands back what the user recorded or chose.
package com.aemerse.dazzle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.aemerse.dazzle.utils.DazzleOptions
import java.io.File

object Dazzle {
    /** The file the picker hands back; none: the picker closes with nothing picked. */
    @JvmStatic
    var pickedFile: File? = null

    @JvmStatic
    fun startPicker(activity: Activity, options: DazzleOptions, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, DazzleActivity::class.java))
    }
}

/** The picker's screen: answers at once with [Dazzle.pickedFile] under "PICKED_MEDIA_LIST". */
class DazzleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = Dazzle.pickedFile
        if (file == null) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent().putStringArrayListExtra("PICKED_MEDIA_LIST", arrayListOf(Uri.fromFile(file).toString())))
        finish()
    }
}
