/*
 * Covers the Helper utilities under Robolectric: sign-out against the local Backend, device id,
 * language codes, input checks, connectivity and toasts. It also covers the intents Helper sends
 * to other apps. Screens come from hostActivity or the login tests' open and nextScreen helpers.
 * Outbound intents are read back with shadowOf(...).nextStartedActivity. The @After hook stops the
 * Backend and empties App.talktimeCurrencySign so the next test starts clean.
 */
package app.taltavan.common.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import androidx.media3.ui.PlayerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.misc.VideoShowActivity
import app.taltavan.ui.login.app
import app.taltavan.ui.login.nextScreen
import app.taltavan.ui.login.open
import java.io.File
import java.net.UnknownHostException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelperTest {
    @After fun stop() {
        Backend.stop()
        App.talktimeCurrencySign = "" // the home's metadata set it
    }

    @Test fun signOutClearsTheSessionAndTheLauncherShowsLogin() {
        startBackend()
        SharedPref.setString(app, "AUTH_TOKEN", "session-7")
        SharedPref.setString(app, "USER_ROLE", "USER")
        SharedPref.setString(app, "ACCOUNT_ID", "7")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
        // Sign-out is expected to put TO_AGE back to 36, so a different value is stored first.
        SharedPref.setInt(app, "TO_AGE", 50)
        val home = open(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        val notifications = app.getSystemService(NotificationManager::class.java)
        // A posted notification lets the test show that signOut also clears the app's
        // notifications.
        notifications.notify(5, Notification.Builder(app, "calls").setSmallIcon(R.drawable.ic_notification).build())

        Helper.signOut(home)

        assertEquals(listOf("", "", ""), listOf("AUTH_TOKEN", "USER_ROLE", "ACCOUNT_ID").map { SharedPref.getString(app, it) })
        assertFalse(SharedPref.getBoolean(app, "USER_DETAILS_AVAILABLE", true))
        assertEquals(36, SharedPref.getInt(app, "TO_AGE", 0))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val splash = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // Masking keeps only the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // With the session cleared, the splash screen leads on to LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextScreen(open(SplashActivity::class.java, splash)).component!!.className)
    }

    @Test fun deviceIdCarriesTheAppPrefix() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
        assertEquals("app.k4m3t_5f3c9a1e7b2d4c60", Helper.getDeviceId(app))
        // An empty ANDROID_ID yields an empty id, not the prefix on its own.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "")
        assertEquals("", Helper.getDeviceId(app))
    }

    @Test fun languagesMapBothWaysAndUnknownOnesFallBackToEnglish() {
        // Unknown codes or names fall back to english or en, in both directions.
        assertEquals(listOf("hindi", "hinglish", "english"), listOf("hi", "ia", "xx").map(Helper::getLanguage))
        assertEquals(listOf("bn", "pa", "en"), listOf("bengali", "punjabi", "klingon").map(Helper::setLanguage))
    }

    @Test fun phoneNumbersAndFileSizesAreChecked() {
        // Ten digits pass, with or without +91 and space or dash separators. Too few digits,
        // letters among the digits, or extra words all fail.
        assertEquals(listOf(true, true, false, false, false),
            listOf("9876543210", "+91 98765-43210", "98765", "98765abc10", "call 9876543210").map(Helper::isValidPhoneNumber))
        // The file is exactly 1,048,576 bytes. At that size it counts as less than 1 and not
        // greater than 1, and one more byte makes it greater. So the limit is measured in units of
        // 1024*1024 bytes, and a file of equal size is not greater.
        val file = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(1024 * 1024)) }
        assertFalse(Helper.isFileGreaterThan(file, 1))
        assertTrue(Helper.isFileLessThan(file, 1))
        assertTrue(Helper.isFileGreaterThan(file.apply { appendBytes(ByteArray(1)) }, 1))
        assertTrue(Helper.isVideoFile(file.path))
    }

    @Test fun networkStateAndFailuresReachTheUser() {
        assertTrue(Helper.isConnected(app))
        // An UnknownHostException shows the check_network string. Any other exception shows its
        // own message.
        Helper.noNetworkToast(app, UnknownHostException("Unable to resolve host \"api\""))
        assertEquals(app.getString(R.string.check_network), ShadowToast.getTextOfLatestToast())
        Helper.noNetworkToast(app, RuntimeException("timeout"))
        assertEquals("timeout", ShadowToast.getTextOfLatestToast())
        // With no active network info, isConnected reports false.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(Helper.isConnected(app))
    }

    @Test fun outboundIntentsOpenTheRightApps() {
        val screen = hostActivity()
        val shadow = shadowOf(screen)
        Helper.openUrlInBrowser(screen, "not a url")
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast())
        // With no activity able to handle ACTION_VIEW for this URL, nothing is started.
        // Registering the resolve info below makes one available.
        Helper.openUrlInBrowser(screen, "https://taltavan.invalid/help")
        assertNull(shadow.nextStartedActivity)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://taltavan.invalid/help"))
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        Helper.openUrlInBrowser(screen, "https://taltavan.invalid/help")
        assertEquals(view.data, shadow.nextStartedActivity.data)
        Helper.openDialer(screen, "+919876543210")
        // The dialer intent carries a tel: URI with the number unchanged, including the leading +.
        assertEquals(Intent.ACTION_DIAL to "tel:+919876543210", shadow.nextStartedActivity.let { it.action to it.dataString })
        Helper.shareText("Join me", screen)
        val chooser = shadow.nextStartedActivity
        // shareText starts a chooser, and the shared text is read from the intent wrapped in its
        // EXTRA_INTENT.
        assertEquals("Join me", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        Helper.copyToClipboard(app, "REF123")
        assertEquals("REF123", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.text_copy), ShadowToast.getTextOfLatestToast())
    }

    @Test fun aRecordingOpensInThePlayer() {
        val screen = hostActivity()
        // Opening the intent that openPlayer starts shows that VideoShowActivity's player is
        // loaded with the same URI.
        Helper.openPlayer(screen, "file:///data/voice-note.aac")
        val player = open(VideoShowActivity::class.java, shadowOf(screen).nextStartedActivity)
            .findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals("file:///data/voice-note.aac", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test fun amountsTakeTheAppsCurrencySignUnlessRupeeIsForced() {
        App.talktimeCurrencySign = "$"
        try {
            assertEquals("$", Helper.getSign())
            // Passing true returns the rupee sign whatever the app's sign is.
            assertEquals("₹", Helper.getSign(true))
        } finally {
            // Reset in finally as well, so a failing assert cannot leave the sign set for code
            // that runs before @After.
            App.talktimeCurrencySign = ""
        }
    }
}
