/*
 * Callers set the event handler, initialise the SDK, join a room with RtcRoomDetails, and then
 * start previews using the wrapper subclass that matches the SDK. leaveRtcRoom and disconnectUser
 * undo these steps. The ForLiveStream variants are separate entry points for live streams.
 * generateStream and generateCohostStream derive stream ids from user ids.
 */
package app.module.common.rtcmanager

import android.app.Application
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.TextureView
import android.view.View
import app.module.common.interfaces.FaceDetectionHandler
import app.module.common.interfaces.SDKInitialise
import app.module.common.interfaces.SignOutListener
import app.module.common.interfaces.UploadLogListener
import app.module.common.model.rtc.RtcLocalPreviewWrapper
import app.module.common.model.rtc.RtcRemotePreviewWrapper
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.rtcmanager.handlers.RtcEventHandler

/**
 * The app's view of one RTC SDK (calls and live streams): init, room, previews, devices and
 * screen sharing. Each SDK's manager implements it and reports back through [RtcEventHandler].
 */
interface RtcManager {
    /**
     * Nullable, so a caller can detach its handler.
     */
    fun setEventHandler(eventHandler: RtcEventHandler?)

    fun initSDK(
        application: Application,
        appID: Long,
        appSign: String,
        signalingPluginChatRoomId: String,
        sdkInitialise: SDKInitialise?
    )

    fun initSDKForLiveStream(application: Application, appId: Long, appSign: String, sdkInitialise: SDKInitialise?)

    fun initBeautyService(beautyViewFU: View?, glSurfaceView: GLSurfaceView?)

    fun initBeautyService(beautyViewFU: View?, textureView: TextureView?)

    /**
     * The wrapper subclass selects the view type; an implementation may ignore wrappers that
     * belong to another SDK, as LivekitSdkManager does.
     */
    fun startLocalPreview(rtcLocalPreview: RtcLocalPreviewWrapper)

    fun startRemotePreview(rtcRemotePreview: RtcRemotePreviewWrapper)

    fun startLocalPreviewForLiveStream(rtcLocalPreview: RtcLocalPreviewWrapper)

    fun stopLocalPreview()

    fun enableAIEffects(context: Context)

    fun disableAiEffects(context: Context)

    fun isAIEffectsEnabled(context: Context): Boolean

    /**
     * Suffix used for co-host stream ids; nullable in the contract.
     */
    fun getCohostText(): String?

    fun startRemotePreviewForLivestream(rtcRemotePreview: RtcRemotePreviewWrapper)

    fun stopRemotePreview(streamerId: String?)

    fun enableCamera(enable: Boolean)

    fun disableFilter()

    fun useFrontCamera(useFront: Boolean)

    fun audioRouteToSpeaker(use: Boolean)

    fun openMicrophone(enable: Boolean)

    fun startCall()

    fun stopCall()

    fun uploadLog(listener: UploadLogListener?)

    /**
     * Returns nothing; the outcome comes back through the handler given to setEventHandler.
     */
    fun joinRtcRoom(roomDetails: RtcRoomDetails)

    fun isLocalUser(mUserID: String): Boolean

    fun isIMUserConnected(): Boolean

    /**
     * The listener is nullable; disconnectUser passes null when it leaves as part of its teardown.
     */
    fun leaveRtcRoom(signOutListener: SignOutListener?)

    fun generateStream(userID: String): String

    fun generateCohostStream(userID: String): String

    fun disconnectUser(destroyAll: Boolean)

    fun onResume()

    fun onPause()

    fun setFaceDetectionHandler(faceDetectionHandler: FaceDetectionHandler?)

    fun startPublishScreenSharing(userID: String)

    fun startPlaySharedScreenStream(streamId: String, textureView: TextureView)

    fun stopPublishScreenSharing()

    fun stopSharedScreenStream(streamId: String)

    fun destroy()
}
