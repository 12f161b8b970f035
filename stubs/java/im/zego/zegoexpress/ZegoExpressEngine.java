// Stand-in for the ZEGO Express SDK (video-call engine), ZegoExpressEngine: only what the app calls.
// No network, no camera, no rendering: rooms, published and played streams and device switches are
// in-memory state, and the callbacks the app relies on reach the event handler on the main thread.
// What other devices do (their streams, camera states, reconnects) the remote side delivers
// through getEventHandler(); in tests, the test is that side.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ZegoExpressEngine {
    /** Error code of a login with an empty room ID. */
    public static final int ERROR_ROOM_ID_EMPTY = 1002;

    private static ZegoExpressEngine engine;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;

    public final long appID;
    public final ZegoScenario scenario;
    public String roomID;
    public ZegoUser user;
    public View previewView;
    public final Set<String> publishingStreams = new LinkedHashSet<>();
    public final Map<String, View> playingStreams = new LinkedHashMap<>();
    public boolean cameraEnabled = true;
    public boolean microphoneMuted;
    public boolean speakerOn;
    public boolean frontCamera = true;
    public boolean screenCapturing;

    private ZegoExpressEngine(long appID, ZegoScenario scenario) {
        this.appID = appID;
        this.scenario = scenario;
    }

    /**
     * appSign and application go unused here, where the SDK authenticates the appID with appSign.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, ZegoScenario scenario, Application application) {
        engine = new ZegoExpressEngine(appID, scenario);
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine() {
        engine = null;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public IZegoEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * The token is ignored and no server is asked, so any non-empty room ID logs in, and unlike
     * the SDK no onRoomStateChanged follows the login.
     */
    public void loginRoom(String roomID, ZegoUser user, String token, IZegoRoomLoginCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            main.post(() -> callback.onRoomLoginResult(ERROR_ROOM_ID_EMPTY, new JSONObject()));
            return;
        }
        this.roomID = roomID;
        this.user = user;
        main.post(() -> callback.onRoomLoginResult(0, new JSONObject()));
    }

    /** Leaving the room also stops publishing and playing. */
    public void logoutRoom() {
        roomID = null;
        publishingStreams.clear();
        playingStreams.clear();
    }

    public void startPreview(View view, ZegoViewMode viewMode) {
        previewView = view;
    }

    public void startPublishingStream(String streamID) {
        publishingStreams.add(streamID);
    }

    public void stopPublishingStream(String streamID) {
        publishingStreams.remove(streamID);
    }

    /**
     * PLAY_REQUESTING and then PLAYING are posted at once even when no one publishes streamID,
     * where the SDK reaches PLAYING only once the stream's data arrives.
     */
    public void startPlayingStream(String streamID, View view, ZegoViewMode viewMode) {
        playingStreams.put(streamID, view);
        playerState(streamID, ZegoPlayerState.PLAY_REQUESTING);
        playerState(streamID, ZegoPlayerState.PLAYING);
    }

    public void stopPlayingStream(String streamID) {
        if (playingStreams.remove(streamID) != null) playerState(streamID, ZegoPlayerState.NO_PLAY);
    }

    private void playerState(String streamID, ZegoPlayerState state) {
        main.post(() -> {
            if (eventHandler != null) eventHandler.onPlayerStateUpdate(streamID, state, 0, new JSONObject());
        });
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void setAudioRouteToSpeaker(boolean speaker) {
        speakerOn = speaker;
    }

    public void useFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void startScreenCapture() {
        screenCapturing = true;
    }

    public void stopScreenCapture() {
        screenCapturing = false;
    }

    /** There is no log server: the upload always answers 0 (done). */
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        main.post(() -> callback.onUploadLogResult(0));
    }
}
