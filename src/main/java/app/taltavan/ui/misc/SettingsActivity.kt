/*
 * Wires each settings button to a screen or a HomeViewModel call, then reacts to one stream of
 * view model events. For a streamer, each switch sends its new value only when the user taps it.
 * The details event and each success event set the boxes through set, which raises setting so the
 * change listener stays silent, and a failure flips the box back through failed. asked remembers
 * the last tapped box so that a failure naming none can still be undone. The list style is written
 * to shared preferences and to static fields that the home list reads.
 */
package app.taltavan.ui.misc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.module.common.interfaces.UploadLogListener
import app.taltavan.R
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.ActivitySettingsBinding
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.HomeViewModel.UserEvent
import app.taltavan.ui.home.fragments.StreamerListFragment
import app.taltavan.ui.user.SearchUserActivity
import app.taltavan.ui.user.TicketsActivity
import com.cyvalin.zegosdk.ZegoSdkManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The settings of every account: the block list, search a user by id, the device test (in the
 * beauty-filter room the backend gives, HomeViewModel.getTokenForBeautyVideo), report a problem,
 * support, upload log, the policy links, log out and delete account. A streamer also sets their
 * status, call preferences, age and city here, each starting from the account's details; a user
 * chooses the home list's style.
 */
@AndroidEntryPoint
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    private val viewModel: HomeViewModel by viewModels()

    /** True while the screen itself sets a box, so that no request goes out. */
    private var setting = false

    /** The box last changed by a tap: a failure that names no box puts it back. */
    private var asked: CompoundButton? = null

    override fun inflateLayout(inflater: LayoutInflater) = ActivitySettingsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        binding.blockListBtn.setOnClickListener { startActivity(Intent(this, BlockListActivity::class.java)) }
        binding.searchBtn.setOnClickListener { startActivity(Intent(this, SearchUserActivity::class.java)) }
        // Only asks for a token; the device test opens when BeautyTokenSuccess comes back.
        binding.testingBtn.setOnClickListener { viewModel.getTokenForBeautyVideo() }
        binding.reportProblem.setOnClickListener { startActivity(Intent(this, TicketsActivity::class.java)) }
        binding.supportServiceBtn.setOnClickListener { startActivity(Intent(this, SupportChatActivity::class.java)) }
        // Leaving happens in the event handler: LogOutSuccess or DeleteAccount runs
        // Helper.signOut.
        binding.logOutBtn.setOnClickListener { viewModel.signOut(this) }
        binding.deleteAccount.setOnClickListener { viewModel.deleteAccount() }
        binding.uploadLog.setOnClickListener { uploadLog() }
        setUpPolicies()

        // The role saved in shared preferences decides which rows show; any value other than
        // "STREAMER" hides every streamer row.
        val streamer = SharedPref.getString(this, "USER_ROLE") == "STREAMER"
        listOf(binding.statusTxt, binding.onlineParentLayout, binding.audioCallParentLayout, binding.randomCallParentLayout,
            binding.onlyPremiumUserCallParentLayout, binding.viewBelowOnlyPremiumCall, binding.noLivestreamCallParentLayout,
            binding.viewBelowNoLivestreamCall, binding.hideMyAgeParent, binding.showMyCityParent).forEach { it.isVisible = streamer }
        // The style row follows isUser, not the role read above.
        binding.changeUiStyleParent.isVisible = isUser
        // Listeners are attached before the details are asked for, and the details then set every
        // box through set, so loading them sends no requests.
        if (streamer) {
            onToggle(binding.btnSwitch) { viewModel.goOnlineOrOffline(it) }
            onToggle(binding.audioCallCheckbox) { viewModel.setVoiceCallCheckBox(it) }
            onToggle(binding.randomCallCheckbox) { viewModel.setRandomCall(it) }
            onToggle(binding.onlyPremiumUserCallCheckbox) { viewModel.onlyPremiumUserCall(it) }
            onToggle(binding.noLivestreamCallCheckbox) { viewModel.noCallsDuringLivestream(it) }
            onToggle(binding.ageBtn) { viewModel.showAndHideAge(it) }
            onToggle(binding.cityBtn) { viewModel.showAndHideMyCity(it) }
            // Its answer arrives as UserMetaData, which sets all seven boxes at once.
            viewModel.getUserDetails()
        }
        // Highlights the style already in use when the screen opens.
        showListViewType(BaseActivity.currentListViewType)
        binding.listLay.setOnClickListener { chooseListViewType(StreamerListAdapter.LIST_VIEW) }
        binding.gridLay.setOnClickListener { chooseListViewType(StreamerListAdapter.GRID_VIEW) }

        // Collected in lifecycleScope without a lifecycle repeat, so events are handled even while
        // the screen is stopped, until it is destroyed.
        lifecycleScope.launch {
            viewModel.userEvent.collect {
                // Success events carry the server's value, which is written to the box even if it
                // differs from the tap. Each named failure undoes its own box, and a general
                // Failure undoes whichever box was tapped last.
                when (it) {
                    is UserEvent.BeautyTokenSuccess -> {
                        startActivity(Intent(this@SettingsActivity, DeviceTestingActivity::class.java)
                            .putExtra("token", it.data.token).putExtra("roomId", it.data.roomId))
                        // Reset to Empty so that the same token does not open the test again when
                        // the held value is collected later.
                        viewModel._userEvent.value = UserEvent.Empty
                    }
                    is UserEvent.LogOutSuccess, is UserEvent.DeleteAccount -> Helper.signOut(this@SettingsActivity)
                    is UserEvent.UserMetaData -> with(it.data.user) {
                        set(binding.btnSwitch, online)
                        set(binding.audioCallCheckbox, audioCalls)
                        set(binding.randomCallCheckbox, randomCalls)
                        set(binding.onlyPremiumUserCallCheckbox, onlyPremiumUsers)
                        set(binding.noLivestreamCallCheckbox, noCallsDuringLivestream)
                        set(binding.ageBtn, hideAge)
                        set(binding.cityBtn, displayCity)
                    }
                    is UserEvent.OnlineSuccess -> set(binding.btnSwitch, it.online)
                    is UserEvent.OnlyPremiumUserCall -> set(binding.onlyPremiumUserCallCheckbox, it.onlyPremiumUserCall)
                    is UserEvent.NoCallDuringLivestreamSuccess -> set(binding.noLivestreamCallCheckbox, it.disableLivestreamCall)
                    is UserEvent.HideAgeSuccess -> set(binding.ageBtn, it.hideAge)
                    is UserEvent.ShowCitySuccess -> set(binding.cityBtn, it.showCity)
                    is UserEvent.OnlineFailure -> failed(it.error, binding.btnSwitch)
                    is UserEvent.AudioCallCheckBoxFailure -> failed(it.error, binding.audioCallCheckbox)
                    is UserEvent.RandomCallFailure -> failed(it.error, binding.randomCallCheckbox)
                    is UserEvent.PremiumUserFailure -> failed(it.error, binding.onlyPremiumUserCallCheckbox)
                    is UserEvent.Failure -> failed(it.error, asked)
                    else -> {}
                }
            }
        }
    }

    /**
     * Every switch gets this listener: a change made by set is ignored, while a tap records the
     * box in asked before the request goes out, so a general failure knows what to undo.
     */
    private fun onToggle(box: CompoundButton, send: (Boolean) -> Unit) = box.setOnCheckedChangeListener { _, checked ->
        if (!setting) {
            asked = box
            send(checked)
        }
    }

    private fun set(box: CompoundButton, checked: Boolean) {
        // A reply for the tapped box settles its request, so asked is cleared and a later general
        // failure cannot flip it.
        if (box == asked) asked = null
        // setting must wrap the isChecked write; without it the change listener would take the
        // screen's own update for a tap and send another request.
        setting = true
        box.isChecked = checked
        setting = false
        // Only the online switch has a text beside it, and the text follows the value just set.
        if (box == binding.btnSwitch) binding.statusTxt.setText(if (checked) R.string.online else R.string.offline)
    }

    /** A refused change: its message shows and [box] goes back to what it was. */
    private fun failed(error: String, box: CompoundButton?) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        // Flipping the present state undoes the tap: a box tapped on and then refused goes back
        // off, through set so that no request is sent. With no tap pending, box is null and only
        // the message shows.
        box?.let { set(it, !it.isChecked) }
    }

    /** The home list's style: 1 a list, 2 a grid; the home list applies it when it shows again. */
    private fun chooseListViewType(type: Int) {
        // The choice is saved in shared preferences, copied to the static field for this run, and
        // the flag tells the streamer list to rebuild its layout.
        SharedPref.setInt(this, "CURRENT_LIST_VIEW_TYPE", type)
        BaseActivity.currentListViewType = type
        StreamerListFragment.gridUiUpdatedForStreamerListScreen = true
        showListViewType(type)
    }

    private fun showListViewType(type: Int) {
        // The chosen style is drawn at full opacity and the other is dimmed to 0.3; a type that is
        // neither dims both.
        binding.listLay.alpha = if (type == StreamerListAdapter.LIST_VIEW) 1f else 0.3f
        binding.gridLay.alpha = if (type == StreamerListAdapter.GRID_VIEW) 1f else 0.3f
    }

    private fun uploadLog() {
        // Reuses the running RTC instance only when it is a ZegoSdkManager; otherwise, including
        // when none is running, a new ZEGO manager is created for the upload.
        val rtcManager = RtcManagerFactory.getCurrentRtcInstance().takeIf { it is ZegoSdkManager }
            ?: RtcManagerFactory.createManager(sdkName = "ZEGO")
        // When no manager results, nothing is uploaded and no message appears.
        rtcManager?.uploadLog(object : UploadLogListener {
            // The result is moved to the main thread before the toast, which shows the error code
            // in its text.
            override fun onUploadLogResult(errorCode: Int) = runOnUiThread {
                Toast.makeText(this@SettingsActivity, getString(R.string.upload_log_result, errorCode), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Our policy opens and closes the links; each opens the page the app details gave under its key. */
    private fun setUpPolicies() {
        binding.ourPolicyBtn.setOnClickListener {
            // Each tap flips the list, and the arrow turns 180 degrees while the list is open.
            binding.policiesList.isVisible = !binding.policiesList.isVisible
            binding.dropDownIcon.rotation = if (binding.policiesList.isVisible) 180f else 0f
        }
        mapOf(binding.pricingPolicyBtn to "PRICING_POLICY", binding.privacyPolicyBtn to "PRIVACY_POLICY",
            binding.termsofUseBtn to "TERMS_AND_CONDITIONS", binding.communityGuidelines to "COMMUNITY_GUIDELINES",
            binding.contentModerationPolicy to "CONTENT_MODERATION_POLICY", binding.complianceStatement to "COMPLIANCE_STATEMENT",
        ).forEach { (link, key) ->
            link.setOnClickListener {
                // The key is read only when the link is tapped, so a value saved after this screen
                // opened is still used.
                startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", SharedPref.getString(this, key)))
            }
        }
    }
}
