/*
 * Binds the live-stream list adapters directly and checks row text, visibility and click
 * callbacks. View holders are created and bound by hand inside a FrameLayout that carries the app
 * theme. The audience test uses two participants that differ only in id and messageBlocked. The
 * discover test parses streamers from JSON with Gson, so fields left out of the JSON keep their
 * defaults.
 */
package app.taltavan.adapters

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.taltavan.R
import app.taltavan.data.model.LiveStreamParticipant
import app.taltavan.data.model.StreamerModel
import com.cyvalin.zegosdk.utils.ZegoLiveStreamUrls
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveAdaptersTest {
    /** A list's parent inside a screen with the app's theme. */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Taltavan))

    @Test
    fun audienceRowsOfferUnmuteToMutedUsersAndHideModerationFromViewers() {
        val muted = LiveStreamParticipant(7, null, "Ravi", "", messageBlocked = true, vip = false)
        val banned = mutableListOf<LiveStreamParticipant>()
        val adapter = LiveStreamAudienceAdapter(itemClickListener = object : LiveStreamAudienceAdapter.ItemClickListener {
            override fun onKickUser(user: LiveStreamParticipant) {}
            override fun onBanUser(user: LiveStreamParticipant) { banned += user }
            override fun onMuteUnMuteClick(user: LiveStreamParticipant) {}
            override fun onItemClick(user: LiveStreamParticipant) {}
        })
        adapter.addItems(arrayListOf(muted, muted.copy(id = 8, messageBlocked = false)))
        // Binds positions 0 and 1 into fresh holders. Row 0 is the blocked user, so its button
        // offers Unmute and row 1 offers Mute.
        val rows = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) }.binding }
        assertEquals(listOf("Unmute", "Mute"), rows.map { it.muteUnmuteUser.text.toString() })
        rows[0].banUser.performClick()
        assertEquals(listOf(muted), banned)

        // Set before binding a new holder so the viewer row is built with the flag on.
        adapter.hideKickBanButtons = true
        val viewerRow = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.binding
        assertEquals(View.GONE, viewerRow.kickBanLayoutForStreamer.visibility)
    }

    @Test
    fun discoverCardsWrapAroundTheListAndPlayTheStreamersLiveStream() {
        val streamers = arrayListOf(
            """{"id":1,"name":"Asha","age":25,"city":"Pune"}""",
            """{"id":2,"name":"Meera","city":"Goa","livestreamDetails":{"roomId":"room_9","streamerId":2}}""",
            """{"id":3,"name":"Lata","age":30}""",
        ).map { Gson().fromJson(it, StreamerModel::class.java) }
        val adapter = LiveDiscoverStreamerAdapter(itemClickListener = null)
        adapter.setStreamer(ArrayList(streamers))
        // Three streamers report seven items. The asserts below show that positions 3 to 5 bind
        // the three streamers in list order.
        assertEquals(7, adapter.itemCount)

        val cards = listOf(3, 4, 5).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        assertEquals(listOf("Asha", "Meera", "Lata"), cards.map { it.binding.name.text.toString() })
        // The age and city line depends on which fields the JSON has: both give "25 years | Pune",
        // city alone gives "City: Goa", age alone gives "Age: 30 years".
        assertEquals(listOf("25 years | Pune", "City: Goa", "Age: 30 years"), cards.map { it.binding.ageCity.text.toString() })
        // Only the second streamer has livestreamDetails, so only that card shows the video view.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), cards.map { it.binding.livestreamVideo.visibility })
        val playing = cards[1].binding.livestreamVideo.player!!.currentMediaItem!!.localConfiguration!!.uri
        // The played URI is the play URL base followed by roomId, an underscore and streamerId, so
        // room_9 and 2 give "room_9_2".
        assertEquals(ZegoLiveStreamUrls.zegoPlayUrl() + "room_9_2", playing.toString())
    }
}
