package app.taltavan.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.ApiConfig
import app.taltavan.service.RetrofitInstance
import app.taltavan.stub.Backend
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.login.LoginActivity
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

/** The start: the launcher hands a new user over to the login screen, a signed-in streamer to their home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun backend() {
        ApiConfig.baseUrl = Backend.start()
        RetrofitInstance.setLoginRetrofit(null)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
    }

    @After fun stop() = Backend.stop()

    private fun launchAndFollow(): Intent {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, info.name)).setup()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the launcher opened nothing")
    }

    @Test fun newUserLandsOnTheLoginScreen() {
        val next = launchAndFollow()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.binding.customerId.visibility)
        assertTrue(login.binding.loginBtn.isShown)
    }

    @Test fun signedInStreamerGoesToTheStreamerHome() {
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        assertEquals(StreamerHomeActivity::class.java.name, launchAndFollow().component!!.className)
    }
}
