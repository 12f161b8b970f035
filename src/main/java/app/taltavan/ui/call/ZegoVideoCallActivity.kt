/*
 * Runs one side of a live video call on the RTC manager chosen by the call's provider. Start-up
 * reads the call details from the intent, builds the manager before the layout, registers local
 * broadcasts and joins the room. The RTC join callback sets the previews and reports the join, and
 * the view model's join event starts the service, chat history and balance ping. Ping results
 * drive the timer, the time left and the recharge button, and end the call once the server reports
 * it over. Hang-up asks the server first; endCall, guarded by the view model's ended flag, tears
 * down once.
 */
package app.taltavan.ui.call

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.util.Rational
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.model.rtc.UserJoin
import app.module.common.model.rtc.ZegoRemoteUserJoin
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcLivestreamPlayerState
import app.module.common.utils.RtcRoomStateChangedReason
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.agora.VideoCallEventType
import app.taltavan.common.utils.ZEGOSDKConstants
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.data.model.Balance
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.model.VideoMessageModel
import app.taltavan.databinding.ActivityZegoVideoCallBinding
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.rtc.components.LocalRtcVideoView
import app.taltavan.rtc.components.RemoteRtcVideoView
import app.taltavan.service.VideoCallService
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.user.StreamerReviewActivity
import app.taltavan.ui.user.games.common.GameUtils
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The native in-call screen. It joins the call's RTC room with the side's token, shows this side's
 * camera and the other side's video, tells the server this side joined, then pings the call for
 * the time left while the call service keeps its notification. Either side hangs up; the user then
 * reviews the streamer. In the call: chat, gifts, the preview switch, recharge (or talk time from
 * the game wallet) and, where the call offers it, a Ludo game.
 */
@AndroidEntryPoint
class ZegoVideoCallActivity : BaseCallActivity() {
    /**
     * Stays null until the layout is inflated, and stays null when onCreate finishes early;
     * binding throws while it is null, which is why the RTC callbacks read _binding instead.
     */
    var _binding: ActivityZegoVideoCallBinding? = null
    val binding get() = _binding!!
    val viewModel: CallViewModel by viewModels()
    /**
     * The layout's preview views are kept as fields so the RTC handler can pass user ids and
     * stream updates to them.
     */
    var mLocalPreviewLayout: LocalRtcVideoView? = null
    var mRemotePreviewLayout: RemoteRtcVideoView? = null
    /**
     * The provider name passed to the factory and to the previews; it is replaced by the call
     * details' rtcProvider, and ZEGO is used when that is null.
     */
    var currentSDK = "ZEGO"
    private var rtcManager: RtcManager? = null
    /**
     * Stays -1 until the intent's call details are read; the join, ping, hang-up and error reports
     * all use it.
     */
    private var videoId = -1L
    /**
     * The ping loop; being non-null also marks the server's join as handled, so a second join
     * event starts nothing.
     */
    private var pingJob: Job? = null
    /**
     * Set by the first hang-up, so repeated taps send one end request, and so a Failure after it
     * still closes the screen.
     */
    private var endRequested = false
    /**
     * The rx bus subscription for hang-ups from the notification, disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * The backing list of MessageRowAdapter: replaced on a chat list event, appended on a sent or
     * received text.
     */
    private val messages = ArrayList<VideoMessageModel>()
    /** The wallet as the latest ping reported it (the call's details hold it as the call started). */
    private var balance: Balance? = null

    /**
     * The signed-in id as text: compared with streamerId to pick the side, and turned into a
     * number for the join calls.
     */
    @Inject
    lateinit var userId: String

    /**
     * Handles the app's local broadcasts. Chat texts for this call are appended, a gift request
     * asks the user whether to send it, and KILL_SCREEN closes the screen; a broadcast whose extra
     * is missing is ignored.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "MESSAGE_RECEIVED" -> {
                    val message = Gson().fromJson(intent.getStringExtra("chat") ?: return, VideoMessageModel::class.java)
                    // Only TEXT messages whose entity is this call's chat are shown, so broadcasts
                    // for other chats pass by.
                    if (message.messageType == "TEXT" && message.entityId == viewModel.videoDetails?.chatDetails?.id) addMessage(message)
                }
                "GIFT_REQUEST" -> if (!isStreamer) {
                    // Only the user side gets here; the streamer side asks for gifts through its
                    // gift sheet.
                    val request = Gson().fromJson(intent.getStringExtra("gift") ?: return, GiftRequestModel::class.java)
                    MaterialAlertDialogBuilder(this@ZegoVideoCallActivity)
                        .setMessage(getString(R.string.gift_requested, request.gift.name))
                        .setPositiveButton(R.string.send_gift) { _, _ -> viewModel.sendGift(request.gift.id) }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
                "KILL_SCREEN" -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without call details in the intent there is no call to join, so the screen closes before
        // any SDK or layout set-up.
        if (!getVideoDetails()) {
            finish()
            return
        }
        // The views take the RTC manager when they are made, so it is set up before the layout.
        rtcManager = RtcManagerFactory.createManager(currentSDK)
        // The SDK is initialised with the app's constants before anything joins; its completion
        // callback does nothing.
        rtcManager?.initSDK(application, ZEGOSDKConstants.appID, ZEGOSDKConstants.appSign, "app.k4m3t") {}
        _binding = ActivityZegoVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mLocalPreviewLayout = binding.localPreviewLayout
        mRemotePreviewLayout = binding.remotePreviewLayout
        showCallInfo()
        onClicks()
        observeEvents()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction("MESSAGE_RECEIVED")
            addAction("GIFT_REQUEST")
            addAction("KILL_SCREEN")
        })
        // The room is joined last, after the views, collectors and receiver its callbacks touch
        // already exist.
        joinRoom()
    }

    private fun getVideoDetails(): Boolean {
        // The details arrive as JSON in the details extra; a missing extra returns false, and
        // onCreate closes the screen.
        val details = intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) } ?: return false
        viewModel.videoDetails = details
        viewModel.caller = intent.getStringExtra("KEY_CALLER")
        videoId = details.id
        // This side is the streamer only when the details' streamerId, as text, equals the
        // injected id; for example, streamerId 42 with userId "42" makes it the streamer.
        setStreamer(details.streamerId.toString() == userId)
        // The provider defaults to ZEGO and is copied to the view model.
        currentSDK = details.rtcProvider ?: "ZEGO"
        viewModel.rtcProvider = currentSDK
        return true
    }

    /** The other side's name and picture, and the buttons this side has. */
    private fun showCallInfo() {
        val details = viewModel.videoDetails ?: return
        // Each side shows the other: the streamer sees the user's details, the user sees the
        // streamer's.
        val peer = if (isStreamer) details.userDetails else details.streamerDetails
        binding.userNameTv.text = peer?.name
        peer?.profilePic?.let { Glide.with(this).load(it).into(binding.userPicImg) }
        binding.btnGiftUser.isVisible = !isStreamer
        binding.btnGiftHost.isVisible = isStreamer
        // showLudoButton is nullable; only true shows the game button.
        binding.ludoGameBtnParent.isVisible = details.showLudoButton == true
        // Rows stack from the bottom so the newest message sits nearest the input.
        binding.rv.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rv.adapter = MessageRowAdapter()
    }

    private fun joinRoom() {
        val details = viewModel.videoDetails ?: return
        rtcManager?.setEventHandler(rtcEventHandler)
        // This side's own name goes into the room details, or an empty name when the details lack
        // it.
        val name = (if (isStreamer) details.streamerDetails?.name else details.userDetails?.name) ?: ""
        // The room is the call's channel name; a missing token extra is sent as an empty string.
        rtcManager?.joinRtcRoom(RtcRoomDetails(details.agoraChannelName, intent.getStringExtra("KEY_AGORA_ACCESS_TOKEN") ?: "", userId, name))
    }

    /** In the room: the two views are set to the two users, and the server learns this side joined. */
    private fun onRoomJoined() {
        val details = viewModel.videoDetails ?: return
        if (isStreamer) {
            // The streamer's own camera is the local view and the user's id goes to the remote
            // view; the join is then reported with the id as an Int.
            mLocalPreviewLayout?.setUserID(userId, true, currentSDK)
            mRemotePreviewLayout?.setUserID(details.userId.toString(), false, currentSDK)
            viewModel.streamerJoinVideoCall(videoId, userId.toInt())
        } else {
            // The viewer's views are set by the preview switch: the streamer big, the user small.
            viewModel.switchPreview(viewModel.previewSwitched)
            viewModel.userJoinVideoCall(videoId, userId.toLong())
        }
    }

    private val rtcEventHandler = object : RtcEventHandler() {
        // Every user-joined callback reports the join to the server again; onJoined ignores the
        // repeats through pingJob.
        override fun onUserJoined(userId: String, sdkName: String) = onRoomJoined()

        override fun onUserLeft(userId: String) {}

        override fun onConnectionStateChanged(reason: RtcRoomStateChangedReason) {
            // The reconnect banner shows only while the room reports RECONNECTING, and hides on
            // any other state.
            _binding?.connectionBreakLayout?.showOrGone(reason == RtcRoomStateChangedReason.RECONNECTING)
        }

        override fun onLiveStreamPlayerStateUpdate(streamId: String?, state: RtcLivestreamPlayerState) {}

        override fun onError(errorCode: Int, errorMessage: String) {
            // RTC errors are reported to the server by call id and shown as a toast; the call
            // itself carries on.
            viewModel.submitVideoCallErrorByVideoId(videoId, errorMessage)
            toast(errorMessage)
        }

        override fun onRemoteCameraStateUpdated(streamID: String, state: RemoteDeviceState) {
            // The remote camera flag is stored first, then the current preview state is applied
            // again so the views reflect the camera turning on or off.
            viewModel.remoteCameraEnabled = state == RemoteDeviceState.OPEN
            lifecycleScope.launch { PreviewSwitchCollector(this@ZegoVideoCallActivity).emit(viewModel.previewSwitched) }
        }

        override fun onRemoteMicStateUpdated(userId: String, state: String) {}

        override fun onRemoteUserJoin(userJoin: UserJoin) {
            // Only ZEGO joins carry the stream list that both previews need; joins of any other
            // type are ignored here.
            if (userJoin !is ZegoRemoteUserJoin) return
            mLocalPreviewLayout?.onRoomStreamUpdate(userJoin.roomID, userJoin.updateType, userJoin.streamList, userJoin.extendedData)
            mRemotePreviewLayout?.onRoomStreamUpdate(userJoin.roomID, userJoin.updateType, userJoin.streamList, userJoin.extendedData)
        }
    }

    private fun observeEvents() {
        // Preview changes, call events and connectivity are collected on lifecycleScope, so all
        // three stop when the activity is destroyed.
        lifecycleScope.launch { viewModel.previewSwitchedFlow.collect(PreviewSwitchCollector(this@ZegoVideoCallActivity)) }
        lifecycleScope.launch { viewModel.callEvent.collect { onCallEvent(it) } }
        lifecycleScope.launch {
            // The poor-connection banner shows while the network is reported down.
            viewModel.observeNetworkConnectivity(this@ZegoVideoCallActivity).collect { _binding?.poorConnectionLayout?.showOrGone(!it) }
        }
        // A hang-up from the call's notification.
        disposable = viewModel.rxBus.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The hang-up goes through hangUp, so it shares the endRequested guard with the end
            // button.
            if (it is VideoCallEvent && it.event == VideoCallEventType.CALL_ENDED_FROM_NOTIFICATION) hangUp()
        }, { Timber.e(it) })
    }

    private fun onCallEvent(event: CallViewModel.CallEvent) {
        when (event) {
            is CallViewModel.CallEvent.UserJoinVideoCall, is CallViewModel.CallEvent.StreamerJoinVideoCall -> onJoined()
            is CallViewModel.CallEvent.VideoPingSuccess -> onPing(event)
            is CallViewModel.CallEvent.EndVideoCall -> endCall()
            is CallViewModel.CallEvent.ChatMessageList -> {
                // A chat list replaces every row, so the whole adapter is told to redraw.
                messages.clear()
                messages.addAll(event.messages)
                binding.rv.adapter?.notifyDataSetChanged()
            }
            is CallViewModel.CallEvent.MessageSend -> addMessage(event.message)
            is CallViewModel.CallEvent.GiftSent -> {
                toast(getString(R.string.gift_sent))
                // After a gift the balance is pinged at once instead of waiting for the next tick.
                viewModel.checkBalance(isStreamer)
            }
            is CallViewModel.CallEvent.GameWalletBalanceSuccess -> offerTalkTime(event.data)
            is CallViewModel.CallEvent.TalkTimePurchaseSuccess -> {
                toast(event.successModel.message ?: "")
                viewModel.checkBalance(isStreamer)
            }
            is CallViewModel.CallEvent.LudoGameSuccess -> if (event.createGame) {
                binding.ludoGamePlayingLayout.isVisible = true
                binding.ludoStatusText.text = getString(R.string.ludo_requested)
            }
            is CallViewModel.CallEvent.GameFailure -> toast(event.message)
            is CallViewModel.CallEvent.Failure -> {
                toast(event.message)
                // The call could not be ended on the server (the other side ended it first).
                if (endRequested) endCall()
            }
            else -> {}
        }
    }

    /** The server took this side's join: the call service starts, the chat loads, the ping runs. */
    private fun onJoined() {
        // Both the user's and the streamer's join events land here; a running ping means this work
        // was already done.
        if (pingJob != null) return
        startCallService()
        viewModel.getGifts()
        // The chat history loads from this side's own endpoint, and only when the details name a
        // chat.
        viewModel.videoDetails?.chatDetails?.id?.let { if (isStreamer) viewModel.getStreamerMessages(it) else viewModel.getUserMessages(it) }
        // The loop waits before each ping, so the first one runs 5000 ms after the join; it stops
        // with the job or the lifecycle.
        pingJob = lifecycleScope.launch {
            while (isActive) {
                delay(PING_INTERVAL)
                viewModel.checkBalance(isStreamer)
            }
        }
    }

    private fun onPing(event: CallViewModel.CallEvent.VideoPingSuccess) {
        // The other side hung up.
        if (event.videoResult.status == "COMPLETED" || event.videoResult.status == "FAILED") {
            endCall()
            return
        }
        // A ping without secondsLeft changes nothing on screen once the status has been checked.
        val secondsLeft = event.secondsLeft ?: return
        // The chronometer starts once per view model, backdated by the call's duration; for
        // example, a callDuration of 90 sets the base 90000 ms before now, so it reads 01:30.
        if (!viewModel.timerStarted) {
            viewModel.timerStarted = true
            binding.timerLeft.base = SystemClock.elapsedRealtime() - event.callDuration * 1000L
            binding.timerLeft.start()
        }
        // The latest balance is kept for the recharge dialog, which prefers it over the balance
        // the details had at the start.
        balance = event.videoResult.balanceDto
        binding.balanceParent.isVisible = true
        if (!isStreamer) {
            // Only the user sees the time left, as minutes and seconds, so 135 shows 2 and 15; the
            // recharge button appears at 120 seconds or less.
            binding.secondsLeft.text = getString(R.string.time_left, secondsLeft / 60, secondsLeft % 60)
            binding.rechargeBtn.isVisible = secondsLeft <= LOW_TIME_SECONDS
        }
    }

    private fun onClicks() {
        binding.btnEndcall.setOnClickListener { hangUp() }
        // Each toggle flips the button's activated state and passes it on; activated means muted,
        // so the microphone gets the opposite value.
        binding.btnMute.setOnClickListener {
            it.isActivated = !it.isActivated
            rtcManager?.openMicrophone(!it.isActivated)
        }
        binding.btnSpeaker.setOnClickListener {
            it.isActivated = !it.isActivated
            // Activated here means sound goes through the speaker.
            rtcManager?.audioRouteToSpeaker(it.isActivated)
        }
        binding.btnSwitchCamera.setOnClickListener {
            it.isActivated = !it.isActivated
            // Activated means the back camera is used.
            rtcManager?.useFrontCamera(!it.isActivated)
        }
        binding.btnPauseVideo.setOnClickListener {
            it.isActivated = !it.isActivated
            // An activated button turns the camera off, and the preview state is applied again so
            // the local view reflects it.
            rtcManager?.enableCamera(!it.isActivated)
            lifecycleScope.launch { PreviewSwitchCollector(this@ZegoVideoCallActivity).emit(viewModel.previewSwitched) }
        }
        // A tap on the small card swaps the two previews.
        binding.remoteParentLayout.setOnClickListener { switchPreview() }
        // The local card is the small one only after a switch, so only then does a tap on it swap
        // back.
        binding.localLayoutParent.setOnClickListener { if (viewModel.previewSwitched) switchPreview() }
        binding.btnMessageHost.setOnClickListener { binding.videoInput.root.isVisible = !binding.videoInput.root.isVisible }
        binding.videoInput.sendBtn.setOnClickListener {
            val text = binding.videoInput.messageEt.text.toString().trim()
            // Blank or whitespace-only input is not sent, and the field keeps it.
            if (text.isEmpty()) return@setOnClickListener
            viewModel.sendMessage(text, isStreamer)
            binding.videoInput.messageEt.setText("")
        }
        // Recharge first fetches the game wallet; offerTalkTime then chooses between talk time and
        // the recharge dialog.
        binding.rechargeBtn.setOnClickListener { viewModel.getGameWalletBalance() }
        binding.btnGameRequest.setOnClickListener { viewModel.createSudGame(videoId, GameUtils.GameNames.LUDO) }
        binding.btnGiftUser.setOnClickListener { showGifts() }
        binding.btnGiftHost.setOnClickListener { showGifts() }
    }

    /** The gift list: the user sends the chosen gift, the streamer asks the user for it. */
    private fun showGifts() {
        // The gift lists are the app-wide ones, empty when they have not been loaded yet.
        GiftBottomSheet(
            App.gifts ?: arrayListOf(), App.giftBrackets ?: arrayListOf(), isStreamer, fromChat = true,
            giftSent = { viewModel.sendGift(it.id) },
            giftRequest = { viewModel.requestGift(it) }
        ).show(supportFragmentManager, GiftBottomSheet::class.java.simpleName)
    }

    private fun switchPreview() {
        // The streamer flag mirrors the new switch state, and the view model then applies it.
        viewModel.previewSwitched = !viewModel.previewSwitched
        viewModel.streamerPreviewSwitched = viewModel.previewSwitched
        viewModel.switchPreview(viewModel.previewSwitched)
    }

    /** Puts the small preview card back where the layout has it. */
    fun resetToOriginalPosition() {
        // Only the cards' translation is reset; their positions in the layout are untouched.
        listOf(binding.localLayoutParent, binding.remoteParentLayout).forEach {
            it.translationX = 0f
            it.translationY = 0f
        }
    }

    /** Winnings in the game wallet can buy talk time; otherwise (or if declined) the recharge opens. */
    private fun offerTalkTime(gameBalance: GameBalance) {
        // Winnings under 1 cannot buy talk time, so the recharge opens directly; for example, 0.5
        // goes to recharge, while 12.7 is offered as 12 in the message.
        if (gameBalance.netWinning < 1) {
            showRecharge()
            return
        }
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(R.string.talk_time_from_game_wallet, gameBalance.netWinning.toInt()))
            .setPositiveButton(R.string.talk_time_use) { _, _ -> viewModel.purchaseTalkTime(gameBalance.netWinning) }
            .setNegativeButton(R.string.recharge) { _, _ -> showRecharge() }
            .show()
    }

    private fun showRecharge() {
        val details = viewModel.videoDetails
        // The balance passed is the latest ping's, else the one the details had when the call
        // started; both refresh callbacks ping again, and enablePip lets the dialog shrink the
        // call.
        RechargeDialog(
            details, balance ?: details?.balanceDto, viewModel.profileIcon,
            onSuccess = { viewModel.checkBalance(isStreamer) },
            onRefreshWallet = { viewModel.checkBalance(isStreamer) },
            enablePip = { enablePip() }
        ).apply { fromZegoScreen = true }.show(supportFragmentManager, RechargeDialog::class.java.simpleName)
    }

    private fun enablePip() {
        try {
            // Asks for a 3:4 window; an exception from the platform is logged, and the screen
            // stays as it is.
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(3, 4)).build())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun addMessage(message: VideoMessageModel) {
        // The list grows before notifyItemInserted so the adapter's count already includes the new
        // row, then the view scrolls to it.
        messages += message
        binding.rv.adapter?.notifyItemInserted(messages.size - 1)
        binding.rv.scrollToPosition(messages.size - 1)
    }

    private fun hangUp() {
        // Only the first request goes out; the screen stays until EndVideoCall, or a Failure,
        // calls endCall.
        if (endRequested) return
        endRequested = true
        viewModel.videoCallEnd(videoId)
    }

    /** The call is over: the room and the service end, and the user is asked for a review. */
    private fun endCall() {
        // viewModel.ended guards the whole teardown, since a ping, the end event and a Failure can
        // each call this.
        if (viewModel.ended) return
        viewModel.ended = true
        // The ping stops before the room is left, and the CALL_ENDED event on the bus carries the
        // caller for its subscribers.
        pingJob?.cancel()
        stopCallService()
        rtcManager?.leaveRtcRoom(null)
        viewModel.rxBus.send(VideoCallEvent(VideoCallEventType.CALL_ENDED, null, viewModel.caller))
        if (!isStreamer) {
            // Only the user reviews; the review screen gets the call details under the same extra
            // key this screen was opened with.
            startActivity(Intent(this, StreamerReviewActivity::class.java).putExtra(" FCM_DATA", Gson().toJson(viewModel.videoDetails)))
        }
        finish()
    }

    private fun startCallService() {
        // Started at most once, with the call's channel, id, token, caller, type and details.
        if (Utils.isMyServiceRunning(VideoCallService::class.java, this)) return
        startService(Intent(this, VideoCallService::class.java).apply {
            putExtra("KEY_CALLING_CHANNEL", viewModel.videoDetails?.agoraChannelName)
            putExtra("KEY_CALLING_VIDEO_ID", videoId)
            putExtra("KEY_AGORA_ACCESS_TOKEN", intent.getStringExtra("KEY_AGORA_ACCESS_TOKEN"))
            putExtra("KEY_CALLER", viewModel.caller)
            // The call type defaults to VIDEO_CALL when the intent has none.
            putExtra("KEY_CALL_TYPE", intent.getStringExtra("KEY_CALL_TYPE") ?: "VIDEO_CALL")
            putExtra(" FCM_DATA", Gson().toJson(viewModel.videoDetails))
        })
    }

    private fun stopCallService() {
        if (Utils.isMyServiceRunning(VideoCallService::class.java, this)) stopService(Intent(this, VideoCallService::class.java))
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app during a live call shrinks it to picture-in-picture instead of hiding
        // it.
        if (!viewModel.ended) enablePip()
    }

    /** Back would leave a running call; the end button hangs up. */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver and the rx subscription go on every destroy, including a configuration
        // change, since both hold this instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        disposable?.dispose()
        // The call itself is torn down only when the screen is really closing; the room is not
        // left again if endCall already left it.
        if (isFinishing) {
            stopCallService()
            rtcManager?.setEventHandler(null)
            if (!viewModel.ended) rtcManager?.leaveRtcRoom(null)
            App.isVideoCallScreen = false
        }
    }

    /** The call's chat, a line a message: who wrote it and what. */
    private inner class MessageRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows are plain white TextViews built in code, with no layout file.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setTextColor(0xFFFFFFFF.toInt()); setPadding(24, 8, 24, 8) }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The text prefers the nested message's text, then the flat text, then empty; a
            // missing sender shows as empty.
            val message = messages[position]
            (holder.itemView as TextView).text = getString(R.string.call_chat_line, message.senderName ?: "", message.message?.text ?: message.text ?: "")
        }

        override fun getItemCount() = messages.size
    }

    private companion object {
        /**
         * Every 5000 ms the balance is pinged while the call runs.
         */
        const val PING_INTERVAL = 5000L
        /** Below this the user is offered a recharge. */
        const val LOW_TIME_SECONDS = 120L
    }
}
