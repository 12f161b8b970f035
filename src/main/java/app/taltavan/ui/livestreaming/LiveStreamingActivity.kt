/*
 * Hosts one live stream at a time, either a streamer broadcasting or a viewer paging through
 * streams in a snapping vertical list. onCreate sets up in a fixed order: the RTC manager, then
 * the views, then the event collection, push receiver and bus subscription, and finally the
 * streamer's start or the viewer's join. Every view model event goes to a new
 * LiveStreamEventCollector built with this activity; pushes and bus events drive co-host, gift,
 * kick and ban handling directly. State such as liveStreamId, roomId and the co-host flags is
 * shared with the view model, and onDestroy undoes each registration made in onCreate.
 */
package app.taltavan.ui.livestreaming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.adapters.LiveCoverAdapter
import app.taltavan.adapters.LiveStreamChatAdapter
import app.taltavan.adapters.LiveStreamGiftAdapter
import app.taltavan.common.agora.CohostEvent
import app.taltavan.common.agora.CohostEventType
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.ZEGOSDKConstants
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CohostModel
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.data.model.LiveStreamMessageModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LivestreamConfig
import app.taltavan.databinding.ActivityLiveStreamingBinding
import app.taltavan.databinding.FollowAndLeaveBottomSheetLayoutBinding
import app.taltavan.databinding.GiftReceivedPopupLivestreamBinding
import app.taltavan.databinding.LivestreamMessageStreamerOptionsLayoutBinding
import app.taltavan.rtc.RtcManagerFactory
import app.taltavan.service.LiveStreamingService
import app.taltavan.service.UserCohostService
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.CohostRequestBottomSheet
import app.taltavan.ui.livestreaming.bottomsheet.LiveStreamAudienceSheet
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.games.bottomsheet.GamesBottomSheet
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.rtcmanager.RtcManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The native live-stream screen. A viewer comes with the joined stream (LIVE_STREAM_ID and
 * LIVE_STREAM_MODEL) and swipes through the others; a streamer (role STREAMER) comes without one
 * and goes live. LiveStreamEventCollector renders the view model's events here.
 */
@AndroidEntryPoint
class LiveStreamingActivity : AppCompatActivity(), CohostRequestBottomSheet.BottomSheetDialogListener {

    @Inject
    lateinit var rxBus: RxBus

    val viewModel: LiveStreamViewModel by viewModels()

    /**
     * Nulled in onDestroy; binding throws after that, while the preview getters read _binding and
     * return null instead.
     */
    var _binding: ActivityLiveStreamingBinding? = null
    val binding get() = _binding!!

    /**
     * Made in onCreate before the layout is inflated; every use goes through safe calls, so a null
     * manager just skips the RTC steps.
     */
    var rtcManager: RtcManager? = null
    val mPreviewLayout: View? get() = _binding?.hostView
    val mCoHostPreviewLayout get() = _binding?.coHostView
    val liveCoverRecyclerView get() = _binding?.liveCoverRv
    var liveCoverAdapter: LiveCoverAdapter? = null
    private var chatAdapter: LiveStreamChatAdapter? = null
    private val giftAdapter = LiveStreamGiftAdapter()

    /** Lives as long as the screen; the stream's event loop runs in it. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The running details loop, kept so a new loop or an ended stream can cancel it;
     * observeStreamEvents stores its own Job here.
     */
    private var streamEventsJob: Job? = null
    private val disposables = CompositeDisposable()

    /**
     * Taken from the view model's account id; used as the RTC user id and compared with the
     * co-host's user id.
     */
    var localUserId = ""
    var soundAlreadyPublishing = false
    val isCohostEnabled get() = !isStreamer()
    /**
     * -1 means no stream is known yet; the send button refuses to send while it holds that value.
     */
    var liveStreamId = -1L
    var zegoToken = ""
    var roomId = ""
    /**
     * Set by followDialogLoop after a minute; from then on, leaving offers the follow sheet first.
     */
    var liveWatchedFor60Seconds = false
    var followDialogJob: Job? = null
    var mobileNumberVerified = false
    var isLivestreamLocked = false
    /**
     * Records which sheet the follow came from, so followed ends the stream only after a
     * follow-and-leave.
     */
    private var leaveAfterFollow = false
    /**
     * Read once in onCreate from USER_ROLE and fixed for the screen's life.
     */
    private var streamer = false

    /** The pushes FirebaseNotificationService hands on to this screen. */
    private val pushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Co-host pushes carry their model as JSON in the cohost extra; gifts use the gift
            // extra.
            val json = intent?.getStringExtra("cohost")
            when (intent?.action) {
                "COHOST_JOIN_REQUEST" -> if (isStreamer()) {
                    // Gson returns null for a missing JSON string, and the push is then dropped.
                    val request = Gson().fromJson(json, CohostRequestModel::class.java) ?: return
                    viewModel.cohostRequestModel = request
                    // This activity is the sheet's listener, so its answers come back through
                    // onCohostRequestAccepted or onCohostRequestRejected.
                    CohostRequestBottomSheet.newInstance(request).also { it.listener = this@LiveStreamingActivity }
                        .show(supportFragmentManager, "cohost_request")
                }
                "COHOST_REQUEST_ACCEPT" -> if (!isStreamer()) {
                    val cohost = Gson().fromJson(json, CohostModel::class.java) ?: return
                    // The accepted viewer joins as co-host of the stream at the current position.
                    viewModel.joinAsCohost(cohost.id, viewModel.currentPosition)
                }
                "COHOST_REQUEST_REJECT" -> if (!isStreamer()) {
                    cohostEnded()
                    toast("Co-host request rejected")
                }
                "COHOST_END" -> if (!isStreamer() && viewModel.currentUserISCohost) {
                    cohostEnded()
                    toast("Co-host ended!")
                }
                "GIFT_RECEIVE_LIVESTREAM" -> {
                    val gift = Gson().fromJson(intent.getStringExtra("gift"), GiftRequestModel::class.java) ?: return
                    // Gifts for other streams are ignored: a push for stream 42 does nothing while
                    // stream 17 is shown.
                    if (gift.livestreamId == liveStreamId) showGiftReceived(gift)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so isLiveStreamScreenOpen reports the screen while it is still being set up.
        screenOpen = true
        streamer = SharedPref.getString(this, "USER_ROLE") == "STREAMER"
        // The video views take the RTC manager when they are made, so it comes first.
        rtcManager = RtcManagerFactory.createManager("ZEGO")
        rtcManager?.initSDKForLiveStream(application, ZEGOSDKConstants.appID, ZEGOSDKConstants.appSign, null)
        _binding = ActivityLiveStreamingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        localUserId = viewModel.accountId
        viewModel.currentSDK = "ZEGO"
        setUpLists()
        onClicks()
        // Collected from CREATED, so events keep arriving while the screen is in the background,
        // until it is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.liveStreamEvent.collect { event ->
                    LiveStreamEventCollector(this@LiveStreamingActivity).emit(event)
                    // A follow is also handled here, to update the local followed set and perhaps
                    // end the stream.
                    if (event is LiveStreamViewModel.LiveStreamEvent.FollowStreamerSuccess) followed()
                    // Either answer to the join releases the viewer's other first requests;
                    // loadAfterJoin makes sure they go only once.
                    if (event is LiveStreamViewModel.LiveStreamEvent.LiveStreamJoinSuccess ||
                        event is LiveStreamViewModel.LiveStreamEvent.StreamJoinFailure) loadAfterJoin()
                }
            }
        }
        // Local broadcasts stay inside the app's process; the receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, IntentFilter().apply {
            listOf("COHOST_JOIN_REQUEST", "COHOST_REQUEST_ACCEPT", "COHOST_REQUEST_REJECT", "COHOST_END",
                "GIFT_RECEIVE_LIVESTREAM").forEach { addAction(it) }
        })
        disposables.add(rxBus.toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            if (event is Pair<*, *> && event.first in listOf("LIVESTREAM_KICK", "LIVESTREAM_BAN") && event.second == liveStreamId) {
                toast(if (event.first == "LIVESTREAM_KICK") "You were removed from the live stream" else "You were banned from the live stream")
                finish()
            } else if (event is CohostEvent && event.type == CohostEventType.ENDED && viewModel.currentUserISCohost) {
                cohostEnded()
            }
        })

        if (isStreamer()) {
            // The service runs alongside the streamer's broadcast and is stopped in onDestroy.
            startService(Intent(this, LiveStreamingService::class.java))
            viewModel.startLiveStream()
        } else {
            val model = Gson().fromJson(intent.getStringExtra("LIVE_STREAM_MODEL"), LiveStreamModel::class.java)
            // The explicit id wins, then the model's id, then -1: with no id extra and a model
            // with id 7, the id is 7.
            liveStreamId = intent.getLongExtra("LIVE_STREAM_ID", model?.id ?: -1L)
            viewModel.liveStreamId = liveStreamId
            viewModel.liveStreamDetails = model
            // The joined stream becomes the list's first cover, so position 0 matches the join
            // below.
            model?.let { liveCoverAdapter?.addItems(arrayListOf(it)) }
            viewModel.joinLiveStream(liveStreamId, model?.streamerModel, 0)
        }
    }

    private var joinAnswered = false

    /**
     * A viewer's other first requests go once the join's answer is seen: the view model keeps only
     * its latest event, so an answer of theirs could hide the join's.
     */
    private fun loadAfterJoin() {
        // joinAnswered makes this one-shot, so a join after a swipe doesn't ask for these again.
        if (joinAnswered || isStreamer()) return
        joinAnswered = true
        viewModel.getLiveStreamersList()
        viewModel.getUserDetails()
        viewModel.getGifts()
        viewModel.getGameMetadata()
    }

    /** The role the screen was opened in. */
    fun isStreamer() = streamer

    private fun setUpLists() {
        liveCoverAdapter = LiveCoverAdapter()
        binding.liveCoverRv.layoutManager = LinearLayoutManager(this)
        binding.liveCoverRv.adapter = liveCoverAdapter
        // Only viewers page between streams; the streamer's list stays put.
        binding.liveCoverRv.setScrollEnabled(!isStreamer())
        PagerSnapHelper().attachToRecyclerView(binding.liveCoverRv)
        binding.liveCoverRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once the scroll settles, so one fling is one switch rather than one
                // per item passed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // This can be NO_POSITION (-1) when no item is fully visible; only a non-null item
                // from itemAt leads to a switch.
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val next = liveCoverAdapter?.itemAt(position) ?: return
                // Settling back on the stream already shown does nothing.
                if (position != viewModel.currentPosition) switchStreamer(next, position, false)
            }
        })
        chatAdapter = LiveStreamChatAdapter(isStreamer()) { showMessageOptions(it) }
        // stackFromEnd keeps the newest messages at the bottom, next to the input.
        binding.chatRV.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.chatRV.adapter = chatAdapter
        binding.giftRV.layoutManager = LinearLayoutManager(this)
        binding.giftRV.adapter = giftAdapter
    }

    private fun onClicks() {
        binding.msgSendBtn.setOnClickListener {
            val text = binding.messageEt.text.toString().trim()
            // Blank text and an unknown stream (-1) are ignored, and the text then stays in the
            // field.
            if (text.isEmpty() || liveStreamId == -1L) return@setOnClickListener
            viewModel.sendLiveStreamMessage(isStreamer(), liveStreamId, text)
            binding.messageEt.setText("")
        }
        binding.leaveButton.setOnClickListener { leave() }
        binding.closeStream.setOnClickListener { leave() }
        binding.pauseLivestream.setOnClickListener {
            // The spinner stays until updateValues hides it when the next details arrive.
            binding.playPauseDelayProgress.visibility = View.VISIBLE
            viewModel.pauseLiveStream()
        }
        binding.unPauseLivestream.setOnClickListener {
            binding.playPauseDelayProgress.visibility = View.VISIBLE
            viewModel.unpauseLiveStream()
        }
        binding.viewCountParent.setOnClickListener {
            LiveStreamAudienceSheet.newInstance().also {
                it.livestreamId = liveStreamId
                it.isStreamer = isStreamer()
            }.show(supportFragmentManager, "audience")
            // Also asks for the details at once instead of waiting for the next loop tick.
            viewModel.getLiveStreamDetails(isStreamer())
        }
        binding.giftBtn.setOnClickListener {
            // App.gifts and App.giftBrackets may still be null; empty lists are shown then.
            GiftBottomSheet(
                App.gifts ?: arrayListOf(), App.giftBrackets ?: arrayListOf(), isStreamer = false,
                giftSent = { gift -> viewModel.sendGift(gift.id, liveStreamId, gift.count) },
                fromLivestream = true, livestreamId = liveStreamId
            ).show(supportFragmentManager, "gift")
        }
        binding.applyToCohost.setOnClickListener {
            viewModel.initiateCohostRequest(liveStreamId, viewModel.currentPosition)
        }
        binding.endCohostUser.setOnClickListener {
            viewModel.endCohost(false, viewModel.currentCohostId, viewModel.currentPosition)
        }
        binding.cohostProfileParent.setOnClickListener {
            // Only the streamer ends a co-host from its profile; for a viewer the tap does
            // nothing.
            val cohost = viewModel.liveStreamDetails?.cohost ?: return@setOnClickListener
            if (isStreamer()) viewModel.endCohost(true, cohost.id, viewModel.currentPosition)
        }
        binding.gameBtnParent.setOnClickListener {
            GamesBottomSheet.newInstance(true, gameList).show(supportFragmentManager, "GamesBottomSheet")
        }
        binding.playLudo.setOnClickListener {
            viewModel.createSudGame(liveStreamId, viewModel.liveStreamDetails?.cohost?.id)
        }
        binding.rechargeNow.setOnClickListener { startActivity(Intent(this, WalletActivity::class.java)) }
    }

    /** A viewer leaves (offered to follow first once they have watched a minute); a streamer ends. */
    private fun leave() {
        if (isStreamer()) {
            DialogHelper.showReasonDialog(this, "", "End the live stream?", false) {
                // Unlike switchStreamer, the second argument is false and no stream id or
                // follow-up is given.
                viewModel.endStream(true, false, -1L) {}
            }
        } else if (liveWatchedFor60Seconds && !following()) {
            showFollowSheet(leaving = true)
        } else {
            viewModel.endStream(false, false, -1L) {}
        }
    }

    /**
     * Streamers followed on this screen, checked alongside the flag in the stream's details.
     */
    private val followedStreamers = mutableSetOf<Long>()

    /**
     * False while there are no details yet, such as before the join is answered.
     */
    private fun following() = viewModel.liveStreamDetails?.let { it.currentUserFollowingThisUser || it.streamerId in followedStreamers } == true

    private fun showFollowSheet(leaving: Boolean) {
        val streamer = viewModel.liveStreamDetails?.streamerModel ?: return
        val dialog = BottomSheetDialog(this)
        val sheet = FollowAndLeaveBottomSheetLayoutBinding.inflate(layoutInflater)
        Glide.with(this).load(streamer.getProfile()).into(sheet.streamerPic)
        sheet.followAndLeaveBtn.text = if (leaving) "Follow and leave" else "Follow ${streamer.name}"
        sheet.leaveBtn.visibility = if (leaving) View.VISIBLE else View.GONE
        sheet.followAndLeaveBtn.setOnClickListener {
            leaveAfterFollow = leaving
            viewModel.followStreamer(true, streamer.id)
            dialog.dismiss()
        }
        sheet.leaveBtn.setOnClickListener {
            dialog.dismiss()
            viewModel.endStream(false, false, -1L) {}
        }
        // Closing the sheet keeps the viewer in the stream.
        sheet.crossBtn.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun followed() {
        toast("You follow ${viewModel.liveStreamDetails?.streamerModel?.name}")
        // The id is added so following is true at once, without waiting for new details.
        viewModel.liveStreamDetails?.let { followedStreamers += it.streamerId }
        if (leaveAfterFollow) viewModel.endStream(false, false, -1L) {}
    }

    /** The streamer's options on a viewer's message: hide it (after a confirm), kick, mute, ban. */
    private fun showMessageOptions(message: LiveStreamMessageModel) {
        val dialog = BottomSheetDialog(this)
        val options = LivestreamMessageStreamerOptionsLayoutBinding.inflate(layoutInflater)
        // Each option first closes the options sheet, then asks for confirmation with the sender's
        // name appended; only a confirm runs the action.
        val confirm = { text: String, action: () -> Unit ->
            dialog.dismiss()
            DialogHelper.showReasonDialog(this, "", "$text ${message.senderName} ?", false) { action() }
        }
        options.hideMessage.setOnClickListener {
            confirm("Do you want to hide the message of") { viewModel.hideUserMessageFromLiveStream(message.id) }
        }
        options.kickBtn.setOnClickListener {
            confirm(getString(app.taltavan.R.string.do_you_want_to_kick_user)) { viewModel.kickUserFromLiveStream(message.senderId, liveStreamId) }
        }
        options.muteUnmuteBtn.setOnClickListener {
            // Always sends true; this sheet offers no unmute.
            confirm(getString(app.taltavan.R.string.do_you_want_to_mute_user)) { viewModel.muteUnMuteUserFromLiveStream(message.senderId, liveStreamId, true) }
        }
        options.banUserBtn.setOnClickListener {
            confirm(getString(app.taltavan.R.string.do_you_want_to_ban_user)) { viewModel.banUserFromLiveStream(message.senderId, liveStreamId) }
        }
        options.crossBtn.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(options.root)
        dialog.show()
    }

    /** The streamer's popup for a gift received in the stream, with a follow back. */
    private fun showGiftReceived(gift: GiftRequestModel) {
        // Every matching gift enters the gift list on both sides; only the streamer gets the
        // popup.
        giftAdapter.add(gift)
        if (!isStreamer()) return
        val dialog = BottomSheetDialog(this)
        val popup = GiftReceivedPopupLivestreamBinding.inflate(layoutInflater)
        popup.streamerRequest.text = "${gift.userName} sent you ${gift.gift.name} x${gift.count}"
        // The amount shown is the gift's streamer amount times the count: 5 times 3 shows 15.
        popup.coinPrice.text = (gift.gift.streamerAmount * gift.count).toString()
        Glide.with(this).load(gift.gift.url).into(popup.giftImage)
        popup.followUser.setOnClickListener {
            viewModel.followUser(true, gift.userId)
            dialog.dismiss()
        }
        popup.cancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(popup.root)
        dialog.show()
    }

    fun setProfileValues(data: LiveStreamModel?) {
        // Null details are ignored and the views stay as they are.
        data ?: return
        binding.streamerName.text = data.streamerModel?.name
        Glide.with(this).load(data.streamerModel?.getProfile()).into(binding.profilePic)
        binding.giftRV.visibility = View.VISIBLE
        binding.streamerMoreOptions.visibility = View.GONE
        binding.playPauseParentLayout.visibility = if (isStreamer()) View.VISIBLE else View.GONE
        binding.messageLayout.visibility = View.VISIBLE
        // Ends in updateValues, so counts, chat, pause and co-host state are drawn in the same
        // pass.
        updateValues(data)
    }

    /** Joins the stream's room and shows the streamer's video (the streamer's own camera). */
    fun initVideo() {
        // Needs the details for the streamer id; without them nothing is joined.
        val streamerId = viewModel.liveStreamDetails?.streamerId?.toString() ?: return
        // roomId and zegoToken start empty and must be set before this; the local id also builds
        // the display name.
        rtcManager?.joinRtcRoom(RtcRoomDetails(roomId, zegoToken, localUserId, "user_$localUserId"))
        if (isStreamer()) {
            rtcManager?.enableCamera(true)
            rtcManager?.openMicrophone(true)
        }
        // The host view shows the streamer's stream by its id, for viewers and the streamer alike.
        binding.hostView.setUserIDForLiveStream(streamerId, viewModel.currentSDK)
    }

    /** Refreshes the stream's details (audience, chat, co-host, pause) while this stream is shown. */
    suspend fun observeStreamEvents(activity: LiveStreamingActivity) {
        // Any earlier loop is cancelled first, so only one loop polls at a time.
        streamEventsJob?.cancel()
        // Stores its own Job so switchStreamer can stop the polling when the stream ends.
        streamEventsJob = kotlin.coroutines.coroutineContext[Job]
        while (kotlin.coroutines.coroutineContext.isActive) {
            // Waits before each request, so the first refresh comes DETAILS_INTERVAL (3 s) after
            // the start.
            delay(DETAILS_INTERVAL)
            activity.viewModel.getLiveStreamDetails(activity.isStreamer())
        }
    }

    /** After a minute's watching, a viewer who doesn't follow the streamer is offered to. */
    suspend fun followDialogLoop(activity: LiveStreamingActivity) {
        delay(60_000)
        // Set whatever follows, so leave offers the sheet from now on.
        activity.liveWatchedFor60Seconds = true
        if (!activity.isStreamer() && !activity.following()) activity.showFollowSheet(leaving = false)
    }

    fun updateValues(data: LiveStreamModel) {
        // The audience count is the number of participants in the details, or 0 when that list is
        // missing.
        binding.viewCountTv.text = (data.participants?.size ?: 0).toString()
        chatAdapter?.setMessages(data.messages ?: arrayListOf())
        // Scrolls to the last message: 12 messages scroll to position 11.
        binding.chatRV.scrollToPosition((chatAdapter?.itemCount ?: 1) - 1)
        val paused = data.status == "PAUSED"
        // The streamer swaps between the pause and resume buttons and loses the spinner a tap
        // showed; a viewer only sees the paused cover.
        if (isStreamer()) {
            binding.pauseLivestream.visibility = if (paused) View.GONE else View.VISIBLE
            binding.unPauseLivestream.visibility = if (paused) View.VISIBLE else View.GONE
            binding.playPauseDelayProgress.visibility = View.GONE
        } else {
            binding.pauseParent.visibility = if (paused) View.VISIBLE else View.GONE
        }
        val cohost = data.cohost
        // Only a co-host with status JOINED is drawn; other statuses fall to the branch below.
        if (cohost != null && cohost.status == "JOINED") {
            binding.cohostProfileParent.visibility = View.VISIBLE
            binding.cohostName.text = cohost.userDetails?.name ?: "Co-host"
            binding.coHostView.visibility = View.VISIBLE
            // The co-host's video is bound only when it isn't this user and the view isn't already
            // on that user, so repeated details don't rebind it.
            if (cohost.userId.toString() != localUserId && binding.coHostView.userID != cohost.userId.toString()) {
                binding.coHostView.setUserIDForLiveStream(cohost.userId.toString(), viewModel.currentSDK)
            }
        } else if (!viewModel.currentUserISCohost) {
            binding.cohostProfileParent.visibility = View.GONE
            binding.coHostView.visibility = View.GONE
            binding.coHostView.resetUserId()
        }
        // A stream that has ended moves a viewer on to the next cover.
        if (!isStreamer() && data.status == "ENDED") switchStreamer(data, viewModel.currentPosition, true)
    }

    /**
     * Moves to the stream at [position]: from a live one the viewer leaves it first; when the one
     * at [position] has ended, it is marked and the next is joined (or the screen closes).
     */
    fun switchStreamer(data: LiveStreamModel, position: Int, liveEnd: Boolean) {
        if (liveEnd) {
            // Stops polling the ended stream before the next one is joined.
            streamEventsJob?.cancel()
            liveCoverAdapter?.streamEnded(position)
            // If the stream at 2 ended, cover 2 is marked, the viewer scrolls to 3 and joins it;
            // with no cover 3, the screen closes.
            val next = liveCoverAdapter?.itemAt(position + 1)
            if (next == null) {
                toast("The live stream has ended")
                finish()
                return
            }
            viewModel.currentPosition = position + 1
            binding.liveCoverRv.scrollToPosition(position + 1)
            viewModel.joinLiveStream(next.id, next.streamerModel, position + 1, liveEnded = true)
        } else {
            viewModel.currentPosition = position
            // liveStreamId still names the old stream here, and the join waits for endStream's
            // callback, so leaving and joining don't overlap.
            viewModel.endStream(false, true, liveStreamId) {
                viewModel.joinLiveStream(data.id, data.streamerModel, position)
            }
        }
    }

    private var gameList = ArrayList<String>()

    fun setGameList(games: ArrayList<String>?) {
        // A null list becomes empty, so the games sheet always gets a list.
        gameList = games ?: ArrayList()
        // Streamers never see either game button; a list containing LUDO shows both buttons to a
        // viewer.
        binding.gameBtnParent.visibility = if (!games.isNullOrEmpty() && !isStreamer()) View.VISIBLE else View.GONE
        binding.ludoGameBtnParent.visibility = if (games?.contains("LUDO") == true && !isStreamer()) View.VISIBLE else View.GONE
    }

    /** A locked stream is covered, for a viewer, by the ask to recharge. */
    fun handleLivestreamLockedCase(config: LivestreamConfig?, freeChatDays: Int) {
        // isLivestreamLocked is set elsewhere; a streamer is never covered.
        val locked = isLivestreamLocked && !isStreamer()
        binding.livestreamLockedLayout.visibility = if (locked) View.VISIBLE else View.GONE
        if (!locked) return
        // Above 0, the message names the used-up free days: 3 gives "Your 3 free days are over".
        binding.livestreamLockedMessage.text = if (freeChatDays > 0) {
            "Your $freeChatDays free days are over. Recharge to keep watching live streams."
        } else {
            "Recharge to watch live streams."
        }
        Glide.with(this).load(viewModel.liveStreamDetails?.streamerModel?.getProfile()).into(binding.lockedStreamerImage)
        Timber.d("Livestream locked by ${config?.livestreamLockingStrategy}")
    }

    /** The co-host's side once joined: shows the end button and keeps the session in its service. */
    suspend fun loadCohostFirst() {
        // Set first, so updateValues keeps the co-host views while the details catch up.
        viewModel.currentUserISCohost = true
        binding.applyToCohost.visibility = View.GONE
        binding.endCohostUser.visibility = View.VISIBLE
        binding.cohostConnectAnimView.visibility = View.GONE
        binding.coHostView.visibility = View.VISIBLE
        binding.cohostProfileParent.visibility = View.VISIBLE
        binding.cohostName.text = "You"
        // The service gets the room, token, ids and the details as JSON, so it doesn't read this
        // screen's state.
        startService(Intent(this, UserCohostService::class.java)
            .putExtra("ROOM_ID", roomId)
            .putExtra("LIVE_STREAM_ID", liveStreamId)
            .putExtra("ZegoToken", zegoToken)
            .putExtra("COHOST_ID", viewModel.currentCohostId)
            .putExtra("LIVE_STREAM_MODEL", Gson().toJson(viewModel.liveStreamDetails)))
    }

    fun stopCohostServiceFunc() {
        viewModel.currentUserISCohost = false
        // Stops the service only while its static flag says it runs.
        if (UserCohostService.isCohostRunning) stopService(Intent(this, UserCohostService::class.java))
    }

    /** The co-host session ended elsewhere (the streamer, the notification, a rejected request). */
    private fun cohostEnded() {
        binding.cohostConnectAnimView.visibility = View.GONE
        binding.cohostIc.visibility = View.VISIBLE
        binding.cohostProfileParent.visibility = View.GONE
        binding.coHostView.visibility = View.GONE
        binding.endCohostUser.visibility = View.GONE
        binding.applyToCohost.visibility = if (isCohostEnabled) View.VISIBLE else View.GONE
        // Stops the co-host video and turns off the local microphone in case this user was the
        // co-host.
        binding.coHostView.stopAudioVideo()
        rtcManager?.openMicrophone(false)
        binding.liveCoverRv.setScrollEnabled(true)
        soundAlreadyPublishing = false
        // -1 marks no co-host session.
        viewModel.currentCohostId = -1L
        // Also clears currentUserISCohost.
        stopCohostServiceFunc()
    }

    /** Pause and resume reach the viewers with the stream's details (status PAUSED). */
    fun sendBroadcastInfo(info: String) {
        // Only logs; nothing is sent.
        Timber.d("Livestream $info")
    }

    fun serverIsWorking() {
        // Hides the connection-break overlay, which serverIsNotWorking shows.
        binding.connectionBreakLayout.visibility = View.GONE
    }

    fun serverIsNotWorking() {
        binding.connectionBreakLayout.visibility = View.VISIBLE
    }

    override fun onBottomSheetDismissed() {}

    override fun onCohostRequestAccepted(cohostRequestModel: CohostRequestModel) {
        // The cohost id comes from the model the sheet was opened with.
        viewModel.acceptCohostRequest(cohostRequestModel.cohostId, viewModel.currentPosition)
    }

    override fun onCohostRequestRejected(cohostRequestModel: CohostRequestModel) {
        viewModel.rejectCohostRequest(cohostRequestModel.cohostId, viewModel.currentPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        screenOpen = false
        // Cancels the polling loop and every other coroutine in this scope.
        scope.cancel()
        disposables.clear()
        // Pairs with the registration in onCreate, so no push reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver)
        if (isStreamer()) stopService(Intent(this, LiveStreamingService::class.java))
        // Leaves the RTC room for both roles.
        rtcManager?.leaveRtcRoom(null)
        // Nulled last, after everything else that touches views has run.
        _binding = null
    }

    companion object {
        /**
         * The interval of the details loop, in milliseconds (3 s).
         */
        private const val DETAILS_INTERVAL = 3_000L
        /**
         * Static and shared by all instances; set in onCreate and cleared in onDestroy.
         */
        private var screenOpen = false

        /** Whether the live-stream screen is open; a call that starts closes it first. */
        @JvmStatic
        fun isLiveStreamScreenOpen(): Boolean = screenOpen
    }
}
