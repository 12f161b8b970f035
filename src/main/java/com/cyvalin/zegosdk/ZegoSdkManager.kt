/*
 * Adapts the Zego Express engine to the app's RtcManager interface: commands from the app go to
 * one ZEGOExpressService, and Zego engine callbacks come back through zegoEventHandler, which
 * converts them to the app's models and enums and forwards them to eventHandler. zegoEventHandler
 * is attached to the service only inside initSDK and initSDKForLiveStream, so no converted event
 * reaches the app before one of them runs. isSdkInitialized is set by initSDK and cleared by
 * disconnectUser, so a disconnect lets the next initSDK run a full init. Several overrides have
 * empty bodies.
 */
package com.cyvalin.zegosdk

import android.app.Application
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.TextureView
import android.view.View

import app.module.common.interfaces.FaceDetectionHandler
import app.module.common.interfaces.SDKInitialise
import app.module.common.interfaces.SignOutListener
import app.module.common.interfaces.UploadLogListener
import app.module.common.model.RtcStream
import app.module.common.model.RtcUser
import app.module.common.model.rtc.RtcLocalPreviewWrapper
import app.module.common.model.rtc.RtcRemotePreviewWrapper
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.model.rtc.ZegoLocalPreviewGlSurfaceView
import app.module.common.model.rtc.ZegoLocalPreviewTextureView
import app.module.common.model.rtc.ZegoRemotePreviewSurfaceView
import app.module.common.model.rtc.ZegoRemotePreviewTextureView
import app.module.common.model.rtc.ZegoRemoteUserJoin
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcLivestreamPlayerState
import app.module.common.utils.RtcRoomStateChangedReason
import app.module.common.utils.RtcUpdateType

import com.cyvalin.zegosdk.rtc.ZEGOExpressService

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoStream

import org.json.JSONObject

/**
 * The constructor is private, so code outside the class gets the manager only through the
 * companion's instance.
 */
class ZegoSdkManager private constructor(): RtcManager {
    /**
     * Every callback reads this with ?. at delivery time, so events that arrive while no handler
     * is set are dropped.
     */
    private var eventHandler: RtcEventHandler? = null
    private val rtcService = ZEGOExpressService()
    /**
     * Only initSDK sets this and only disconnectUser clears it; initSDKForLiveStream neither reads
     * nor changes it.
     */
    var isSdkInitialized = false

    /**
     * The handler can be replaced at any time; passing null stops every converted event from being
     * forwarded.
     */
    override fun setEventHandler(eventHandler: RtcEventHandler?) {
        if (eventHandler == null){
            this.eventHandler = null
        }
        this.eventHandler = eventHandler
    }
    /**
     * Each override calls super first and then forwards a converted copy of the Zego data.
     */
    private val zegoEventHandler = object : IZegoEventHandler() {
        override fun onRoomStreamUpdate(
            roomID: String,
            updateType: ZegoUpdateType,
            streamList: ArrayList<ZegoStream>,
            extendedData: JSONObject
        ) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)

            // Each ZegoStream becomes an RtcStream holding the user's id and name, the stream id
            // and its extra info, keeping list order.
            val newList = streamList.map {
                RtcStream(
                    RtcUser(it.user.userID, it.user.userName),
                    it.streamID,
                    it.extraInfo
                )
            } as ArrayList<RtcStream>
            // The when has no else branch because it covers both ADD and DELETE; from here on, the
            // name refers to the app's enum.
            val updateType = when (updateType) {
                ZegoUpdateType.ADD -> RtcUpdateType.ADD
                ZegoUpdateType.DELETE -> RtcUpdateType.DELETE
            }

            val data = ZegoRemoteUserJoin(roomID, updateType, newList, extendedData)

            // Added and removed streams both go through onRemoteUserJoin, so the receiver must
            // check the update type in the data.
            eventHandler?.onRemoteUserJoin(data)
        }

        override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
            super.onRemoteCameraStateUpdate(streamID, state)

            // Only OPEN is reported as OPEN; DISABLE, every other state and a null state are all
            // reported as DISABLE, and a null stream id is sent as "".
            when (state) {
                ZegoRemoteDeviceState.OPEN -> {
                    eventHandler?.onRemoteCameraStateUpdated(streamID?: "", RemoteDeviceState.OPEN)
                }

                ZegoRemoteDeviceState.DISABLE -> {
                    eventHandler?.onRemoteCameraStateUpdated(streamID?: "", RemoteDeviceState.DISABLE)
                }

                else -> {
                    eventHandler?.onRemoteCameraStateUpdated(streamID?: "", RemoteDeviceState.DISABLE)
                }
            }
        }

        // Microphone changes reach only the superclass and are not forwarded to eventHandler.
        override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
            super.onRemoteMicStateUpdate(streamID, state)

        }

        override fun onRoomStateChanged(
            roomID: String?,
            reason: ZegoRoomStateChangedReason?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            // Only RECONNECTING and RECONNECTED keep their meaning; any other reason, including
            // null, is reported as RECONNECT_FAILED. The room id and error code are not forwarded.
            val roomReason = when (reason) {
                ZegoRoomStateChangedReason.RECONNECTING -> RtcRoomStateChangedReason.RECONNECTING
                ZegoRoomStateChangedReason.RECONNECTED -> RtcRoomStateChangedReason.RECONNECTED
                else -> RtcRoomStateChangedReason.RECONNECT_FAILED
            }

            eventHandler?.onConnectionStateChanged(roomReason)
        }

        override fun onPlayerStateUpdate(
            streamID: String?,
            state: ZegoPlayerState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            // PLAYING and PLAY_REQUESTING map across directly; every other state, including null,
            // becomes NO_PLAY. The stream id is forwarded as received and may be null.
            val playerState = when (state) {
                ZegoPlayerState.PLAYING -> RtcLivestreamPlayerState.PLAYING
                ZegoPlayerState.PLAY_REQUESTING -> RtcLivestreamPlayerState.PLAY_REQUESTING
                else -> RtcLivestreamPlayerState.NO_PLAY
            }

            eventHandler?.onLiveStreamPlayerStateUpdate(streamID, playerState)
        }

        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            // Token expiry is reported as an error with code 0; the remaining seconds are not
            // passed on.
            eventHandler?.onError(0, "Room Token Expiry: RoomID=$roomID")
        }

        override fun onScreenCaptureExceptionOccurred(exceptionType: ZegoScreenCaptureExceptionType?) {
            super.onScreenCaptureExceptionOccurred(exceptionType)
            // The error code is the exception type's ordinal, or 0 when the type is null, in which
            // case the message ends in "null".
            eventHandler?.onError(
                exceptionType?.ordinal ?: 0,
                "Screen Capture Exception: ${exceptionType?.name}"
            )
        }

    }

    override fun initSDK(
        application: Application,
        appId: Long,
        appSign: String,
        applicationId: String,
        sdkInitialise: SDKInitialise?
    ) {
        Log.e("XXXXXX", "Zego INit called")
        // A repeated call does not run the service's init again.
        if (isSdkInitialized) {
            // SDK is already initialized, only report it to the caller
            Log.d("ZegoSdkManager", "SDK already initialized")
            // Both branches return: with a callback, initialised() is called and the method
            // returns; without one, the elvis returns.
            sdkInitialise?.initialised()?.let { return@initSDK } ?: return
        }
        // The event handler is attached after init, and the flag is set straight away without
        // waiting for sdkInitialise to report.
        rtcService.initSDK(application, appId, appSign, sdkInitialise)
        rtcService.setEventHandler(zegoEventHandler)
        isSdkInitialized = true
    }

    /**
     * No already-initialized check is made here, so each call runs the service's init again and
     * reattaches the handler.
     */
    override fun initSDKForLiveStream(application: Application, appId: Long, appSign: String, sdkInitialise: SDKInitialise?) {
        rtcService.initSDKForLiveStream(application, appId, appSign, sdkInitialise)
        rtcService.setEventHandler(zegoEventHandler)
    }

    override fun initBeautyService(beautyViewFU: View?, glSurfaceView: GLSurfaceView?) {
    }

    override fun initBeautyService(beautyViewFU: View?, textureView: TextureView?) {
    }

    /**
     * Only ZegoLocalPreviewTextureView starts anything; a GL surface wrapper or any other wrapper
     * does nothing.
     */
    override fun startLocalPreview(rtcLocalPreview: RtcLocalPreviewWrapper) {
        when (rtcLocalPreview) {
            is ZegoLocalPreviewTextureView -> {
                val textureView = rtcLocalPreview.textureView
                val viewMode = rtcLocalPreview.viewMode
                val onlyAudio = rtcLocalPreview.onlyAudio
                val zegoViewMode = ZegoViewMode.getZegoViewMode(viewMode)
                // The camera preview starts before publishing, whether or not only audio is
                // published.
                rtcService.startCameraPreview(textureView, zegoViewMode)

                // The comparison with true makes a null onlyAudio fall back to publishing video.
                if (onlyAudio == true) {
                    rtcService.startPublishLocalAudio()
                } else {
                    rtcService.startPublishLocalVideo()
                }
            }
            is ZegoLocalPreviewGlSurfaceView -> {

            }

            else -> Unit
        }
    }

    /**
     * Only texture-view wrappers play a stream, chosen by streamerId; surface-view and other
     * wrappers do nothing.
     */
    override fun startRemotePreview(rtcRemotePreview: RtcRemotePreviewWrapper) {
        when (rtcRemotePreview) {
            is ZegoRemotePreviewTextureView -> {
                val viewMode = rtcRemotePreview.viewMode
                val textureView = rtcRemotePreview.textureView
                val streamerId = rtcRemotePreview.streamerId
                val zegoViewMode = ZegoViewMode.getZegoViewMode(viewMode)
                rtcService.startPlayRemoteAudioVideo(textureView, streamerId, zegoViewMode)
            }

            is ZegoRemotePreviewSurfaceView -> {
            }

            else -> Unit
        }
    }

    /**
     * Unlike startLocalPreview, this always publishes video and has no audio-only choice.
     */
    override fun startLocalPreviewForLiveStream(rtcLocalPreview: RtcLocalPreviewWrapper) {
        when (rtcLocalPreview) {
            is ZegoLocalPreviewTextureView -> {
                val textureView = rtcLocalPreview.textureView
                val viewMode = rtcLocalPreview.viewMode
                val zegoViewMode = ZegoViewMode.getZegoViewMode(viewMode)
                rtcService.startCameraPreview(textureView, zegoViewMode)
                rtcService.startPublishLocalVideoForLiveStream()
            }

            else -> Unit
        }
    }

    /**
     * The only call made here is stopPublishLocalVideo.
     */
    override fun stopLocalPreview() {
        rtcService.stopPublishLocalVideo()
    }

    override fun enableAIEffects(context: Context) {
    }

    override fun disableAiEffects(context: Context) {
    }

    /**
     * Always false, to match the empty enable and disable methods above.
     */
    override fun isAIEffectsEnabled(context: Context): Boolean {
       return false
    }

    /**
     * The same fixed suffix is returned on every call.
     */
    override fun getCohostText(): String? {
        return "_coHost"
    }

    override fun startRemotePreviewForLivestream(rtcRemotePreview: RtcRemotePreviewWrapper) {
        when (rtcRemotePreview) {
            is ZegoRemotePreviewTextureView -> {
                val textureView = rtcRemotePreview.textureView
                val viewMode = rtcRemotePreview.viewMode
                val zegoViewMode = ZegoViewMode.getZegoViewMode(viewMode)
                val streamerId = rtcRemotePreview.streamerId
                rtcService.startPlayRemoteAudioVideoForLiveStream(textureView, streamerId, zegoViewMode)
            }

            else -> Unit
        }
    }

    /**
     * Stops the remote stream that matches streamerId.
     */
    override fun stopRemotePreview(streamerId: String?) {
        rtcService.stopPlayRemoteAudioVideo(streamerId)
    }

    override fun enableCamera(enable: Boolean) {
        rtcService.enableCamera(enable)
    }

    override fun disableFilter() {
    }

    override fun useFrontCamera(useFront: Boolean) {
        rtcService.useFrontCamera(useFront)
    }

    override fun audioRouteToSpeaker(use: Boolean) {
        rtcService.audioRouteToSpeaker(use)
    }

    override fun openMicrophone(enable: Boolean) {
        rtcService.openMicrophone(enable)
    }

    override fun startCall() {
    }

    override fun stopCall() {
    }

    private fun setBusy(busy: Boolean) {
    }

    override fun uploadLog(listener: UploadLogListener?) {
        // When the engine exists, the listener gets the code from the upload callback; when it is
        // null, the elvis sends the fixed code instead.
        rtcService.engine?.uploadLog {
            listener?.onUploadLogResult(it)
        } ?: listener?.onUploadLogResult(19972010)
        // 19972010 ~ reported when the engine is null
    }

    /**
     * The user is connected before the room is joined, and both steps use the ids taken from
     * roomDetails.
     */
    override fun joinRtcRoom(roomDetails: RtcRoomDetails) {
        val roomId = roomDetails.roomID
        val token = roomDetails.token
        val userId = roomDetails.userId
        val userName = roomDetails.userName
        Log.d("ZegoSDKManager", "roomId = $roomId, userId = $userId")
        rtcService.connectUser(userId, userName)

        // The first callback reports the room login: code 0 sends onUserJoined with the tag
        // "ZEGO", and any other code sends onError. The second reports the ZIM login as message
        // and code, and only sends onError when the code is not 0. So one join can produce two
        // onError calls.
        rtcService.joinRoom(roomId, token, { errorCode, extendedData ->
            if (errorCode == 0) {
                Log.d("ZegoSDKManager", "Room login successful")
                eventHandler?.onUserJoined(userId, "ZEGO")

            } else {
                Log.e("ZegoSDKManager", "Room login failed with error code: $errorCode")
                eventHandler?.onError(errorCode, "Room login failed")
            }
        }, { errorMessage, errorCode ->
            if (errorCode == 0) {
                Log.d("ZegoSDKManager", errorMessage)
            } else {
                Log.e("ZegoSDKManager", "ZIM Login failed: $errorMessage (Error code: $errorCode)")
                eventHandler?.onError(errorCode, errorMessage)
            }
        })
    }

    override fun isLocalUser(mUserID: String): Boolean {
        return rtcService.isLocalUser(mUserID)
    }

    /**
     * Always false.
     */
    override fun isIMUserConnected(): Boolean {
        return false
    }

    /**
     * setBusy has an empty body; both branches hand the listener, or null, to leaveRoom.
     */
    override fun leaveRtcRoom(signOutListener: SignOutListener?) {
        setBusy(false)
        if (signOutListener != null) {
            rtcService.leaveRoom(signOutListener)
        } else {
            rtcService.leaveRoom(null)
        }
    }

    /**
     * The stream id comes from the service for the given user; generateCohostStream below does the
     * same for a co-host stream.
     */
    override fun generateStream(userID: String): String{
        return rtcService.generateStream(userID)
    }

    override fun generateCohostStream(userID: String): String {
        return rtcService.generateCoHostStream(userID)
    }

    /**
     * destroyAll is not used. Clearing the flag first means the next initSDK runs a full init and
     * reattaches the handler.
     */
    override fun disconnectUser(destroyAll: Boolean) {
        isSdkInitialized = false
        rtcService.disConnectUser()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setFaceDetectionHandler(faceDetectionHandler: FaceDetectionHandler?) {
    }

    /**
     * The screen-sharing methods below pass their arguments straight to the matching service
     * calls.
     */
    override fun startPublishScreenSharing(userID: String) {
        rtcService.startPublishScreen(userID)
    }

    override fun startPlaySharedScreenStream(streamId: String, textureView: TextureView) {
        rtcService.startPlaySharedScreenStream(streamId, textureView)
    }

    override fun stopPublishScreenSharing() {
        rtcService.stopPublishScreen()
    }

    override fun stopSharedScreenStream(streamId: String) {
        rtcService.stopSharedScreenStream(streamId)
    }

    override fun destroy() {
    }

    companion object {
        @JvmStatic
        val instance: ZegoSdkManager by lazy { ZegoSdkManager() }
    }
}
