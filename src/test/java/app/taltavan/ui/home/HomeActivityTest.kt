/*
 * Covers the signed-in user's HomeActivity under Robolectric, against the Backend with session-1
 * mapped to user 1. setUp seeds the session and the prefs the app reads as signed in, points the
 * IP lookup at the Backend and marks the install referrer as already sent. tearDown puts back the
 * process-wide statics the tests change. open() builds the home and waits for GIFT_COUNTS, which
 * is written once the metadata arrives, before any test reads the screen. The tests then switch
 * bottom tabs, build the activities the home starts from their recorded intents, and read results
 * back from Backend.state.
 */
package app.taltavan.ui.home

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.custom.PhotoPickerView
import app.taltavan.common.utils.helper_functions.AdjustAnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.ApiConfig
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.fragments.GameFragment
import app.taltavan.ui.home.fragments.LiveStreamersFragment
import app.taltavan.ui.home.fragments.NewHomeFragment
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.nonliveui.fragments.NonLiveAccountFragmentOne
import app.taltavan.ui.onboarding.SignupBonusNotificationActivity
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.InputUserInfoActivity
import app.taltavan.ui.user.NonLiveMyProfileActivity
import app.taltavan.ui.user.games.bottomsheet.GameRulesInfoSheet
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import app.taltavan.databinding.FragmentAccountBinding
import app.taltavan.databinding.FragmentNonliveAccountBinding
import app.taltavan.databinding.FragmentStreamerListBinding
import com.birjuvachhani.locus.Locus
import com.birjuvachhani.locus.LocusResult
import java.io.File
import java.time.Duration
import java.util.Locale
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A signed-in user's home (user 1 of the backend stand-in, session "session-1"). */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * These are getters, so each use reads the current application and Backend state rather than
     * values captured when the test class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val home get() = Backend.state.home
    private lateinit var screen: HomeActivity

    @Before fun setUp() {
        startBackend()
        // The app fetches its IP location from ipLookupUrl; placing it under baseUrl sends that
        // request to the Backend as well.
        ApiConfig.ipLookupUrl = ApiConfig.baseUrl + "ip-lookup"
        Backend.state.sessions["session-1"] = 1L
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        SharedPref.setString(app, "USER_ROLE", "USER")
        SharedPref.setBoolean(app, "USER_DETAILS_AVAILABLE", true)
        // Marks the install referrer as already sent, so it only goes out in
        // theInstallReferrerIsSentOnce, which clears this flag.
        HomeActivity.ReferrerState.referrerCalled = true
        AdjustAnalyticsHelper.adjustConfigDataSentToServer = false
    }

    @After fun tearDown() {
        Backend.stop()
        // Clears the location result set in locationIsSavedFromADeviceFix, so it does not carry
        // over into later tests.
        Locus.INSTANCE.reset()
        // Metadata and settings in these tests change these statics; putting back the defaults
        // keeps each test independent of the order the tests run in.
        App.webViewVideoCall = false
        App.webViewLivestream = false
        App.sortBy = null
        App.talktimeCurrencySign = ""
        BaseActivity.currentListViewType = 1
    }

    /**
     * Moves the main looper's clock on by ms and runs everything due by then, which covers posts
     * that are delayed on purpose.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(intent: Intent = Intent(app, HomeActivity::class.java)) {
        screen = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // GIFT_COUNTS is written from the metadata, so a non-empty value means the home's startup
        // requests have come back.
        awaitMain { SharedPref.getString(app, "GIFT_COUNTS").isNotEmpty() }
    }

    /**
     * Casts the most recent dialog, which each caller expects to be an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The home tab's streamer list (NewHomeFragment's first page). */
    private fun homeList() = FragmentStreamerListBinding.bind(
        screen.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.childFragmentManager.findFragmentByTag("f0")!!.requireView())

    /**
     * Pops the next activity start recorded on the application, or returns null once none are
     * left.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** The session is gone on the backend and here, and the app starts over at the launcher. */
    private fun assertSignedOut() {
        awaitMain { SharedPref.getString(app, "AUTH_TOKEN").isEmpty() }
        // generateSequence stops at the first null, so this drains every queued start and keeps
        // the last one, which must be the splash.
        assertEquals(SplashActivity::class.java.name, generateSequence { started() }.last().component!!.className)
    }

    @Test fun signedInUserGoesFromSplashToHome() {
        // The splash copies these app flags from the login reply into App statics and the
        // USE_GAME_WALLET pref, as the assert after the route check shows.
        Backend.state.login.app += mapOf("webviewVideoCall" to true, "webviewLivestream" to true, "gameWallet" to true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        var next: Intent? = null
        // The intent is captured as it is popped, because started() removes it from the queue.
        awaitMain { started()?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(App.webViewVideoCall && App.webViewLivestream && SharedPref.getBoolean(app, "USE_GAME_WALLET"))

        open(next!!)
        val tabs = screen.binding.bottomNavigation.menu
        // With live off the bar has four tabs; the next test shows Live inserted as the third tab.
        assertEquals(listOf("Home", "Games", "Chats", "Account"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.homeContainer) is NewHomeFragment)
        // the metadata's settings are kept where the screens read them
        assertEquals("1,5,10", SharedPref.getString(app, "GIFT_COUNTS"))
        assertFalse(SharedPref.getBoolean(app, "FIRST_RECHARGE_DONE"))
    }

    @Test fun theLiveTabIsThereOnTheFirstOpenWhenTheMetadataTurnsLiveOn() {
        // With live enabled on the Backend the Live tab is present on the very first open, so item
        // id 2 opens the live list.
        Backend.state.live.enabled = true
        open()
        val tabs = screen.binding.bottomNavigation.menu
        assertEquals(listOf("Home", "Games", "Live", "Chats", "Account"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        screen.binding.bottomNavigation.selectedItemId = 2
        idle(100)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.homeContainer) is LiveStreamersFragment)
    }

    @Test fun theGamesRulesPrintTheMetadatasCurrencySign() {
        open()
        // Item id 1 is the games tab; idle lets the fragment transaction commit before the
        // fragment is looked up.
        screen.binding.bottomNavigation.selectedItemId = 1
        idle(100)
        val games = screen.supportFragmentManager.findFragmentById(R.id.homeContainer) as GameFragment
        awaitMain { games.binding.spinWinGameParent.isShown }
        games.binding.spinWinGameParent.performClick()
        idle(100)
        // The spin game sheet is added under the tag RaceGameBottomSheet, and the rules sheet is a
        // child of it, so each one is found in its parent's childFragmentManager.
        val spin = games.childFragmentManager.findFragmentByTag("RaceGameBottomSheet") as SpinGameBottomSheet
        spin.requireView().findViewById<View>(R.id.iv_spin_rule).performClick()
        idle(100)
        val rules = spin.childFragmentManager.findFragmentByTag("GameRulesInfoSheet") as GameRulesInfoSheet
        // The rule string is formatted with the currency sign, so the expected text is built the
        // same way with the metadata's sign.
        assertEquals(app.getString(R.string.spinwheel_game_rule_1, "₹"),
            rules.requireView().findViewById<TextView>(R.id.id_spinwheel_game_rule_1).text.toString())
    }

    /**
     * Only this test swaps in the geocoder shadow, which turns the fix into a Bengaluru address.
     */
    @Config(shadows = [BengaluruGeocoder::class])
    @Test fun locationIsSavedFromADeviceFix() {
        // Both location permissions are granted and Locus is given a GPS fix at 12.97, 77.59, so
        // the app takes the device path rather than the IP lookup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Locus.INSTANCE.setResult(LocusResult(Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.97; longitude = 77.59 }, null))
        open()
        awaitMain { home.locations[1L] != null }
        // The Backend keeps what the app saved: the geocoded city, the fix's coordinates, a state
        // code and the country code IN.
        assertEquals(listOf("Bengaluru", 12.97, 77.59, "MH", "IN"), home.locations[1L])
        // The latitude is also cached in the prefs as a float, which is why the expected value is
        // 12.97f.
        assertEquals(12.97f, app.getSharedPreferences("taltavan_prefs", 0).getFloat("LAST_KNOWN_LAT", 0f))
    }

    @Test fun withoutAFixTheIpLookupGivesTheLocation() {
        open()
        // no country on the account: the user is asked once for the location, and declines
        val asked = dialog()
        // locationPermissionAlreadyAsked is set together with the prompt, which stops the prompt
        // from being shown again on this screen.
        assertTrue(asked.isShowing && screen.locationPermissionAlreadyAsked)
        // Declining leaves no fix, so the location comes from the IP lookup instead. The Backend
        // answers it with Pune at 18.52, 73.85, and the latitude is also kept in the view model.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitMain { home.locations[1L] != null }
        assertEquals(listOf("Pune", 18.52, 73.85, "MH", "IN"), home.locations[1L])
        assertEquals(18.52, screen.viewModel.lat, 0.0)
    }

    @Test fun theInstallReferrerIsSentOnce() {
        // Cleared only here, so this is the one test in which the referrer goes out.
        HomeActivity.ReferrerState.referrerCalled = false
        open()
        // Three seconds of clock let the delayed referrer work run before the test waits for the
        // sent flag.
        idle(3000)
        awaitMain { AdjustAnalyticsHelper.adjustConfigDataSentToServer }
        // For user 1 the Backend records the referrer as not-set.
        assertEquals("not-set", home.referrers[1L])

        // Second round: the record and the sent flag are cleared and the metadata is fetched
        // again, and still nothing may be recorded, so the referrer is sent only once.
        home.referrers.clear()
        AdjustAnalyticsHelper.adjustConfigDataSentToServer = false
        screen.getMetaData()
        idle(3000)
        // The real sleep gives any work off the main thread time to post back, and the last idle
        // runs whatever it posted.
        Thread.sleep(200)
        idle(100)
        assertTrue(home.referrers.isEmpty())
    }

    @Test fun aNewUserSeesTheSignUpBonus() {
        // SHOW_BONUS marks the user as new; idle(1100) runs the home's delayed work before the
        // queue of starts is searched.
        SharedPref.setBoolean(app, "SHOW_BONUS", true)
        open()
        idle(1100)
        var bonus: Intent? = null
        // Searches every queued start for the bonus popup, since other screens may have been
        // started before it.
        awaitMain { generateSequence { started() }.firstOrNull { it.component?.className == SignupBonusNotificationActivity::class.java.name }?.also { bonus = it } != null }
        val popup = Robolectric.buildActivity(SignupBonusNotificationActivity::class.java, bonus).setup().get()
        assertEquals("You got a sign-up bonus of 50", popup.findViewById<TextView>(R.id.shell_title).text)
        // Claiming the bonus adds 50 to the balance of 500, giving 550, and clears SHOW_BONUS.
        assertEquals(550.0, Backend.state.users.getValue(1).balance, 0.0)
        assertFalse(SharedPref.getBoolean(app, "SHOW_BONUS"))
    }

    @Test fun theAppDetailsHidePremiumStreamersAndStreamerPictures() {
        Backend.state.login.app += mapOf("hidePremiumStreamers" to true, "hideStreamerPics" to true)
        // Going through the splash loads the app details with the two hide flags, and the home is
        // then built from the splash's intent.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        awaitMain { started()?.also { next = it } != null }
        open(next!!)
        idle(100)
        assertEquals(View.GONE, homeList().premiumBox.visibility)
        // Streamer 2's detail page is built directly, and its tabs must be hidden while streamer
        // pictures are hidden.
        val page = Robolectric.buildActivity(StreamerDetailActivity::class.java, Intent(app, StreamerDetailActivity::class.java).putExtra("id", 2L)).setup().get()
        awaitMain { page.binding.streamerName.text.isNotEmpty() }
        assertEquals(View.GONE, page.binding.tabLayout.visibility)
    }

    /** The account tab's settings button opens the settings screen, where log out and delete are. */
    private fun openSettings(): SettingsActivity {
        open()
        // Item id 3 is the account tab in the four-tab bar.
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        FragmentAccountBinding.bind(screen.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()).settingBtn.performClick()
        // The start caused by the settings button is the last one queued after the home opened.
        return Robolectric.buildActivity(SettingsActivity::class.java, generateSequence { started() }.last()).setup().get()
    }

    @Test fun logOutAsksThenEndsTheSession() {
        openSettings().binding.logOutBtn.performClick()
        // Log out asks first, and only the positive button ends the session, both on the Backend
        // and in AUTH_TOKEN.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertSignedOut()
        assertFalse("session-1" in Backend.state.sessions)
    }

    @Test fun theHomeStyleChosenInSettingsShowsOnTheHomeList() {
        val settings = openSettings().binding
        // In settings, neither the online filter nor the age button is shown to this user.
        assertFalse(settings.onlineParentLayout.isShown || settings.ageBtn.isShown)
        // Picks the grid style; back on the home tab the list's GridLayoutManager must have two
        // spans, and the choice is saved as type 2.
        settings.gridLay.performClick()
        screen.binding.bottomNavigation.selectedItemId = 0
        idle(100)
        val rv = homeList().onlineRv
        awaitMain { (rv.layoutManager as GridLayoutManager).spanCount == 2 }
        assertEquals(2, SharedPref.getInt(app, "CURRENT_LIST_VIEW_TYPE"))
    }

    @Test fun deletingTheAccountSignsOut() {
        // Delete shows no confirm dialog here: the click alone signs out, and the Backend lists
        // user 1 as deleted.
        openSettings().binding.deleteAccount.performClick()
        assertSignedOut()
        assertTrue(1L in home.deleted)
    }

    @Test fun theAccountTabShowsTheUserAndOpensTheWallet() {
        open()
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        val b = FragmentAccountBinding.bind(screen.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView())
        // The account tab fills from the Backend's user 1: the name Asha, the id 1 and a balance
        // containing 500.
        awaitMain { b.userName.text.toString() == "Asha" }
        assertEquals("ID: 1", b.userId.text.toString())
        assertTrue(b.availableBalance.text.contains("500"))
        b.myBalanceBtn.performClick()
        assertEquals(WalletActivity::class.java.name, generateSequence { started() }.last().component!!.className)
    }

    @Test fun theProfileEditSavesTheNameButRefusesAnEmptyOne() {
        open()
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        fun account() = FragmentAccountBinding.bind(screen.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView())
        awaitMain { account().userName.text.toString() == "Asha" }
        account().editProfile.performClick()
        val edit = Robolectric.buildActivity(InputUserInfoActivity::class.java, generateSequence { started() }.last()).setup().get()
        val name = edit.findViewById<EditText>(R.id.profile_form_name)
        assertEquals("Asha", name.text.toString())
        // An empty name must be refused with the onboard_name_required toast and nothing saved;
        // the same screen then saves a complete form.
        name.setText("")
        edit.findViewById<View>(R.id.profile_form_save).performClick()
        assertEquals(app.getString(R.string.onboard_name_required), ShadowToast.getTextOfLatestToast())
        name.setText("Asha Rao")
        edit.findViewById<EditText>(R.id.profile_form_dob).setText("1998-07-12")
        edit.findViewById<View>(R.id.profile_form_female).performClick()
        edit.findViewById<View>(R.id.profile_form_save).performClick()
        // The screen finishes once the save succeeds, so waiting on isFinishing means waiting for
        // the Backend write.
        awaitMain { edit.isFinishing }
        assertEquals("Asha Rao", Backend.state.users.getValue(1).name)
        // Switching away and back reloads the account tab, which must then show the saved name.
        screen.binding.bottomNavigation.selectedItemId = 0
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        awaitMain { account().userName.text.toString() == "Asha Rao" }
    }

    @Test fun theNonLiveMyPhotosAddsAndRemovesAPicture() {
        // With IS_LIVE on, the account tab is the non-live fragment, hence
        // FragmentNonliveAccountBinding.
        SharedPref.setBoolean(app, "IS_LIVE", true)
        val earlier = "https://img.taltavan.invalid/1/a.jpg"
        // One picture is already on the account, stored as the images field, and the picker must
        // load it.
        Backend.state.accounts.of(1).fields["images"] = earlier
        open()
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        FragmentNonliveAccountBinding.bind(screen.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()).myPhotosBtn.performClick()
        val photos = Robolectric.buildActivity(NonLiveMyProfileActivity::class.java, generateSequence { started() }.last()).setup().get()
        val picker = photos.findViewById<PhotoPickerView>(R.id.my_profile_pictures)
        awaitMain { picker.selectedPictures == listOf(earlier) }

        // Add opens a list dialog of sources, and item 1 starts a pick that expects a result.
        picker.findViewById<View>(R.id.add_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // Gallery
        // The picked file is a temp file with known contents, so the upload can be matched on the
        // Backend afterwards.
        val pick = File.createTempFile("pick", ".jpg").apply { writeText("my new picture") }
        val request = shadowOf(photos).nextStartedActivityForResult
        // Feeding the result back against the exact request intent delivers the file's URI as the
        // pick's answer.
        shadowOf(photos).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pick)))
        idle(100)
        // The new picture plus the earlier one makes two; the new one is listed first, so row 1 is
        // the earlier one.
        assertEquals(2, picker.selectedPictures.size)
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view)
        rows.getChildAt(1).findViewById<View>(R.id.delete_button).performClick() // the earlier one
        idle(100)
        assertEquals(1, rows.adapter!!.itemCount)

        photos.findViewById<View>(R.id.my_profile_save).performClick()
        awaitMain { photos.isFinishing }
        // After the save the images field holds the key of the uploaded file, and the Backend's
        // stored bytes decode to the temp file's text.
        val saved = Backend.state.accounts.of(1).fields["images"] as String
        assertEquals("my new picture", Backend.state.accounts.files.getValue(saved).decodeToString())
    }

    @Test fun theNonLiveAccountTabShowsTheProfileAndItsPages() {
        SharedPref.setBoolean(app, "IS_LIVE", true)
        // The pricing policy button is checked against the URL kept in PRIVACY_POLICY.
        SharedPref.setString(app, "PRIVACY_POLICY", "https://taltavan.invalid/privacy")
        open()
        screen.binding.bottomNavigation.selectedItemId = 3
        idle(100)
        val tab = screen.supportFragmentManager.findFragmentById(R.id.homeContainer) as NonLiveAccountFragmentOne
        val b = FragmentNonliveAccountBinding.bind(tab.requireView())
        awaitMain { b.userName.text.toString() == "Asha" }

        b.editProfile.performClick()
        val edit = generateSequence { started() }.last()
        assertEquals(InputUserInfoActivity::class.java.name, edit.component!!.className)
        // The edit screen's title carries the user's current name.
        assertEquals("Edit profile: Asha",
            Robolectric.buildActivity(InputUserInfoActivity::class.java, edit).setup().get().findViewById<TextView>(R.id.profile_form_title).text)

        b.pricingPolicyBtn.performClick()
        val policy = started()
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertEquals("https://taltavan.invalid/privacy", policy.getStringExtra("url"))

        // The non-live tab has its own log out, with the same confirm dialog and the same
        // sign-out.
        b.logOutBtn.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertSignedOut()
    }
}

/** The device's geocoder: every fix is in Bengaluru, India. */
@Implements(Geocoder::class)
class BengaluruGeocoder {
    /**
     * Replaces Geocoder.getFromLocation for the test that asks for it: whatever the coordinates or
     * maxResults, it returns one US-locale address with locality Bengaluru and country code IN.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { locality = "Bengaluru"; countryCode = "IN" })
}
