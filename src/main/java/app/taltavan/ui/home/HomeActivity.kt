/*
 * Builds the bottom tab bar from the saved live-streaming flag and shows one tab's fragment at a
 * time, tagged with its index. In onCreate it starts collecting the home view model's events, then
 * asks for call events, the bonus and the account. Metadata is kept by saveMetaData, which
 * rebuilds the tabs when live streaming flips. Location runs as a chain: a held or granted
 * permission leads to getLocation, a fix or its absence goes to lookUpIp, and the IP lookup's
 * callback is given this activity.
 */
package app.taltavan.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.helper_functions.LocationUtils
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.User
import app.taltavan.databinding.ActivityHomeBinding
import app.taltavan.service.ApiConfig
import app.taltavan.service.ApiService
import app.taltavan.ui.home.fragments.ChatListFragment
import app.taltavan.ui.home.fragments.GameFragment
import app.taltavan.ui.home.fragments.LiveDiscoverFragment
import app.taltavan.ui.home.fragments.LiveStreamersFragment
import app.taltavan.ui.home.fragments.NewHomeFragment
import app.taltavan.ui.home.fragments.StreamerListFragment
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.nonliveui.fragments.NonLiveAccountFragmentOne
import app.taltavan.ui.nonliveui.fragments.NonLiveAccountFragmentTwo
import com.birjuvachhani.locus.Locus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A user's home: the bottom tabs (home, games, live, chats, account), the home view model's events (bonus,
 * metadata, calls, log out), the user's location (a device fix, else the IP lookup) and the install
 * referrer, sent once.
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    @Inject
    lateinit var apiService: ApiService

    /**
     * ViewModelLazy creates the view model on first access from the store, factory and extras
     * given here, then returns that same instance.
     */
    val viewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class, HomeActivityViewModelStore(this), HomeActivityViewModelFactory(this),
        HomeActivityCreationExtras(null, this)
    )

    /** Set once the location rationale was shown, so this screen asks at most once. */
    var locationPermissionAlreadyAsked = false

    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Any one grant is enough, so coarse location alone leads to a device fix. Refusing both
        // falls back to the IP lookup with no city, country or coordinates.
        if (it.values.any { granted -> granted }) getLocation() else lookUpIp(null, 0.0, 0.0, null)
    }

    /** The bottom tabs: each one's title and how its page is made. */
    private lateinit var tabs: List<Pair<Int, () -> Fragment>>

    /**
     * Puts the tabs in the bottom bar, the tab shown kept checked. The live tab shows where the
     * metadata turned live streaming on (as live discover where the app has that form).
     */
    private fun addTabs() {
        // Each entry pairs a title with a factory, so a tab's fragment is made new each time it is
        // shown. listOfNotNull drops the live entry while the saved LIVE_STREAMING flag is off,
        // which moves the chats and account tabs down by one.
        tabs = listOfNotNull(
            R.string.home_tab_home to { NewHomeFragment() },
            R.string.home_tab_games to { GameFragment() },
            if (!SharedPref.getBoolean(this, "LIVE_STREAMING")) null
            else R.string.home_tab_live to { if (LoginActivity.showLiveDiscoverTab) LiveDiscoverFragment() else LiveStreamersFragment() },
            R.string.home_tab_chats to { ChatListFragment() },
            R.string.home_tab_account to { accountTab() },
        )
        val menu = binding.bottomNavigation.menu
        // The shown tab is remembered by its title, not its id, because ids are list positions
        // that change when the live tab comes or goes.
        val shown = menu.findItem(binding.bottomNavigation.selectedItemId)?.title
        menu.clear()
        // Each item's id and order are its index in tabs, which is how showTab finds the page for
        // a tapped item.
        tabs.forEachIndexed { i, tab -> menu.add(0, i, i, tab.first) }
        val index = tabs.indexOfFirst { getString(it.first) == shown }
        // Example: chats is shown as item 3 with the live tab; live turns off, chats is found at 2
        // and only checked, so its fragment stays in place. With no match, setting item 0 acts as
        // a tap once the listener is set, and the home tab is shown.
        if (index < 0) binding.bottomNavigation.selectedItemId = 0 else menu.getItem(index).isChecked = true
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityHomeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addTabs()
        binding.bottomNavigation.setOnItemSelectedListener { showTab(it.itemId); true }
        // After a recreation the fragment manager restores the shown fragment itself, so a fresh
        // one is put in only on a first start.
        if (savedInstanceState == null) showTab(0)
        // The collector is launched before the requests below are made, and it is cancelled with
        // the activity.
        lifecycleScope.launch { viewModel.userEvent.collect(HomeActivityObserveEventCollector<Unit>(this@HomeActivity)) }
        viewModel.observeCallEvents()
        viewModel.getBonus(this)
        getMetaData()
        if (hasLocationPermission()) getLocation()
    }

    private fun showTab(index: Int) {
        // replace removes whatever fragment the container holds, and the commit is scheduled
        // rather than run at once. The tag lets handleRandomCallBtnInFragments find the home tab
        // as tab0.
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, tabs[index].second(), "tab$index").commit()
    }

    /** The non-live app has its own account page (the new-UI apps the second form). */
    private fun accountTab(): Fragment = when {
        // IS_LIVE is read when the account tab is made, so a change shows the next time that tab
        // is opened.
        !SharedPref.getBoolean(this, "IS_LIVE") -> UserAccountFragment()
        LoginActivity.isNewUIApp -> NonLiveAccountFragmentTwo()
        else -> NonLiveAccountFragmentOne()
    }

    fun getMetaData() {
        viewModel.getUserDetails()
        viewModel.getUserUnUsedCards()
    }

    /** Keeps the metadata's settings where the screens read them. */
    internal fun saveMetaData(data: Metadata) {
        // A missing flag counts as off, since only a true value turns the ping on.
        App.statusApiPingEnabled = data.statusApiPingEnabled == true
        data.talktimeCurrencySign?.let { App.talktimeCurrencySign = it }
        data.minUserBalanceToCallInMinutes?.let { BaseActivity.minUserBalanceToCallInMinutes = it }
        BaseActivity.isLiveStreaming = data.livestreaming
        // The change is measured against the saved flag before it is overwritten. addTabs runs
        // after the write because it reads that same flag.
        val liveChanged = data.livestreaming != SharedPref.getBoolean(this, "LIVE_STREAMING")
        SharedPref.setBoolean(this, "LIVE_STREAMING", data.livestreaming)
        if (liveChanged) addTabs()
        data.giftCounts?.let { SharedPref.setString(this, "GIFT_COUNTS", it.joinToString(",")) }
        data.interestKeyText?.let { SharedPref.setString(this, "INTEREST_KEY_TEXT", it) }
        SharedPref.setInt(this, "NON_IMPORTANT_NOTIFICATION_TIME_GAP", data.unimportantNotificationTimeGap)
        SharedPref.setInt(this, "PREMIUM_USER_WALLET_BALANCE", data.premiumUserWalletBalance)
        data.unblockRequestCharge?.let { SharedPref.setInt(this, "UNBLOCK_REQUEST_CHARGE", it) }
        SharedPref.setBoolean(this, "SHOW_LOW_RATE", data.showLowRates)
        SharedPref.setBoolean(this, "VIP_PLAN", data.vipPlan)
        data.appDetails?.let {
            App.webViewVideoCall = it.webviewVideoCall
            App.webViewLivestream = it.webviewLivestream
            SharedPref.setBoolean(this, "USE_GAME_WALLET", it.gameWallet)
        }
    }

    /** A call that ended changes the balance: the account is reloaded. */
    fun handleVideoCallEvents(event: VideoCallEvent) {
        // Every event type other than CALL_INFO reloads the account and the unused cards.
        if (event.event != VideoCallEventType.CALL_INFO) getMetaData()
    }

    /** The streamer list's random-call button follows the metadata. */
    fun handleRandomCallBtnInFragments(data: Metadata) {
        // Only the home tab's child fragments that still have a view are searched. While another
        // tab is shown, no fragment is tagged tab0 and nothing happens.
        supportFragmentManager.findFragmentByTag("tab0")?.childFragmentManager?.fragments
            ?.filter { it is StreamerListFragment && it.view != null }?.forEach { (it as StreamerListFragment).handleRandomCallBtn(data) }
    }

    /** Offers the newer app when the server names one (no way on while it is forced). */
    fun showUpdateUI(data: Metadata) {
        // The dialog appears only when the server's version code is above the installed one; an
        // equal or lower code returns at once.
        if (data.appVersion <= Helper.getVersionCode(this)) return
        // A null appUrl leaves the positive button with no effect beyond what the dialog does on
        // its own.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.home_update_title).setMessage(R.string.home_update_message)
            .setPositiveButton(R.string.home_update) { _, _ ->
                data.appUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .setCancelable(!data.appForceUpdate)
        if (!data.appForceUpdate) dialog.setNegativeButton(R.string.home_later, null)
        val shown = dialog.show()
        // When the update is forced, the positive button's listener is replaced after show,
        // because AlertDialog's own handler dismisses the dialog on every press. The dialog then
        // stays up after opening the link, and setCancelable(false) stops back presses and outside
        // taps from closing it.
        if (data.appForceUpdate) shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { _ ->
            data.appUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }

    fun makeReferrerApiCall(installSource: String?) {
        lifecycleScope.launch { makeReferrerApiCallAfterDelay(installSource) }
    }

    /** Keeps the user's own state that the lists and profiles read. */
    fun handlePopUp(user: User) {
        SharedPref.setBoolean(this, "IS_VIP", user.vip)
        SharedPref.setBoolean(this, "FIRST_RECHARGE_DONE", user.firstRechargeDone)
    }

    fun showPermissionRationaleDialog() {
        // Allow asks for fine and coarse location together; Not now goes straight to the IP lookup
        // without coordinates.
        AlertDialog.Builder(this).setTitle(R.string.home_location_title).setMessage(R.string.home_location_message)
            .setPositiveButton(R.string.home_allow) { _, _ ->
                locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            .setNegativeButton(R.string.home_not_now) { _, _ -> lookUpIp(null, 0.0, 0.0, null) }
            .show()
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** A device fix names the city and country; without one, the IP lookup does. */
    private fun getLocation() {
        Locus.INSTANCE.configure(HomeActivityGetLocationConfigure)
        Locus.INSTANCE.getCurrentLocation(this) { result ->
            val fix = result.location
            // With a fix, the city and country are worked out from the coordinates, and the IP
            // lookup still runs with them passed along.
            if (fix == null) lookUpIp(null, 0.0, 0.0, null)
            else lookUpIp(
                LocationUtils.getAddress(this, fix.latitude, fix.longitude), fix.latitude, fix.longitude,
                LocationUtils.getCountry(this, fix.latitude, fix.longitude)
            )
        }
    }

    private fun lookUpIp(city: String?, lat: Double, lon: Double, country: String?) {
        // The lookup URL comes from ApiConfig. The device values travel in the callback, which
        // also holds this activity.
        apiService.getUserLocationFromIp(ApiConfig.ipLookupUrl).enqueue(HomeActivityIpLocationCallback(city, lat, lon, country, this))
    }

    fun updateUserLocation(city: String?, lat: Double, lon: Double, region: String, countryCode: String?) {
        // A null country code picks the endpoint without a country, and a null city is sent as an
        // empty string.
        val call = if (countryCode == null) apiService.updateUserLocation(city.orEmpty(), lat, lon, region)
        else apiService.updateUserLocationWithCountry(city.orEmpty(), lat, lon, region, countryCode)
        // The answer and any failure are both ignored, and nothing is retried.
        call.enqueue(object : Callback<SuccessModel> {
            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {}
            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {}
        })
    }

    /** The install referrer goes out once a process, whatever metadata comes later. */
    object ReferrerState {
        var referrerCalled = false
    }

    companion object {
        /** Whether the app was opened for the number's OTP step; a first recharge clears it. */
        private var appOpenForOTP = false

        @JvmStatic
        fun setAppOpenForOTP(open: Boolean) {
            appOpenForOTP = open
        }
    }
}
