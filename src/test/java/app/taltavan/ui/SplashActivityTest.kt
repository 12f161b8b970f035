/*
 * Launches the app the way the launcher does and follows the first activity it starts. Setup
 * points ApiConfig at a fresh Backend and gives the device a fixed ANDROID_ID. Each test then
 * prepares the sign-in state in SharedPref or through a real login, and checks where the splash
 * screen leads. The last test also feeds a chat push to FirebaseNotificationService and follows
 * the tap on the resulting notification.
 */
package app.taltavan.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.ApiConfig
import app.taltavan.service.RetrofitInstance
import app.taltavan.stub.Backend
import app.taltavan.stub.LoginRoutes
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.login.assertLoggedIn
import app.taltavan.ui.login.enter
import app.taltavan.ui.login.logIn
import app.taltavan.ui.login.nextScreen
import app.taltavan.ui.login.open
import app.taltavan.ui.login.openLogin
import app.taltavan.ui.login.openOtp
import app.taltavan.ui.onboarding.OnboardActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: the launcher hands a new user over to the login screen, a signed-in account without
 * details to its onboarding, one with details to its home (where notification taps open their screens).
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun backend() {
        // Backend.start returns the base URL that the API clients then use for this test.
        ApiConfig.baseUrl = Backend.start()
        RetrofitInstance.setLoginRetrofit(null)
        // A fixed device id, so code that reads ANDROID_ID gets a value under Robolectric.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
    }

    @After fun stop() = Backend.stop()

    /**
     * Finds the only launcher activity, asserts it is SplashActivity and starts it through resume.
     */
    private fun launchAndFollow(): Intent {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, info.name)).setup()
        // Polls up to 100 times, idling the main looper and then sleeping 50 ms, which allows
        // about five seconds. The first started activity is returned through a non-local return
        // out of the inline repeat. Finding none fails the test.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the launcher opened nothing")
    }

    /**
     * With no token in SharedPref, the splash leads to LoginActivity, which shows the customer id
     * field and the login button.
     */
    @Test fun newUserLandsOnTheLoginScreen() {
        val next = launchAndFollow()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.binding.customerId.visibility)
        assertTrue(login.binding.loginBtn.isShown)
    }

    /**
     * A token, the STREAMER role and the details flag together send a signed-in streamer to
     * StreamerHomeActivity.
     */
    @Test fun signedInStreamerGoesToTheStreamerHome() {
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
        assertEquals(StreamerHomeActivity::class.java.name, launchAndFollow().component!!.className)
    }

    /**
     * The full login flow for a registered streamer number: the login screen, then the OTP screen
     * with the code the Backend sent. The splash it ends on must lead to onboarding, and
     * APP_ACCESS must stay false.
     */
    @Test fun aNewStreamerApplicantIsSentToOnboarding() {
        Backend.state.login.accounts["+919876543210"] = LoginRoutes.Account(1, "STREAMER", "+919876543210")
        val (otp, sent) = openOtp(openLogin().logIn("9876543210")!!)
        otp.enter(sent.code)
        val splash = assertLoggedIn(otp, "+919876543210", "STREAMER")
        assertEquals(OnboardActivity::class.java.name, nextScreen(open(SplashActivity::class.java, splash)).component!!.className)
        assertFalse(SharedPref.getBoolean(app, "APP_ACCESS"))
    }

    @Test fun onceHomeAChatPushsTapOpensThatChat() {
        // The session must be known to the Backend here, because the home screen and the push
        // handling reach the server as account 1.
        Backend.state.sessions["session-1"] = 1L
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
        assertEquals(HomeActivity::class.java.name, launchAndFollow().component!!.className)

        // Without POST_NOTIFICATIONS the service could not post, and the wait below would time
        // out.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create()
        service.get().onStop(ProcessLifecycleOwner.get()) // the app is in the background
        // chatId 11 becomes both the notification id polled for below and the long "chatId" extra
        // in the tap intent.
        val chat = mapOf("chatId" to 11, "senderName" to "Ravi", "message" to "Hi", "messageType" to "TEXT", "notify" to true)
        service.get().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("notification_type" to "CHAT_MESSAGE", "important" to "yes", "data" to Gson().toJson(chat))).build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so the test polls before reading its content
        // intent.
        awaitMain { notifications.getNotification(11) != null }
        val tap = shadowOf(notifications.getNotification(11).contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, tap.component!!.className)
        assertEquals(11L, tap.getLongExtra("chatId", 0))
        service.destroy()
    }
}
