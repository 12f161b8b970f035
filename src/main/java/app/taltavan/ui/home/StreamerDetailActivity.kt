/*
 * Shows one streamer's profile and the actions a user can take on it. getStreamer reads preference
 * flags and the streamer id or JSON from the intent, then asks UserViewModel for details.
 * observeEvent collects the view model's events; each StreamerDetailsSuccess fills the header, the
 * block panel and the call buttons. Success events and the call-screen result call refresh to
 * reload the details. The flags must be read before setUpNavigation builds the pager, because the
 * adapter takes them at construction. Call, message, follow, unblock and WhatsApp actions go
 * through the view model, or open RechargeDialog when the balance is too low.
 */
package app.taltavan.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.ProfileViewAdapter
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.custom.mediaslider.MediaSliderActivity
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.common.utils.extensions.showOrInvisible
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.CacheDataSourceFactorySingleton
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.Review
import app.taltavan.data.model.ReviewDetails
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ActivityStreamerDetailBinding
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.CallSheet
import app.taltavan.ui.bottomsheet.StreamerDetailBottomSheet
import app.taltavan.ui.bottomsheet.UnblockRequestBottomSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.profileTabFragments.BioFragment
import app.taltavan.ui.home.profileTabFragments.PhotosFragment
import app.taltavan.ui.home.profileTabFragments.VideoFragment
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.login.LoginActivity.Companion.isVitok
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.user.UserViewModel
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects this activity, so viewModels() returns the Hilt-provided UserViewModel. Every
 * screen-level field below is set either in getStreamer or by the details-loaded handlers.
 */
@AndroidEntryPoint
class StreamerDetailActivity : BaseActivity<ActivityStreamerDetailBinding>() {

    /**
     * Holds streamerId, streamerModel and balance, which the click handlers read when tapped. Its
     * userEvent stream drives every UI update here.
     */
    internal val viewModel: UserViewModel by viewModels()
    private var adapter: ProfileViewAdapter? = null
    /**
     * Receives picture URLs through addAll each time setUpValues sees a non-empty list.
     */
    val selectedPictures = mutableListOf<String>()
    /**
     * Created at most once by setVideoPath, stopped and released in onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var mViewPagerAdapter: ViewPager2Adapter? = null
    private var mTabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    /**
     * The 10 is only an initial value; setUpForbiddenCases reloads it from SharedPref before the
     * unblock button can use it.
     */
    var unblockRequestCharge = 10
    /**
     * Minimum balance for streamers flagged onlyPremiumUsers. getStreamer overwrites it from
     * SharedPref before any details arrive.
     */
    var premiumUserWalletBalance = 200
    /**
     * These four flags and the two below are reloaded from SharedPref on every getStreamer call,
     * so they follow the stored values at open and on each new intent.
     */
    var isVip: Boolean = false
    var showVipPlan: Boolean = false
    var firstRechargeDone: Boolean = false
    var hideCallRate: Boolean = false
    private var isPaymentAppMode: Boolean = false
    private var hideStreamerPics: Boolean = false

    /**
     * setIntent is needed because getIntent() would otherwise keep returning the first intent, and
     * getStreamer reads its extras from there. The pager adapter is not rebuilt here, so it keeps
     * the mode flags from creation.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        getStreamer()
    }

    /**
     * getStreamer runs before setUpNavigation so that isPaymentAppMode and hideStreamerPics
     * already hold stored values when the pager adapter is built. observeEvent starts collecting
     * before any click can fire a request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_screen_color))
        swipeRefresh()
        getStreamer()
        observeEvent()
        setUpNavigation()
        onClicks()
    }

    /**
     * Plays the left_right animation on the shine view and replays it one second after each end.
     * If loading or starting fails, the whole shine container is hidden instead.
     */
    private fun shineAnimation() {
        val shine = binding.shine
        try {
            val myAnim = AnimationUtils.loadAnimation(this, R.anim.left_right)

            shine.startAnimation(myAnim)

            myAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Replay the shine after a short pause
                    lifecycleScope.launch {
                        delay(1000)
                        // Restarting the same Animation object fires this listener again on its
                        // next end. The loop therefore runs until lifecycleScope is cancelled when
                        // the activity is destroyed.
                        shine.startAnimation(myAnim)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        } catch (e: Exception) {
            Timber.e("Error: $e")
            binding.shineRL.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless isPaymentAppMode is set. In that mode it hides the message and call
     * buttons, relabels the main button as a voice call, and installs its own click listener.
     * observeEvent calls it after setUpValues, so this listener replaces the one set there.
     */
    @SuppressLint("SetTextI18n")
    fun handlePaymentListingMode(streamer: StreamerModel, userBalance: Balance) {
        val activity: StreamerDetailActivity = this@StreamerDetailActivity
        if (isPaymentAppMode) {
            binding.messageBtn.visibility = View.GONE
            binding.callButton.visibility = View.GONE
            // Picks the VIP audio rate for VIP users and the user rate otherwise. The label
            // becomes "Voice Call " plus the rate formatted by formatByNumberRupee, then "/min".
            val audioTxt = if (this.isVip) {
                "Voice Call " + streamer.audioVipRate.formatByNumberRupee() + "/min"
            } else {
                "Voice Call " + streamer.audioUserRate.formatByNumberRupee() + "/min"
            }
            // With hideCallRate set, the label drops the price entirely.
            val callTxt = if(this.hideCallRate) {
                "Voice Call"
            } else {
                audioTxt
            }
            binding.tv11.text = callTxt
            binding.videoCallBtn.setOnClickListener {
                // While the rate is hidden, a user who has never recharged gets the recharge
                // dialog on every tap, whatever their balance.
                if (this.hideCallRate && firstRechargeDone.not()) {
                    try {
                        val rechargeMsg = getString(R.string.recharge_message_unpaid)
                        // No rate or picture is passed. onSuccess reloads the details so the new
                        // balance reaches the next StreamerDetailsSuccess.
                        RechargeDialog(
                            null,
                            balance = userBalance,
                            profilePic = null,
                            rechargeText = rechargeMsg,
                            rate = null,
                            onRefreshWallet = {},
                            onSuccess = { activity.refresh() }
                        ).apply {
                            setCancelable(true)
                            if (!this.isAdded && !this.isVisible) {
                                this.show(activity.supportFragmentManager, "RechargeDialog")
                            }
                        }
                    } catch (e: Exception) {
                        val msg: String = getString(R.string.error_unknown)
                        activity.toast(msg)
                    }

                } else {
                    try {
                        // Uses the same VIP or user rate that the label shows.
                        val audioRate = if (isVip) streamer.audioVipRate else streamer.audioUserRate
                        // For example, a balance of 50 against a rate of 30 goes on to the
                        // permission request. A balance of 20 opens the recharge dialog with the
                        // rate of 30.
                        if (userBalance.balance >= audioRate) { // userBalance >= streamer-rate
                            // Permissions are requested before the busy/offline check. The
                            // call goes ahead only if the microphone was granted.
                            requestPermissionIfNeeded(permissions) { _, _, deniedList ->
                                if (Manifest.permission.RECORD_AUDIO in deniedList) return@requestPermissionIfNeeded
                                // Busy or offline is judged from the streamer as last loaded. A
                                // status change after the load is not seen until a refresh.
                                if (streamer.busy || streamer.online.not()) {
                                    toast("Streamer is busy or offline right now.")
                                } else {
                                    // Starts the call with viewModel.streamerModel rather than the
                                    // streamer argument. If that property is null, the tap ends
                                    // here without a message.
                                    viewModel.streamerModel?.let {
                                        // Asks CallActivity for an audio call. Its result returns
                                        // through launcher, which reloads this screen on
                                        // REFRESH_SCREEN.
                                        CallActivity.userCall(
                                            this@StreamerDetailActivity,
                                            it,
                                            isVip = isVip,
                                            launcher = launcher,
                                            callType = "AUDIO"
                                        )
                                    }
                                }
                            }
                        } else { // insufficient balance
                            try {
                                // The rate shown is the same audioRate that failed the balance
                                // check.
                                RechargeDialog(
                                    null,
                                    onRefreshWallet = {},
                                    onSuccess = { activity.refresh() },
                                    profilePic = streamer.getProfile(),
                                    rate = audioRate,
                                    balance = userBalance
                                ).apply {
                                    setCancelable(true)
                                    this.show(
                                        activity.supportFragmentManager,
                                        "RechargeDialog"
                                    )
                                }
                            } catch (e: Exception) {
                                val msg: String = getString(R.string.error_unknown)
                                activity.toast(msg)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

            }
        }
    }

    /**
     * Reads every mode flag from SharedPref, then starts the details request. A Long "id" extra
     * wins. The "streamer" JSON extra is used only when "id" is missing, shown by the -1 default.
     * With neither extra, no request is made.
     */
    private fun getStreamer() {
        val context: Context = this
        firstRechargeDone = SharedPref.getBoolean(context, "FIRST_RECHARGE_DONE")
        hideCallRate = SharedPref.getBoolean(context, "HIDE_CALL_RATE")
        showVipPlan = SharedPref.getBoolean(context, "VIP_PLAN")
        isVip = SharedPref.getBoolean(context, "IS_VIP")
        premiumUserWalletBalance = SharedPref.getInt(context, "PREMIUM_USER_WALLET_BALANCE")
        isPaymentAppMode = SharedPref.getBoolean(context, "IS_PAYMENT_APP_MODE")
        hideStreamerPics = SharedPref.getBoolean(context, "HIDE_STREAMER_PICS")
        // The follow button and the follow text are shown in opposite modes: isVitok shows only
        // the text, and the other mode only the button.
        binding.followBtn.visibility = if (isVitok) View.INVISIBLE else View.VISIBLE
        binding.followTxt.visibility = if (isVitok.not()) View.VISIBLE else View.INVISIBLE
        getIntent().getLongExtra("id", -1).let {
            if (it != -1L) {
                viewModel.getStreamerDetails(streamerId = it)
                viewModel.streamerId = it
            } else {
                getIntent().getStringExtra("streamer")?.let { str ->
                    val streamer = Gson().fromJson(str, StreamerModel::class.java)
                    // The parsed model is kept on the view model before the request. Later
                    // handlers, such as the payment-mode call and the bottom sheet, can then read
                    // it without waiting for the response.
                    viewModel.streamerModel = streamer
                    viewModel.streamerId = streamer.id
                    viewModel.getStreamerDetails(streamer.id)
                }
            }
        }
        // isVitok hides the main action panel and the more button. setUpValues only re-shows the
        // panel when isVitok is false.
        if (isVitok) {
            binding.relativeLayout.visibility = View.GONE
            binding.more.showOrInvisible(false)
        }
    }

    private fun swipeRefresh() {
    }

    /**
     * Reloads the current streamer. It is skipped while streamerId is still -1, so no request goes
     * out before getStreamer has set an id.
     */
    internal fun refresh() {
        if (viewModel.streamerId != -1L) {
            viewModel.getStreamerDetails(viewModel.streamerId)
        }
    }

    private fun onClicks() {
        val activity = this
        binding.back.setOnClickListener { activity.onBackPressed() }
        binding.followBtn.setOnClickListener {
            // The label is toggled at once by comparing it with the literal "+ Follow". The
            // request sends the opposite of isSelected, which only setUpValues sets from the
            // loaded data. FollowSuccess then reloads, and both are reset from the server's
            // answer.
            if (binding.followBtn.text == "+ Follow") {
                binding.followBtn.text = getString(R.string.plus_following)
            } else {
                binding.followBtn.text = getString(R.string.plus_follow)
            }
            viewModel.followStreamer((!binding.followBtn.isSelected), viewModel.streamerId)
        }
        binding.more.setOnClickListener {
            // A new sheet is built on each tap with the model currently held by the view model,
            // which may still be null before details arrive.
            val bottomSheetFragment = StreamerDetailBottomSheet(viewModel.streamerModel)
            if (bottomSheetFragment.isAdded.not()
                && bottomSheetFragment.isVisible.not()
            ) {
                bottomSheetFragment.show(
                    supportFragmentManager,
                    "StreamerDetailBottomSheet"
                )
            }
        }
        binding.sendWhatsappMessage.setOnClickListener {
            // A null balance means details have not loaded yet, so the tap only triggers a reload.
            // A later tap then opens the dialog.
            if (viewModel.balance != null) {
                viewModel.streamerModel?.let {
                    showNotifyOnWhatsAppDialog(it)
                }
            } else {
                refresh()
            }

        }
    }

    /**
     * Asks the user to confirm a paid WhatsApp notification to the streamer. The pronouns are
     * "his"/"him" only for gender "MALE"; any other value, null included, gives "her".
     */
    private fun showNotifyOnWhatsAppDialog(streamer: StreamerModel) {
        val pronoun = if (streamer.gender == "MALE") "his" else "her"
        val pronoun2 = if (streamer.gender == "MALE") "him" else "her"

        DialogHelper.showReasonDialog(this, "",
            "We will notify ${streamer.name ?: "the streamer"} on $pronoun whatsapp that you are missing $pronoun2. This will cost you ${
                streamer.whatsappNotifyCost.formatByNumberRupee()
            }", false,
            getString(R.string.proceed),
            getString(R.string.cancel),
            "",
            object : DialogHelper.Listener {
                override fun onPositiveClick() {
                    val activity = this@StreamerDetailActivity
                    // The !! relies on the non-null balance checked in onClicks before this dialog
                    // was opened. For example, a cost of 20 with a balance of 15 opens the
                    // recharge dialog instead of sending.
                    if (viewModel.balance!!.balance >= streamer.whatsappNotifyCost) {
                        viewModel.notifyStreamerOnWhatsapp(streamer.id)
                    } else {
                        try {
                            val rechargeMsg =
                                "This action requires a minimum balance of ${
                                    streamer.whatsappNotifyCost.formatByNumberRupee()
                                }. Recharge now"
                            // No balance or rate is passed here; only the text states the required
                            // amount.
                            RechargeDialog(
                                null,
                                balance = null,
                                profilePic = null,
                                rechargeText = rechargeMsg,
                                onRefreshWallet = {},
                                onSuccess = { activity.refresh() }
                            ).apply {
                                setCancelable(true)
                                if (!this.isAdded && !this.isVisible) {
                                    this.show(
                                        activity.supportFragmentManager,
                                        "RechargeDialog"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            toast(getString(R.string.error_unknown))
                        }
                    }
                }

                override fun onNegativeClick() {}
            })
    }

    /**
     * getTabAt returns null for a position with no tab, so icons for missing positions are
     * skipped.
     */
    private fun setTabIcons() {
        if (isVitok) {
            binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.bio)
            binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.gallery)
            binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.reels)
        } else {
            binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.bio)
            binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.gallery)
            binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.reels)
        }
    }

    /**
     * repeatOnLifecycle(CREATED) keeps collecting for as long as the activity is at least CREATED,
     * in practice until onDestroy. Events that arrive while collecting go to the handlers below.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect {
                when (it) {
                    is UserViewModel.UserEvent.StreamerDetailsSuccess -> {
                        // The order matters: setUpValues sets the default call listener and
                        // labels, and handlePaymentListingMode runs last so its listener and label
                        // win in payment mode.
                        setUpValues(it.data, it.userBalance)
                        setUpForbiddenCases(it.data, it.userBalance)
                        handlePaymentListingMode(it.data, it.userBalance)
                    }
                    is UserViewModel.UserEvent.UserSuccess -> updateFirstRecharge(it.data)
                    is UserViewModel.UserEvent.SendHiSuccess -> {
                        // Re-enables the message button that the tap in setUpValues disabled. The
                        // reload then brings the new chatId, so the next tap opens the chat.
                        playMessageSentSound()
                        binding.messageBtn.isEnabled = true
                        refresh()
                    }
                    is UserViewModel.UserEvent.UnblockSuccess,
                    is UserViewModel.UserEvent.BlockSuccess,
                    is UserViewModel.UserEvent.FollowSuccess,
                    is UserViewModel.UserEvent.UserRequestingUnblockSuccess,
                    is UserViewModel.UserEvent.StreamerNotifiedOnWhatsAppSuccess -> refresh()
                    is UserViewModel.UserEvent.Failure -> toast(it.error)
                    else -> {}
                }
            }
        }
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
     * position. This therefore finds the Gallery page only if the pager has already created it;
     * otherwise nothing happens.
     */
    internal fun updateFirstRecharge(data: Metadata) {
        try {
            val currentFragment: Fragment? =
                supportFragmentManager.findFragmentByTag("f" + 1)
            if (currentFragment != null && currentFragment is PhotosFragment) {
                currentFragment.updateFirstRecharge(data)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the block panel for forbiddenCase 1 (user blocked streamer), 2 (streamer blocked
     * user), 3 (pending unblock request) and 4 (request rejected). Case 0 hides the panel. Any
     * other value leaves visibility as it was. The click listeners are attached in every case but
     * only work when their buttons are visible.
     */
    @SuppressLint("SetTextI18n")
    internal fun setUpForbiddenCases(data: StreamerModel, userBalance: Balance) {
        // Read fresh on every load, so a changed stored charge applies to the next tap.
        unblockRequestCharge = SharedPref.getInt(this, "UNBLOCK_REQUEST_CHARGE")
        when (data.forbiddenCase) {

            0 -> binding.relativeLayout2.visibility = View.GONE

            1 -> {
                // Cases 1 to 4 hide the main action panel, so calls and messages are not reachable
                // while blocked.
                binding.relativeLayout.visibility = View.GONE
                binding.relativeLayout2.visibility = View.VISIBLE
                binding.unblockStreamerBtn.visibility = View.VISIBLE
                binding.streamerNameInfo.text = "you have blocked " + data.name.orEmpty()
            }

            2 -> {
                binding.relativeLayout.visibility = View.GONE
                binding.relativeLayout2.visibility = View.VISIBLE
                binding.requestUnblockBtn.visibility = View.VISIBLE
                binding.requestBtnTxtInfo.text = data.name.orEmpty() + " has blocked you"
            }

            3 -> {
                binding.relativeLayout.visibility = View.GONE
                binding.relativeLayout2.visibility = View.VISIBLE
                binding.pendingUnblockRequest.visibility = View.VISIBLE

            }

            4 -> {
                binding.relativeLayout.visibility = View.GONE
                binding.relativeLayout2.visibility = View.VISIBLE
                binding.rejectedByStreamer.visibility = View.VISIBLE
            }
        }
        binding.unblockStreamerBtn.setOnClickListener {
            showDialogue(data)
        }

        binding.requestUnblockBtn.setOnClickListener {
            // toInt truncates, so a balance of 9.9 against a charge of 10 counts as 9 and opens
            // the recharge dialog. A balance of 10.0 or more opens the unblock request sheet.
            if (userBalance.balance.toInt() >= unblockRequestCharge) {
                val bottomSheetDialog =
                    UnblockRequestBottomSheet(unblockRequestCharge, data)
                bottomSheetDialog.show(supportFragmentManager, "bottom_sheet")
            } else {
                try {
                    RechargeDialog(
                        null,
                        profilePic = data.getProfile(),
                        balance = userBalance,
                        onRefreshWallet = {},
                        onSuccess = { this.refresh() },
                        rechargeText = "Your balance is low. You need at least ${
                            unblockRequestCharge.formatByNumberRupee()
                        } to request for unblock!"
                    ).apply {
                        setCancelable(true)
                        if (!this.isAdded && !this.isVisible) {
                            this.show(
                                supportFragmentManager,
                                "RechargeDialog"
                            )
                        }
                    }
                } catch (e: Exception) {
                    toast(getString(R.string.error_unknown))
                }
            }
        }
    }

    /**
     * Asks for confirmation before unblocking. On success, UnblockSuccess reloads the details and
     * setUpForbiddenCases then sees the new case.
     */
    private fun showDialogue(data: StreamerModel) {
        DialogHelper.showReasonDialog(
            this, "",
            "Are you sure?\n${data.name ?: ""} will be unblocked.", true,
            object : DialogHelper.Listener {
                override fun onPositiveClick() {
                    viewModel.unblockStreamer(data.id)
                }

                override fun onNegativeClick() {

                }
            }
        )
    }

    /**
     * Fills the header, status, buttons and listeners from one loaded streamer. It runs on every
     * StreamerDetailsSuccess, so each assignment here overwrites the previous load. The
     * premium-balance block at the end may replace the call listener set in the middle.
     */
    @SuppressLint("SetTextI18n")
    internal fun setUpValues(streamer: StreamerModel, userBalance: Balance) {

        if (isVitok.not()) {
            binding.relativeLayout.visibility = View.VISIBLE
            binding.sendWhatsappMessage.visibility = View.GONE

        }
        // toString on a null name yields the text "null".
        val streamerName = streamer.name.toString()
        val bio = streamer.aboutMe
        val callRate = streamer.displayRate.formatByNumberRupee()
        val minute = getString(R.string.abv_min)

        // An empty or missing city gives "". With no usable age (null or 0) it gives "City: X".
        // Otherwise it gives ", X", starting with a comma.
        val location = when {
            streamer.city.isNullOrEmpty() -> ""
            streamer.age == null || streamer.age == 0 -> "City: ${streamer.city}"
            else -> ", ${streamer.city}"
        }

        binding.location.text = location

        // Free-trial streamers get the "Free Call" label and the looping shine.
        // handlePaymentListingMode may relabel it afterwards.
        if (streamer.freeTrial) {
            binding.shineRL.visibility = View.VISIBLE
            binding.tv11.text = "Free Call"
            shineAnimation()
        } else {
            binding.tv11.text = "Call"
            binding.shineRL.visibility = View.GONE
        }

        if (streamer.country != null) {
            binding.countryName.text = streamer.country.name
            Glide.with(this)
                .load(streamer.country.flagUrl)
                .into(binding.countryFlag)
            binding.countryParentBox.visibility = View.VISIBLE
        } else {
            binding.countryParentBox.visibility = View.GONE
        }
        // Resets both status icons before the branch below, since only the live case swaps them.
        binding.streamerLiveIcon.visibility = View.GONE
        binding.streamerStatusIcon.visibility = View.VISIBLE
        // Real status is shown only when status pings are enabled or in isVitok mode. The priority
        // is busy, then live, then online, then offline. Only the online branch makes the call
        // button visible and applies the primary tint.
        when (App.statusApiPingEnabled || isVitok) {
            true -> {
                if (streamer.busy) {
                    binding.onlineStatus.text = getString(R.string.busy)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.red_500
                        )
                    )
                    binding.onlineStatus.setTextColor(ContextCompat.getColor(this, R.color.red_500))
                } else if (streamer.isLive) {
                    binding.onlineStatus.text = getString(R.string.live)
                    binding.onlineStatus.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_color
                        )
                    )
                    binding.streamerLiveIcon.visibility = View.VISIBLE
                    binding.streamerStatusIcon.visibility = View.GONE
                } else if (streamer.online) {
                    binding.callButton.showOrInvisible(true)
                    binding.videoCallBtn.backgroundTintList = ContextCompat.getColorStateList(
                        this,
                        R.color.colorPrimary
                    )
                    binding.tv11.setTextColor(getColor(R.color.white))
                    binding.onlineStatus.text = getString(R.string.online)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.green_light
                        )
                    )
                    binding.onlineStatus.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_light
                        )
                    )
                } else {
                    binding.onlineStatus.text = getString(R.string.offline)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    binding.onlineStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }

            else -> {
                // Without status pings every streamer is shown as online
                binding.callButton.showOrInvisible(true)
                binding.videoCallBtn.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.colorPrimary
                )
                binding.tv11.setTextColor(getColor(R.color.white))
                binding.onlineStatus.text = getString(R.string.online)
                binding.streamerStatusIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.green_light
                    )
                )
                binding.onlineStatus.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.green_light
                    )
                )
            }
        }
        // Returns right away. The BioFragment receives the data about 200 ms later, in a
        // coroutine.
        setFragmentData(streamer)
        // The verified tag is shown exactly when fake is false.
        binding.verifiedTag.visibility = if (streamer.fake.not()) View.VISIBLE else View.GONE

        Glide.with(this@StreamerDetailActivity).load(streamer.facePic)
            .into(binding.profileImage)

        // isSelected is the value that the follow click inverts when it sends its request.
        binding.followBtn.isSelected = streamer.currentUserFollowingThisUser
        if (streamer.currentUserFollowingThisUser) {
            binding.followBtn.text = getString(R.string.plus_following)
        } else {
            binding.followBtn.text = getString(R.string.plus_follow)
        }

        // Only non-empty picture lists are added to selectedPictures.
        if (streamer.getPictures().isNotEmpty()) {
            selectedPictures.addAll(streamer.getPictures())
            adapter?.addItems(streamer.getPictures() as ArrayList<String>)
        }
        val followCount = "${streamer.followerCount.toString()} Followers"
        binding.followCount.text = followCount

        val videoCallCount = streamer.videoCallCount

        // Default call action: a CallSheet whose first callback requests camera and microphone and
        // starts the call only if both are granted. Its second callback opens a recharge dialog at
        // displayRate. The premium block below or handlePaymentListingMode can replace this
        // listener.
        binding.videoCallBtn.setOnClickListener {
            val activity = this@StreamerDetailActivity
            try {
                val bottomSheetDialog =
                    CallSheet(
                        viewModel.balance,
                        streamer,
                        { _ ->
                            requestPermissionIfNeeded(permissions) { allGranted, _, _ ->
                                if (!allGranted) return@requestPermissionIfNeeded
                                CallActivity.userCall(
                                    activity,
                                    streamer,
                                    isVip = isVip,
                                    launcher = launcher
                                )
                            }
                        },
                        { _ ->
                            RechargeDialog(null, viewModel.balance, streamer.getProfile(), rate = streamer.displayRate,
                                onSuccess = { activity.refresh() }, onRefreshWallet = {}).show(supportFragmentManager, "RechargeDialog")
                        }
                    )
                if (bottomSheetDialog.isAdded.not() && bottomSheetDialog.isVisible.not())
                    bottomSheetDialog.show(supportFragmentManager, "bottomSheet")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // The underline marks the ID as tappable. A tap copies viewModel.streamerId, which
        // getStreamer set to this streamer's id.
        binding.streamerId.text = "ID: ${streamer.id}"
        binding.streamerId.paintFlags = binding.streamerId.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // A null language list gives null text and a hidden view; an empty list gives "" and is
        // hidden too.
        val languages = streamer.languages?.joinToString(", ")

        binding.languageText.text = languages
        binding.languageText.visibility = if (languages.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Age is shown only when it is present and non-zero.
        if (streamer.age == null) {
            binding.age.visibility = View.GONE
        } else {
            if (streamer.age == 0 || streamer.age == null) {
                binding.age.visibility = View.GONE
            } else {
                binding.age.text = "Age: ${streamer.age}"
                binding.age.visibility = View.VISIBLE
            }
        }

        binding.streamerName.text = streamerName
        streamer.levelDetails?.name

        streamer.reviewDetails?.rating
        setStreamerLanguage(streamer.languages ?: arrayListOf())

        streamer.interests?.let { setStreamerInterestTag(it) }

        // Only the first non-empty intro video plays, because setVideoPath returns at once once a
        // player exists.
        if (streamer.introVideo?.isNotEmpty() == true)
            setVideoPath(streamer.introVideo.orEmpty())

        binding.profileImage.setOnClickListener {
            val intent = Intent(this@StreamerDetailActivity, ImageShowActivity::class.java)
            intent.putExtra("pics", streamer.facePic)
            startActivity(intent)
        }
        binding.streamerId.setOnClickListener {
            Helper.copyToClipboard(this@StreamerDetailActivity, viewModel.streamerId.toString())
        }

        // With an existing chat, the message view replaces the greeting animation.
        if (streamer.chatId != null) {
            binding.messageTvParent.visibility = View.VISIBLE
            binding.hiAnimParent.visibility = View.GONE
        }

        // With a chat, the App-level chat fields are set before ChatActivity starts. Without one,
        // the button is disabled and a greeting is sent; SendHiSuccess re-enables it and reloads.
        binding.messageBtn.setOnClickListener {
            val chatId = streamer.chatId
            if (chatId != null) {
                App.chatId = chatId
                App.profile = streamer.getProfile()
                App.chatTitle = streamer.name ?: ""

                val intent = Intent(this@StreamerDetailActivity, ChatActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            } else {
                binding.messageBtn.isEnabled = false
                binding.hiAnimParent.visibility = View.GONE
                viewModel.sendHiMessage(streamer.id)
            }
        }

        binding.videoCallBtn.visibility = View.VISIBLE
        binding.fakeVideoCallBtn.visibility = View.GONE

        if (showVipPlan.not()) {
            if (isVip) {
                val callRate =
                    streamer.vipCallRate.formatByNumberRupee()
                val minute = getString(R.string.abv_min)
            }
        }

        val vipCallRate =
            streamer.vipCallRate.formatByNumberRupee()
        val vipMinute = getString(R.string.abv_min)

        // "Last active" is shown only to VIP users and only when the streamer is offline. If
        // offlineTime is null, the view becomes visible but keeps its previous text.
        if (isVip && streamer.online.not()) {
            binding.lastActive.visibility = View.VISIBLE
            streamer.offlineTime?.let {
                binding.lastActive.text = "Last active: ${
                    DateHelper.convertCustomDateTime(
                        it,
                        this, true
                    )
                }"
            }
        } else {
            binding.lastActive.visibility = View.GONE
        }

        // Resets the premium marker and icon, so a previous load's gate does not persist after the
        // balance rises.
        binding.premiumText.visibility = View.GONE
        binding.icVideo.showOrGone(false)

        // Example: first recharge done, the streamer is onlyPremiumUsers, a balance of 150 and a
        // threshold of 200 give a greyed button that opens the recharge prompt. Free-trial
        // streamers return early and keep the normal CallSheet listener.
        if (firstRechargeDone && streamer.onlyPremiumUsers && userBalance.balance < premiumUserWalletBalance) {
            if (streamer.freeTrial)
                return

            val premiumTxt = "Balance ≥ $premiumUserWalletBalance"
            binding.premiumText.text = premiumTxt
            binding.premiumText.visibility = View.VISIBLE

            binding.videoCallBtn.backgroundTintList = ContextCompat.getColorStateList(
                this,
                R.color.darkGrey2
            )

            binding.callButton.showOrGone(false)
            binding.icVideo.showOrGone(true)
            binding.tv11.setTextColor(getColor(R.color.black_70))
            binding.videoCallBtn.setOnClickListener {
                val txt =
                    "You need a minimum balance of ${premiumUserWalletBalance.formatByNumberRupee()} to call ${streamer.name}. Your balance is ${userBalance.balance.toInt().formatByNumberRupee()}. Recharge Now \uD83D\uDE0D\uD83D\uDE18"
                val txt2 =
                    "You need a minimum balance of ${premiumUserWalletBalance.formatByNumberRupee()} to call ${streamer.name}. Your balance is ${userBalance.balance.toInt().formatByNumberRupee()}. Recharge Now!"
                // isNewUIApp selects txt2, which ends in "!" instead of the escaped characters at
                // the end of txt.
                val msg = if (LoginActivity.isNewUIApp) txt2 else txt
                try {
                    val activity = this@StreamerDetailActivity
                    RechargeDialog(
                        null,
                        rechargeText = msg,
                        onRefreshWallet = {},
                        onSuccess = { activity.refresh() },
                        profilePic = streamer.getProfile(),
                        balance = userBalance
                    ).apply {
                        setCancelable(true)
                        if (!this.isAdded && !this.isVisible) {
                            this.show(activity.supportFragmentManager, "RechargeDialog")
                        }
                    }
                } catch (e: Exception) {
                    val msg: String = getString(R.string.error_unknown)
                    toast(msg)
                }
            }
        }


    }

    /**
     * Starts MediaSliderActivity at startPosition with the given media list and fixed display
     * extras. Any exception is only printed.
     */
    private fun openImageVideoSlider(startPosition: Int, mediaList: ArrayList<MediaFile>) {
        try {
            val intent = Intent(this, MediaSliderActivity::class.java).apply {
                putExtra("mediaUrlList", mediaList)
                putExtra("mediaType", "video")
                putExtra("isTitleVisible", false)
                putExtra("isMediaCountVisible", true)
                putExtra("isNavigationVisible", false)
                putExtra("title", "no title")
                putExtra("titleBackgroundColor", "#000000")
                putExtra("titleTextColor", "#000000")
                putExtra("startPosition", startPosition)
            }
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out and disables the main call button, and hides the call icon, but only after the
     * first recharge. Otherwise it returns without changes.
     */
    private fun setCallBtnBehaviour() {
        if (firstRechargeDone.not()) return
        binding.videoCallBtn.isClickable = false
        binding.videoCallBtn.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.darkGrey2)
        binding.callButton.showOrInvisible(false)
        binding.tv11.setTextColor(getColor(R.color.black_50))
    }

    /**
     * Builds a muted, looping ExoPlayer for the intro video on first use. Its source is a
     * progressive stream read through the shared cache factory. The early return keeps a single
     * player per activity, which onDestroy releases.
     */
    fun setVideoPath(url: String) {
        val context = binding.root.context
        if (exoPlayer != null) return

        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)

        exoPlayer = ExoPlayer.Builder(context, renderersFactory).build()
        exoPlayer!!.addListener(object : Player.Listener {})
        exoPlayer!!.seekTo(0L)
        // REPEAT_MODE_ONE replays the same item without end.
        exoPlayer!!.setRepeatMode(Player.REPEAT_MODE_ONE)
        exoPlayer!!.setVolume(0f) //0f Mute --- 1f unMute
        val cacheDataSourceFactory = CacheDataSourceFactorySingleton.get()
        mediaSource = ProgressiveMediaSource
            .Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

        exoPlayer!!.setMediaSource(mediaSource!!)
        // prepare must come before playback; playWhenReady then starts as soon as enough data is
        // buffered.
        exoPlayer!!.prepare()
        exoPlayer!!.playWhenReady = true
        exoPlayer!!.play()
    }

    /**
     * Plays the sent-message sound once and releases the player on completion. MediaPlayer.create
     * returns null when creation fails, and the resulting exception is logged.
     */
    fun playMessageSentSound() {
        try {
            val mediaPlayer = MediaPlayer.create(this, R.raw.send_message)
            mediaPlayer.start()

            mediaPlayer.setOnCompletionListener { mp ->
                mp.release()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setRatings(review: ReviewDetails) {}

    /**
     * The launcher is registered as a property so that registration happens before the activity is
     * started, which the Activity Result API requires. Result code CallActivity.REFRESH_SCREEN from
     * the call screen triggers a reload of the streamer.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == CallActivity.REFRESH_SCREEN) {
                refresh()
            }
        }

    private fun getContext(): Context {
        return this
    }

    /**
     * Home finishes the activity. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    /**
     * When this screen is the task root, back opens HomeActivity or SplashActivity, depending on
     * isUser, with CLEAR_TOP and then finishes, so the user does not leave the app. Otherwise it
     * behaves as normal back.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            if (isUser) {
                val intent = Intent(this, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Supplies the generated view binding for this layout to the base class.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityStreamerDetailBinding =
        ActivityStreamerDetailBinding.inflate(layoutInflater)

    /**
     * The shared refresh flag makes the next resume reload both user details and the streamer. It
     * is cleared afterwards, so each request to refresh runs once.
     */
    override fun onResume() {
        super.onResume()
        if (refresh) {
            viewModel.getUserDetails()
            refresh()
            refresh = false
        }
    }

    /**
     * Stops and releases the intro video player so it stops decoding once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (exoPlayer != null) {
            exoPlayer!!.stop()
            exoPlayer!!.release()
        }
        mediaSource = null
    }

    /**
     * Builds the pager from the mode flags that getStreamer already loaded. The pager stays
     * invisible until setFragmentData reveals it. Both modes give one Bio page with the tab strip
     * hidden and swiping disabled; otherwise there are two swipeable pages, Info and Gallery.
     */
    private fun setUpNavigation() {
        binding.viewpager.showOrInvisible(false)
        val activity = this@StreamerDetailActivity
        mTabLayout = binding.tabLayout
        viewPager = binding.viewpager

        mViewPagerAdapter = ViewPager2Adapter(
            activity.supportFragmentManager,
            activity.lifecycle,
            isPaymentAppMode,
            hideStreamerPics
        )
        viewPager?.adapter = mViewPagerAdapter
        // A limit of 2 keeps the neighbouring pages created, so the fragment lookups by tag in
        // setFragmentData and updateFirstRecharge can find them.
        viewPager?.offscreenPageLimit = 2
        viewPager?.isUserInputEnabled = true
        viewPager?.isFocused

        if (isPaymentAppMode || hideStreamerPics) { // isPaymentAppMode -> Only Bio Mode (No Tabs)
            mTabLayout?.visibility = View.GONE
            viewPager?.offscreenPageLimit = 1
            viewPager?.isUserInputEnabled = false
            viewPager?.isFocused
        } else {
            mTabLayout?.visibility = View.VISIBLE
            viewPager?.offscreenPageLimit = 2
            viewPager?.isUserInputEnabled = true
            viewPager?.isFocused
        }

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

        // The mediator makes one tab per adapter item and labels positions 0 and 1. Any other
        // position would stay unlabelled.
        TabLayoutMediator(
            mTabLayout!!, viewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> {
                        tab.text = "Info"
                    }
                    1 -> {
                        tab.text = "Gallery"
                    }
                }
            }).attach()

    }

    /** show streamer details after a 200 ms delay **/
    private fun setFragmentData(streamer: StreamerModel) = lifecycleScope.launch {
        // The delay lets the pager create page "f0" first. If it is still missing, the lookup
        // returns null and the Bio page gets no data from this load.
        delay(200)
        binding.viewpager.showOrInvisible(true)
        if (viewPager != null) {
            try {
                // Every branch sets the same data on the same Bio page; the mode flags do not
                // change the target.
                if (isVitok || isPaymentAppMode) {
                    val currentFragment: Fragment? = supportFragmentManager
                        .findFragmentByTag("f0")
                    if (currentFragment != null && currentFragment is BioFragment) {
                        currentFragment.setData(streamer)
                    }
                } else {
                    if (hideStreamerPics) {
                        val currentFragment: Fragment? = supportFragmentManager
                            .findFragmentByTag("f0")
                        if (currentFragment != null && currentFragment is BioFragment) {
                            currentFragment.setData(streamer)
                        }
                    } else {
                        val currentFragment: Fragment? = supportFragmentManager
                            .findFragmentByTag("f0")
                        if (currentFragment != null && currentFragment is BioFragment) {
                            currentFragment.setData(streamer)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setStreamerTags(reviewTags: List<Review>) {}

    private fun setStreamerLanguage(languages: ArrayList<String>) {}

    private fun setStreamerInterestTag(interests: ArrayList<String>) {}

    /**
     * Both permissions are requested before any call. The audio-only path in payment mode also
     * asks for the camera, but checks only the microphone.
     */
    val permissions = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * If every permission is already granted, the callback runs at once with (true, all
     * permissions, empty denied list). Otherwise PermissionX asks, explains the refusals or points
     * to settings, and passes its result to the callback unchanged. For example, asking for both
     * permissions with only the microphone denied shows permission_explain_mic; with both denied
     * it shows permission_explain_camera_mic.
     */
    internal fun requestPermissionIfNeeded(
        permissions: List<String>,
        requestCallback: RequestCallback? = null
    ) {
        var alreadyHasPermissions = true
        // Checks every permission; a single missing one is enough to go through PermissionX.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                alreadyHasPermissions = false
            }
        }
        // Returns here so that no dialog appears when nothing needs asking.
        if (alreadyHasPermissions) {
            requestCallback?.onResult(true, permissions, arrayListOf())
            return
        }


        val activity: StreamerDetailActivity = this@StreamerDetailActivity

        PermissionX.init(this).permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                val message: String = if (permissions.size == 1) {
                    if (deniedList.contains(Manifest.permission.CAMERA)) {
                        activity.getString(R.string.permission_explain_camera)
                    } else if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        activity.getString(R.string.permission_explain_mic)
                    } else {
                        ""
                    }
                } else {
                    if (deniedList.size == 1) {
                        if (deniedList.contains(Manifest.permission.CAMERA)) {
                            activity.getString(R.string.permission_explain_camera)
                        } else if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                            activity.getString(R.string.permission_explain_mic)
                        } else {
                            ""
                        }
                    } else {
                        activity.getString(R.string.permission_explain_camera_mic)
                    }
                }
                val positiveText: String = activity.getString(R.string.ok)
                scope.showRequestReasonDialog(deniedList, message, positiveText)
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String = if (permissions.size == 1) {
                    if (deniedList.contains(Manifest.permission.CAMERA)) {
                        activity.getString(R.string.settings_camera)
                    } else if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        activity.getString(R.string.settings_mic)
                    } else {
                        ""
                    }
                } else {
                    if (deniedList.size == 1) {
                        if (deniedList.contains(Manifest.permission.CAMERA)) {
                            activity.getString(R.string.settings_camera)
                        } else if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                            activity.getString(R.string.settings_mic)
                        } else {
                            ""
                        }
                    } else {
                        activity.getString(R.string.settings_camera_mic)
                    }
                }
                val positiveText: String = activity.getString(R.string.settings)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText)
            }
            .request { allGranted, grantedList, deniedList ->
                requestCallback?.onResult(allGranted, grantedList, deniedList)
            }
    }

    /**
     * Pages for the profile pager. Either mode flag gives one page, a BioFragment. Otherwise there
     * are two pages: Bio at position 0 and Photos at position 1. The flags are fixed at
     * construction, while isVitok is read on each createFragment call.
     */
    class ViewPager2Adapter(
        private val fm: FragmentManager,
        lifecycle: Lifecycle,
        private val isPaymentAppMode: Boolean,
        private val hideStreamerPics: Boolean
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Both flags force a single page, so every position yields a BioFragment. The `isVitok`
         * result is read each time a fragment is created.
         */
        override fun createFragment(position: Int): Fragment {
            return if (isPaymentAppMode || hideStreamerPics) {
                BioFragment()
            } else {
                if (isVitok) {
                    when (position) {
                        0 -> {
                            BioFragment()
                        }
                        1 -> {
                            PhotosFragment()
                        }
                        2 -> {
                            VideoFragment()
                        }
                        else -> {
                            BioFragment()
                        }
                    }
                } else {
                    when (position) {
                        0 -> {
                            BioFragment()
                        }
                        1 -> {
                            PhotosFragment()
                        }
                        2 -> {
                            VideoFragment()
                        }
                        else -> {
                            PhotosFragment()
                        }
                    }
                }
            }
        }

        /**
         * Example: with hideStreamerPics set, the count is 1 and only BioFragment is ever created.
         */
        override fun getItemCount() = if (isPaymentAppMode || hideStreamerPics) 1 else 2

        /**
         * Indexes the manager's current fragment list rather than asking the pager, so the index
         * need not match a page position.
         */
        fun getItem(currentItem: Int): Fragment = fm.fragments[currentItem]
    }

    /**
     * refresh is shared by every instance and checked in onResume. The two openScreen overloads
     * pass either the serialized model or only the id. getStreamer prefers the id when both are
     * present.
     */
    companion object {
        var refresh = false

        fun openScreen(activity: FragmentActivity, streamer: StreamerModel) =
            with(activity) {
                this.startActivity(
                    Intent(this, StreamerDetailActivity::class.java)
                        .putExtra("streamer", Gson().toJson(streamer))
                )
            }

        fun openScreen(activity: FragmentActivity, id: Long) =
            with(activity) {
                this.startActivity(
                    Intent(this, StreamerDetailActivity::class.java).putExtra("id", id)
                )
            }
    }
}
