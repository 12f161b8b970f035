/*
 * Top-level helpers shared by the login tests in this package, then LoginActivityTest. startApp
 * brings up the backend and a device id; openLogin runs SplashActivity until it hands over to
 * LoginActivity; logIn fills and taps the form; openOtp, enter and assertLoggedIn carry the OTP
 * screen through to a saved session. await and nextScreen poll the main looper, so a test waits
 * for the outcome it names instead of a fixed time. Each test reads the backend's recorded OTPs,
 * pushes and sessions to check what reached the server.
 */
package app.taltavan.ui.login

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.LoginRoutes
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.user.UserRegistrationActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

internal val app get() = RuntimeEnvironment.getApplication()

/**
 * Empty string when no toast has been shown yet.
 */
internal fun lastToast(): String = ShadowToast.getTextOfLatestToast() ?: ""

/** Runs the main looper, its clock keeping pace with the wall clock, until [done] holds. */
internal fun await(done: () -> Boolean) {
    // At most 400 rounds of 25 ms looper time and 25 ms sleep, about 10 s on each clock, before
    // failing; the sleep gives work off the main thread real time to finish.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
}

/** Runs the main looper until [from] starts the next screen. */
internal fun nextScreen(from: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity consumes the intent, so it is kept in next once seen.
    await { next = shadowOf(from).nextStartedActivity; next != null }
    return next!!
}

internal fun <T : Activity> open(type: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(type, intent).setup().get()

/** The backend stand-in, and a device id as a device has one. */
internal fun startApp() {
    startBackend()
    // A fixed ANDROID_ID, which the fast-login account key ends with.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
}

/** The app as a new user meets it: the launcher loads the app's details and hands over to login. */
internal fun openLogin(): LoginActivity {
    // The Splash screen has to start LoginActivity; a different next screen fails here.
    val next = nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    assertEquals(LoginActivity::class.java.name, next.component!!.className)
    return open(LoginActivity::class.java, next)
}

/** Types [number], ticks the terms (or not) and taps [button]; returns the screen it opens, if any. */
internal fun LoginActivity.logIn(number: String, button: View = binding.loginBtn, terms: Boolean = true): Intent? {
    binding.customerId.setText(number)
    binding.termsCheckbox.isChecked = terms
    button.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps a second apart, as OnDelayClickListener wants
    // Null when the tap started no screen, as when validation refuses it.
    return shadowOf(this).nextStartedActivity
}

/** The OTP screen opened by [intent], once the OTP the backend sent is known. */
internal fun openOtp(intent: Intent): Pair<PhoneVerificationActivity, LoginRoutes.Otp> {
    val otp = open(PhoneVerificationActivity::class.java, intent)
    // Both the OTP recorded by the backend and the verify button shown, so the code is known and
    // can be entered.
    await { Backend.state.login.otps.isNotEmpty() && otp.binding.verify.isShown }
    return otp to Backend.state.login.otps.last()
}

/**
 * The six OTP boxes in typing order.
 */
internal val PhoneVerificationActivity.boxes
    get() = listOf(binding.a1, binding.a2, binding.a3, binding.a4, binding.a5, binding.a6)

/** Types [code] into the OTP boxes and taps verify. */
internal fun PhoneVerificationActivity.enter(code: String) {
    // code must have at least six characters or indexing throws; any past the sixth are ignored.
    boxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
    binding.verify.performClick()
}

/** The login is done: the backend's session for [account] is saved under [role], Splash opens anew. */
internal fun assertLoggedIn(screen: Activity, account: String, role: String): Intent {
    val splash = nextScreen(screen)
    assertEquals(SplashActivity::class.java.name, splash.component!!.className)
    // The Splash intent must carry FLAG_ACTIVITY_CLEAR_TASK; masking ignores any other flags.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    val token = SharedPref.getString(app, "AUTH_TOKEN")
    // The saved token must be the backend's session for that account's user.
    assertEquals(Backend.state.login.accounts.getValue(account).userId, Backend.state.sessions[token])
    assertEquals(role, SharedPref.getString(app, "USER_ROLE"))
    assertEquals(app.getString(R.string.toast_login_success), ShadowToast.getTextOfLatestToast())
    return splash
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before fun backend() = startApp()
    @After fun stop() = Backend.stop()

    @Test fun phoneAndSmsOtpLogInAndGoHome() {
        val (otp, sent) = openOtp(openLogin().logIn("9876543210")!!)
        assertEquals("+91 9876543210", otp.binding.mobileNumber.text.toString())
        // The backend got the number with its dialing code, by SMS, for role USER.
        assertEquals(listOf("+919876543210", "SMS", "USER"), listOf(sent.phone, sent.medium, sent.role))
        otp.enter(sent.code)
        val splash = assertLoggedIn(otp, "+919876543210", "USER")
        // a new user registers first, then the launcher opens the home
        val form = nextScreen(open(SplashActivity::class.java, splash))
        assertEquals(UserRegistrationActivity::class.java.name, form.component!!.className)
        val registration = open(UserRegistrationActivity::class.java, form)
        registration.findViewById<TextView>(R.id.profile_form_name).text = "Ravi"
        registration.findViewById<TextView>(R.id.profile_form_dob).text = "1999-04-02"
        registration.findViewById<View>(R.id.profile_form_male).performClick()
        registration.findViewById<View>(R.id.profile_form_save).performClick()
        val again = nextScreen(registration)
        assertEquals(HomeActivity::class.java.name, nextScreen(open(SplashActivity::class.java, again)).component!!.className)
        val id = Backend.state.sessions.getValue(SharedPref.getString(app, "AUTH_TOKEN"))
        assertEquals("Ravi", Backend.state.users.getValue(id).name)
        // all that a login needs to count the profile as filled, so the next login goes home
        assertEquals(listOf("1999-04-02", "MALE"), listOf("dob", "gender").map { Backend.state.accounts.of(id).fields[it] })
    }

    @Test fun whatsAppButtonAsksForTheOtpOnWhatsApp() {
        val login = openLogin()
        val next = login.logIn("9876543210", login.binding.loginBtnWhatsapp)!!
        assertEquals("Otp sent on whatsApp.", ShadowToast.getTextOfLatestToast())
        assertEquals("WHATSAPP", openOtp(next).second.medium)
    }

    @Test fun withoutTermsNumberOrNetworkNothingIsSent() {
        val login = openLogin()
        // The request count taken here must be unchanged at the end, proving none of the three
        // refused taps reached the backend.
        val served = Backend.requestCount
        assertNull(login.logIn("9876543210", terms = false))
        assertEquals("Please accept terms and conditions.", ShadowToast.getTextOfLatestToast())
        assertNull(login.logIn("", login.binding.loginBtnWhatsapp))
        assertEquals(app.getString(R.string.toast_number_required), ShadowToast.getTextOfLatestToast())
        // No active network, so the next tap stops at the connectivity check.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(login.logIn("9876543210"))
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast())
        assertEquals(served, Backend.requestCount)
    }

    @Test fun fastLoginWithThePushedCode() {
        val login = openLogin()
        assertTrue(login.binding.fastLoginBtn.isShown)
        login.logIn("", login.binding.fastLoginBtn)
        // Waits for both the backend's push and the screen's requestId, which the code events are
        // matched against.
        await { Backend.state.login.pushes.isNotEmpty() && login.requestId.isNotEmpty() }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val push = Backend.state.login.pushes.single()
        // A code for another request is not taken; a code the backend refuses asks for a new one.
        login.rxBus.send(LoginCodeReceivedEvent(push.gcmCode, "another-request"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(login).nextStartedActivity)
        // Reversing and appending "9" always yields a code that differs from the pushed one, even
        // for a palindrome.
        login.rxBus.send(LoginCodeReceivedEvent(push.gcmCode.reversed() + "9", push.requestId))
        await { lastToast().endsWith("Invalid login code") }
        login.logIn("", login.binding.fastLoginBtn)
        // The second tap asks for a new push, and the screen must now hold its request id.
        await { Backend.state.login.pushes.size == 2 && login.requestId == Backend.state.login.pushes[1].requestId }
        login.rxBus.send(Backend.state.login.pushes[1].let { LoginCodeReceivedEvent(it.gcmCode, it.requestId) })
        assertLoggedIn(login, "device:app.k4m3t_5f3c9a1e7b2d4c60", "USER")
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun pickedCountrySetsTheDialingCodeAndLength() {
        // IP details with country "ae" make the picker start at +971.
        SharedPref.setString(app, "IP_DETAILS", """{"countryCode":"ae","lat":0,"lon":0}""")
        val login = openLogin()
        await { login.binding.countryCodeView.tvCode.text == "+971" }
        login.binding.countryCodeView.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = login.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet")!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_country_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val india = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.country_name).text == "India" }
        india.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+91", login.binding.countryCodeView.tvCode.text.toString())
        val next = login.logIn("98765432101234")!!
        // Fourteen typed digits become the ten India expects, "9876543210", sent with "91".
        assertEquals("9876543210" to "91", next.getStringExtra("mobile") to next.getStringExtra("countryCode"))
    }

    @Test fun loginMethodsFollowTheAppsSettingsAndGoogleSignInMayFail() {
        // App settings turn off WhatsApp OTP and device login and turn on Google sign-in.
        Backend.state.login.app += mapOf("whatsAppOtp" to false, "deviceLogin" to false, "googleLogin" to true)
        val login = openLogin()
        with(login.binding) {
            // Order: phone OTP, WhatsApp, fast login, Google.
            assertEquals(listOf(true, false, false, true), listOf(loginBtn, loginBtnWhatsapp, fastLoginBtn, googleLoginBtn).map { it.isShown })
            termsCheckbox.isChecked = true
            googleLoginBtn.performClick()
            // The button stays disabled while sign-in runs and is enabled again once the cancelled
            // result arrives.
            assertFalse(googleLoginBtn.isEnabled)
            val signIn = shadowOf(login).nextStartedActivityForResult
            val served = Backend.requestCount
            // A cancelled sign-in result sends nothing to the backend.
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(googleLoginBtn.isEnabled)
            assertEquals(View.GONE, googleLoginProgress.visibility)
            assertEquals(served, Backend.requestCount)
        }
    }

    @Test fun appWithoutLiveModeChecksTheNumberBeforeTheOtpScreen() {
        // Without live mode there is no country picker or fast login, and the number is checked on
        // the device.
        Backend.state.login.app["live"] = false
        val login = openLogin()
        assertFalse(login.binding.countryCodeView.root.isShown || login.binding.fastLoginBtn.isShown)
        // Five digits are refused with the invalid-number toast.
        assertNull(login.logIn("98765"))
        assertEquals(app.getString(R.string.toast_invalid_number), ShadowToast.getTextOfLatestToast())
        login.logIn("98765432109")
        val otp = shadowOf(login).nextStartedActivityForResult.intent
        // From eleven digits the OTP screen gets the first ten, and it is opened for a result.
        assertEquals("9876543210" to "USER", otp.getStringExtra("mobile") to otp.getStringExtra("loginAs"))
    }
}
