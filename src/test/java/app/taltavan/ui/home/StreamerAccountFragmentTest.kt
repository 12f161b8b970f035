/*
 * Opens StreamerHomeActivity as streamer 1, switches its bottom navigation to the account tab, and
 * checks what that fragment shows and what its buttons do. open() first waits for the tab's
 * fragment and then for the earnings text, so each test starts on a loaded screen. After that, a
 * click is judged by the intent it starts, a toast, the clipboard, a dialog or the backend's
 * state. The profile is kept in a field so that a test can change its KYC status and make the
 * fragment reload.
 */
package app.taltavan.ui.home

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.custom.mediaslider.ImageAndVideoActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.misc.MyCallRateActivity
import app.taltavan.ui.misc.ReferralDetailActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.StreamerGuideWebViewActivity
import app.taltavan.ui.user.KycSubmitActivity
import app.taltavan.ui.user.MyFollowersActivity
import app.taltavan.ui.user.MyProfileActivity
import app.taltavan.ui.user.MyTopFanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The streamer's account tab (the streamer home's second tab) against the backend stand-in, as streamer 1 with 1200 beans. */
@RunWith(RobolectricTestRunner::class)
class StreamerAccountFragmentTest {
    private lateinit var activity: StreamerHomeActivity
    private lateinit var fragment: StreamerAccountFragment
    /**
     * The backend's profiles map holds this same object, so changing kycStatus below changes what
     * the backend serves next.
     */
    private val profile = StreamerRoutes.Profile("STREAMER")

    @Before fun setUp() {
        startBackend()
        Backend.state.streamers.profiles[1] = profile
        // The 1200 beans are what the earnings field must show.
        Backend.state.users.getValue(1).beans = 1200
    }

    @After fun stop() = Backend.stop()

    private fun open(): View {
        activity = Robolectric.buildActivity(StreamerHomeActivity::class.java).setup().get()
        // Item 1 is the second tab. Its fragment is then looked up under the tag "f1".
        activity.binding.bottomNavigation.selectedItemId = 1
        awaitMain { activity.supportFragmentManager.findFragmentByTag("f1") != null }
        fragment = activity.supportFragmentManager.findFragmentByTag("f1") as StreamerAccountFragment
        val view = fragment.requireView()
        // The earnings text stays empty until the backend's answer is bound, so a non-empty value
        // marks the end of the load.
        awaitMain { view.findViewById<TextView>(R.id.myEarnings).text.isNotEmpty() }
        return view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test fun showsTheSummaryAndCopiesTheId() {
        val view = open()
        assertEquals("30/min", text(view, R.id.callRate))
        assertEquals("1200", text(view, R.id.myEarnings))
        assertEquals("REF", text(view, R.id.referralCode))
        assertEquals("Id:1", text(view, R.id.userId))
        // The label reads "Id:1", but the clipboard must receive the bare id.
        view.findViewById<View>(R.id.userId).performClick()
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun bindsAnAgencyByCodeAndRefusesAnEmptyOne() {
        val view = open()
        view.findViewById<View>(R.id.bindAgency).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A submit with an empty code field must show the toast and leave the dialog open. Only a
        // non-empty code reaches the backend.
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        assertEquals("Agency referral code can't be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.code)!!.text = "AG1"
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        // The backend records the code for user 1 as "usercode=AG1", and the dialog then closes.
        awaitMain { Backend.state.home.referrers[1] == "usercode=AG1" }
        assertTrue(!dialog.isShowing)
    }

    @Test fun theKycCardOpensKycSubmitUntilSubmitted() {
        val view = open()
        assertEquals("Pending", text(view, R.id.kycStatus))
        // While KYC is pending, the card opens KycSubmitActivity with "edit" set to true.
        view.findViewById<View>(R.id.kycParent).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(KycSubmitActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("edit", false))
        profile.kycStatus = "SUBMITTED"
        // Set before onResume so that the resumed fragment reloads the profile and shows the new
        // status. Once KYC is submitted, the card starts nothing.
        StreamerAccountFragment.refreshScreen = true
        fragment.onResume()
        awaitMain { text(view, R.id.kycStatus) == "Submitted" }
        view.findViewById<View>(R.id.kycParent).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test fun eachMenuEntryOpensItsScreen() {
        val view = open()
        mapOf(R.id.settingBtn to SettingsActivity::class.java, R.id.myEarningBtn to MyEarningActivity::class.java,
            R.id.myTopFanBtn to MyTopFanActivity::class.java, R.id.myFollowerBtn to MyFollowersActivity::class.java,
            R.id.myCallRateBtn to MyCallRateActivity::class.java, R.id.myProfileBtn to MyProfileActivity::class.java,
            R.id.myWithdrawBtn to WithdrawActivity::class.java, R.id.myRefCode to ReferralDetailActivity::class.java,
            R.id.myPicAndVideoBtn to ImageAndVideoActivity::class.java, R.id.guideBtn to StreamerGuideWebViewActivity::class.java,
            R.id.supportBtn to SupportChatActivity::class.java, R.id.myRefEarn to MyReferralActivity::class.java,
            R.id.myReferrals to StreamerAgentReferralActivity::class.java,
        ).forEach { (button, screen) ->
            view.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each check sees only the
            // screen opened by that click.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
