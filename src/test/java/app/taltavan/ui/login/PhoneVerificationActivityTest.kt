/*
 * Tests PhoneVerificationActivity through the login helpers of this package: most tests log in
 * from the login screen, read the OTP or push the backend recorded, and drive the boxes, resend,
 * SMS retrieval, fast login or Firebase path to a saved session or a refusal. idle moves the
 * looper clock by whole seconds, which the 60-second resend countdown and the fast-login wait
 * depend on.
 */
package app.taltavan.ui.login

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.stub.Backend
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.AgentHomeActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.PhoneAuthProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneVerificationActivityTest {
    @Before fun backend() = startApp()
    @After fun stop() = Backend.stop()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test fun wrongOrIncompleteCodeLogsNobodyIn() {
        val (otp, sent) = openOtp(openLogin().logIn("9876543210")!!)
        otp.binding.a1.setText("1")
        otp.binding.verify.performClick()
        assertEquals(app.getString(R.string.toast_otp_required), ShadowToast.getTextOfLatestToast())
        // Picks a code that surely differs from the sent one.
        otp.enter(if (sent.code == "000000") "111111" else "000000")
        await { lastToast().endsWith("Invalid OTP") }
        // A refused code saves no token and opens no screen.
        assertEquals("", SharedPref.getString(app, "AUTH_TOKEN"))
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    @Test fun aRefusedOtpClosesTheScreenWithTheReason() {
        // "12" passes the login screen but the backend refuses it, so the OTP screen closes with
        // the reason in a toast.
        val otp = open(PhoneVerificationActivity::class.java, openLogin().logIn("12")!!)
        await { otp.isFinishing }
        assertEquals(app.getString(R.string.toast_error_message) + ": Enter a valid mobile number", ShadowToast.getTextOfLatestToast())
    }

    @Test fun afterSixtySecondsANewOtpComesAndResendWorks() {
        val (otp, first) = openOtp(openLogin().logIn("9876543210")!!)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        otp.binding.resendOtp.performClick()
        idle(1)
        // Resend is ignored while the countdown runs.
        assertEquals(1, Backend.state.login.otps.size) // not before the countdown ends
        otp.binding.a1.setText("4")
        // When the 60 s countdown ends a new OTP is requested on its own, the dialog closes and
        // the boxes are cleared.
        idle(60)
        await { Backend.state.login.otps.size == 2 && otp.binding.verify.isShown } // its answer in, before the resend's
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", otp.binding.a1.text.toString())
        otp.binding.resendOtp.performClick()
        await { Backend.state.login.otps.size == 3 && otp.binding.verify.isShown }
        assertEquals(app.getString(R.string.otp_re_send_message), ShadowToast.getTextOfLatestToast())
        otp.enter(first.code)
        // The first code is refused now that newer ones exist; the error toast has the form
        // "message: reason".
        await { lastToast().contains(": ") }
        // Only the latest code logs in.
        otp.enter(Backend.state.login.otps.last().code)
        assertLoggedIn(otp, "+919876543210", "USER")
    }

    @Test fun theRetrievedSmsFillsTheBoxesAndLogsIn() {
        val (otp, sent) = openOtp(openLogin().logIn("9876543210")!!)
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> ${sent.code} is your login code. FA+9qCX9VSu"))
        assertLoggedIn(otp, "+919876543210", "USER")
        assertEquals(sent.code, otp.boxes.joinToString("") { it.text })
    }

    @Test fun fastLoginOffersItselfAfterTheWaitAndLogsIn() {
        val (otp, _) = openOtp(openLogin().logIn("9876543210")!!)
        assertFalse(otp.binding.fastLoginParent.isShown)
        // The fast-login option is hidden at first and shows after 32 s.
        idle(32)
        assertTrue(otp.binding.fastLoginParent.isShown)
        repeat(2) { attempt ->
            otp.binding.fastLoginBtn.performClick()
            // Each tap records one more push, and the button must be clickable again before the
            // next step.
            await { Backend.state.login.pushes.size == attempt + 1 && otp.binding.fastLoginBtn.isClickable }
            val push = Backend.state.login.pushes.last()
            // The first code is refused by the backend; the button then asks for a new one.
            otp.rxBus.send(LoginCodeReceivedEvent(if (attempt == 0) push.gcmCode + "9" else push.gcmCode, push.requestId))
            if (attempt == 0) await { lastToast().endsWith("Invalid login code") }
        }
        // The account key for fast login is the device key built from the ANDROID_ID set in
        // startApp.
        assertLoggedIn(otp, "device:app.k4m3t_5f3c9a1e7b2d4c60", "USER")
    }

    @Test fun firebaseOtpLogsInWithTheFirebaseToken() {
        // With FIREBASE_OTP set, the code is checked against PhoneAuthProvider.smsCode rather than
        // an OTP from the backend.
        SharedPref.setBoolean(app, "FIREBASE_OTP", true)
        val next = openLogin().logIn("9876543210")!!
        val otp = open(PhoneVerificationActivity::class.java, next)
        await { otp.binding.verify.isShown }
        // A code that surely differs from smsCode is rejected with the incorrect-code toast.
        otp.enter("999999".takeIf { it != PhoneAuthProvider.smsCode } ?: "111111")
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_incorrect_code) }
        otp.enter(PhoneAuthProvider.smsCode)
        assertLoggedIn(otp, "+919876543210", "USER")
        // No backend OTP is created on this path.
        assertTrue(Backend.state.login.otps.isEmpty())
    }

    @Test fun agencyRegistrationCreatesTheAgencyAndOpensItsHome() {
        // The agency form takes its number and country code from the intent, like the login screen
        // passes them.
        val reg = open(AgentRegistrationActivity::class.java, Intent(app, AgentRegistrationActivity::class.java)
            .putExtra("number", "9123456780").putExtra("countryCode", "91"))
        reg.findViewById<android.widget.EditText>(R.id.agency_name).setText("Star Agency")
        reg.findViewById<View>(R.id.continue_btn).performClick()
        val (otp, sent) = openOtp(shadowOf(reg).nextStartedActivity)
        // The OTP is requested for role AGENT.
        assertEquals("AGENT", sent.role)
        otp.enter(sent.code)
        val splash = assertLoggedIn(otp, "+919123456780", "AGENT")
        // The agency's name becomes the new user's name, and its details count as filled, so
        // Splash goes to AgentHomeActivity.
        assertEquals("Star Agency", Backend.state.users.getValue(Backend.state.login.accounts.getValue("+919123456780").userId).name)
        assertTrue(SharedPref.getBoolean(app, "USER_DETAILS_AVAILABLE"))
        assertEquals(AgentHomeActivity::class.java.name, nextScreen(open(SplashActivity::class.java, splash)).component!!.className)
    }

    @Test fun otpBoxesSpreadAPasteKeepTheLastDigitAndStepBackOnDelete() {
        val (otp, _) = openOtp(openLogin().logIn("9876543210")!!)
        // Six digits pasted into the first box spread across all six.
        otp.binding.a1.setText("482915")
        assertEquals("482915", otp.boxes.joinToString("") { it.text })
        // Two digits in one box keep only the last.
        otp.binding.a3.setText("27")
        assertEquals("7", otp.binding.a3.text.toString())
        otp.boxes.forEach { it.setText("") }
        otp.binding.a1.setText("5")
        // A digit in a box moves focus to the next one.
        assertTrue(otp.binding.a2.hasFocus())
        // Delete on the empty second box steps back to the first and clears it.
        otp.binding.a2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertTrue(otp.binding.a1.hasFocus())
        assertEquals("", otp.binding.a1.text.toString())
    }
}
