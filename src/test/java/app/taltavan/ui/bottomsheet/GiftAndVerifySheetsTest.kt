/*
 * Tests GiftBottomSheet and the phone-verification sheets as account 1 against the Backend. Two
 * gifts (Rose 10.0 at id 1, Crown 100.0 at id 2), one bracket from 0 to 1000, and gift counts of
 * "1,5" make up the fixture. pick shows a sheet in a fresh host activity and clicks a gift in the
 * first tab. The tests then send, request or hit a short balance. The verify tests go from the
 * number sheet to the OTP sheet and check that a correct code is accepted and a wrong one refused.
 */
package app.taltavan.ui.bottomsheet

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GiftBracketItem
import app.taltavan.data.model.GiftModel
import app.taltavan.databinding.FragmentGiftBottomSheetBinding
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gift sheet (send as a user, request as a streamer) and the number's verification, as user 1. */
@RunWith(RobolectricTestRunner::class)
class GiftAndVerifySheetsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val gifts: ArrayList<GiftModel> = Gson().fromJson(
        """[{"id":1,"name":"Rose","amount":10.0,"streamerAmount":10,"url":""},{"id":2,"name":"Crown","amount":100.0,"streamerAmount":100,"url":""}]""",
        object : TypeToken<ArrayList<GiftModel>>() {}.type)
    private val brackets: ArrayList<GiftBracketItem> = Gson().fromJson("""[{"id":1,"name":"All","lowerAmount":0,"upperAmount":1000}]""",
        object : TypeToken<ArrayList<GiftBracketItem>>() {}.type)

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        // The count chips come from this list, so the count chip at position 1 is 5.
        SharedPref.setString(app, "GIFT_COUNTS", "1,5")
    }

    @After fun stop() = Backend.stop()

    /**
     * Advancing the clock by 300 ms runs delayed main-thread posts as well as pending ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Shows [sheet], then picks the gift at [position] in its first tab. */
    private lateinit var host: androidx.fragment.app.FragmentActivity

    /**
     * Also sets host, so a test that reads host afterwards must call pick first.
     */
    private fun pick(sheet: GiftBottomSheet, position: Int): FragmentGiftBottomSheetBinding {
        host = hostActivity()
        sheet.show(host.supportFragmentManager, "gift")
        idle()
        val b = FragmentGiftBottomSheetBinding.bind(sheet.requireView())
        // The ViewPager2 adapter tags its first page "f0". Giving the RecyclerView a size lays it
        // out, so view holders exist; without that, findViewHolderForAdapterPosition returns null.
        val rv = sheet.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.giftRv)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return b
    }

    @Test fun userSendsFiveRoses() {
        val sheet = GiftBottomSheet(gifts, brackets, false).apply { streamerId = 3 }
        val b = pick(sheet, 0)
        // Waits for the fetched balance of 500. Five Roses at 10.0 then take it to 450, which is
        // what the final wait expects.
        awaitMain { b.balance.text.contains("500") }
        b.recyclerGroup.measure(0, 0); b.recyclerGroup.layout(0, 0, 1000, 200)
        b.recyclerGroup.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        b.sendTv.performClick()
        awaitMain { Backend.state.users.getValue(1).balance == 450.0 }
        assertFalse(sheet.isAdded)
    }

    @Test fun aShortBalanceOffersARechargeInstead() {
        // At 50.0 the Crown at 100.0 cannot be paid for. Send must open RechargeDialog instead and
        // leave the balance unchanged.
        Backend.state.users.getValue(1).balance = 50.0
        val sheet = GiftBottomSheet(gifts, brackets, false).apply { streamerId = 3 }
        val b = pick(sheet, 1)
        awaitMain { sheet.viewModel.balance != null }
        b.sendTv.performClick()
        idle()
        assertTrue(host.supportFragmentManager.findFragmentByTag("RechargeDialog")!!.isAdded)
        assertEquals(50.0, Backend.state.users.getValue(1).balance, 0.0)
    }

    @Test fun streamerRequestsAGift() {
        // In streamer mode the gift button sends a request. Its stored pair holds account 1 and
        // user 5, together with the Crown's id, 2.
        val sheet = GiftBottomSheet(gifts, brackets, true).apply { userId = 5 }
        val b = pick(sheet, 1)
        assertEquals(View.VISIBLE, b.giftBtn.visibility)
        b.giftBtn.performClick()
        awaitMain { Backend.state.home.giftRequests.isNotEmpty() }
        assertEquals(Triple(1L, 5L, null) to 2L, Backend.state.home.giftRequests.single())
    }

    @Test fun numberVerifiedBySmsOtp() {
        val host = hostActivity()
        val sheet = VerifyNumberSheet.newInstance()
        sheet.show(host.supportFragmentManager, "verify")
        idle()
        sheet.requireView().findViewById<EditText>(R.id.inputNumber).setText("9876543210")
        sheet.requireView().findViewById<View>(R.id.verifyOtp).performClick()
        idle()
        // The number sheet opens VerifyOTPSheet under the tag "BottomSheet". Submit is enabled
        // only after the code has been requested.
        val otp = host.supportFragmentManager.findFragmentByTag("BottomSheet") as VerifyOTPSheet
        awaitMain { otp.requireView().findViewById<View>(R.id.verify_otp_submit).isEnabled }
        // The only OTP the Backend sent is typed back in.
        otp.requireView().findViewById<EditText>(R.id.verify_otp_code).setText(Backend.state.login.otps.single().code)
        otp.requireView().findViewById<View>(R.id.verify_otp_submit).performClick()
        awaitMain { !otp.isAdded }
        idle()
        // After success, the number is stored with its +91 prefix for account 1, the verified flag
        // is set, and both sheets are gone.
        assertEquals("+919876543210", Backend.state.verified.mobiles[1L])
        assertTrue(SharedPref.getBoolean(app, "MOBILE_NUMBER_VERIFIED"))
        assertFalse(sheet.isAdded)
    }

    /**
     * A wrong code must produce the "Invalid OTP" toast, keep the sheet open and leave no number
     * verified.
     */
    @Test fun aWrongOtpIsRefused() {
        val otp = VerifyOTPSheet.newInstance("9876543210", "SMS", "+91")
        otp.show(hostActivity().supportFragmentManager, "otp")
        awaitMain { otp.isResumed && otp.requireView().findViewById<View>(R.id.verify_otp_submit).isEnabled }
        otp.requireView().findViewById<EditText>(R.id.verify_otp_code).setText("000000x")
        otp.requireView().findViewById<View>(R.id.verify_otp_submit).performClick()
        awaitMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("Invalid OTP") == true }
        assertTrue(otp.isAdded)
        assertTrue(Backend.state.verified.mobiles.isEmpty())
    }
}
