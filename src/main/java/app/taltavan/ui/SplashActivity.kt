/*
 * onCreate asks the backend for the status of this package. A good answer goes through
 * saveAppDetails, which writes the flags and links to the settings and the countries to the
 * database. Every path ends in goOn, which reads the saved token, details flag and role to choose
 * the next activity, starts it, and finishes the splash so that back does not return here.
 */
package app.taltavan.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.AppModel
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.ui.home.AgentHomeActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.onboarding.NonLiveOnboardActivity
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserRegistrationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The launcher. It loads the app's details from the backend (login methods, policy links, the
 * countries) into the settings and the local database, then sends a signed-in user (a saved
 * AUTH_TOKEN) to the home of their USER_ROLE, or to onboarding / registration while their details
 * are not available (USER_DETAILS_AVAILABLE), and everyone else to login. The extras it was
 * started with (from notifications or onboarding) go on to that home.
 */
@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var localDB: LocalDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // enqueue returns at once. RetrofitInstance sets a main-thread callback executor, so the
        // callbacks can start activities directly.
        apiService.getAppStatus(packageName).enqueue(object : Callback<AppModel> {
            override fun onResponse(call: Call<AppModel>, response: Response<AppModel>) {
                val details = response.body()
                // A non-2xx reply or an empty body keeps the values saved on an earlier launch and
                // moves on; a failed request does the same below.
                if (response.isSuccessful && details != null) saveAppDetails(details) else goOn()
            }

            override fun onFailure(call: Call<AppModel>, t: Throwable) {
                Timber.e(t, "app details")
                goOn()
            }
        })
    }

    /**
     * Launched on lifecycleScope, whose dispatcher is the main thread; if the activity is already
     * destroyed, the block does not run and goOn is never reached.
     */
    private fun saveAppDetails(details: AppModel) = lifecycleScope.launch {
        SharedPref.setBoolean(this@SplashActivity, "OTP_LOGIN", details.otpLogin)
        SharedPref.setBoolean(this@SplashActivity, "WHATS_APP_OTP", details.whatsAppOtp)
        SharedPref.setBoolean(this@SplashActivity, "GOOGLE_LOGIN", details.googleLogin)
        SharedPref.setBoolean(this@SplashActivity, "DEVICE_LOGIN", details.deviceLogin)
        SharedPref.setBoolean(this@SplashActivity, "INTERNATIONAL_STREAMERS_ENABLED", details.internationalStreamersEnabled)
        // allowAgencyCreation can be null, and == true saves false in that case.
        SharedPref.setBoolean(this@SplashActivity, "ALLOW_AGENCY_CREATION", details.allowAgencyCreation == true)
        SharedPref.setBoolean(this@SplashActivity, "LIVE", details.live)
        // PrefKeys.IS_NOT_LIVE: the login screens read "IS_LIVE" as "this app has no live mode".
        SharedPref.setBoolean(this@SplashActivity, "IS_LIVE", !details.live)
        SharedPref.setInt(this@SplashActivity, "OTP_WAIT_TIME", details.otpWaitTime)
        SharedPref.setString(this@SplashActivity, "PRIVACY_POLICY", details.getPrivacyPolicy)
        SharedPref.setString(this@SplashActivity, "TERMS_AND_CONDITIONS", details.getTermsAndConditions)
        SharedPref.setString(this@SplashActivity, "PRICING_POLICY", details.getPricingPolicy)
        SharedPref.setString(this@SplashActivity, "COMMUNITY_GUIDELINES", details.getCommunityGuidelines)
        SharedPref.setString(this@SplashActivity, "COMPLIANCE_STATEMENT", details.getComplianceStatement)
        SharedPref.setString(this@SplashActivity, "CONTENT_MODERATION_POLICY", details.getContentModerationPolicy)
        // These two values go to static fields of App rather than to the settings, so they last
        // only for this process.
        App.webViewVideoCall = details.webviewVideoCall
        App.webViewLivestream = details.webviewLivestream
        SharedPref.setBoolean(this@SplashActivity, "USE_GAME_WALLET", details.gameWallet)
        SharedPref.setBoolean(this@SplashActivity, "HIDE_PREMIUM_STREAMERS", details.hidePremiumStreamers)
        SharedPref.setBoolean(this@SplashActivity, "HIDE_STREAMER_PICS", details.hideStreamerPics)
        // The list is saved only when the backend sent one. A failed insert loses only the
        // countries, and routing still goes on.
        try {
            details.countries?.let { localDB.countryDao().insertAll(it) }
        } catch (e: Exception) {
            Timber.e(e, "saving countries")
        }
        goOn()
    }

    private fun goOn() {
        // An empty token means nobody is signed in. This check comes first, so the details flag
        // and the role are read only for a signed-in user.
        val next = if (SharedPref.getString(this, "AUTH_TOKEN").isEmpty()) {
            Intent(this, LoginActivity::class.java)
        } else if (!SharedPref.getBoolean(this, "USER_DETAILS_AVAILABLE")) {
            // As the login screens' goToInputUserInfoActivity / goRegistrationActivity send it.
            SharedPref.setBoolean(this, "APP_ACCESS", false)
            // The order decides the choice: an app with no live mode (IS_LIVE true) sends every
            // role to NonLiveOnboardActivity. Otherwise a streamer goes to OnboardActivity and any
            // other role goes to registration.
            Intent(this, when {
                SharedPref.getBoolean(this, "IS_LIVE") -> NonLiveOnboardActivity::class.java
                SharedPref.getString(this, "USER_ROLE") == "STREAMER" -> OnboardActivity::class.java
                else -> UserRegistrationActivity::class.java
            })
        } else {
            // Any role other than STREAMER or AGENT, including an empty one, lands on
            // HomeActivity.
            val home = when (SharedPref.getString(this, "USER_ROLE")) {
                "STREAMER" -> StreamerHomeActivity::class.java
                "AGENT" -> AgentHomeActivity::class.java
                else -> HomeActivity::class.java
            }
            // Notification taps may now open their own screens (FirebaseNotificationService.handleAppAccessIntent).
            SharedPref.setBoolean(this, "APP_ACCESS", true)
            // putExtras(intent) copies every extra of the launching intent, so notification data
            // reaches the home screen; the login and onboarding intents get none.
            Intent(this, home).putExtras(intent)
        }
        startActivity(next)
        // finish takes the splash off the back stack. The next activity starts whether or not the
        // details were saved.
        finish()
    }
}
