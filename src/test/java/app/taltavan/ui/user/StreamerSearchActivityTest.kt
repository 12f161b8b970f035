/*
 * Types queries into the streamer search box and reads the names the result list shows. Before
 * each read the main looper is advanced by 350 ms, so search work posted with a delay has run.
 * names() lays the list out and binds every row to read its name. The sequence covers one hit, a
 * substring hit on three names, the empty query that brings back the empty view, and opening the
 * detail screen for a found streamer.
 */
package app.taltavan.ui.user

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.SearchedStreamerLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.home.StreamerDetailActivity
import java.time.Duration
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searching the streamers by name, as user 1. */
@RunWith(RobolectricTestRunner::class)
class StreamerSearchActivityTest {
    @After fun stop() = Backend.stop()

    @Test fun twoNamesThenAnEmptyQueryThenAProfile() {
        startBackend()
        val screen = Robolectric.buildActivity(StreamerSearchActivity::class.java).setup().get()
        val box = screen.findViewById<EditText>(R.id.search_box)
        val list = screen.findViewById<RecyclerView>(R.id.search_list)
        val empty = screen.findViewById<View>(R.id.search_empty)
        // Layout comes first, so every position has a holder when its row is bound.
        fun names(): List<String> {
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            return (0 until list.adapter!!.itemCount).map {
                SearchedStreamerLiBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView).streamerName.text.toString()
            }
        }
        fun search(text: String, expected: List<String>) {
            box.setText(text)
            awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)); names() == expected }
        }
        // The screen's first search is the empty query, which finds no one.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)); empty.visibility == View.VISIBLE }
        search("tara", listOf("Tara"))
        // The query also matches inside longer names, so three rows come back, in the asserted
        // order.
        search("isha", listOf("Isha", "Nisha", "Aisha"))
        assertEquals(View.GONE, empty.visibility)
        // Clearing the box behaves like the first search: no rows, and the empty view shows again.
        search("", emptyList())
        assertEquals(View.VISIBLE, empty.visibility)
        search("Meera", listOf("Meera"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(StreamerDetailActivity::class.java.name, open.component!!.className)
        // The single match carries id 2, passed to the detail screen as JSON under the streamer
        // extra.
        assertEquals(2L, Gson().fromJson(open.getStringExtra("streamer"), StreamerModel::class.java).id)
    }
}
