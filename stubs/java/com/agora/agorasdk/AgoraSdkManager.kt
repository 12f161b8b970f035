// Stand-in for the app's Agora RTC adapter (com.agora.agorasdk, built over the Agora video SDK,
// whose native engine does not run here). It keeps the room's local user, hands the SDK
// "initialised" and "signed out" back at once, and sends or plays no media.
package com.agora.agorasdk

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
import app.module.common.rtcmanager.RtcManager
import app.module.common.rtcmanager.handlers.RtcEventHandler

class AgoraSdkManager private constructor() : RtcManager {
    private var eventHandler: RtcEventHandler? = null
    private var localUserId: String? = null

    override fun setEventHandler(eventHandler: RtcEventHandler?) { this.eventHandler = eventHandler }
    override fun initSDK(application: Application, appID: Long, appSign: String, signalingPluginChatRoomId: String, sdkInitialise: SDKInitialise?) { sdkInitialise?.initialised() }
    override fun initSDKForLiveStream(application: Application, appId: Long, appSign: String, sdkInitialise: SDKInitialise?) { sdkInitialise?.initialised() }
    override fun initBeautyService(beautyViewFU: View?, glSurfaceView: GLSurfaceView?) {}
    override fun initBeautyService(beautyViewFU: View?, textureView: TextureView?) {}
    override fun startLocalPreview(rtcLocalPreview: RtcLocalPreviewWrapper) {}
    override fun startRemotePreview(rtcRemotePreview: RtcRemotePreviewWrapper) {}
    override fun startLocalPreviewForLiveStream(rtcLocalPreview: RtcLocalPreviewWrapper) {}
    override fun stopLocalPreview() {}
    override fun enableAIEffects(context: Context) {}
    override fun disableAiEffects(context: Context) {}
    override fun isAIEffectsEnabled(context: Context): Boolean = false
    override fun getCohostText(): String? = "_coHost"
    override fun startRemotePreviewForLivestream(rtcRemotePreview: RtcRemotePreviewWrapper) {}
    override fun stopRemotePreview(streamerId: String?) {}
    override fun enableCamera(enable: Boolean) {}
    override fun disableFilter() {}
    override fun useFrontCamera(useFront: Boolean) {}
    override fun audioRouteToSpeaker(use: Boolean) {}
    override fun openMicrophone(enable: Boolean) {}
    override fun startCall() {}
    override fun stopCall() {}
    override fun uploadLog(listener: UploadLogListener?) { listener?.onUploadLogResult(0) }
    override fun joinRtcRoom(roomDetails: RtcRoomDetails) { localUserId = roomDetails.userId }
    override fun isLocalUser(mUserID: String): Boolean = mUserID == localUserId
    override fun isIMUserConnected(): Boolean = localUserId != null
    override fun leaveRtcRoom(signOutListener: SignOutListener?) {
        localUserId = null
        signOutListener?.onSignOut()
    }
    override fun generateStream(userID: String): String = userID
    override fun generateCohostStream(userID: String): String = userID + getCohostText()
    override fun disconnectUser(destroyAll: Boolean) { localUserId = null }
    override fun onResume() {}
    override fun onPause() {}
    override fun setFaceDetectionHandler(faceDetectionHandler: FaceDetectionHandler?) {}
    override fun startPublishScreenSharing(userID: String) {}
    override fun startPlaySharedScreenStream(streamId: String, textureView: TextureView) {}
    override fun stopPublishScreenSharing() {}
    override fun stopSharedScreenStream(streamId: String) {}
    override fun destroy() { eventHandler = null }

    companion object {
        @JvmStatic
        val instance: AgoraSdkManager by lazy { AgoraSdkManager() }
    }
}
