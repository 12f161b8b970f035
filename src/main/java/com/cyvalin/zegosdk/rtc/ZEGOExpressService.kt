/*
 * Work runs in order: initSDK or initSDKForLiveStream, then connectUser, then joinRoom, then
 * publishing and playing, and finally leaveRoom or disConnectUser. The engine and the local user
 * are the shared state. joinRoom needs both, and the publish methods need the user. Every other
 * call goes through engine?, so it does nothing while no engine exists. Each stream ID is a user
 * ID plus a fixed suffix. The service remembers the last camera or audio stream and the screen
 * stream it started, so the stop calls know what to stop.
 */
package com.cyvalin.zegosdk.rtc

import android.app.Application
import android.view.TextureView
import app.module.common.interfaces.SDKInitialise
import app.module.common.interfaces.SignOutListener
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject

/**
 * Thin wrapper over the ZEGO Express engine: one engine, one local user and one room at a time.
 * Stream IDs are built from user IDs, so every device finds a user's streams by the user ID alone.
 */
class ZEGOExpressService {
    /**
     * Readable from outside, but only createEngine sets it and only disConnectUser clears it.
     */
    var engine: ZegoExpressEngine? = null
        private set
    private var localUser: ZegoUser? = null
    /**
     * Only the latest stream started by publish is kept, so after publishing audio following
     * video, stopPublishLocalVideo stops the audio stream.
     */
    private var publishedStreamID: String? = null
    private var screenStreamID: String? = null

    fun initSDK(application: Application, appID: Long, appSign: String, sdkInitialise: SDKInitialise?) {
        createEngine(application, appID, appSign, ZegoScenario.STANDARD_VIDEO_CALL, sdkInitialise)
    }

    fun initSDKForLiveStream(application: Application, appID: Long, appSign: String, sdkInitialise: SDKInitialise?) {
        createEngine(application, appID, appSign, ZegoScenario.BROADCAST, sdkInitialise)
    }

    private fun createEngine(application: Application, appID: Long, appSign: String, scenario: ZegoScenario, sdkInitialise: SDKInitialise?) {
        // sdkInitialise is told synchronously, right after the engine is stored; a second init
        // call replaces the stored engine.
        engine = ZegoExpressEngine.createEngine(appID, appSign, scenario, application)
        sdkInitialise?.initialised()
    }

    fun setEventHandler(eventHandler: IZegoEventHandler) {
        engine?.setEventHandler(eventHandler)
    }

    fun connectUser(userID: String, userName: String) {
        localUser = ZegoUser(userID, userName)
    }

    /**
     * [userCallback] hears first whether the connected user can log in (code 0), then [callback]
     * hears the room login result (code 0 = joined).
     */
    fun joinRoom(roomID: String, token: String, callback: (Int, JSONObject) -> Unit, userCallback: (String, Int) -> Unit) {
        val engine = engine
        val user = localUser
        // An init call and connectUser must both have run; otherwise only userCallback hears -1,
        // and callback is never called.
        if (engine == null || user == null) {
            userCallback("User not connected: the SDK is not initialised", ERROR_NOT_CONNECTED)
            return
        }
        userCallback("User ${user.userID} connected", 0)
        engine.loginRoom(roomID, user, token) { errorCode, extendedData -> callback(errorCode, extendedData) }
    }

    /**
     * With no connected user this is false for every ID.
     */
    fun isLocalUser(userID: String): Boolean = localUser?.userID == userID

    fun leaveRoom(signOutListener: SignOutListener?) {
        // The remembered IDs are cleared without stopping those streams, so a later
        // stopPublishLocalVideo or stopPublishScreen issues no stop for them.
        engine?.logoutRoom()
        publishedStreamID = null
        screenStreamID = null
        signOutListener?.onSignOut()
    }

    fun disConnectUser() {
        // Leaving runs first, while the engine is still set; after destroyEngine the field is
        // nulled, so later calls do nothing until the next init.
        leaveRoom(null)
        localUser = null
        ZegoExpressEngine.destroyEngine()
        engine = null
    }

    /**
     * For user "alice" this gives "alice_main"; her co-host and screen streams are "alice_coHost"
     * and "alice_screen".
     */
    fun generateStream(userID: String): String = userID + MAIN_STREAM

    fun generateCoHostStream(userID: String): String = userID + CO_HOST_STREAM

    fun startCameraPreview(textureView: TextureView, viewMode: ZegoViewMode) {
        engine?.startPreview(textureView, viewMode)
    }

    /** A co-host publishes audio only, on the user's co-host stream. */
    fun startPublishLocalAudio() {
        // Without connectUser nothing is published and the camera is left as it was.
        val userID = localUser?.userID ?: return
        // The camera stays off after this until enableCamera(true) is called.
        engine?.enableCamera(false)
        publish(generateCoHostStream(userID))
    }

    fun startPublishLocalVideo() {
        val userID = localUser?.userID ?: return
        publish(generateStream(userID))
    }

    fun startPublishLocalVideoForLiveStream() {
        startPublishLocalVideo()
    }

    private fun publish(streamID: String) {
        engine?.startPublishingStream(streamID)
        publishedStreamID = streamID
    }

    fun stopPublishLocalVideo() {
        publishedStreamID?.let { engine?.stopPublishingStream(it) }
        publishedStreamID = null
    }

    fun startPlayRemoteAudioVideo(textureView: TextureView, streamID: String, viewMode: ZegoViewMode) {
        engine?.startPlayingStream(streamID, textureView, viewMode)
    }

    fun startPlayRemoteAudioVideoForLiveStream(textureView: TextureView, streamID: String, viewMode: ZegoViewMode) {
        startPlayRemoteAudioVideo(textureView, streamID, viewMode)
    }

    fun stopPlayRemoteAudioVideo(streamID: String?) {
        // A null ID stops nothing.
        streamID?.let { engine?.stopPlayingStream(it) }
    }

    fun enableCamera(enable: Boolean) {
        engine?.enableCamera(enable)
    }

    fun useFrontCamera(useFront: Boolean) {
        engine?.useFrontCamera(useFront)
    }

    fun audioRouteToSpeaker(use: Boolean) {
        engine?.setAudioRouteToSpeaker(use)
    }

    fun openMicrophone(enable: Boolean) {
        // The engine takes a mute flag, so enable = true becomes muteMicrophone(false).
        engine?.muteMicrophone(!enable)
    }

    /**
     * The stream ID comes from the userID passed here, not from the connected user.
     */
    fun startPublishScreen(userID: String) {
        val engine = engine ?: return
        engine.startScreenCapture()
        screenStreamID = (userID + SCREEN_STREAM).also { engine.startPublishingStream(it) }
    }

    fun startPlaySharedScreenStream(streamID: String, textureView: TextureView) {
        engine?.startPlayingStream(streamID, textureView, ZegoViewMode.ASPECT_FIT)
    }

    fun stopPublishScreen() {
        // Capture is stopped even when no screen stream was remembered.
        engine?.stopScreenCapture()
        screenStreamID?.let { engine?.stopPublishingStream(it) }
        screenStreamID = null
    }

    fun stopSharedScreenStream(streamID: String) {
        engine?.stopPlayingStream(streamID)
    }

    companion object {
        const val ERROR_NOT_CONNECTED = -1
        private const val MAIN_STREAM = "_main"
        private const val CO_HOST_STREAM = "_coHost"
        private const val SCREEN_STREAM = "_screen"
    }
}
