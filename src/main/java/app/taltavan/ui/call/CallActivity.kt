/*
 * Runs the full-screen ringing screen for one call, outgoing or incoming, and hands off to the
 * in-call screen once both sides have joined. The companion launchers pack every call parameter
 * into intent extras. onCreate then copies those extras into CallViewModel through
 * getVideoDetails, and initUI uses them to pick which start request to send. The view model's
 * event collector calls back into onCallerJoin, showFailedReason and checkPriceSurgeAndShowAlert.
 * On accept, the streamer side may first tear down a running livestream and initialise the RTC
 * SDK. Only then does gotoVideoActivity run. The order in onCreate matters: the view model flags
 * and isStreamer must be set before initUI and startRinging read them.
 */
package app.taltavan.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.Constants
import app.taltavan.common.utils.ZEGOSDKConstants
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.PriorityCallConfig
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.ActivityCallBinding
import app.taltavan.databinding.PriceSurgeAlertDialogBinding
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.service.HeadsUpNotificationService
import app.taltavan.service.LiveStreamingService
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.misc.FakeVideoCallActivity
import app.module.common.interfaces.SDKInitialise
import app.module.common.rtcmanager.RtcManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.telviro.progressdialoglibrary.ProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class CallActivity : BaseCallActivity(), View.OnClickListener  {

    /**
     * Created on first access. It is shown only on the priority-accept path, and onDestroy
     * dismisses it for priority calls.
     */
    val progressDialog by lazy {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMode(4)
        progressDialog.setTitle("Switching to Priority Call")
        progressDialog.setMessage("Please wait while we connect your call.")
        progressDialog
    }

    /**
     * Shown during the fixed-delay accept paths used when the SDK is not yet ready or a livestream
     * must be torn down first.
     */
    val progressDialogForCall by lazy {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMode(4)
        progressDialog.setTitle("Connecting...")
        progressDialog.setMessage("Please wait while we connect your call.")
        progressDialog
    }

    /**
     * Compared as text against the streamerId in the " FCM_DATA" payload to decide whether this
     * device is the streamer.
     */
    @Inject
    lateinit var userId: String
    /**
     * Set to null in finish(). After that, the binding getter throws, so showFailedReason checks
     * this field before touching any view.
     */
    private var _binding: ActivityCallBinding? = null
    private val binding: ActivityCallBinding
        get() = _binding!!
    /**
     * Holds the looping ringtone player started by startRinging. stopRinging clears it.
     */
    private var mPlayer: MediaPlayer? = null
    /**
     * "USER" makes this screen the caller and "STREAMER" the callee. Any other value matches
     * neither, so no ringtone plays and no call request is started.
     */
    private var mRole: String? = ""
    // The channel name
    var mChannel: String? = null
    /**
     * -1 means no server call record is known yet. Hang-up and price-surge cancel then only close
     * the screen instead of cancelling or rejecting on the server.
     */
    var videoId: Long = -1
    /**
     * The KEY_CALLER extra, a Constants.ROLE name. The accept path does nothing while it is null,
     * and it is passed on to gotoVideoActivity.
     */
    var caller: String? = null
    private var isFreeTrialCall: Boolean = false
    private var isPromotionalCall: Boolean = false
    /**
     * Set true for non-"REAL" calls, when the surge dialog times out, or when the user taps
     * proceed. Set false when the user cancels from the surge dialog.
     */
    var priceSurgeTimerFinished: Boolean = false
    /**
     * Makes the price-surge check run once per activity instance. It is set even when the rate did
     * not rise.
     */
    private var priceSurgeAlertAlreadyShown: Boolean = false
    var mHangupBtn: AppCompatImageView? = null
    private var mAcceptBtn: AppCompatImageView? = null
    /**
     * True only after the SDK reports success. The accept path uses it to choose between waiting
     * for initialisation and navigating at once.
     */
    private var sdkinitialized = false
    /**
     * Guards initRtcSDK against running twice. The accept paths reset it to false so a fresh
     * initialisation can run.
     */
    private var initialized = false
    /**
     * Stops onCallerJoin from navigating twice for the same join. handleUserJoin clears it on
     * resume to retry navigation.
     */
    private var streamerJoined = false
    /**
     * Incremented and saved under "USER_COUNT_IN_ROOM" on each join or streamer accept. On Android
     * 11, showOnLockScreen reads the saved value back at startup.
     */
    private var userCountInRoom = 0
    private var rtcManager: RtcManager? = null
    var shown = true
    var sendInfo = false
    companion object {
        const val SCREEN_CLOSED = "SCREEN_CLOSED"
        const val LIVESTREAM_ID = "LIVESTREAM_ID"
        const val NAME ="NAME"
        const val PROFILE_PIC = "PROFILE"
        const val RATE = "RATE"
        const val IS_BOT = "IS_BOT"
        const val IS_BOT_VIDEO = "IS_BOT_VIDEO"
        const val IS_RANDOM = "IS_RANDOM"
        const val IS_FREE_CALL = "IS_FREE_CALL"
        const val IS_PRIORITY_CALL = "IS_PRIORITY_CALL"
        const val IS_GOODESS_CALL = "IS_GOODESS_CALL"
        const val RANDOM_CALL_DURATION = "RANDOM_CALL_DURATION"
        const val CARD_ID = "CARD_ID"
        const val ACCEPT = "ACCEPT"
        const val IS_PROMOTIONAL = "IS_PROMOTIONAL"
        const val IS_FREE_TRIAL = "IS_FREE_TRIAL"
        const val IS_PROMOTIONAL_RANDOM = "IS_PROMOTIONAL_RANDOM"
        const val REFRESH_SCREEN = 101010
        /**
         * Starts a direct call to one host. For "VIDEO_CALL" the rate is chosen in this order:
         * promotional, then VIP, then display rate. Promotional also sets IS_RANDOM, so initUI
         * routes it to startPromotionalVideoCall. Any other callType takes the audio rates. RATE
         * is written only for "VIDEO_CALL" or "AUDIO"; other values write neither RATE nor
         * KEY_CALL_TYPE, so no rate is shown. Example: a VIP video call with vipCallRate 60 puts
         * RATE 60.
         */
        fun userCall(activity: FragmentActivity, host: StreamerModel, caller : Constants.ROLE = Constants.ROLE.USER, isVip : Boolean =  false, launcher : ActivityResultLauncher<Intent>? = null, callType : String = "VIDEO_CALL", livestreamId : Long? = null) {
            val intent = Intent(activity, CallActivity::class.java).apply {
                // Empty channel and token plus video id -1 mark an outgoing call that has no
                // server record yet.
                putExtra("KEY_CALLING_CHANNEL", "")
                putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                putExtra("KEY_CALLING_VIDEO_ID", -1L)
                putExtra("KEY_CALLING_STREAMER_ID", host.id)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra("KEY_CALLER", caller.name)
                putExtra(" FCM_DATA", "")
                putExtra(NAME, host.name)
                putExtra(PROFILE_PIC, host.getProfile())
                putExtra(LIVESTREAM_ID, livestreamId)
                putExtra(IS_FREE_TRIAL, false)
                val isPromotional = host.promotionalEnabled ?: false
                putExtra(IS_PROMOTIONAL, isPromotional)
                val rate = when{
                    callType == "VIDEO_CALL" -> {
                        if (isPromotional) {
                            putExtra(IS_RANDOM, true)
                            host.promotionalUserRate
                        } else if (isVip) {
                            host.vipCallRate
                        } else {
                            host.displayRate
                        }
                    }
                    else -> {
                        if(isVip) host.audioVipRate
                        else host.audioUserRate
                    }
                }
                if(callType == "VIDEO_CALL") putExtra(RATE, rate)
                else if(callType == "AUDIO"){
                    // KEY_CALL_TYPE true is what getVideoDetails turns into viewModel.isAudioCall.
                    putExtra("KEY_CALL_TYPE", true)
                    putExtra(RATE, rate)
                }

            }
            // With a launcher the caller can receive a result from this screen. Otherwise it is a
            // plain start.
            if (launcher == null) {
                activity.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }

        /**
         * Starts a random-match call. With IS_RANDOM set, initUI checks freeCall first, which
         * needs a cardId other than -1 or the screen finishes. It then checks goddess, then
         * promotional random, and falls back to a plain random match. No RATE is sent, so no price
         * is shown.
         */
        fun userRandomCall(activity: FragmentActivity, cardId : Long, freeCall: Boolean, goddessCall: Boolean = false, caller: Constants.ROLE = Constants.ROLE.USER, isPromotionalRandom: Boolean = false) {
            val intent = Intent(activity, CallActivity::class.java).apply {
                putExtra("KEY_CALLING_CHANNEL", "")
                putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                putExtra("KEY_CALLING_VIDEO_ID", -1L)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra("KEY_CALLER", caller.name)
                putExtra(IS_RANDOM, true)
                putExtra(IS_FREE_CALL, freeCall)
                putExtra(IS_GOODESS_CALL, goddessCall)
                putExtra(RANDOM_CALL_DURATION, 0)
                putExtra(CARD_ID, cardId)
                putExtra(" FCM_DATA", "")
                putExtra(IS_PROMOTIONAL_RANDOM, isPromotionalRandom)
            }
            activity.startActivity(intent)
        }

        /**
         * Sets IS_RANDOM and IS_FREE_TRIAL, so initUI calls startFreeTrialVideoCall. That call
         * takes the livestream-id variant when LIVESTREAM_ID is present.
         */
        fun userFreeTrialCall(
            activity: FragmentActivity,
            host: StreamerModel,
            launcher: ActivityResultLauncher<Intent>? = null,
            callType : String = "VIDEO_CALL",
            freeTrial: Boolean = true,
            goddessCall: Boolean = false,
            caller : Constants.ROLE = Constants.ROLE.USER,
            livestreamId : Long? = null
        ) {
            val intent = Intent(activity, CallActivity::class.java).apply {
                putExtra("KEY_CALLING_CHANNEL", "")
                putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                putExtra("KEY_CALLING_VIDEO_ID", -1L)
                putExtra("KEY_CALLING_STREAMER_ID", host.id)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra("KEY_CALLER", caller.name)
                putExtra(NAME, host.name)
                putExtra(PROFILE_PIC, host.getProfile())
                putExtra(IS_RANDOM, true)
                putExtra(IS_FREE_TRIAL , freeTrial)
                putExtra(IS_GOODESS_CALL, goddessCall)
                putExtra(RANDOM_CALL_DURATION, 0)
                putExtra(" FCM_DATA", "")
                putExtra(LIVESTREAM_ID, livestreamId)
            }

            if (launcher == null) {
                activity.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }

        /**
         * Sets IS_RANDOM and IS_PRIORITY_CALL, which initUI checks before every other random type.
         */
        fun userPriorityCall(
            activity: FragmentActivity,
            host: StreamerModel,
            launcher: ActivityResultLauncher<Intent>? = null,
            priorityCallConfig: PriorityCallConfig? = null,
            isVip: Boolean = false,
            callType : String = "VIDEO_CALL",
            priorityCall: Boolean = true,
            freeTrial: Boolean = false,
            goddessCall: Boolean = false,
            caller : Constants.ROLE = Constants.ROLE.USER,
            livestreamId: Long? = null,
        ) {
            val intent = Intent(activity, CallActivity::class.java).apply {
                putExtra("KEY_CALLING_CHANNEL", "")
                putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                putExtra("KEY_CALLING_VIDEO_ID", -1L)
                putExtra("KEY_CALLING_STREAMER_ID", host.id)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra("KEY_CALLER", caller.name)
                putExtra(NAME, host.name)
                putExtra(PROFILE_PIC, host.getProfile())
                putExtra(IS_RANDOM, true)
                putExtra(IS_FREE_TRIAL , freeTrial)
                putExtra(IS_PRIORITY_CALL, priorityCall)
                putExtra(IS_GOODESS_CALL, goddessCall)
                putExtra(RANDOM_CALL_DURATION, 0)
                putExtra(" FCM_DATA", "")
                putExtra(LIVESTREAM_ID, livestreamId)
                // Without a config no RATE is sent. Example: displayRate 30 and rateMultiplierUser
                // 1.5 give RATE 45.0, or the VIP rate is used when isVip is set.
                if(priorityCallConfig != null) {
                    val baseRate = if (isVip) host.vipCallRate else host.displayRate
                    val multipliedRate = baseRate * priorityCallConfig.rateMultiplierUser
                    putExtra(RATE, multipliedRate)
                }
            }
            if (launcher == null) {
                activity.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }

        /**
         * Sends no IS_RANDOM, KEY_CALL_TYPE or LIVESTREAM_ID, so initUI ends in
         * startVideoCall(streamerId) with the single-argument form.
         */
        fun userCall(activity: FragmentActivity,
                     hostId : Long,
                     avatar: String?,
                     name: String?,
                     caller : Constants.ROLE = Constants.ROLE.USER) {

            val intent = Intent(activity, CallActivity::class.java).apply {
                putExtra("KEY_CALLING_CHANNEL", "")
                putExtra("KEY_AGORA_ACCESS_TOKEN", "")
                putExtra("KEY_CALLING_VIDEO_ID", -1L)
                putExtra("KEY_CALLING_STREAMER_ID", hostId)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra("KEY_CALLER", caller.name)
                putExtra(" FCM_DATA", "")
                putExtra(NAME, name)
                putExtra(PROFILE_PIC, avatar)
            }
            activity.startActivity(intent)
        }

        /**
         * Opens the screen for a call the server already created. The whole model travels as JSON
         * under " FCM_DATA", and its id becomes videoId. No streamer id is sent, so initUI starts
         * no new request.
         */
        fun gotoCallingActivity(activity: FragmentActivity, data: VideoDetailModel) {
            val intent = Intent(activity, CallActivity::class.java).apply {
                putExtra("KEY_CALLING_CHANNEL", data.agoraChannelName)
                putExtra("KEY_AGORA_ACCESS_TOKEN", data.agoraUserToken)
                putExtra("KEY_CALLING_VIDEO_ID", data.id)
                putExtra("KEY_CALLING_ROLE", "USER")
                putExtra(" FCM_DATA", Gson().toJson(data))
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel: CallViewModel by viewModels()
    /**
     * Used for the delayed finish after a failure. It is cancelled in finish, onDestroy and after
     * a join. Once cancelled, later launches on it never run.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Kept separate so accepting or ending a bot call can stop the bot fetch without touching the
     * failure delays.
     */
    private val botJob = SupervisorJob()
    private val botScope = CoroutineScope(Dispatchers.Main + botJob)

    override fun onGlobalLayoutCompleted() {
    }

    /**
     * getVideoDetails must come before initUI and startRinging, because both read the view model
     * flags and isStreamer it sets. callAccepted runs after startRinging so an accepted launch
     * stops the ring it just started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOnLockScreen()
        _binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getVideoDetails(intent)
        showUserInfo()
        observeEvent()
        initUI()
        startRinging()
        callAccepted(intent)
        handleScreenClose()
        registerReceiver()
    }

    /**
     * The lock-screen flags are normally applied on API 27 and up, and as window flags below that.
     * On API 30 they are skipped for users without "FIRST_RECHARGE_DONE" unless isVitok is set. If
     * the stored issue flag is set, only the screen is turned on. When the saved room count is 2,
     * the flag is stored and this launch gets no flags.
     */
    private fun showOnLockScreen(){
        try {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R){   //30
                // On Android 11 the lock-screen flags depend on stored device state
                if(!SharedPref.getBoolean(this, "FIRST_RECHARGE_DONE") && !LoginActivity.isVitok) {
                    return
                }
                if(SharedPref.getBoolean(this, "TECNO_ISSUE_DETECTED")){
                    setTurnScreenOn(true)
                    return
                }
                userCountInRoom = SharedPref.getInt(this, "USER_COUNT_IN_ROOM", 0)
               if(userCountInRoom == 2){
                    SharedPref.setBoolean(this, "TECNO_ISSUE_DETECTED", true)
                    return
                }
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);

            } else {
                window.addFlags(
                    FLAG_SHOW_WHEN_LOCKED
                            or FLAG_TURN_SCREEN_ON
                            or FLAG_TRANSLUCENT_STATUS
                )
            }
        }catch (e : Exception){
            Timber.e(e)
        }
    }

    /**
     * Returns early when escapeRtcInit is set or an earlier call already started. When isVitok is
     * not set, it first tears down any running livestream so its RTC session is released before a
     * new manager is created. On success, sdkinitialized is set and the callback runs. On error,
     * the screen shows a toast and finishes, and initialized stays true.
     */
    private fun initRtcSDK(sdkName: String, escapeRtcInit: Boolean = false, success: (() -> Unit)? = null) {
        Timber.e("Init RTC SDK escapeRtcInit=$escapeRtcInit initialized=$initialized")
        if(escapeRtcInit)
            return
        if(initialized) return
        initialized = true
        if(!LoginActivity.isVitok) handleLiveIfLiveStreaming()
        rtcManager = RtcManagerFactory.createManager(sdkName = sdkName)
        rtcManager?.initSDK(application, ZEGOSDKConstants.appID, ZEGOSDKConstants.appSign, "app.k4m3t", object: SDKInitialise{
            override fun initialised() {
                sdkinitialized = true
                Timber.e("Init RTC SDK sdkinitialized=true")
                success?.invoke()
            }

            override fun error(errorMessage: String) {
                super.error(errorMessage)
                toast("Failed to create call Sdk $sdkName error $errorMessage")
                finish()
            }
        })
    }

    /**
     * Reads the role and call flags, then sends exactly one start request. For the callee it
     * refetches the known call by id instead. A random call with no streamer id or card id
     * finishes the screen. A direct call with no streamer id stays open without sending anything.
     */
    private fun initUI() {
        intent?.apply {
            mChannel = getStringExtra("KEY_CALLING_CHANNEL")
            videoId = getLongExtra("KEY_CALLING_VIDEO_ID", -1L)
        }

        mHangupBtn = binding.hangUpBtn.apply {
            visibility = View.VISIBLE
        }

        // The hang-up button stays hidden for ordinary calls until showFailedReason makes it
        // visible.
        if(!LoginActivity.isVitok && !viewModel.isBot && !viewModel.isBotVideo){
            mHangupBtn?.visibility = View.INVISIBLE
        }
        mHangupBtn?.setOnClickListener(this)
        val mTitleTv = binding.callRole
        mAcceptBtn = binding.acceptCallBtn
        intent?.apply {
            mRole = getStringExtra("KEY_CALLING_ROLE")
            caller = getStringExtra("KEY_CALLER")
            isFreeTrialCall = getBooleanExtra(IS_FREE_TRIAL, false)
            isPromotionalCall = getBooleanExtra(IS_PROMOTIONAL, false)
        }

        binding.priorityTag.isVisible = viewModel.isPriorityCall

        if (isCallee()) {
            mTitleTv.setText(R.string.receiving_call)
            mAcceptBtn?.visibility = View.VISIBLE
            mAcceptBtn?.setOnClickListener(this)
            viewModel.videoDetails?.run {
                viewModel.getVideoDetailsWithRetry(id)
            }
        } else if (isCaller()) {
            // Only plain random matches replace the title with the searching text. Free-trial,
            // promotional and priority calls also carry IS_RANDOM but keep the normal caller
            // layout.
            if(viewModel.isRandom && !viewModel.isFreeTrial && !viewModel.isPromotional && !viewModel.isPriorityCall){
                mTitleTv.isGone = true
                _binding?.randomCallText?.isVisible = true
            }
            mTitleTv.setText(R.string.calling_out)
            if (viewModel.isRandom) {    // random call
                if(viewModel.isPriorityCall) {
                    val streamerId = intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1)
                    if(streamerId == -1L) {
                        finish()
                        return
                    }
                    val livestreamId = intent.getLongExtra(LIVESTREAM_ID, -1L)
                    if(livestreamId != -1L) {
                        viewModel.startPriorityVideoCall(streamerId, livestreamId)
                    } else {
                        viewModel.startPriorityVideoCall(streamerId)
                    }
                } else if (viewModel.isFreeTrial) {
                    val streamerId = intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1)
                    if(streamerId == -1L) {
                        finish()
                        return
                    }
                    val livestreamId = intent.getLongExtra(LIVESTREAM_ID, -1L)
                    if(livestreamId != -1L) {
                        viewModel.startFreeTrialVideoCall(streamerId, livestreamId)
                    } else {
                        viewModel.startFreeTrialVideoCall(streamerId)
                    }
                } else if (viewModel.isPromotional) {
                    val streamerId = intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1)
                    if(streamerId == -1L) {
                        finish()
                        return
                    }
                    val livestreamId = intent.getLongExtra(LIVESTREAM_ID, -1L)
                    if(livestreamId != -1L) {
                        viewModel.startPromotionalVideoCall(streamerId, livestreamId)
                    } else {
                        viewModel.startPromotionalVideoCall(streamerId)
                    }
                }
                else if(viewModel.isFreeCall){
                    val cardId = intent.getLongExtra(CARD_ID, -1)
                    if(cardId == -1L) {
                        finish()
                        return
                    }
                    viewModel.startRandomVideoCall(cardId)
                }else if(viewModel.isGoddessCall){
                    viewModel.startGoddessVideoCall()
                }else if(viewModel.isRandomPromotional) {
                    viewModel.startRandomPromotionalVideoCall()
                }else{
                    viewModel.startRandomMatchVideoCall()
                }
            } else if(viewModel.isAudioCall){
                val streamerId = intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1)
                val livestreamId = intent.getLongExtra(LIVESTREAM_ID, -1L)
                if(streamerId != -1L){
                    if(livestreamId != -1L) {
                        viewModel.startAudioCall(streamerId, livestreamId)
                    } else{
                        viewModel.startAudioCall(streamerId)
                    }
                }
            } else{
                val streamerId = intent.getLongExtra("KEY_CALLING_STREAMER_ID", -1)
                val livestreamId = intent.getLongExtra(LIVESTREAM_ID, -1L)
                if(streamerId != -1L){
                    if(livestreamId != -1L) {
                        viewModel.startVideoCall(streamerId, livestreamId)
                    } else {
                        viewModel.startVideoCall(streamerId)
                    }
                }
            }
            mAcceptBtn?.visibility = View.GONE
        }

        // The same plain-random test swaps the host frame for the black searching layout.
        if(viewModel.isRandom && !viewModel.isFreeTrial && !viewModel.isPromotional && !viewModel.isPriorityCall){
            binding.frameParent.isGone = true
            binding.searchingParent.isVisible = true
            binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    /**
     * Shows the host's picture and name, and the rate when RATE is present, with -1.0 meaning
     * absent. The rate is also saved as App.lastCallRatePriceSeenByUser, which
     * checkPriceSurgeAndShowAlert later compares against the server rate.
     */
    private fun showUserInfo(){
        intent?.let {
            val profile = it.getStringExtra(PROFILE_PIC)
            profile?.run {
                Glide.with(this@CallActivity).load(this).into(binding.peerImage)
                Glide.with(this@CallActivity).load(this).into(binding.pic)
                viewModel.profileIcon = this
            }
            val name = it.getStringExtra(NAME)
            name?.run {
                binding.name.text = this
            }
            val rate = it.getDoubleExtra(RATE, -1.0)
            if(rate != -1.0) {
                App.lastCallRatePriceSeenByUser = rate
                val callRate = "${rate.formatByNumberRupee()}/${getString(R.string.abv_min)}"
                binding.userCoin.text = callRate
            }
        }

    }

    /**
     * An ACCEPT extra on a non-streamer screen shows the recharge popup with no call data and
     * stops the ringtone and the bot fetch.
     */
    private fun callAccepted(intent: Intent?){
        if(isStreamer) return
        if(intent == null) return
        val accepted = intent.getBooleanExtra(ACCEPT, false)
        if(accepted){
            showRechargePopup(null)
            stopRinging()
            botScope.cancel()
        }
    }

    /**
     * CREATED keeps collection active while the activity is stopped in the background, and it ends
     * only when the activity is destroyed.
     */
    private fun observeEvent(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.collectCallEvents(this@CallActivity)
        }
    }

    /**
     * Runs once per screen. Example: a last-seen rate of 30 and a server rate of 40 open the
     * dialog. A server rate of 30 shows nothing but still marks the check done. Non-"REAL" calls
     * skip the dialog and count as already approved.
     */
    fun checkPriceSurgeAndShowAlert(videoDetailModel: VideoDetailModel){
        if(videoDetailModel.callType != "REAL"){
            priceSurgeTimerFinished = true
            return
        }
        if(isStreamer) return
        if(priceSurgeAlertAlreadyShown) return
        if(videoDetailModel.rate > App.lastCallRatePriceSeenByUser){
            openPriceSurgeDialog(videoDetailModel.rate, App.lastCallRatePriceSeenByUser)
        }
        priceSurgeAlertAlreadyShown = true
    }

    /**
     * Shows the old and new per-minute prices with a 10-second countdown that ticks every second.
     * Timing out counts as proceeding. Cancel ends the call on the server when videoId is known,
     * and otherwise leaves the screen.
     */
    private fun openPriceSurgeDialog(newRate: Double, oldRate: Double) {
        val binding = PriceSurgeAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this)
        builder.setView(binding.root)

        val alertDialog = builder.create().apply {
            setCancelable(false)
        }
        val formattedOldRate = "${oldRate.formatByNumberRupee()}/min"
        val formattedNewRate = "${newRate.formatByNumberRupee()}/min"
        binding.oldPrice.text = formattedOldRate
        binding.newPrice.text = formattedNewRate
        // Declared as a nullable var so the button listeners below can cancel the same countdown.
        var timer: CountDownTimer? = null
        timer = object : CountDownTimer(10_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.dialogTimer.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                priceSurgeTimerFinished = true
                alertDialog.dismiss()
            }
        }.start()

        binding.dialogTimer.text = ""
        binding.proceed.setOnClickListener {
            priceSurgeTimerFinished = true
            timer?.cancel()
            alertDialog.dismiss()
        }
        binding.cancel.setOnClickListener {
            priceSurgeTimerFinished = false
            timer?.cancel()
            alertDialog.dismiss()
            if(videoId != -1L){
                viewModel.cancelVideoCall(videoId)
            }else{
                if(isTaskRoot) {
                    closeScreen()
                }else{
                    finish()
                }
            }
        }

        val window = alertDialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
    }

    /**
     * A streamerJoined event is handled once. It saves the room count, RTC provider and web link,
     * then opens the video screen with the user token. A userJoined event opens it with the
     * streamer token. Either case finishes this screen instead when App.isVideoCallScreen is
     * already set.
     */
    fun onCallerJoin(event: CallViewModel.CallEvent.VideoDetailSuccess) {
        // Only "AUDIO" stays audio. Every other server call type is treated as "VIDEO_CALL".
        val callType = if(event.data.callType == "AUDIO") "AUDIO" else "VIDEO_CALL"
        if (event.data.streamerJoined) {
            if(streamerJoined) return
            streamerJoined = true
            if (!this.isVisible) {
                stopRinging()
            }
            Timber.e("Streamer has joined the call")
            val model = event.data
            if(App.isVideoCallScreen) {
                toast("Video screen is visible")
                finish()
                return
            }
            SharedPref.setInt(this, "USER_COUNT_IN_ROOM", ++userCountInRoom)
            SharedPref.setString(this, "RTC_PROVIDER", model.rtcProvider)
            SharedPref.setString(this, "RTC_WEB_LINK", model.webViewUrl ?: "")
            gotoVideoActivity(
                model.agoraChannelName,
                model.agoraUserToken,
                model.id,
                model,
                caller,
                callType
            )
            scope.cancel()
        } else {
            if (event.data.userJoined) {
                Timber.e("User has joined the call")
                val model = event.data
                if(App.isVideoCallScreen) {
                    finish()
                    return
                }
                gotoVideoActivity(
                    model.agoraChannelName,
                    model.agoraStreamerToken,
                    model.id,
                    model,
                    caller,
                    callType
                )
                if (this.isVisible || App.isVideoCallScreen) {
                    scope.cancel()
                }
            }
        }
    }

    /**
     * Matched against the failure string through .name, so the server text must equal these names
     * exactly.
     */
    enum class VideoCallFailureReason {
        INSUFFICIENT_BALANCE, UNANSWERED , BUSY, OFFLINE, REJECTED, CANCELLED, INVALID_CARD
    }

    /**
     * Each known reason shows its text and leaves after one second. When this is the task root it
     * goes through closeScreen, otherwise finish. INSUFFICIENT_BALANCE finishes only for the
     * streamer and shows the recharge popup for the user. An unknown reason only reveals the
     * hang-up button, and bot calls are ignored.
     */
    fun showFailedReason(failureReason: String, data : VideoDetailModel) {

        if(_binding == null) {
            finish()
             return
        }
        if(viewModel.isBot){
            return
        }
        mHangupBtn?.visibility = View.VISIBLE
        if (failureReason == VideoCallFailureReason.INVALID_CARD.name) {
            binding.callRole.text = failureReason.capitalizeFirstLetter()
            toast(failureReason.capitalizeFirstLetter().replace("_", " "))
            stopRinging()
            scope.launch {
                delay(1000)
                finish()
            }
        }
        if (failureReason == VideoCallFailureReason.CANCELLED.name) {
            binding.callRole.text = failureReason.capitalizeFirstLetter()
            stopRinging()
            scope.launch {
                delay(1000)
               if(isTaskRoot) {
                   closeScreen()
               }else{
                   finish()
               }
            }
        }
        // This branch and UNANSWERED do not stop the ringtone directly. The overridden finish()
        // stops it when the screen leaves.
        if (failureReason == VideoCallFailureReason.OFFLINE.name) {
            binding.callRole.text = getString(R.string.user_offline)
            scope.launch {
                delay(1000)
                finish()
            }
        }
        if (failureReason == VideoCallFailureReason.BUSY.name) {
            binding.callRole.text = failureReason.capitalizeFirstLetter()
            stopRinging()
            scope.launch {
                delay(1000)
                finish()
            }
        }
        if (failureReason == VideoCallFailureReason.REJECTED.name) {
            binding.callRole.text = getString(R.string.call_declined)
            stopRinging()
            scope.launch {
                delay(1000)
                if(isTaskRoot) {
                    closeScreen()
                }else{
                    finish()
                }
            }
        }
        if (failureReason == VideoCallFailureReason.UNANSWERED.name) {
            binding.callRole.text = getString(R.string.not_answered)
            scope.launch {
                delay(1000)
                if(isTaskRoot) {
                    closeScreen()
                }else{
                    finish()
                }
            }
        }
        if (failureReason == VideoCallFailureReason.INSUFFICIENT_BALANCE.name) {
            binding.callRole.text = getString(R.string.Insufficient_balance)
            stopRinging()
            if(isStreamer){
                scope.launch {
                    delay(1000)
                    finish()
                }
            }else{
                showRechargePopup(data)
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the call screen
    }

    /**
     * Copies every call-type flag from the extras into the view model and returns if there are no
     * extras. When " FCM_DATA" holds a call model, it sets the model's isStreamer and priority
     * flag, and for the streamer the RTC provider, defaulting to "ZEGO". Bot calls start
     * fetchBotVideoDetails on botScope.
     */
    private fun getVideoDetails(intent: Intent?) {
        intent?.apply {
            if(extras == null) return
            viewModel.isBot = getBooleanExtra(IS_BOT, false)
            viewModel.isRandom = getBooleanExtra(IS_RANDOM, false)
            viewModel.isFreeCall = getBooleanExtra(IS_FREE_CALL, false)
            viewModel.isGoddessCall = getBooleanExtra(IS_GOODESS_CALL, false)
            viewModel.isBotVideo = getBooleanExtra(IS_BOT_VIDEO, false)
            viewModel.isAudioCall = getBooleanExtra("KEY_CALL_TYPE", false)
            viewModel.isFreeTrial = getBooleanExtra(IS_FREE_TRIAL, false)
            viewModel.isPromotional = getBooleanExtra(IS_PROMOTIONAL, false)
            viewModel.isRandomPromotional = getBooleanExtra(IS_PROMOTIONAL_RANDOM, false)
            viewModel.isPriorityCall = getBooleanExtra(IS_PRIORITY_CALL, false)
            getStringExtra(" FCM_DATA")?.let { jsonDetails ->
                val data: VideoDetailModel? = Gson().fromJson(jsonDetails, VideoDetailModel::class.java)
                viewModel.videoDetails = data
                data?.run {
                    isStreamer = "$streamerId" == this@CallActivity.userId
                    // The priority flag from the server model replaces the IS_PRIORITY_CALL extra
                    // read above.
                    viewModel.isPriorityCall = isPriorityCall()
                    if(isStreamer){
                        viewModel.rtcProvider = data.rtcProvider ?: "ZEGO"
                    }
                }
            }

            if (viewModel.isBot || viewModel.isBotVideo) {
                mHangupBtn?.visibility = View.VISIBLE
                val random = Ref.IntRef()
                botScope.launch {
                    viewModel.fetchBotVideoDetails(random, this@CallActivity)
                }
            }
        }
    }

    private fun isCaller(): Boolean {
        return mRole == "USER"
    }

    private fun isCallee(): Boolean {
        return mRole == "STREAMER"
    }

    private fun startRinging() {
        if (isCallee()) {
            mPlayer = playCalleeRing()
        } else if (isCaller()) {
            mPlayer = playCallerRing()
        }
    }

    private fun playCallerRing(): MediaPlayer? {
        return startRinging(R.raw.ringtone)
    }

    private fun playCalleeRing(): MediaPlayer? {
        return startRinging(R.raw.ringtone)
    }

    /**
     * Returns null without sound while a livestream service runs, or for a streamer receiving a
     * priority call. Otherwise the resource loops until stopRinging.
     */
    private fun startRinging(ring: Int): MediaPlayer? {
        try {
            if(LiveStreamingService.isLiveStreamingRunning()) return null
            if(viewModel.isPriorityCall && isStreamer) return null
            val mediaPlayer: MediaPlayer? = try {
                MediaPlayer.create(this, ring)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
            return mediaPlayer
        }catch (_: Exception){
        }
        return null
    }

    /**
     * stop ringing
     *
     */
    private fun stopRinging() {
        // The finally block clears the reference in every case, so repeated calls do nothing.
        try {
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.stop()
                mPlayer?.reset()
                mPlayer?.release()
                mPlayer = null
            }
        }catch (e: Exception){
            Timber.e(e)
        }finally {
            mPlayer = null
        }
    }


    /**
     * Accept on a bot call shows the recharge popup, and accept on a bot video opens
     * FakeVideoCallActivity. A real accept needs both the call model and caller. It then takes one
     * of four paths: a 4-second SDK wait when nothing is ready, a livestream teardown, the
     * priority hand-over, or direct navigation once the SDK is already up. Hang-up cancels as
     * caller or rejects as callee when videoId is known, and otherwise leaves.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.accept_call_btn) {
            if (viewModel.isBot) {
                stopRinging()
                botScope.cancel()
                showRechargePopup(viewModel.videoDetails)
                return
            }
            if (viewModel.isBotVideo) {
                stopRinging()
                botScope.cancel()
                val intent = Intent(applicationContext, FakeVideoCallActivity::class.java).apply {
                    putExtra("KEY_CALLING_VIDEO_ID", videoId)
                    putExtra(" FCM_DATA", Gson().toJson(viewModel.videoDetails))
                }
                startActivity(intent)
                finish()
                return
            }

            viewModel.videoDetails?.let { videoDetails ->
                caller?.let {
                    val callType = if(videoDetails.callType == "AUDIO") "AUDIO" else "VIDEO_CALL"
                    if (isStreamer) {
                        SharedPref.setInt(this, "USER_COUNT_IN_ROOM", ++userCountInRoom)
                    }
                    // Resetting initialized lets initRtcSDK run again inside the delayed path.
                    if (!LiveStreamingService.isLiveStreamingRunning() && !sdkinitialized && !videoDetails.isPriorityCall()) {
                        initialized = false
                        lifecycleScope.launch {
                            handleScreenChangesForCall(it, videoDetails, callType)
                        }
                        return
                    }
                    if (LiveStreamingService.isLiveStreamingRunning()) {
                        initialized = false
                        lifecycleScope.launch {
                            handleScreenChangesFromLivestream(it, videoDetails, callType)
                        }
                    } else if (viewModel.isPriorityCall) {
                        initialized = false
                        lifecycleScope.launch {
                            handlePriorityCallChanges(it, videoDetails, callType)
                        }
                    } else {
                        handleScreenChange(it, videoDetails, callType)
                    }
                }
            }
        } else if (id == R.id.hang_up_btn) {
            if(viewModel.isBot){
                if(isTaskRoot) {
                    closeScreen()
                }else{
                    finish()
                }
                return
            }
            if (isCaller()) { // for caller
                if(videoId != -1L){
                    viewModel.cancelVideoCall(videoId)
                } else {
                    if(isTaskRoot) {
                        closeScreen()
                    }else{
                        finish()
                    }
                }
            } else if (isCallee()) { // for callee
                if(videoId != -1L){
                    viewModel.rejectVideoCall(videoId)
                } else {
                    if(isTaskRoot) {
                        closeScreen()
                    }else{
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Shows the progress dialog and broadcasts "KILL_SCREEN" with priority true, then waits 4
     * seconds before initialising. It is the only accept path that navigates from the SDK success
     * callback, so an SDK error finishes the screen instead.
     */
    private suspend fun handlePriorityCallChanges(call: String, videoDetailModel: VideoDetailModel, callType: String) {
        progressDialog.show()
        val intent = Intent("KILL_SCREEN").apply {
            putExtra("priority", true)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        delay(4.seconds)
        initRtcSDK(viewModel.rtcProvider, false, success = {
            progressDialog.dismiss()
            handleScreenChange(call, videoDetailModel, callType)
        })
    }

    /**
     * Tears the livestream down, waits 3 seconds, starts SDK initialisation, then waits 2 more
     * seconds. It navigates after those fixed waits whether or not the SDK has reported success.
     */
    private suspend fun handleScreenChangesFromLivestream(call: String, videoDetailModel: VideoDetailModel, callType: String) {
        progressDialogForCall.show()
        handleLiveIfLiveStreaming()
        delay(3.seconds)
        initRtcSDK(viewModel.rtcProvider, false, null)
        delay(2.seconds)
        progressDialogForCall.dismiss()
        handleScreenChange(call, videoDetailModel, callType)
    }

    /**
     * Navigates after a fixed 4-second wait, without waiting for the SDK callback.
     */
    private suspend fun handleScreenChangesForCall(call: String, videoDetailModel: VideoDetailModel, callType: String) {
        progressDialogForCall.show()
        initRtcSDK(viewModel.rtcProvider, false, null)
        delay(4.seconds)
        progressDialogForCall.dismiss()
        handleScreenChange(call, videoDetailModel, callType)
    }

    /**
     * The token depends on the caller string: "USER" gets agoraStreamerToken and any other value
     * gets agoraUserToken.
     */
    fun handleScreenChange(call: String, videoDetailModel: VideoDetailModel, callType: String) {
        if (call == "USER")
            this@CallActivity.gotoVideoActivity(
                videoDetailModel.agoraChannelName,
                videoDetailModel.agoraStreamerToken,
                videoDetailModel.id,
                videoDetailModel,
                caller,
                callType
            )
        else {
            this@CallActivity.gotoVideoActivity(
                videoDetailModel.agoraChannelName,
                videoDetailModel.agoraUserToken,
                videoDetailModel.id,
                videoDetailModel,
                caller,
                callType
            )
        }
    }

    /**
     * A new launch into the running screen refreshes the channel, video id and caller. It rereads
     * the flags and honours an ACCEPT extra.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.apply {
            mChannel = getStringExtra("KEY_CALLING_CHANNEL")
            videoId = getLongExtra("KEY_CALLING_VIDEO_ID", -1L)
            caller = getStringExtra("KEY_CALLER")
            getVideoDetails(this)
            callAccepted(this)
        }
    }

    /**
     * closeScreen writes SCREEN_CLOSED into this activity's intent, so an instance recreated from
     * that intent closes at once. The heads-up service flag is cleared on every creation.
     */
    private fun handleScreenClose() {
        if (intent.getBooleanExtra(SCREEN_CLOSED, false))
            closeScreen()
        HeadsUpNotificationService.setServiceRunning(false)
    }

    /**
     * When a livestream service runs, or the live screen is open and isVitok is not set, the
     * current RTC instance leaves its room, disconnects, stops preview and drops its handler. The
     * view model is then told to close the live screen, and an open live screen also receives
     * "LIVESTREAM_KILL_SCREEN".
     */
    fun handleLiveIfLiveStreaming() {
        try {
            if(LiveStreamingService.isLiveStreamingRunning() || (LiveStreamingActivity.isLiveStreamScreenOpen() && !LoginActivity.isVitok)){
                RtcManagerFactory.getCurrentRtcInstance()?.run {
                    leaveRtcRoom {}
                    disconnectUser(true)
                    stopLocalPreview()
                    setEventHandler(null)
                }
                viewModel.closeLiveScreen(isStreamer)
                if(LiveStreamingActivity.isLiveStreamScreenOpen() && !LoginActivity.isVitok){
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("LIVESTREAM_KILL_SCREEN"))
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()
        handleUserJoin()
    }

    /**
     * If the streamer joined but the video screen is not showing on return, this clears the flag
     * and refetches the call. The next success event can then navigate again through onCallerJoin.
     */
    private fun handleUserJoin() {
        try {
            if (LoginActivity.isVitok) return
            if (App.isVideoCallScreen) return
            if(streamerJoined) {
                streamerJoined = false
                viewModel.getVideoDetailsWithRetry(videoId)
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Marks this intent as closed and restarts from SplashActivity in a cleared task.
     */
    fun closeScreen() {
        intent.putExtra(SCREEN_CLOSED, true)
        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    /**
     * Stops the ringtone and cancels the failure delays before the screen leaves. Any code that
     * reads binding afterwards throws.
     */
    override fun finish() {
        stopRinging()
        _binding = null
        job.cancel()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
        job.cancel()
        botScope.cancel()
        // The dialogs are lazy, so referencing one here builds it if it was never shown.
        if(viewModel.isPriorityCall){
            progressDialog.dismiss()
        }
        if(LiveStreamingService.isLiveStreamingRunning()){
            progressDialogForCall.dismiss()
        }
        // The ringtone is also stopped on every destroy; an activity recreated for a configuration
        // change starts its own.
        stopRinging()
    }

    /**
     * When the launch carried RATE, that rate replaces data.rate so the popup shows the price the
     * user saw. Example: RATE 45.0 sets data.rate to 45.0. The success callback and the other
     * callback both leave the screen. The popup is not shown twice while already added, and any
     * error becomes a toast.
     */
    private fun showRechargePopup(data: VideoDetailModel?) {
        try {
            if(intent.getDoubleExtra(RATE, -1.0) != -1.0 && data != null){
                    data.rate = intent.getDoubleExtra(RATE, -1.0)
            }
            RechargeDialog(
                data = data,
                balance = data?.balanceDto,
                viewModel.profileIcon,
                onSuccess = {
                    if (isTaskRoot) {
                        closeScreen()
                    } else {
                        finish()
                    }
                }
            ) {
                if (isTaskRoot) {
                    closeScreen()
                } else {
                    finish()
                }
            }.apply {
                isCancelable = false
                if (!isAdded && !isVisible) show(
                    supportFragmentManager,
                    RechargeDialog::class.java.simpleName
                )
            }
        }catch (_: Exception){
            toast(getString(R.string.error_unknown))
        }
    }

    /**
     * Uses local broadcasts only. The receiver is removed in onDestroy.
     */
    private fun registerReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction("VIDEO_CALL_FAILED")
                addAction("CALL_SCREEN_NOTIFICATION")
            })
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    private fun unRegisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Property initialisers run at construction, so this receiver exists before onCreate registers
     * it. "CALL_SCREEN_NOTIFICATION" finishes the screen, and "VIDEO_CALL_FAILED" leads to no
     * action.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            when(intent.action){
                "VIDEO_CALL_FAILED" ->{
                    caller?.let {
                        if(it == "STREAMER"){
                            // no action is taken for the streamer here
                        }
                    }
                }
                "CALL_SCREEN_NOTIFICATION" ->{
                    finish()
                }
                else -> {}
            }
        }
    }
}
