/*
 * Exercises the shared ZegoSdkManager under Robolectric against the engine it creates. Each test
 * sets up the SDK, joins a room, then calls the engine's event handler directly with callback
 * data. It checks that the data comes out of the app's RtcEventHandler, either as strings in
 * events or as ZegoRemoteUserJoin values in joins. Because the manager is one shared instance,
 * setUp and tearDown disconnect it and swap the handler, so no test starts with another test's
 * engine or room. Tests drain the main looper with idle() before checking a join, a remote play or
 * a log upload.
 */
package com.cyvalin.zegosdk

import android.app.Application
import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.TextureView
import app.module.common.interfaces.UploadLogListener
import app.module.common.model.RtcStream
import app.module.common.model.RtcUser
import app.module.common.model.rtc.RtcRoomDetails
import app.module.common.model.rtc.UserJoin
import app.module.common.model.rtc.ZegoLocalPreviewGlSurfaceView
import app.module.common.model.rtc.ZegoLocalPreviewTextureView
import app.module.common.model.rtc.ZegoRemotePreviewTextureView
import app.module.common.model.rtc.ZegoRemoteUserJoin
import app.module.common.rtcmanager.handlers.RtcEventHandler
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcLivestreamPlayerState
import app.module.common.utils.RtcRoomStateChangedReason
import app.module.common.utils.RtcUpdateType
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZegoSdkManagerTest {
    /**
     * The same object in every test; disconnectUser(true) in setUp and tearDown is what clears its
     * state between tests.
     */
    private val manager = ZegoSdkManager.instance
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each recorded callback becomes one string, so one assertEquals can compare the whole
     * sequence; onUserLeft and onRemoteMicStateUpdated record nothing.
     */
    private val events = mutableListOf<String>()
    private val joins = mutableListOf<ZegoRemoteUserJoin>()
    private val handler = object : RtcEventHandler() {
        override fun onUserJoined(userId: String, sdkName: String) { events += "joined $userId $sdkName" }
        override fun onUserLeft(userId: String) {}
        override fun onConnectionStateChanged(reason: RtcRoomStateChangedReason) { events += "$reason" }
        override fun onLiveStreamPlayerStateUpdate(streamId: String?, state: RtcLivestreamPlayerState) { events += "$streamId $state" }
        override fun onError(errorCode: Int, errorMessage: String) { events += "error $errorCode $errorMessage" }
        override fun onRemoteCameraStateUpdated(streamID: String, state: RemoteDeviceState) { events += "camera '$streamID' $state" }
        override fun onRemoteMicStateUpdated(userId: String, state: String) {}
        // If the manager passes any other UserJoin type, this cast throws and fails the test.
        override fun onRemoteUserJoin(userJoin: UserJoin) { joins += userJoin as ZegoRemoteUserJoin }
    }
    /**
     * A getter, so each read fetches the current engine: a test sees it become null after
     * disconnect and a new object after a later init.
     */
    private val engine get() = ZegoExpressEngine.getEngine()

    /**
     * Runs every task queued on Robolectric's main looper, so anything the manager posts there has
     * run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sets up the SDK with no ready callback, joins as u1 and drains the looper; an empty roomID
     * makes the join fail.
     */
    private fun joinRoom(roomID: String = "room1") {
        manager.initSDK(app, 7L, "sign", "app.k4m3t", null)
        manager.joinRtcRoom(RtcRoomDetails(roomID, "token", "u1", "Asha"))
        idle()
    }

    @Before
    fun setUp() {
        // Drops any engine or room a previous test left before the handler is attached.
        manager.disconnectUser(true)
        manager.setEventHandler(handler)
    }

    @After
    fun tearDown() {
        manager.disconnectUser(true)
        manager.setEventHandler(null)
    }

    @Test
    fun initThenJoinRoomTellsTheAppTheUserJoined() {
        var ready = 0
        manager.initSDK(app, 7L, "sign", "app.k4m3t") { ready++ }
        val first = engine
        // Each initSDK call runs its ready callback, but the second call, with app id 8, keeps the
        // engine the first call made: ready is 2 and the engine is the same object.
        manager.initSDK(app, 8L, "sign", "app.k4m3t") { ready++ }
        assertEquals(2, ready)
        assertSame(first, engine)

        manager.joinRtcRoom(RtcRoomDetails("room1", "token", "u1", "Asha"))
        idle()
        assertEquals(listOf("joined u1 ZEGO"), events)
        assertEquals("room1", engine.roomID)
        assertTrue(manager.isLocalUser("u1"))
        assertFalse(manager.isLocalUser("u2"))
    }

    @Test
    fun failedJoinsReachTheAppAsErrors() {
        // Joining before any initSDK is reported through onError with code -1, not thrown; the
        // later join with an empty room id reports 1002.
        manager.joinRtcRoom(RtcRoomDetails("room1", "token", "u1", "Asha"))
        joinRoom(roomID = "")
        assertEquals(
            listOf("error -1 User not connected: the SDK is not initialised", "error 1002 Room login failed"),
            events
        )
    }

    @Test
    fun roomEventsReachTheAppInItsOwnTypes() {
        joinRoom()
        events.clear()
        // Calling the engine's handler directly delivers events as if the server had sent them.
        val zego = engine.eventHandler
        val stream = ZegoStream().apply { user = ZegoUser("u2", "Ravi"); streamID = "u2_main"; extraInfo = "x" }
        // Adding one stream and then deleting it gives two joins, each carrying the room id, the
        // mapped RtcUpdateType and the stream converted to RtcStream.
        zego.onRoomStreamUpdate("room1", ZegoUpdateType.ADD, arrayListOf(stream), JSONObject())
        zego.onRoomStreamUpdate("room1", ZegoUpdateType.DELETE, arrayListOf(stream), JSONObject())
        assertEquals(listOf(RtcUpdateType.ADD, RtcUpdateType.DELETE), joins.map { it.updateType })
        assertEquals(listOf(RtcStream(RtcUser("u2", "Ravi"), "u2_main", "x")), joins[0].streamList)
        assertEquals("room1", joins[0].roomID)

        zego.onRemoteCameraStateUpdate("u2_main", ZegoRemoteDeviceState.OPEN)
        zego.onRemoteCameraStateUpdate("u2_main", ZegoRemoteDeviceState.DISABLE)
        // Null arguments still reach the app: the stream id becomes an empty string and the state
        // becomes DISABLE.
        zego.onRemoteCameraStateUpdate(null, null)
        zego.onRoomStateChanged("room1", ZegoRoomStateChangedReason.RECONNECTING, 0, null)
        zego.onRoomStateChanged("room1", ZegoRoomStateChangedReason.RECONNECTED, 0, null)
        // A null reason with error code 1 is reported as RECONNECT_FAILED.
        zego.onRoomStateChanged("room1", null, 1, null)
        // A token about to expire arrives as onError with code 0 and the room id in the message;
        // the 30 seconds left are not passed on.
        zego.onRoomTokenWillExpire("room1", 30)
        assertEquals(
            listOf(
                "camera 'u2_main' OPEN", "camera 'u2_main' DISABLE", "camera '' DISABLE",
                "RECONNECTING", "RECONNECTED", "RECONNECT_FAILED", "error 0 Room Token Expiry: RoomID=room1"
            ),
            events
        )

        // With no handler set, a later callback is dropped without error, so events keeps its
        // seven entries.
        manager.setEventHandler(null)
        zego.onRoomTokenWillExpire("room1", 10)
        assertEquals(7, events.size)
    }

    @Test
    fun publishesTheLocalCameraAndPlaysRemoteStreams() {
        joinRoom()
        events.clear()
        val local = TextureView(app)
        // Previewing into a TextureView with the last flag false binds that view and publishes
        // exactly the one stream named by generateStream("u1").
        manager.startLocalPreview(ZegoLocalPreviewTextureView(local, 1, false))
        assertSame(local, engine.previewView)
        assertEquals(setOf(manager.generateStream("u1")), engine.publishingStreams)
        manager.stopLocalPreview()
        assertTrue(engine.publishingStreams.isEmpty())

        // co-host: audio only, on the stream the viewers find by the co-host suffix
        manager.startLocalPreview(ZegoLocalPreviewTextureView(local, 1, true))
        assertEquals(setOf(manager.generateCohostStream("u1")), engine.publishingStreams)
        assertTrue(engine.publishingStreams.single().endsWith(manager.getCohostText()!!))
        assertFalse(engine.cameraEnabled)
        manager.stopLocalPreview()
        // A GLSurfaceView preview publishes nothing; openMicrophone(false) then mutes the engine's
        // microphone.
        manager.startLocalPreview(ZegoLocalPreviewGlSurfaceView(GLSurfaceView(app), 1, false))
        assertTrue(engine.publishingStreams.isEmpty())
        manager.openMicrophone(false)
        assertTrue(engine.microphoneMuted)

        val remote = TextureView(app)
        // The player states PLAY_REQUESTING and PLAYING, and NO_PLAY after the stop, reach the
        // handler only once idle() has run.
        manager.startRemotePreview(ZegoRemotePreviewTextureView(remote, "u2_main", 1))
        idle()
        assertSame(remote, engine.playingStreams["u2_main"])
        manager.stopRemotePreview("u2_main")
        idle()
        assertTrue(engine.playingStreams.isEmpty())
        assertEquals(listOf("u2_main PLAY_REQUESTING", "u2_main PLAYING", "u2_main NO_PLAY"), events)
    }

    @Test
    fun leaveAndDisconnectEndTheSession() {
        joinRoom()
        manager.startLocalPreview(ZegoLocalPreviewTextureView(TextureView(app), 1, false))
        var left = false
        // The callback runs before leaveRtcRoom returns, since left is checked with no idle();
        // leaving clears the room id and the published streams.
        manager.leaveRtcRoom { left = true }
        assertTrue(left)
        assertNull(engine.roomID)
        assertTrue(engine.publishingStreams.isEmpty())

        val codes = mutableListOf<Int>()
        val logs = object : UploadLogListener {
            override fun onUploadLogResult(errorCode: Int) { codes += errorCode }
        }
        // With an engine present, the upload reports 0 after idle(); after disconnect it reports
        // 19972010 straight away.
        manager.uploadLog(logs)
        idle()
        val before = engine
        // After this, getEngine() returns null and u1 no longer counts as the local user.
        manager.disconnectUser(true)
        assertNull(engine)
        assertFalse(manager.isLocalUser("u1"))
        manager.uploadLog(logs)
        assertEquals(listOf(0, 19972010), codes)

        // Calling initSDK again after a disconnect builds a new engine object.
        manager.initSDK(app, 7L, "sign", "app.k4m3t", null)
        assertNotSame(before, engine)
    }
}
