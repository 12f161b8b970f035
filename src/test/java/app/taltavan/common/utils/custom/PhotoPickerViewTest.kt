/*
 * Drives a PhotoPickerView inside a Robolectric activity through its add button, the source
 * chooser dialog, a gallery result, the row's delete icon, and the picture sheet's delete and crop
 * actions. Activity results are fed back through the shadow activity, and the main looper is idled
 * after each step so that posted work runs before the assertions. The list is measured and laid
 * out by hand, because rows get view holders only after layout.
 */
package app.taltavan.common.utils.custom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.ui.bottomsheet.PickerBottomSheet
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoPickerViewTest {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    private val activity = controller.get()
    // Created while the activity is being created, as a layout would be: it registers its launchers.
    private val picker = PhotoPickerView(activity).also {
        activity.setContentView(it)
        // The activity is started, resumed and made visible only after the picker becomes its
        // content.
        controller.start().resume().visible()
    }
    private val list = picker.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user taps add, chooses Gallery and picks a picture; returns where the picker keeps it. */
    private fun pickFromGallery(): String {
        picker.customCamera = true
        picker.findViewById<View>(R.id.add_button).performClick()
        idle()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Chooser item 1 must be the gallery entry for the ACTION_GET_CONTENT check below to pass.
        chooser.listView.performItemClick(null, 1, 1L)
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A three-byte file in the cache directory is returned as the picked picture, and the
        // first test expects the same bytes at the kept path.
        val picture = File(activity.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        // A fixed 800 by 300 layout gives the first row a view holder, which row() depends on.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 300)
        // single() fails unless exactly one picture is selected.
        return picker.selectedPictures.single()
    }

    /**
     * Looks up a view inside the first row. The !! fails if the list has not been laid out.
     */
    private fun row(view: Int) = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(view)

    /** Picks a picture and taps it; returns the sheet of actions that opens. */
    private fun pickAndTap(): PickerBottomSheet {
        pickFromGallery()
        row(R.id.photo).performClick()
        idle()
        // The action sheet must be the only fragment of the activity.
        return activity.supportFragmentManager.fragments.single() as PickerBottomSheet
    }

    @Test
    fun aPickedPictureIsCopiedShownAndDeletedWithItsIcon() {
        var deleted: String? = null
        picker.imageDeleteCallback = { deleted = it }
        val path = pickFromGallery()
        assertArrayEquals(byteArrayOf(1, 2, 3), File(path).readBytes())
        assertEquals(1, list.adapter!!.itemCount)

        row(R.id.delete_button).performClick()
        // The delete callback receives the same path that selectedPictures held.
        assertEquals(path, deleted)
        assertTrue(picker.selectedPictures.isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun tappingAPictureOffersDeleteInASheet() {
        val sheet = pickAndTap()
        sheet.requireView().findViewById<View>(R.id.delete_btn).performClick()
        idle()
        assertTrue(picker.selectedPictures.isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aCroppedPictureTakesThePlaceOfTheOriginal() {
        val sheet = pickAndTap()
        sheet.requireView().findViewById<View>(R.id.crop_btn).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        val cropped = File(activity.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(4)) }
        // The crop result comes back in UCrop.EXTRA_OUTPUT_URI, and afterwards the selection holds
        // only the cropped path.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))
        idle()
        assertEquals(listOf(cropped.path), picker.selectedPictures)
    }
}
