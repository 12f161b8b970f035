/*
 * The online switch works by request and answer. switchOnline records the state asked for and
 * calls the view model; showOnline sets the switch from an answer or from the metadata; failed
 * puts it back. A toggle by the streamer, a broadcast and the pending flags in onResume all go
 * through switchOnline. The view model's events also drive the go-live button, the missed-call
 * count and the ongoing-call bar.
 */
package app.taltavan.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.R
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.ActivityStreamerHomeBinding
import app.taltavan.service.VideoCallService
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.home.vitok.fragments.StreamerStatsHomeFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A streamer's home: a pager of the stats tab and the account tab, switched by the bottom
 * navigation; the online switch (also turned by the MAKE_ONLINE / MAKE_OFFLINE broadcasts of a
 * push, or, when a push came while the screen was away, by the flags it set); the missed-call
 * count; the bar of a call going on, which leads back to it; where the metadata switches live
 * streaming on, the button that goes live.
 */
@AndroidEntryPoint
class StreamerHomeActivity : BaseActivity<ActivityStreamerHomeBinding>() {
    private val viewModel: HomeViewModel by viewModels()
    /** True while the switch is set from the backend's answer, not by the streamer. */
    private var settingSwitch = false
    /** The state asked of the backend and not yet answered: a failure puts the switch back. */
    private var asked: Boolean? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // MAKE_ONLINE asks for online; the only other registered action, MAKE_OFFLINE, asks
            // for offline.
            switchOnline(intent.action == "MAKE_ONLINE")
        }
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityStreamerHomeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.title.setText(R.string.app_name)
        binding.streamerId.text = getString(R.string.id) + ":" + SharedPref.getString(this, "ACCOUNT_ID")
        binding.setUpTabs(this, R.string.tab_stats to ::StreamerStatsHomeFragment, R.string.tab_account to ::StreamerAccountFragment)
        // Changes made by showOnline are ignored here, so setting the switch from an answer does
        // not send the same request again.
        binding.btnSwitch.setOnCheckedChangeListener { _, checked ->
            if (!settingSwitch) switchOnline(checked)
        }
        binding.fab.setOnClickListener {
            startActivity(RtcScreenHandler.getRtcLiveStreamScreenIntent(this, RtcScreenHandler.getRtcScreenType(true)))
        }
        binding.ongoingCallParent.setOnClickListener {
            // REORDER_TO_FRONT brings a running CallActivity forward instead of stacking a new
            // one.
            startActivity(Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
        lifecycleScope.launch { viewModel.userEvent.collect(::onEvent) }
        viewModel.observeCallEvents()
        viewModel.getUserDetails()
        // Registered in onCreate and removed in onDestroy, so pushes are handled even while the
        // screen is in the background.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter().apply { addAction("MAKE_ONLINE"); addAction("MAKE_OFFLINE") })
    }

    override fun onResume() {
        super.onResume()
        // Each pending flag is acted on once and then cleared. With both set, an online request is
        // sent and then an offline one, which leaves offline as the state asked for.
        if (goOnline) switchOnline(true)
        if (goOffline) switchOnline(false)
        goOnline = false
        goOffline = false
        // This check only hides the bar; only a CALL_INFO event shows it again.
        if (!VideoCallService.isVideoCallServiceRunning) binding.ongoingCallParent.visibility = View.GONE
        viewModel.getMissCallCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    private fun onEvent(event: HomeViewModel.UserEvent) {
        when (event) {
            is HomeViewModel.UserEvent.UserMetaData -> {
                // The backend's value overrides the switch and clears any pending request.
                showOnline(event.data.user.online)
                binding.fab.visibility = if (event.data.livestreaming) View.VISIBLE else View.GONE
                SharedPref.setLong(this, "SUPPORT_CHAT_ID", event.data.user.supportChatId)
            }
            is HomeViewModel.UserEvent.OnlineSuccess -> showOnline(event.online)
            is HomeViewModel.UserEvent.OnlineFailure -> failed(event.error)
            is HomeViewModel.UserEvent.Failure -> failed(event.error)
            is HomeViewModel.UserEvent.StreamerMissCallCountSuccess -> {
                binding.missCallCount.text = getString(R.string.missed_calls_count, event.count)
                // Example: a count of 0 hides the label, and a count of 3 shows it with 3 filled
                // in.
                binding.missCallCount.visibility = if (event.count > 0) View.VISIBLE else View.GONE
            }
            is HomeViewModel.UserEvent.VideoCallEventSuccess -> {
                val call = event.videoCallEvent
                // Only CALL_INFO means a call is going on; every other call event hides the bar
                // and stops the timer.
                val going = call.event == VideoCallEventType.CALL_INFO
                binding.ongoingCallParent.visibility = if (going) View.VISIBLE else View.GONE
                if (going) {
                    binding.callerName.text = call.videoDetails?.userDetails?.name
                    // A missing time left starts the timer from 0.
                    binding.timerLeft.setStartTime((call.videoDetails?.timeLeft ?: 0).toLong())
                } else binding.timerLeft.stopTimer()
            }
            else -> {}
        }
    }

    private fun switchOnline(online: Boolean) {
        // Recorded before the request, so that a failure knows which state to undo.
        asked = online
        viewModel.goOnlineOrOffline(online)
    }

    private fun failed(error: String) {
        // Example: the streamer turns the switch on, the request fails, and the switch is set back
        // to off. With no request pending, an error only shows the toast.
        asked?.let { showOnline(!it) }
        asked = null
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    private fun showOnline(online: Boolean) {
        asked = null
        // The flag is raised only around this assignment, so the listener skips just this one
        // change.
        settingSwitch = true
        binding.btnSwitch.isChecked = online
        settingSwitch = false
        binding.onlineTv.setText(if (online) R.string.online else R.string.offline)
    }

    companion object {
        /** Set by a push while the screen is away: go online (or offline) when it shows next. */
        internal var goOnline = false
        internal var goOffline = false

        @JvmStatic
        fun setUserOnline(online: Boolean) {
            goOnline = online
        }

        @JvmStatic
        fun setUserOffline(offline: Boolean) {
            goOffline = offline
        }
    }
}

/** The two tabs of a streamer's or an agent's home: a pager that the bottom navigation switches. */
internal fun ActivityStreamerHomeBinding.setUpTabs(activity: FragmentActivity, vararg tabs: Pair<Int, () -> Fragment>) {
    // Swiping is off, so pages change only through the bottom navigation.
    viewPager.isUserInputEnabled = false
    viewPager.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = tabs.size
        // The factory runs for each page the adapter makes, so a recreated page is a new fragment.
        override fun createFragment(position: Int): Fragment = tabs[position].second()
    }
    // Each item's id is its page index, which the selection listener passes straight to the pager.
    // The first tab gets the agenda icon and any later one the places icon.
    tabs.forEachIndexed { i, tab ->
        bottomNavigation.menu.add(0, i, i, tab.first)
            .setIcon(if (i == 0) android.R.drawable.ic_menu_agenda else android.R.drawable.ic_menu_myplaces)
    }
    bottomNavigation.setOnItemSelectedListener {
        viewPager.setCurrentItem(it.itemId, false)
        true
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Keeps the checked item in step when the page changes without a tap.
            bottomNavigation.menu.getItem(position).isChecked = true
        }
    })
}
