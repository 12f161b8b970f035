/*
 * Adapts LiveKit to RtcManager. initSDK creates the room and a main-thread scope whose coroutine
 * feeds room events through onRoomEvent. joinRtcRoom connects in that scope, and the preview calls
 * attach renderers and publish tracks. leaveRtcRoom disconnects but keeps the room, and
 * disconnectUser releases it so that the next initSDK starts over. The fields have no locking:
 * event collection and every launched call run on Dispatchers.Main. Beauty, AI effects, call, log
 * upload and screen sharing methods do nothing here.
 */
package app.livekit.module

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.view.TextureView
import android.view.View
import app.module.common.interfaces.FaceDetectionHandler
import app.module.common.interfaces.SDKInitialise
import app.module.common.interfaces.SignOutListener
import app.module.common.interfaces.UploadLogListener
import app.module.common.model.rtc.LivekitLocalPreviewSurfaceViewRenderer
import app.module.common.model.rtc.LivekitRemotePreview
import app.module.common.model.rtc.RtcLocalPreviewWrapper
import app.module.common.model.rtc.RtcRemotePreviewWrapper
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcRoomStateChangedReason
import io.livekit.android.AudioOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.audio.AudioFocusHandler
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The LiveKit implementation of RtcManager: one Room, connected with the room details' token. The
 * local camera and microphone are published when the local preview starts, remote camera tracks
 * are drawn into the renderer of the latest remote preview, and room events reach eventHandler on
 * the main thread as the app's own RTC types.
 */
class LivekitSdkManager private constructor() : RtcManager {
    /**
     * Every use is null-safe, so with no handler set, events and errors are dropped.
     */
    private var eventHandler: RtcEventHandler? = null
    /**
     * Used only for the audio service in audioRouteToSpeaker; disconnectUser does not clear it.
     */
    private var application: Application? = null
    /**
     * Non-null from a successful initSDK until disconnectUser; most calls return early while it is
     * null.
     */
    private var room: Room? = null
    /**
     * The SupervisorJob keeps one failing launch from canceling the event collector or the other
     * launches. disconnectUser cancels and drops the scope.
     */
    private var scope: CoroutineScope? = null
    /**
     * Set on join for isLocalUser. Only disconnectUser clears it, not leaveRtcRoom.
     */
    private var localUserId: String? = null
    /**
     * Renderer of the latest remote preview. onRoomEvent adds newly subscribed video tracks to it,
     * and stopRemotePreview and leaveRtcRoom clear it.
     */
    private var remoteRenderer: SurfaceViewRenderer? = null
    /**
     * Renderers already initialised against the current room. The set is cleared when the room is
     * released, so renderers are set up again for the next room.
     */
    private val initialisedRenderers = mutableSetOf<SurfaceViewRenderer>()

    override fun setEventHandler(eventHandler: RtcEventHandler?) {
        this.eventHandler = eventHandler
    }

    override fun initSDK(application: Application, appID: Long, appSign: String, signalingPluginChatRoomId: String, sdkInitialise: SDKInitialise?) {
        // A second call keeps the existing room and still reports initialised; the new arguments
        // are not applied.
        if (room != null) {
            sdkInitialise?.initialised()
            return
        }
        val room = try {
            // LiveKit's default audio handler needs an audioswitch fork that is not published with
            // it, so audio focus is handled by the SDK's AudioFocusHandler.
            LiveKit.create(application, overrides = LiveKitOverrides(audioOptions = AudioOptions(audioHandler = AudioFocusHandler(application))))
        } catch (e: Exception) {
            // No field has been set yet, so a later initSDK tries again.
            sdkInitialise?.error(e.message ?: "LiveKit room could not be created")
            return
        }
        this.application = application
        this.room = room
        // Collection lasts as long as the scope and runs on the main dispatcher, so every handler
        // call from onRoomEvent happens on the main thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope ->
            scope.launch { room.events.collect { onRoomEvent(it) } }
        }
        sdkInitialise?.initialised()
    }

    override fun initSDKForLiveStream(application: Application, appId: Long, appSign: String, sdkInitialise: SDKInitialise?) {
        // Live streams go through the same room setup as calls.
        initSDK(application, appId, appSign, "", sdkInitialise)
    }

    /**
     * Mutes and unmutes matter only for remote cameras. Video tracks subscribed while no remote
     * preview is active are not drawn here; startRemotePreview picks them up later. Events not
     * listed are ignored.
     */
    private fun onRoomEvent(event: RoomEvent) {
        when (event) {
            is RoomEvent.ParticipantConnected -> eventHandler?.onUserJoined(event.participant.identity?.value ?: "", SDK_NAME)
            is RoomEvent.ParticipantDisconnected -> eventHandler?.onUserLeft(event.participant.identity?.value ?: "")
            is RoomEvent.TrackSubscribed -> remoteRenderer?.let { (event.track as? VideoTrack)?.addRenderer(it) }
            is RoomEvent.TrackMuted -> onRemoteCamera(event.participant as? RemoteParticipant, event.publication.source, RemoteDeviceState.DISABLE)
            is RoomEvent.TrackUnmuted -> onRemoteCamera(event.participant as? RemoteParticipant, event.publication.source, RemoteDeviceState.OPEN)
            is RoomEvent.Reconnecting -> eventHandler?.onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECTING)
            is RoomEvent.Reconnected -> eventHandler?.onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECTED)
            is RoomEvent.Disconnected -> if (event.reason != DisconnectReason.CLIENT_INITIATED) {
                // A disconnect the client itself asked for is not reported; every other reason is
                // reported as RECONNECT_FAILED.
                eventHandler?.onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECT_FAILED)
            }
            else -> Unit
        }
    }

    /**
     * Local participants arrive as null through the cast at the call site and are skipped, as are
     * sources other than the camera, such as the microphone.
     */
    private fun onRemoteCamera(participant: RemoteParticipant?, source: Track.Source, state: RemoteDeviceState) {
        if (participant != null && source == Track.Source.CAMERA) {
            eventHandler?.onRemoteCameraStateUpdated(participant.identity?.value ?: "", state)
        }
    }

    /** A renderer is initialised once against the room's EGL context; the mirror flag is set when given. */
    private fun prepareRenderer(room: Room, renderer: SurfaceViewRenderer, mirror: Boolean?) {
        if (initialisedRenderers.add(renderer)) room.initVideoRenderer(renderer)
        mirror?.let { renderer.setMirror(it) }
    }

    /**
     * Null when there is no room or the camera has not been published, for example before
     * startLocalPreview.
     */
    private fun localCameraTrack(): LocalVideoTrack? =
        room?.localParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack

    override fun initBeautyService(beautyViewFU: View?, glSurfaceView: GLSurfaceView?) {
    }

    override fun initBeautyService(beautyViewFU: View?, textureView: TextureView?) {
    }

    /** Publishes the microphone and, unless audio only, the camera, drawn into the preview's renderer. */
    override fun startLocalPreview(rtcLocalPreview: RtcLocalPreviewWrapper) {
        // Wrappers of other types are ignored without any report, as are calls made before
        // initSDK.
        val preview = rtcLocalPreview as? LivekitLocalPreviewSurfaceViewRenderer ?: return
        val room = room ?: return
        // Publishing suspends, so it runs in the room scope. The microphone is enabled even for an
        // audio-only preview. The camera track exists only after setCameraEnabled, so the renderer
        // is added last.
        scope?.launch {
            room.localParticipant.setMicrophoneEnabled(true)
            if (preview.audioOnly) return@launch
            prepareRenderer(room, preview.surfaceViewRenderer, preview.mirror)
            room.localParticipant.setCameraEnabled(true)
            localCameraTrack()?.addRenderer(preview.surfaceViewRenderer)
        }
    }

    /**
     * The preview names no user: the camera tracks of the room's remote participants (one in a
     * call) are drawn into its renderer, now and as they are subscribed. Remote audio plays by itself.
     */
    override fun startRemotePreview(rtcRemotePreview: RtcRemotePreviewWrapper) {
        val preview = rtcRemotePreview as? LivekitRemotePreview ?: return
        val room = room ?: return
        // An audio-only preview changes nothing, so an earlier remote renderer stays the active
        // one.
        if (preview.audioOnly) return
        prepareRenderer(room, preview.surfaceViewRenderer, preview.mirror)
        // Stored before the current participants are walked, so tracks subscribed from now on also
        // go to this renderer.
        remoteRenderer = preview.surfaceViewRenderer
        room.remoteParticipants.values.forEach {
            (it.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack)?.addRenderer(preview.surfaceViewRenderer)
        }
    }

    override fun startLocalPreviewForLiveStream(rtcLocalPreview: RtcLocalPreviewWrapper) {
        startLocalPreview(rtcLocalPreview)
    }

    override fun stopLocalPreview() {
        val room = room ?: return
        // Only the camera is turned off; the microphone stays published.
        scope?.launch { room.localParticipant.setCameraEnabled(false) }
    }

    override fun enableAIEffects(context: Context) {
    }

    override fun disableAiEffects(context: Context) {
    }

    override fun isAIEffectsEnabled(context: Context): Boolean = false

    /**
     * Suffix that generateCohostStream appends; for example, user42 becomes user42_coHost.
     */
    override fun getCohostText(): String? = "_coHost"

    override fun startRemotePreviewForLivestream(rtcRemotePreview: RtcRemotePreviewWrapper) {
        startRemotePreview(rtcRemotePreview)
    }

    override fun stopRemotePreview(streamerId: String?) {
        // Detaches the one remote renderer from every remote participant's camera track, whichever
        // streamerId is given. Without an active remote preview it returns at once.
        val renderer = remoteRenderer ?: return
        room?.remoteParticipants?.values?.forEach {
            (it.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack)?.removeRenderer(renderer)
        }
        remoteRenderer = null
    }

    override fun enableCamera(enable: Boolean) {
        val room = room ?: return
        // Runs in the room scope because changing the camera suspends; ignored before initSDK.
        scope?.launch { room.localParticipant.setCameraEnabled(enable) }
    }

    override fun disableFilter() {
    }

    override fun useFrontCamera(useFront: Boolean) {
        // Acts only on a published local camera; before startLocalPreview publishes one, the
        // request is dropped.
        localCameraTrack()?.switchCamera(position = if (useFront) CameraPosition.FRONT else CameraPosition.BACK)
    }

    /**
     * Routes output through the platform AudioManager rather than through LiveKit;
     * isSpeakerphoneOn is deprecated on newer Android, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun audioRouteToSpeaker(use: Boolean) {
        (application?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.isSpeakerphoneOn = use
    }

    override fun openMicrophone(enable: Boolean) {
        val room = room ?: return
        scope?.launch { room.localParticipant.setMicrophoneEnabled(enable) }
    }

    override fun startCall() {
    }

    override fun stopCall() {
    }

    override fun uploadLog(listener: UploadLogListener?) {
    }

    /**
     * Connects to the room the token names. Success is reported as the local user's join, followed
     * by the remote participants already there; a failure goes to onError.
     */
    override fun joinRtcRoom(roomDetails: RtcRoomDetails) {
        val room = room
        val scope = scope
        // A join before initSDK or after disconnectUser is reported as an error rather than
        // waiting.
        if (room == null || scope == null) {
            eventHandler?.onError(ERROR_CONNECT, "Room login failed: the SDK is not initialised")
            return
        }
        // Recorded before connecting, so isLocalUser matches this id while the connection is
        // pending and also if it fails.
        localUserId = roomDetails.userId
        scope.launch {
            try {
                room.connect(SERVER_URL, roomDetails.token)
            } catch (e: Exception) {
                eventHandler?.onError(ERROR_CONNECT, "Room login failed: ${e.message}")
                return@launch
            }
            eventHandler?.onUserJoined(roomDetails.userId, SDK_NAME)
            // remoteParticipants is keyed by identity, so it.value is the same id that
            // ParticipantConnected reports.
            room.remoteParticipants.keys.forEach { eventHandler?.onUserJoined(it.value, SDK_NAME) }
        }
    }

    /**
     * Compares with the id from the last joinRtcRoom, so it gives false for every id before any
     * join and after disconnectUser.
     */
    override fun isLocalUser(mUserID: String): Boolean = mUserID == localUserId

    override fun isIMUserConnected(): Boolean = false

    /**
     * Disconnects but keeps the room, so joinRtcRoom can connect again without initSDK. The
     * listener is told right after disconnect is called.
     */
    override fun leaveRtcRoom(signOutListener: SignOutListener?) {
        room?.disconnect()
        remoteRenderer = null
        signOutListener?.onSignOut()
    }

    /**
     * Stream ids are the user ids themselves.
     */
    override fun generateStream(userID: String): String = userID

    override fun generateCohostStream(userID: String): String = userID + getCohostText()

    /** Releases the room, so the next initSDK creates a new one. */
    override fun disconnectUser(destroyAll: Boolean) {
        // Leaving first drops the remote renderer and disconnects before the room is released.
        // Canceling the scope afterwards stops the event collector.
        leaveRtcRoom(null)
        room?.release()
        room = null
        scope?.cancel()
        scope = null
        localUserId = null
        initialisedRenderers.clear()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setFaceDetectionHandler(faceDetectionHandler: FaceDetectionHandler?) {
    }

    override fun startPublishScreenSharing(userID: String) {
    }

    override fun startPlaySharedScreenStream(streamId: String, textureView: TextureView) {
    }

    override fun stopPublishScreenSharing() {
    }

    override fun stopSharedScreenStream(streamId: String) {
    }

    override fun destroy() {
    }

    companion object {
        private const val SDK_NAME = "LIVEKIT"
        private const val ERROR_CONNECT = -1

        /** The project's LiveKit server; issued with the project and not part of this source. */
        private const val SERVER_URL = ""

        /**
         * lazy synchronizes by default, so every caller gets the same manager and therefore the
         * same room.
         */
        @JvmStatic
        val instance: LivekitSdkManager by lazy { LivekitSdkManager() }
    }
}
