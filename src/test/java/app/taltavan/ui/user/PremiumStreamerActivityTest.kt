package app.taltavan.ui.user

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.awaitMain
import app.taltavan.data.model.StreamerModel
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.home.StreamerDetailActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The premium list the home list's view-all opens, as user 1. */
@RunWith(RobolectricTestRunner::class)
class PremiumStreamerActivityTest {
    @After fun stop() = Backend.stop()

    @Test fun pagesThroughThePremiumStreamersAndOpensOne() {
        startBackend()
        Backend.state.home.catalogSize = 150
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumStreamerActivity::class.java).putExtra("screenType", "PREMIUM")
        val screen = Robolectric.buildActivity(PremiumStreamerActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.premium_list)
        val adapter = list.adapter as StreamerListAdapter
        // Gives the list an exact 1000 by 3000 size before holders are looked up, so that
        // scrolling can bring the next page in.
        fun lay() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 3000)
        }
        awaitMain { adapter.itemCount == 20 }
        lay()
        // Position 19 is the last row of the first page of 20; reaching it asks for the next page.
        list.scrollToPosition(19)
        lay()
        awaitMain { adapter.itemCount == 25 }
        val premium = Backend.state.home.listings.values.filter { it.premium }.map { it.id }
        assertEquals(premium, adapter.getStreamer().map { it.id })
        list.scrollToPosition(0)
        lay()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(StreamerDetailActivity::class.java.name, open.component!!.className)
        assertEquals(premium.first(), Gson().fromJson(open.getStringExtra("streamer"), StreamerModel::class.java).id)
    }
}
