/*
 * Drives three custom views inside a bare AppCompatActivity. TimerView's countdown moves only when
 * advance runs idleFor on the main looper, so its assertions depend on the exact millisecond
 * steps. IndexFastScroll gets a 50-row SectionedAdapter and a touch on its index bar.
 * ProfilePhotoPickerView's add and delete buttons are checked as an image is set and then removed.
 */
package app.taltavan.common.utils.custom

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun timerViewCountsDownToZeroAndStopsWhenTold() {
        val timer = TimerView(activity, null)
        timer.setStartTime(3)
        assertEquals("3s", timer.text.toString())
        // Just over one second, so the first one-second tick has fired and 3s becomes 2s. The
        // further 3 s then has to stop at 0s instead of going negative.
        advance(1_050)
        assertEquals("2s", timer.text.toString())
        advance(3_000)
        assertEquals("0s", timer.text.toString())

        timer.setStartTime(5)
        // Stopping right after setStartTime keeps the display at the start value however long the
        // looper runs.
        timer.stopTimer()
        advance(2_000)
        assertEquals("5s", timer.text.toString())
    }

    /** Five sections A..E of ten rows each. */
    private class SectionedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
        override fun getSections() = arrayOf("A", "B", "C", "D", "E")
        /**
         * Section s starts at row s*10, and row p belongs to section p/10. For example, section 3
         * (D) covers rows 30 to 39.
         */
        override fun getPositionForSection(section: Int) = section * 10
        override fun getSectionForPosition(position: Int) = position / 10
        override fun getItemCount() = 50
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 40 }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${getSections()[position / 10]}$position"
        }
    }

    @Test
    fun touchingTheIndexBarScrollsToThatSection() {
        val list = IndexFastScroll(activity, null)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = SectionedAdapter()
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, 500)
        }
        layOut()
        // Section D is the fourth of five rows on the 500 px bar: y 300..400.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 395f, 350f, 0))
        // Laid out again so the scroll requested by the touch is applied before the first visible
        // row is read.
        layOut()
        // Section D starts at row 30, so the jump should put row 30 at the top.
        assertEquals(30, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun profilePickerShowsOnePictureAndHandsItOnForDeletion() {
        val picker = ProfilePhotoPickerView(activity, null)
        val add = picker.findViewById<View>(app.taltavan.R.id.add_button_x)
        val delete = picker.findViewById<View>(app.taltavan.R.id.delete_button_x)
        var deleted: String? = null
        picker.setImageDeleteCallback { deleted = it }
        picker.setImage("https://cdn.test/p.jpg")
        assertEquals(View.GONE, add.visibility)
        // Delete hands the callback the URL that was set, which tells the caller which image to
        // remove.
        delete.performClick()
        assertEquals("https://cdn.test/p.jpg", deleted)

        // Removing the image clears the path and returns to the add state, with delete hidden.
        picker.removeImage()
        assertNull(picker.getProfileImgPath())
        assertEquals(View.VISIBLE, add.visibility)
        assertEquals(View.GONE, delete.visibility)
    }
}
