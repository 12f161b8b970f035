/*
 * Turns each event from the live stream view model into changes on the streaming screen, its media
 * controls and shared state. Every branch runs with the activity as receiver, so bare names such
 * as binding, viewModel, rtcManager, liveStreamId and zegoToken are the activity's members.
 * Several pairs of branches undo each other: pause and unpause, cohost initiate against cohost end
 * or failure, and cohost joined against cohost end. Joining a stream stores its id, token, room
 * and details on both the activity and the view model before initVideo runs. It then starts fresh
 * observation and follow-dialog coroutines.
 */
package app.taltavan.ui.livestreaming

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.agora.CohostEvent
import app.taltavan.common.agora.CohostEventType
import app.taltavan.common.agora.LiveStreamEvent
import app.taltavan.common.agora.LiveStreamEventTypes
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.home.fragments.LiveStreamersFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

// Reacts to view model events by updating the live streaming screen.
class LiveStreamEventCollector(private val streamingActivity: LiveStreamingActivity) : FlowCollector<LiveStreamViewModel.LiveStreamEvent> {
    /**
     * The body is a single when, so each event runs exactly one branch and nothing runs after it.
     */
    override suspend fun emit(event: LiveStreamViewModel.LiveStreamEvent): Unit = with(streamingActivity) {

        // Any event type not matched below falls into the empty else branch and is ignored.
        // LiveStreamMessageSendSuccess and Loading are also ignored, through their own empty
        // branches.
        when(event) {
            is LiveStreamViewModel.LiveStreamEvent.LiveStreamMessageSendSuccess -> {
            }

            is LiveStreamViewModel.LiveStreamEvent.PauseAndUnPauseFailure -> {
                // A failed pause or unpause resets the controls to the unpaused layout, with the
                // pause button showing and the progress spinner gone.
                binding.pauseLivestream.visibility = View.VISIBLE
                binding.unPauseLivestream.visibility = View.GONE
                binding.playPauseDelayProgress.visibility = View.GONE
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamPausedSuccess -> {
                // A successful pause shows only the unpause control, turns the camera and
                // microphone off when rtcManager exists, and marks the mute button activated. It
                // then broadcasts "PAUSE" and hides the local preview.
                binding.unPauseLivestream.visibility = View.VISIBLE
                binding.playPauseDelayProgress.visibility = View.GONE
                binding.pauseLivestream.visibility = View.GONE
                binding.streamerMoreOptions.visibility = View.GONE
                rtcManager?.enableCamera(false)
                rtcManager?.openMicrophone(false)
                _binding?.btnMute?.isActivated = true
                sendBroadcastInfo("PAUSE")
                mPreviewLayout?.visibility = View.GONE
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamUnPausedSuccess -> {
                // This mirrors the pause branch, but the "UNPAUSE" broadcast is sent before the
                // controls, camera, microphone and preview are restored.
                sendBroadcastInfo("UNPAUSE")
                binding.pauseLivestream.visibility = View.VISIBLE
                binding.unPauseLivestream.visibility = View.GONE
                binding.playPauseDelayProgress.visibility = View.GONE
                _binding?.btnMute?.isActivated = false
                rtcManager?.enableCamera(true)
                rtcManager?.openMicrophone(true)
                mPreviewLayout?.visibility = View.VISIBLE
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostInitiateSuccess -> {
                // The connect animation replaces the cohost icon until CohostEndSuccess or
                // CohostFailure restores the icon.
                binding.cohostConnectAnimView.visibility = View.VISIBLE
                binding.cohostIc.visibility = View.GONE
            }

            is LiveStreamViewModel.LiveStreamEvent.SudGameSuccess -> {
                // A toast is shown only when the game was created and a response model is present.
                // The response's userId is compared to localUserId as a string, so the numeric id
                // must render the same way.
                if(event.created) {
                    event.sudGameSuccessResponseModel?.let { res ->
                        if(res.userId.toString() == localUserId) {
                            streamingActivity.toast("Ludo game request sent.")
                        } else {
                            streamingActivity.toast("Other user has already joined.")
                        }
                    }
                }
            }

            is LiveStreamViewModel.LiveStreamEvent.GameFailure -> {
                streamingActivity.toast(event.error)
            }

            is LiveStreamViewModel.LiveStreamEvent.Failure -> {
                Timber.d("Error code = ${event.errorCode}, Error = ${event.error}")
                // Codes of 500 and above, and exactly 102, count as the server being down. For
                // example, 503 triggers serverIsNotWorking while 404 only gets logged. Join and
                // detail success call serverIsWorking.
                if(event.errorCode >= 500 || event.errorCode == 102) {
                    serverIsNotWorking()
                }
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostRequestAcceptedSuccess -> {
                // Nothing is shown when the view model holds no cohost request.
                viewModel.cohostRequestModel?.let { request ->
                    streamingActivity.toast("${request.userName} has joined as Co-host")
                }
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostRequestRejectedSuccess -> {
                streamingActivity.toast("Co-host request rejected")
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostJoinedSuccess -> {
                streamingActivity.toast("You are now Co-host")
                // Scrolling to other streams is turned off while cohosting, and CohostEndSuccess
                // and CohostFailure turn it back on. The camera stays off, the microphone is
                // opened and audio is sent to the speaker.
                liveCoverRecyclerView?.setScrollEnabled(false)
                rtcManager?.enableCamera(false)
                binding.coHostView.setCoHostUserID(viewModel.accountId)
                rtcManager?.openMicrophone(true)
                rtcManager?.audioRouteToSpeaker(true)
                // This flag stays true until CohostEndSuccess clears it.
                soundAlreadyPublishing = true
                // Because it runs in lifecycleScope, this work is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    loadCohostFirst()
                }
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostEndSuccess -> {
                binding.cohostConnectAnimView.visibility = View.GONE
                binding.cohostIc.visibility = View.VISIBLE
                binding.cohostProfileParent.visibility = View.GONE
                binding.cohostingTimeWithGame.visibility = View.GONE
                // Only a non-streamer tears down the cohost preview, closes the microphone,
                // re-enables scrolling and gets the apply button back, shown only when cohosting
                // is enabled. The streamer keeps its microphone.
                if(!isStreamer()) {
                    mCoHostPreviewLayout?.stopAudioVideo()
                    rtcManager?.openMicrophone(false)
                    liveCoverRecyclerView?.setScrollEnabled(true)
                    binding.applyToCohost.visibility = if(isCohostEnabled) View.VISIBLE else View.GONE
                    binding.endCohostUser.visibility = View.GONE
                }
                soundAlreadyPublishing = false
                binding.streamerMoreOptions.visibility = View.GONE
                streamingActivity.toast("Co-host ended!")
                // Only non-streamers reload their balance after a cohost session.
                if(!isStreamer()) viewModel.getUserBalance()
                stopCohostServiceFunc()
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamEnd -> {
                // The fragment is flagged to resume, and ended events for both the stream and the
                // cohost session go out on rxBus before the activity finishes.
                LiveStreamersFragment.setResume(true)
                rxBus.send(LiveStreamEvent(LiveStreamEventTypes.ENDED,null))
                rxBus.send(CohostEvent(CohostEventType.ENDED))
                finish()
            }

            is LiveStreamViewModel.LiveStreamEvent.CohostFailure -> {
                // Cohost failure shows the error and undoes the initiate and joined UI changes
                // before stopping the cohost service.
                streamingActivity.toast(event.error)
                liveCoverRecyclerView?.setScrollEnabled(true)
                binding.cohostConnectAnimView.visibility = View.GONE
                binding.cohostIc.visibility = View.VISIBLE
                stopCohostServiceFunc()
            }

            is LiveStreamViewModel.LiveStreamEvent.Loading -> {

            }

            is LiveStreamViewModel.LiveStreamEvent.GiftSent -> {
                val message = getString(R.string.gift_sent)
                streamingActivity.toast(message)
                // User details are reloaded after the toast.
                viewModel.getUserDetails()
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamersListSuccess -> {
                // New streamers are added to the existing adapter items.
                liveCoverAdapter?.addItems(event.list)
            }

            is LiveStreamViewModel.LiveStreamEvent.GameMetaDataSuccess -> {
                setGameList(event.data.activeGames)
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamJoinSuccess -> {
                Timber.d("Live JOIN Success")
                // Stream content is shown and the paused overlay hidden. The adapter is moved to
                // the event position, and when liveEnd is true the streamer at that position is
                // also updated with the new data.
                binding.swipeContentLayout.visibility = View.VISIBLE
                binding.pauseParent.visibility = View.GONE
                binding.applyToCohost.visibility = if(isCohostEnabled) View.VISIBLE else View.GONE
                binding.endCohostUser.visibility = View.GONE
                liveCoverAdapter?.updateCurrentPosition(event.position)
                Timber.e("live ended ${event.liveEnd}")
                if(event.liveEnd) {
                    liveCoverAdapter?.updateCurrentPositionStreamer(event.position, event.data)
                }
                val data = event.data
                liveStreamId = data.id
                viewModel.liveStreamId = liveStreamId
                // A null token is stored as an empty string.
                zegoToken = data.zegoToken ?: ""
                roomId = data.roomId
                viewModel.liveStreamDetails = data
                setProfileValues(viewModel.liveStreamDetails)
                // The stream is marked playing and not paused before initVideo is called.
                viewModel.isPaused = false
                viewModel.isPlaying = true
                initVideo()
                // A new observer is launched in scope on every join success.
                scope.launch {
                    observeStreamEvents(streamingActivity)
                }
                // The 60-second watch flag is reset, and any earlier follow-dialog job is
                // cancelled before a new one starts. This keeps one loop in followDialogJob per
                // joined stream.
                liveWatchedFor60Seconds = false
                followDialogJob?.cancel()
                followDialogJob = lifecycleScope.launch {
                    followDialogLoop(streamingActivity)
                }

                serverIsWorking()
            }

            is LiveStreamViewModel.LiveStreamEvent.LiveStreamDetailSuccess -> {
                val data = event.data
                // A null token from the server keeps the current one, and a different non-null
                // token replaces it.
                if(data.zegoToken != zegoToken) {
                    zegoToken = data.zegoToken ?: zegoToken
                }
                viewModel.liveStreamDetails = event.data
                updateValues(event.data)
                serverIsWorking()
            }

            is LiveStreamViewModel.LiveStreamEvent.StreamJoinFailure -> {
                // The escaped dollar prints a literal '$' before the position.
                Timber.e("StreamJoinFailure ${event.error} \$${event.position}")
                // Errors are matched by substring. With an ended stream, the view switches
                // streamer from the last known details, and does nothing if there are none. With
                // no stream available, the adapter position is marked ended. Any other error
                // leaves the content visible.
                if(event.error.contains("Livestream has ended")) {
                    binding.pauseParent.visibility = View.GONE
                    binding.swipeContentLayout.visibility = View.GONE
                    viewModel.liveStreamDetails?.let { data ->
                        switchStreamer(data,event.position, true)
                    }
                } else if(event.error.contains("No livestream available")) {
                    liveCoverAdapter?.streamEnded(event.position)
                    binding.pauseParent.visibility = View.GONE
                    binding.swipeContentLayout.visibility = View.GONE
                } else {
                    binding.swipeContentLayout.visibility = View.VISIBLE
                }
            }

            is LiveStreamViewModel.LiveStreamEvent.UserMetaData -> {
                viewModel.balance = event.data.balance
                viewModel.isVip = event.data.user.vip
                // The mobile number counts as verified only when it is neither null nor empty, and
                // the flag is saved to shared preferences.
                mobileNumberVerified = !event.data.user.mobile.isNullOrEmpty()
                SharedPref.setBoolean(streamingActivity,
                    "MOBILE_NUMBER_VERIFIED", mobileNumberVerified)
                // The gift button appears only for non-streamers who have completed their first
                // recharge.
                binding.giftBtn.visibility = if(event.data.user.firstRechargeDone && !isStreamer()) View.VISIBLE else View.GONE
                // App-wide gift brackets and gifts are filled only while null or empty, so the
                // first non-empty list received is kept.
                if(App.giftBrackets == null || App.giftBrackets!!.isEmpty()) {
                    App.giftBrackets = event.data.giftBrackets
                }
                if(App.gifts == null || App.gifts!!.isEmpty()) {
                    App.gifts = event.data.gifts
                }
                // A null locked flag is treated as unlocked before the locked-case handling runs.
                isLivestreamLocked = event.data.livestreamLocked ?: false
                handleLivestreamLockedCase(event.data.livestreamConfig, event.data.freeChatDays)
                viewModel.getUserBalance()
            }

            is LiveStreamViewModel.LiveStreamEvent.UserBalanceSuccess -> {
                // The balance is replaced by the fetched value.
                viewModel.balance = event.data
            }

            else -> {
            }
        }
    }
}
