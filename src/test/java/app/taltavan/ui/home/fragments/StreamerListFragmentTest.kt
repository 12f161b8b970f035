/*
 * Puts NewHomeFragment into a HiltHostActivity, takes the StreamerListFragment it holds under tag
 * f0, and drives the streamer list as user 1. The tests cover paging, the language and filter
 * sheets, grid mode, the premium row, banners, status polling, calls, live joins, blocking, the
 * balance, coupons and the random, free and scratch cards. b, adapter and streamers are getters
 * that bind or read again on every access, so they follow the current view and the adapter's
 * current list after a reload. Lists are laid out by hand with lay() before view holders are read.
 * stop() resets the App and BaseActivity statics that tests change.
 */
package app.taltavan.ui.home.fragments

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.HiltHostActivity
import app.taltavan.R
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.awaitMain
import app.taltavan.common.utils.NetworkResult
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.CallSheetBinding
import app.taltavan.databinding.FragmentNewHomeBinding
import app.taltavan.databinding.FragmentStreamerListBinding
import app.taltavan.databinding.KandyStreamerNewLiBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.HomeRoutes
import app.taltavan.stub.LiveStreamRoutes
import app.taltavan.stub.PaymentRoutes
import app.taltavan.ui.bottomsheet.VerifyNumberSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.CouponDialogFragment
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.payment.WalletActivity
import com.google.android.material.chip.Chip
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The home list as the home tab holds it (NewHomeFragment's first page), as user 1 (balance 500). */
@RunWith(RobolectricTestRunner::class)
class StreamerListFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<HiltHostActivity>
    private lateinit var list: StreamerListFragment
    private val b get() = FragmentStreamerListBinding.bind(list.requireView())
    private val adapter get() = b.onlineRv.adapter as StreamerListAdapter
    private val streamers get() = adapter.getStreamer()

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
        // Camera and audio are granted up front, so the call tests start with those permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After fun stop() {
        // Restores the statics that tests change: status polling off, list view type 1 and live
        // streaming off.
        App.statusApiPingEnabled = false
        BaseActivity.currentListViewType = 1
        BaseActivity.isLiveStreaming = false
        Backend.stop()
    }

    /**
     * The default of 500 ms of looper time is what most steps use to let posted work settle.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open() {
        controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val home = NewHomeFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The pager creates its first page after the commit, so the test waits for f0 to have a
        // view before casting it.
        awaitMain { home.childFragmentManager.findFragmentByTag("f0")?.view != null }
        list = home.childFragmentManager.findFragmentByTag("f0") as StreamerListFragment
        // After the first rows arrive, an extra idle lets the remaining posted work finish before
        // any test acts.
        awaitMain { adapter.itemCount > 0 }
        idle()
    }

    private fun lay(rv: RecyclerView) {
        // Exact specs of 1000 by 3000 fix the list's size, so the rows on screen get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
    }

    /** The row at [position], once the list has laid it out (an answer still arriving may change the list first). */
    private fun card(position: Int): KandyStreamerNewLiBinding {
        var holder: RecyclerView.ViewHolder? = null
        awaitMain {
            // scrollToPosition only takes effect at the next layout, so each poll lays out,
            // scrolls and lays out again before it looks for the holder. A reply that reloads the
            // list in the meantime just makes the poll run once more.
            lay(b.onlineRv)
            b.onlineRv.scrollToPosition(position)
            lay(b.onlineRv)
            holder = b.onlineRv.findViewHolderForAdapterPosition(position)
            holder != null
        }
        return KandyStreamerNewLiBinding.bind(holder!!.itemView)
    }

    /**
     * The cast is nullable, so a missing tag gives null; tests use !! where the sheet must exist
     * and an is check where its type matters.
     */
    private fun sheet(tag: String) = list.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun started() = shadowOf(controller.get()).nextStartedActivity

    @Test fun firstPageThenTheNextOnScroll() {
        open()
        // One page holds 20 rows. Reaching row 19 loads the next page, giving 30 rows with 30
        // distinct ids, so nothing is appended twice.
        assertEquals(20, adapter.itemCount)
        assertEquals(streamers.first().name, card(0).streamerName.text.toString())
        card(19)
        awaitMain { adapter.itemCount == 30 }
        assertEquals(30, streamers.map { it.id }.toSet().size)
    }

    @Test fun languageFromTheTopSheet() {
        open()
        b.homeLanguageFilterBtn.performClick()
        idle()
        // The language sheet lives in the list's child manager under tag TopSheetDialoglanguage
        // and fills its three chips after it opens.
        val top = sheet("TopSheetDialoglanguage")!!.requireView()
        val chips = top.findViewById<ViewGroup>(R.id.languageGroupList)
        awaitMain { chips.childCount == 3 }
        (0 until 3).map { chips.getChildAt(it) as Chip }.first { it.text == "Tamil" }.performClick()
        // The idle runs inside the condition, so every poll also advances the looper. A filtered
        // list has at least one row and fewer than a full page of 20.
        awaitMain { idle(); adapter.itemCount in 1..19 }
        assertTrue(streamers.all { it.languages == listOf("Tamil") })
        assertEquals(3, SharedPref.getInt(app, "SELECTED_LANGUAGE"))
    }

    @Test fun genderAndSortFromTheFilterSheetWithTheDot() {
        open()
        b.filterParentLive.performClick()
        idle()
        val form = sheet("BottomSheet")!!.requireView()
        // Choosing the second gender button and the third sort button and applying them leaves 3
        // MALE rows, shows the filter dot and saves RATE_LOW_TO_HIGH as the sort.
        form.findViewById<RadioGroup>(R.id.genderGroupList).getChildAt(1).performClick()
        form.findViewById<RadioGroup>(R.id.filter_sort_list).getChildAt(2).performClick()
        form.findViewById<View>(R.id.apply_btn).performClick()
        awaitMain { idle(); adapter.itemCount == 3 }
        assertTrue(streamers.all { it.gender == "MALE" })
        assertEquals(View.VISIBLE, b.filterDotLive.visibility)
        assertEquals("RATE_LOW_TO_HIGH", SharedPref.getString(app, "SELECTED_SORT_BY"))
        b.filterParentLive.performClick()
        idle()
        // Remove clears the filter, which brings back a full page of 20 and hides the dot.
        sheet("BottomSheet")!!.requireView().findViewById<View>(R.id.remove_btn).performClick()
        awaitMain { idle(); adapter.itemCount == 20 }
        assertEquals(View.GONE, b.filterDotLive.visibility)
    }

    @Test fun gridChosenElsewhereIsAppliedOnReturn() {
        open()
        // The grid choice is made the way another screen would make it: written to SharedPref with
        // the static flag raised. pause and resume then make the list apply it.
        SharedPref.setInt(app, "CURRENT_LIST_VIEW_TYPE", 2)
        StreamerListFragment.gridUiUpdatedForStreamerListScreen = true
        controller.pause().resume()
        awaitMain { idle(); adapter.itemCount == 20 }
        assertEquals(2, (b.onlineRv.layoutManager as GridLayoutManager).spanCount)
        // Applying the grid here also raises NearbyStreamersFragment's flag, so that screen
        // updates too when it is next shown.
        assertTrue(NearbyStreamersFragment.gridUiUpdatedForNewStreamerListScreen)
    }

    @Test fun premiumRowWhenLive() {
        // LIVE is set before open, which shows the premium row and hides the toolbar. The row
        // holds one entry per premium listing in the Backend.
        SharedPref.setBoolean(app, "LIVE", true)
        open()
        awaitMain { b.premiumRv.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, b.premiumStreamerParent.visibility)
        assertEquals(View.GONE, b.toolbar.visibility)
        assertEquals(Backend.state.home.listings.values.count { it.premium }, b.premiumRv.adapter!!.itemCount)
    }

    @Test fun bannersRollAndOpen() {
        open()
        awaitMain { b.sliderParent.visibility == View.VISIBLE }
        // Two banners give two indicator dots. Tapping the second banner opens ImageShowActivity
        // with every banner joined by commas.
        assertEquals(2, b.indicatorLayout.childCount)
        b.imageSliderRecyclerView.scrollToPosition(1)
        lay(b.imageSliderRecyclerView)
        b.imageSliderRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val show = started()
        assertEquals(ImageShowActivity::class.java.name, show.component!!.className)
        assertEquals(Backend.state.home.banners.joinToString(","), show.getStringExtra("pics"))
        // the full-screen picture is the banner tapped
        val photo = Robolectric.buildActivity(ImageShowActivity::class.java, show).setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The check reads the tag Glide keeps on the photo view and looks for the second banner as
        // the request's model.
        assertTrue(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("[model=${Backend.state.home.banners[1]},"))
    }

    @Test fun onlineStatesArePolled() {
        App.statusApiPingEnabled = true
        // Polling is switched on with interval 1 before open. The Backend then marks the first
        // online streamer busy, and the test waits for that same adapter object to show busy,
        // idling 1000 ms per poll.
        App.statusApiFetchInterval = 1
        open()
        val first = streamers.first { it.online }
        Backend.state.profiles.streamers.getValue(first.id).busy = true
        awaitMain { idle(1000); first.busy }
    }

    @Test fun callSheetLeadsToTheCall() {
        // A verified number lets the call sheet go straight to CallActivity, started for a result
        // with the first row's streamer id.
        SharedPref.setBoolean(app, "MOBILE_NUMBER_VERIFIED", true)
        open()
        card(0).callButton.performClick()
        idle()
        val call = CallSheetBinding.bind(sheet("bottomSheet")!!.requireView())
        call.videoCallBtn.performClick()
        idle()
        val intent = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals(streamers.first().id, intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1))
    }

    @Test fun unverifiedNumberIsAskedForAndAShortBalanceRecharges() {
        open()
        card(0).callButton.performClick()
        idle()
        CallSheetBinding.bind(sheet("bottomSheet")!!.requireView()).videoCallBtn.performClick()
        idle()
        // Without MOBILE_NUMBER_VERIFIED, the bottomSheet tag now holds a VerifyNumberSheet
        // instead of starting a call.
        assertTrue(sheet("bottomSheet") is VerifyNumberSheet)
        Backend.state.users.getValue(1).balance = 1.0
        b.swipeRefresh.isRefreshing = true
        // The wallet is fetched again after the Backend balance drops to 1.0, so the list sees the
        // low balance before the second call attempt.
        list.viewModel.getUserWallet()
        awaitMain { list.viewModel.balance?.balance == 1.0 }
        card(0).callButton.performClick()
        idle()
        (list.childFragmentManager.fragments.last() as DialogFragment).requireView()
            .let { CallSheetBinding.bind(it) }.videoCallBtn.performClick()
        idle()
        assertEquals(WalletActivity::class.java.name, started().component!!.className)
    }

    @Test fun openAProfileAndJoinALiveStream() {
        BaseActivity.isLiveStreaming = true
        Backend.state.live.streams += LiveStreamRoutes.Stream(40, 14)
        open()
        // Streamer 14 is the one live in stream 40, so any other row opens StreamerDetailActivity
        // with that streamer encoded as JSON in the streamer extra.
        val first = streamers.first { it.id != 14L }
        card(streamers.indexOf(first)).root.performClick()
        val profile = started()
        assertEquals(StreamerDetailActivity::class.java.name, profile.component!!.className)
        assertTrue(profile.getStringExtra("streamer")!!.contains("\"id\":${first.id}"))
        // Tapping streamer 14's row joins stream 40 instead: LiveStreamingActivity starts, and
        // account 1 is added to the stream's participants.
        card(streamers.indexOfFirst { it.id == 14L }).root.performClick()
        awaitMain { idle(); shadowOf(controller.get()).peekNextStartedActivity() != null }
        val live = started()
        assertEquals(LiveStreamingActivity::class.java.name, live.component!!.className)
        assertEquals(40L, live.getLongExtra("LIVE_STREAM_ID", -1))
        assertTrue(1L in Backend.state.live.streams.single().participants)
    }

    @Test fun blockFromTheLongPressSheet() {
        open()
        val blocked = streamers.first()
        // A long press opens the detail sheet in the parent manager. Tapping its root opens the
        // block sheet, and the third child of that sheet confirms the block.
        card(0).root.performLongClick()
        idle()
        (list.parentFragmentManager.findFragmentByTag("StreamerDetailBottomSheet") as DialogFragment).requireView().performClick()
        idle()
        val form = list.parentFragmentManager.findFragmentByTag("BlockStreamerBottomSheet") as DialogFragment
        ((form.requireView() as ViewGroup).getChildAt(2)).performClick()
        awaitMain { idle(); streamers.none { it.id == blocked.id } }
        // The blocked streamer leaves the list, and the Backend records the pair (1, id).
        assertTrue((1L to blocked.id) in Backend.state.profiles.blocks)
    }

    @Test fun walletBalanceShownAndOpened() {
        open()
        val home = list.parentFragment as NewHomeFragment
        // The balance text lives in NewHomeFragment's own layout, so it is read from the parent's
        // binding, while the tap uses the list's balanceParent.
        awaitMain { FragmentNewHomeBinding.bind(home.requireView()).userBalanceLeft.text.contains("500") }
        b.balanceParent.performClick()
        assertEquals(WalletActivity::class.java.name, started().component!!.className)
    }

    @Test fun aLowBalanceShowsTheLowestCoupon() {
        Backend.state.users.getValue(1).balance = 5.0
        // A balance of 5 and one added coupon make a single CouponDialogFragment appear in the
        // parent manager, with text starting 20%.
        Backend.state.payments.coupons += PaymentRoutes.Coupon(7, 20, 99)
        open()
        awaitMain { idle(); list.parentFragmentManager.fragments.any { it is CouponDialogFragment } }
        val coupon = list.parentFragmentManager.fragments.filterIsInstance<CouponDialogFragment>().single()
        val text = coupon.requireView().findViewById<TextView>(R.id.percentage_extra).text.toString()
        assertTrue(text, text.startsWith("20%"))
    }

    @Test fun randomMatchAndFreeCardCalls() {
        open()
        list.viewModel.getUserDetails()
        // The metadata is loaded first, because the random call's amount is only shown once it has
        // arrived. The random call starts CallActivity with IS_RANDOM set.
        awaitMain { list.viewModel.metaList.value is NetworkResult.Success }
        awaitMain { idle(); b.randomAmount.text.isNotEmpty() }
        b.randomCallBtn.performClick()
        idle()
        val random = started()
        assertEquals(CallActivity::class.java.name, random.component!!.className)
        assertTrue(random.getBooleanExtra(CallActivity.IS_RANDOM, false))
        // The free card is added after open, so the unused cards are fetched again. The free call
        // then carries IS_FREE_CALL and CARD_ID 70.
        Backend.state.home.cards += HomeRoutes.Card(70, 1, "FREE_CARD", 0)
        list.viewModel.getUserUnUsedCards()
        awaitMain { idle(); b.freeMatchLayout.visibility == View.VISIBLE }
        b.freeCallBtn.performClick()
        idle()
        val free = started()
        assertTrue(free.getBooleanExtra(CallActivity.IS_FREE_CALL, false))
        assertEquals(70L, free.getLongExtra(CallActivity.CARD_ID, -1))
    }

    @Test fun scratchCardIsScratched() {
        // A scratch card worth 20 is seeded before open, so the count shows 1. Scratching it
        // through the second child of RechargeDialog shows "You won 20" and raises the balance
        // from 500 to 520.
        Backend.state.home.cards += HomeRoutes.Card(71, 1, "SCRATCH_CARD", 20)
        open()
        list.viewModel.getUserUnUsedCards()
        awaitMain { idle(); b.scratchMatchLayout.visibility == View.VISIBLE }
        assertEquals("1", b.scratchCouponCount.text.toString())
        b.scratchBtn.performClick()
        idle()
        val form = sheet("RechargeDialog")!!.requireView() as ViewGroup
        form.getChildAt(1).performClick()
        awaitMain { idle(); (form.getChildAt(0) as TextView).text == "You won 20" }
        assertEquals(520.0, Backend.state.users.getValue(1).balance, 0.0)
    }
}
