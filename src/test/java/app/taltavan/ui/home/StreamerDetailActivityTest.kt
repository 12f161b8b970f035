/*
 * Opens StreamerDetailActivity for streamer 2 as user 1 and works through the profile header,
 * follow, chat, block and unblock, the call sheet and the gallery tab. setUp writes the account id
 * and role to SharedPref before any screen opens. Some tests add blocks, media, balances or
 * SharedPref values before open() so that the first load already sees them. open() waits for the
 * streamer's name and then lets queued work run, and click() does the same after each tap. Sheets
 * are found by fragment tag, and results are judged by views, started intents and the backend's
 * state.
 */
package app.taltavan.ui.home

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.CallSheetBinding
import app.taltavan.databinding.FragmentPhotosBinding
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.UserRoutes
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.home.profileTabFragments.BioFragment
import app.taltavan.ui.home.profileTabFragments.PhotosFragment
import app.taltavan.ui.misc.ImageShowActivity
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
import org.robolectric.shadows.ShadowDialog

/** The streamer's profile, opened with the extra "id", against the backend stand-in as user 1. */
@RunWith(RobolectricTestRunner::class)
class StreamerDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val profiles get() = Backend.state.profiles
    private lateinit var controller: ActivityController<StreamerDetailActivity>
    private lateinit var screen: StreamerDetailActivity
    private val b get() = screen.binding

    @Before fun setUp() {
        startBackend()
        // The screen reads the current user from these keys, so they must be set before open().
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
    }

    @After fun stop() = Backend.stop()

    /**
     * Advances the main clock by 300 ms by default. A test passes a longer span where it needs
     * one.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Streamer 2 is passed as a Long extra under "id".
     */
    private fun open() {
        controller = Robolectric.buildActivity(StreamerDetailActivity::class.java,
            Intent(app, StreamerDetailActivity::class.java).putExtra("id", 2L)).setup()
        screen = controller.get()
        // The name is filled only after the profile arrives, so waiting on it marks the first
        // load. idle() then runs what that load posted.
        awaitMain { b.streamerName.text.isNotEmpty() }
        idle()
    }

    /** Clicks [view], then waits for the backend's answer and the reload it leads to. */
    private fun click(view: View, done: () -> Boolean) {
        view.performClick()
        // The condition is checked after the click so that the wait covers the backend's answer.
        // The idle that follows lets any reload from that answer finish before the next assertion.
        awaitMain(done)
        idle()
    }

    /**
     * Returns null when no fragment has the tag, so a test can assert that a sheet never opened.
     */
    private fun sheet(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test fun showsTheStreamerWithPicturesAndBio() {
        open()
        assertEquals("Meera", b.streamerName.text.toString())
        assertEquals("ID: 2", b.streamerId.text.toString())
        assertEquals("Hindi, English", b.languageText.text.toString())
        assertEquals("Online", b.onlineStatus.text.toString())
        assertEquals("0 Followers", b.followCount.text.toString())
        // Streamer 2's profile supplies two pictures. The first is the one the profile image opens
        // below.
        assertEquals(2, screen.selectedPictures.size)
        val bio = screen.supportFragmentManager.findFragmentByTag("f0") as BioFragment
        val rv = bio.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView adds its item views only during layout, so it is measured and laid out by
        // hand before its texts are read.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        assertTrue(texts(rv).any { it.contains("Singer, loves old films") })
        b.profileImage.performClick()
        val pic = shadowOf(screen).nextStartedActivity
        assertEquals(ImageShowActivity::class.java.name, pic.component!!.className)
        assertEquals("https://img.taltavan.invalid/2/a.jpg", pic.getStringExtra("pics"))
    }

    /**
     * The same depth-first walk as in the referral test: texts in child order, all other views
     * skipped.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun followThenUnfollow() {
        open()
        // Each tap adds or removes the follow pair (1, 2) in the backend and changes the count
        // shown. While the streamer is followed, the button reads "+ Following".
        click(b.followBtn) { b.followCount.text == "1 Followers" }
        assertTrue((1L to 2L) in Backend.state.live.follows)
        assertEquals("+ Following", b.followBtn.text.toString())
        click(b.followBtn) { b.followCount.text == "0 Followers" }
        assertTrue(Backend.state.live.follows.isEmpty())
    }

    @Test fun sayHiThenOpenTheChat() {
        open()
        b.messageBtn.performClick()
        // idle(500) sits inside the condition so the clock moves on every poll until the chat row
        // appears. The first tap sends "Hi" as the only message. The second tap opens ChatActivity
        // and must leave App.chatId and App.chatTitle set to that chat and to the streamer.
        awaitMain { idle(500); b.messageTvParent.visibility == View.VISIBLE }
        assertEquals(listOf("Hi"), profiles.chats.single().messages)
        b.messageBtn.performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(profiles.chats.single().id, App.chatId)
        assertEquals("Meera", App.chatTitle)
    }

    @Test fun blockFromTheMoreSheetThenUnblock() {
        open()
        b.more.performClick()
        idle()
        // A tap on the sheet's root view blocks streamer 2, and the block panel then takes the
        // place of the normal layout. Unblocking asks for confirmation in an AlertDialog.
        click(sheet("StreamerDetailBottomSheet")!!.requireView()) { b.relativeLayout2.visibility == View.VISIBLE }
        assertTrue((1L to 2L) in profiles.blocks)
        assertEquals("you have blocked Meera", b.streamerNameInfo.text.toString())
        assertEquals(View.GONE, b.relativeLayout.visibility)
        b.unblockStreamerBtn.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE)) { b.relativeLayout2.visibility == View.GONE }
        assertTrue(profiles.blocks.isEmpty())
        assertEquals(View.VISIBLE, b.relativeLayout.visibility)
    }

    @Test fun blockedUserAsksToBeUnblocked() {
        // The pair (2, 1) means streamer 2 has blocked user 1, so the screen offers an unblock
        // request at a charge of 10.
        profiles.blocks += 2L to 1L
        SharedPref.setInt(app, "UNBLOCK_REQUEST_CHARGE", 10)
        open()
        assertEquals("Meera has blocked you", b.requestBtnTxtInfo.text.toString())
        b.requestUnblockBtn.performClick()
        idle()
        val form = sheet("bottom_sheet")!!.requireView() as android.view.ViewGroup
        (form.getChildAt(0) as EditText).setText("Sorry, please unblock me")
        // The form's first child is the message field and its second is the submit control. The
        // request must be stored as PENDING, and the balance after the 10 charge must be 490.
        click(form.getChildAt(1)) { b.pendingUnblockRequest.visibility == View.VISIBLE }
        assertEquals("PENDING", profiles.unblockRequests[1L to 2L])
        assertEquals(490.0, Backend.state.users.getValue(1).balance, 0.0)
    }

    @Test fun unblockRequestOnALowBalanceOffersARecharge() {
        profiles.blocks += 2L to 1L
        SharedPref.setInt(app, "UNBLOCK_REQUEST_CHARGE", 10)
        // A balance of 5 is below the charge of 10, so the recharge sheet opens and no request is
        // stored.
        Backend.state.users.getValue(1).balance = 5.0
        open()
        b.requestUnblockBtn.performClick()
        idle()
        assertTrue(sheet("RechargeDialog")!!.isAdded)
        assertTrue(profiles.unblockRequests.isEmpty())
    }

    @Test fun callButtonShowsTheRateThenStartsTheCall() {
        // Both permissions are granted first so that the tap can start the call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        open()
        b.videoCallBtn.performClick()
        idle()
        val call = CallSheetBinding.bind(sheet("bottomSheet")!!.requireView())
        // The rate is compared with the currency sign filtered out.
        assertEquals("30/min", call.videoCallText.text.toString().filter { it != '₹' })
        call.videoCallBtn.performClick()
        idle()
        // The call screen is started for a result, so it is read from
        // nextStartedActivityForResult.
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CallActivity::class.java.name, started.component!!.className)
        assertEquals(2L, started.getLongExtra("KEY_CALLING_STREAMER_ID", -1))
    }

    @Test fun premiumStreamerAsksAPoorerUserToRecharge() {
        // The user has done a first recharge, the premium threshold is 1000, and streamer 2 takes
        // only premium users. The screen must show "Balance ≥ 1000", and a tap on call must open
        // the recharge sheet instead of the call sheet.
        SharedPref.setBoolean(app, "FIRST_RECHARGE_DONE", true)
        SharedPref.setInt(app, "PREMIUM_USER_WALLET_BALANCE", 1000)
        profiles.streamers.getValue(2).onlyPremiumUsers = true
        open()
        assertEquals("Balance ≥ 1000", b.premiumText.text.toString())
        b.videoCallBtn.performClick()
        idle()
        assertTrue(sheet("RechargeDialog")!!.isAdded)
        assertTrue(sheet("bottomSheet") == null)
    }

    @Test fun galleryTabIsLockedUntilTheFirstRecharge() {
        // Media 60 and 61 belong to streamer 2 and media 62 to streamer 3, so the gallery must
        // list two items.
        Backend.state.accounts.media += listOf(UserRoutes.Media(60, 2, "https://img/g1.jpg", "IMAGE"),
            UserRoutes.Media(61, 2, "https://img/g2.jpg", "IMAGE"), UserRoutes.Media(62, 3, "https://img/x.jpg", "IMAGE"))
        open()
        // Page 1 is the gallery, and its fragment is tagged "f1".
        b.viewpager.currentItem = 1
        idle()
        val photos = FragmentPhotosBinding.bind((screen.supportFragmentManager.findFragmentByTag("f1") as PhotosFragment).requireView())
        awaitMain { photos.photoRv.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, photos.streamerPhotosLocked.visibility)
        photos.rechargeBtn.performClick()
        idle()
        assertTrue(sheet("RechargeDialog")!!.isAdded)
        // The test marks the first recharge in the account and sets refresh before the pause and
        // resume, so the screen reloads and unlocks the gallery.
        Backend.state.accounts.of(1).fields["firstRechargeDone"] = true
        StreamerDetailActivity.refresh = true
        controller.pause().resume()
        awaitMain { photos.streamerPhotosLocked.visibility == View.GONE }
    }

    @Test fun paymentModeOffersAVoiceCallAtTheAudioRate() {
        // In payment-app mode the screen must offer a voice call at 15/min and hide the chat
        // button and the tabs. The tap must start the call with KEY_CALL_TYPE set to true.
        SharedPref.setBoolean(app, "IS_PAYMENT_APP_MODE", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        open()
        assertEquals("Voice Call 15/min", b.tv11.text.toString().filter { it != '₹' })
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.messageBtn.visibility, b.tabLayout.visibility))
        b.videoCallBtn.performClick()
        idle()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertTrue(started.getBooleanExtra("KEY_CALL_TYPE", false))
    }
}
