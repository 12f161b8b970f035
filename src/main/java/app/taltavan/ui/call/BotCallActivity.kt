/*
 * Runs a full-screen ringing call screen that decides from intent extras whether the call is a bot
 * call, a bot video call or a regular call, then rings, offers accept and hang-up, and closes
 * itself. onCreate copies extras into CallViewModel flags and local fields first, because the UI
 * setup, the ring choice and the button handlers all read them later. A one-second countdown in
 * botScope closes bot calls after about thirty seconds unless accepting cancels it. Every close
 * path ends in finish or closeScreen, and both stop the ring.
 */
package app.taltavan.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.ActivityBotCallBinding
import app.taltavan.service.HeadsUpNotificationService
import app.taltavan.service.LiveStreamingService
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.misc.FakeVideoCallActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

@AndroidEntryPoint
class BotCallActivity : BaseCallActivity() {
    private var _binding: ActivityBotCallBinding? = null
    /**
     * Throws IllegalStateException once finish has cleared _binding, so view access must not
     * happen after the screen closes.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * "USER" makes this side the caller and "STREAMER" the callee; the empty start value makes
     * both checks false until initUI reads the extra.
     */
    private var mRole: String? = ""
    private var shown: Boolean = true
    private var mChannel: String? = null
    /**
     * -1 means no server call id; hang-up then only closes the screen instead of calling cancel or
     * reject on the view model.
     */
    private var videoId: Long = -1
    private var mPlayer: MediaPlayer? = null
    private var caller: String? = null
    private val viewModel: CallViewModel by viewModels()
    private var userCountInRoom: Int = 0

    /**
     * Cancelled from both finish and onDestroy.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Holds only the bot countdown, so accepting the call can stop the countdown without touching
     * other work.
     */
    private val botJob = SupervisorJob()
    private val botScope = CoroutineScope(Dispatchers.Main + botJob)

    private var streamerJoined = false
    private var sendInfo = false

    @Inject
    lateinit var userId: String

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app process
     * reach it; CALL_SCREEN_NOTIFICATION closes the screen.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.e("Action %s", intent.action)
            when (intent.action) {
                "VIDEO_CALL_FAILED" -> if (caller != null) {
                    if (caller == "STREAMER") {
                    }
                }
                "CALL_SCREEN_NOTIFICATION" -> finish()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOnLockScreen()
        _binding = ActivityBotCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getVideoDetails runs before initUI because initUI reads viewModel.isBot and isBotVideo
        // to set hang-up visibility, and initUI runs before startRinging because the ring choice
        // needs mRole.
        getVideoDetails(intent)
        showUserInfo()
        initUI()
        startRinging()
        callAccepted(intent)
        handleScreenClose()
        registerReceiver()
    }

    /**
     * On API 30 exactly, and only when LoginActivity.isVitok is false, lock-screen display depends
     * on stored flags: nothing happens before FIRST_RECHARGE_DONE; once the detection flag is set
     * only the screen is turned on; a stored room count of exactly 2 sets that flag and shows
     * nothing this time. For example, recharge done, flag false, count 2: the flag is saved and
     * the next call only turns the screen on. Other versions use the activity methods from API 27,
     * or window flags below it.
     */
    private fun showOnLockScreen() {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && !LoginActivity.isVitok) {
                if (!SharedPref.getBoolean(this,"FIRST_RECHARGE_DONE")) {
                    return
                } else {
                    if (SharedPref.getBoolean(this, "TECNO_ISSUE_DETECTED")) {
                        setTurnScreenOn(true)
                        return
                    } else {
                        userCountInRoom =  SharedPref.getInt(this,"USER_COUNT_IN_ROOM",0)
                        if (userCountInRoom == 2) {
                            SharedPref.setBoolean(this, "TECNO_ISSUE_DETECTED", true)
                            return
                        } else {
                            setShowWhenLocked(true)
                            setTurnScreenOn(true)
                        }
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    setShowWhenLocked(true)
                    setTurnScreenOn(true)
                } else {
                    window.addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Empty body, so the back key does not leave the call screen.
     */
    override fun onBackPressed() {
    }

    private fun initUI() {
        mChannel = intent.getStringExtra("KEY_CALLING_CHANNEL")
        videoId = intent.getLongExtra("KEY_CALLING_VIDEO_ID", -1)

        binding.hangUpBtn.visibility = View.VISIBLE

        // Hang-up stays visible only for isVitok or either bot flag.
        if (!LoginActivity.isVitok && !viewModel.isBot && !viewModel.isBotVideo) {
            binding.hangUpBtn.visibility = View.INVISIBLE
        }

        val role = binding.callRole
        mRole = intent.getStringExtra("KEY_CALLING_ROLE")
        caller = intent.getStringExtra("KEY_CALLER")

        // Only the callee gets the receiving text and the accept button.
        if (isCallee) {
            role.setText(R.string.receiving_call)
            binding.acceptCallBtn.visibility = View.VISIBLE
        }
        onClicks()
    }

    private fun showUserInfo() {
        val intent = intent
        if (intent != null) {
            val icon = intent.getStringExtra("PROFILE")
            if (icon != null) {
                Glide.with(this)
                    .load(icon)
                    .into(binding.peerImage)
                Glide.with(this)
                    .load(icon)
                    .into(binding.pic)
                // Stored so showRechargePopup can pass the same picture to the dialog.
                viewModel.profileIcon = icon
            }

            val name = intent.getStringExtra("NAME")
            if (name != null) {
                binding.name.setText(name)
            }
        }
    }

    private fun callAccepted(intent: Intent?) {
        // When the launch intent already carries ACCEPT and this user is not the streamer, the
        // ringing step is skipped: the recharge dialog opens with no call data, the ring stops and
        // the countdown is cancelled.
        if (!isStreamer && (intent != null && intent.getBooleanExtra("ACCEPT", false))) {
            showRechargePopup(null)
            stopRinging()
            botScope.cancel()
        }

    }


    private fun getVideoDetails(intent: Intent?){
        if (intent == null || intent.extras == null) {
            return
        }

        if (intent.getStringExtra(" FCM_DATA") != null){
            viewModel.videoDetails = Gson().fromJson(intent.getStringExtra(" FCM_DATA"), VideoDetailModel::class.java)
            viewModel.videoDetails?.apply {
                // isStreamer is true when the payload's streamerId, as text, equals the injected
                // userId.
                isStreamer = streamerId.toString() == this@BotCallActivity.userId

                binding.name.text = this.userDetails?.name ?: ""

            }
        }

        viewModel.isBot = intent.getBooleanExtra("IS_BOT", false)
        viewModel.isRandom = intent.getBooleanExtra("IS_RANDOM", false)
        viewModel.isFreeCall = intent.getBooleanExtra("IS_FREE_CALL", false)
        viewModel.isGoddessCall = intent.getBooleanExtra("IS_GOODESS_CALL", false)
        viewModel.isBotVideo = intent.getBooleanExtra("IS_BOT_VIDEO", false)
        viewModel.isAudioCall = intent.getBooleanExtra("KEY_CALL_TYPE", false)

        if (viewModel.isBot || viewModel.isBotVideo) {
            binding.hangUpBtn?.visibility = View.VISIBLE

            // Timeline: after the first 1 s wait count becomes 1, and each later loop adds 1 after
            // another 1 s wait, so count hits 30 at about 30 s and the screen closes.
            var count = 0
            //To cancel the call after 30sec
            botScope.launch {
                delay(1000)
                while (true) {
                    count++
                    if (count == 30) {
                        if (isTaskRoot) {
                            closeScreen()
                        } else {
                            finish()
                        }
                    }
                    delay(1000)
                }
            }
        }
    }

    private val isCaller: Boolean
        get() = mRole == "USER"

    private val isCallee: Boolean
        get() = mRole == "STREAMER"

    private fun startRinging() {
        // Either role gets the same ringtone; with any other role no player is created.
        if (isCallee) mPlayer = playCalleeRing()
        else if (isCaller) mPlayer = playCallerRing()
    }

    private fun playCallerRing(): MediaPlayer? {
        return startRinging(R.raw.ringtone)
    }

    private fun playCalleeRing(): MediaPlayer? {
        return startRinging(R.raw.ringtone)
    }

    /**
     * Returns null without ringing while a live stream is running or if the player cannot be
     * created. Looping keeps it ringing until stopRinging.
     */
    private fun startRinging(resourceId: Int): MediaPlayer? {
        try {
            if (!LiveStreamingService.isLiveStreamingRunning()) {
                var mp: MediaPlayer? = null
                try {
                    mp = MediaPlayer.create(this, resourceId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (mp != null) {
                    mp.isLooping = true
                    mp.start()
                }
                return mp
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * The finally block clears mPlayer in every case, so repeated calls from finish and onDestroy
     * do nothing more.
     */
    private fun stopRinging() {
        try {
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.stop()
                mPlayer?.reset()
                mPlayer?.release()
                mPlayer = null
            }
        } catch (e: Exception){
            Timber.e(e)
        } finally {
            mPlayer = null
        }
    }


    private fun onClicks() {
        // Sliding has an effect only for a plain bot call; it stops the ring and countdown and
        // opens the recharge dialog with the parsed call data.
        binding.swipeCallPicker.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                if (viewModel.isBot) {
                    stopRinging()
                    botScope.cancel()
                    showRechargePopup(viewModel.videoDetails)
                }
            }
        }

        binding.acceptCallBtn.setOnClickListener {
            if (viewModel.isBot) {
                stopRinging()
                botScope.cancel()
                showRechargePopup(viewModel.videoDetails)
            } else if (viewModel.isBotVideo) {
                stopRinging()
                botScope.cancel()

                val callIntent = Intent(applicationContext, FakeVideoCallActivity::class.java)
                callIntent.putExtra("KEY_CALLING_VIDEO_ID", videoId)
                callIntent.putExtra(" FCM_DATA", Gson().toJson(viewModel.videoDetails))
                startActivity(callIntent)
                finish()
            }
        }
        // A bot call always just closes. The caller cancels and the callee rejects through the
        // view model when videoId is set; without it both just close. No branch matches when mRole
        // fits neither side.
        binding.hangUpBtn.setOnClickListener {
            if (viewModel.isBot) {
                if (isTaskRoot) {
                    closeScreen()
                } else {
                    finish()
                }
            } else if (isCaller) {
                if (videoId != -1L) {
                    viewModel.cancelVideoCall(videoId)
                } else {
                    if (isTaskRoot) {
                        closeScreen()
                    } else {
                        finish()
                    }
                }
            } else if (isCallee) {
                if (videoId != -1L) {
                    viewModel.rejectVideoCall(videoId)
                } else {
                    if (isTaskRoot) {
                        closeScreen()
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    private fun handleScreenClose() {
        // A launch intent carrying SCREEN_CLOSED is sent straight on to the splash screen.
        if (intent.getBooleanExtra("SCREEN_CLOSED", false)) {
            closeScreen()
        }
        // Runs on every launch, whatever the extras.
        HeadsUpNotificationService.setServiceRunning(false)
    }

    /**
     * Marks this activity's own intent, then starts the splash screen with CLEAR_TOP and
     * CLEAR_TASK so the app restarts from there; used when this screen is the task root.
     */
    fun closeScreen() {
        intent.putExtra("SCREEN_CLOSED", true)
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Every close path passes here, so the ring stops and the binding is dropped before the
     * activity goes away.
     */
    override fun finish() {
        stopRinging()
        _binding = null
        job.cancel()
        super.finish()
    }

    /**
     * The fields are refreshed from the new intent, but the activity's intent property is not
     * replaced here, so showRechargePopup and handleScreenClose keep reading the extras of the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            mChannel = intent.getStringExtra("KEY_CALLING_CHANNEL")
            videoId = intent.getLongExtra("KEY_CALLING_VIDEO_ID", -1)
            caller = intent.getStringExtra("KEY_CALLER")
            getVideoDetails(intent)
            callAccepted(intent)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        handleUserJoin()
    }

    /**
     * Skipped for isVitok and while App.isVideoCallScreen is set. streamerJoined is reset before
     * the fetch, so each set flag triggers one fetch.
     */
    private fun handleUserJoin() {
        try {
            if (!LoginActivity.isVitok) {
                if (App.isVideoCallScreen) {
                    return
                }
                if (streamerJoined) {
                    streamerJoined = false
                    viewModel.getVideoDetailsWithRetry(videoId)
                }
            }
        } catch (e: Exception){
            Timber.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call at the end of onCreate.
        unRegisterReceiver()
        job.cancel()
        botScope.cancel()
        // The ring is stopped on every destroy. When the activity is recreated for a
        // configuration change, the new instance starts its own ring.
        stopRinging()
    }

    private fun showRechargePopup(data: VideoDetailModel?) {
        try {
            // -1.0 marks a missing RATE extra; a present rate such as 12.5 overwrites data.rate,
            // and only when data is non-null.
            if (intent.getDoubleExtra("RATE", -1.0) != -1.0) {
                if (data != null) {
                    data.rate = intent.getDoubleExtra("RATE", -1.0)
                }
            }

            // Both callbacks close the screen the same way: closeScreen as task root, finish
            // otherwise.
            val dialog = RechargeDialog(data, data?.balanceDto, viewModel.profileIcon, null, null, false, {
                if (isTaskRoot) {
                    closeScreen()
                } else {
                    finish()
                }


            }, {
                if (isTaskRoot) {
                    closeScreen()
                } else {
                    finish()
                }
            })
            // Not cancelable, so the user must pick one of the dialog actions to leave.
            dialog.isCancelable = false

            if (dialog.isAdded || dialog.isVisible)
                return
            dialog.show(supportFragmentManager, "RechargeDialog")


        } catch (e: Exception) {
            // Any failure while building or showing the dialog leaves the user on the call screen
            // with a generic error toast.
            toast(getString(R.string.error_unknown))
        }
    }

    private fun registerReceiver() {
        try {
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            val intentFilter = IntentFilter().apply {
                addAction("VIDEO_CALL_FAILED")
                addAction("CALL_SCREEN_NOTIFICATION")
            }
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    private fun unRegisterReceiver() {
        try {
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
