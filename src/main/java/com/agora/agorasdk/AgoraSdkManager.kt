/*
 * Maps the app's RtcManager calls onto a single Agora RtcEngine, and maps the engine's callbacks
 * back to RtcEventHandler. initSDK must run first: calls that need the engine skip their work
 * while it is null, except joinRtcRoom, which reports an error. Each callback is posted to the
 * main thread and reads eventHandler only when it runs. Besides the engine, the only state kept is
 * localUserId, roomId and frontCamera, and disconnectUser resets them together with the engine.
 * Several RtcManager calls have no Agora counterpart here and are left empty.
 */
package com.agora.agorasdk

import android.app.Application
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import app.module.common.interfaces.FaceDetectionHandler
import app.module.common.interfaces.SDKInitialise
import app.module.common.interfaces.SignOutListener
import app.module.common.interfaces.UploadLogListener
import app.module.common.model.rtc.AgoraLocalPreviewTextureView
import app.module.common.model.rtc.AgoraRemotePreviewTextureView
import app.module.common.model.rtc.RtcLocalPreviewWrapper
import app.module.common.model.rtc.RtcRemotePreviewWrapper
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcRoomStateChangedReason
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

/**
 * The Agora implementation of RtcManager: one RtcEngine, one channel at a time. Agora users are
 * numeric uids, so the app's user ids are their decimal strings. The engine's callbacks come on
 * its own thread and reach eventHandler on the main thread as the app's own RTC types.
 */
class AgoraSdkManager private constructor() : RtcManager {
    /**
     * While this is null every engine event is dropped; setEventHandler can swap it at any time.
     */
    private var eventHandler: RtcEventHandler? = null
    private var engine: RtcEngine? = null
    /**
     * The app's own id as passed to joinRtcRoom; the join callback and isLocalUser use it rather
     * than the numeric uid.
     */
    private var localUserId: String? = null
    /**
     * Kept only for the token-expiry message, and cleared on leave.
     */
    private var roomId: String? = null
    /**
     * Agora's switchCamera only toggles, so the side in use is tracked here, starting from the
     * front camera; disconnectUser resets it.
     */
    private var frontCamera = true
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setEventHandler(eventHandler: RtcEventHandler?) {
        this.eventHandler = eventHandler
    }

    /**
     * The handler is read when the posted block runs, so a handler set or cleared in the meantime
     * receives, or misses, events that were already queued.
     */
    private fun post(event: RtcEventHandler.() -> Unit) {
        mainHandler.post { eventHandler?.event() }
    }

    /**
     * Passed to RtcEngine.create, so its methods run on the engine's thread; each one only posts
     * to the main thread.
     */
    private val agoraEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // The local join is reported with the app's id when one is known, so a non-numeric id
            // that joined as uid 0 still reports as itself.
            post { onUserJoined(localUserId ?: uid.toString(), SDK_NAME) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            post { onUserJoined(uid.toString(), SDK_NAME) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            post { onUserLeft(uid.toString()) }
        }

        // Only the playing and stopped states are passed on; other video states are ignored.
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            when (state) {
                Constants.REMOTE_VIDEO_STATE_PLAYING -> post { onRemoteCameraStateUpdated(uid.toString(), RemoteDeviceState.OPEN) }
                Constants.REMOTE_VIDEO_STATE_STOPPED -> post { onRemoteCameraStateUpdated(uid.toString(), RemoteDeviceState.DISABLE) }
            }
        }

        // Only reconnecting, a successful rejoin and failure are reported; the first connection
        // and other changes are not.
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            when {
                state == Constants.CONNECTION_STATE_RECONNECTING ->
                    post { onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECTING) }
                state == Constants.CONNECTION_STATE_CONNECTED && reason == Constants.CONNECTION_CHANGED_REJOIN_SUCCESS ->
                    post { onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECTED) }
                state == Constants.CONNECTION_STATE_FAILED ->
                    post { onConnectionStateChanged(RtcRoomStateChangedReason.RECONNECT_FAILED) }
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            // Reported as error code 0, so a handler can tell it apart from engine errors only by
            // its message.
            post { onError(0, "Room Token Expiry: RoomID=$roomId") }
        }

        override fun onError(err: Int) {
            // Falls back to a generic text with the code when Agora has no description for it.
            post { onError(err, RtcEngine.getErrorDescription(err) ?: "Agora error $err") }
        }
    }

    override fun initSDK(application: Application, appID: Long, appSign: String, signalingPluginChatRoomId: String, sdkInitialise: SDKInitialise?) {
        // A second call keeps the existing engine and still reports success, so initSDK can safely
        // be called more than once.
        if (engine != null) {
            sdkInitialise?.initialised()
            return
        }
        val engine = try {
            // appID, appSign and signalingPluginChatRoomId are not used; the engine is created
            // from the companion's APP_ID with agoraEventHandler.
            RtcEngine.create(application, APP_ID, agoraEventHandler)
        } catch (e: Exception) {
            sdkInitialise?.error(e.message ?: "Agora engine could not be created")
            return
        }
        // Video is enabled once here, before the engine is stored for the other calls to use.
        engine.enableVideo()
        this.engine = engine
        sdkInitialise?.initialised()
    }

    override fun initSDKForLiveStream(application: Application, appId: Long, appSign: String, sdkInitialise: SDKInitialise?) {
        // Live streaming uses the same engine as calls.
        initSDK(application, appId, appSign, "", sdkInitialise)
    }

    override fun initBeautyService(beautyViewFU: View?, glSurfaceView: GLSurfaceView?) {
    }

    override fun initBeautyService(beautyViewFU: View?, textureView: TextureView?) {
    }

    override fun startLocalPreview(rtcLocalPreview: RtcLocalPreviewWrapper) {
        // Other preview wrapper types, or a missing engine, are silently ignored; uid 0 binds the
        // local user's video.
        val preview = rtcLocalPreview as? AgoraLocalPreviewTextureView ?: return
        val engine = engine ?: return
        engine.setupLocalVideo(VideoCanvas(preview.textureView, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        engine.startPreview()
    }

    override fun startRemotePreview(rtcRemotePreview: RtcRemotePreviewWrapper) {
        val preview = rtcRemotePreview as? AgoraRemotePreviewTextureView ?: return
        // A user id that is not a number has no Agora uid, so no remote view is set up for it.
        val uid = preview.userId.toIntOrNull() ?: return
        engine?.setupRemoteVideo(VideoCanvas(preview.textureView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    override fun startLocalPreviewForLiveStream(rtcLocalPreview: RtcLocalPreviewWrapper) {
        startLocalPreview(rtcLocalPreview)
    }

    override fun stopLocalPreview() {
        engine?.stopPreview()
    }

    override fun enableAIEffects(context: Context) {
    }

    override fun disableAiEffects(context: Context) {
    }

    override fun isAIEffectsEnabled(context: Context): Boolean = false

    override fun getCohostText(): String? = "_coHost"

    override fun startRemotePreviewForLivestream(rtcRemotePreview: RtcRemotePreviewWrapper) {
        startRemotePreview(rtcRemotePreview)
    }

    override fun stopRemotePreview(streamerId: String?) {
        val uid = streamerId?.toIntOrNull() ?: return
        // A canvas with no view detaches that uid's remote video from its view.
        engine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    override fun enableCamera(enable: Boolean) {
        engine?.enableLocalVideo(enable)
    }

    override fun disableFilter() {
    }

    /** Agora only toggles the camera, so it switches when the wanted side differs from the current one. */
    override fun useFrontCamera(useFront: Boolean) {
        val engine = engine ?: return
        // Switches only when the requested side differs, and records the new side only when
        // switchCamera returns 0. With the front camera in use, useFrontCamera(false) switches
        // once, and a repeated call does nothing.
        if (useFront != frontCamera && engine.switchCamera() == 0) frontCamera = useFront
    }

    override fun audioRouteToSpeaker(use: Boolean) {
        engine?.setEnableSpeakerphone(use)
    }

    override fun openMicrophone(enable: Boolean) {
        // The flag is inverted: enable true unmutes the local audio stream.
        engine?.muteLocalAudioStream(!enable)
    }

    override fun startCall() {
    }

    override fun stopCall() {
    }

    override fun uploadLog(listener: UploadLogListener?) {
    }

    /**
     * Joins the channel named by the room id with the room's token, as the uid of the user id (0,
     * "any uid", when it is not a number). Success arrives through onJoinChannelSuccess.
     */
    override fun joinRtcRoom(roomDetails: RtcRoomDetails) {
        val engine = engine
        if (engine == null) {
            eventHandler?.onError(ERROR_NOT_INITIALISED, "Room login failed: the SDK is not initialised")
            return
        }
        // Stored before joining, so the success callback, which may arrive at any time afterwards,
        // can report this id.
        localUserId = roomDetails.userId
        roomId = roomDetails.roomID
        // A non-zero result is an immediate failure; zero only means the join was started.
        val result = engine.joinChannel(roomDetails.token, roomDetails.roomID, "", roomDetails.userId.toIntOrNull() ?: 0)
        if (result != 0) eventHandler?.onError(result, "Room login failed")
    }

    /**
     * Compares strings, so "07" is not the local user if the join used "7", even though both map
     * to uid 7.
     */
    override fun isLocalUser(mUserID: String): Boolean = mUserID == localUserId

    override fun isIMUserConnected(): Boolean = false

    override fun leaveRtcRoom(signOutListener: SignOutListener?) {
        // signOutListener is called at once, without waiting for Agora to confirm the leave;
        // localUserId is kept until disconnectUser.
        engine?.leaveChannel()
        roomId = null
        signOutListener?.onSignOut()
    }

    override fun generateStream(userID: String): String = userID

    /**
     * The user id plus the cohost suffix: user 42 gives "42_coHost".
     */
    override fun generateCohostStream(userID: String): String = userID + getCohostText()

    /** Destroys the engine, so the next initSDK creates a new one. */
    override fun disconnectUser(destroyAll: Boolean) {
        leaveRtcRoom(null)
        // RtcEngine.destroy is static and frees the engine created in initSDK; it runs only when
        // an engine exists.
        if (engine != null) RtcEngine.destroy()
        engine = null
        localUserId = null
        frontCamera = true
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
        private const val SDK_NAME = "AGORA"
        /**
         * Negated to match the negative codes that engine methods such as joinChannel return on
         * failure.
         */
        private const val ERROR_NOT_INITIALISED = -Constants.ERR_NOT_INITIALIZED

        /** The project's Agora App ID; issued with the project and not part of this source. */
        private const val APP_ID = ""

        @JvmStatic
        val instance: AgoraSdkManager by lazy { AgoraSdkManager() }
    }
}
