/*
 * Hosts one video surface for a single user and sends preview start and stop requests to whichever
 * RTC backend is active. At construction it takes the current RtcManager from RtcManagerFactory,
 * then adds either a LiveKit SurfaceViewRenderer (when that manager is a LivekitSdkManager) or a
 * plain TextureView; only one of the two fields is ever assigned. Callers store a user ID and an
 * SDK name ("AGORA", "LIVEKIT" or "ZEGO"), and the two together choose the preview wrapper class
 * and whether the local or a remote preview is used. The stream-update callbacks match incoming
 * RtcStream entries by user ID or by a co-host suffix, then start or stop playback by stream ID.
 * startAudioVideo needs the user ID and SDK set first, and stopAudioVideo reads the same pair to
 * undo it.
 */
package app.taltavan.rtc.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import app.taltavan.rtc.RtcManagerFactory;
import app.livekit.module.LivekitSdkManager;
import app.module.common.model.RtcStream;
import app.module.common.model.rtc.AgoraLocalPreviewTextureView;
import app.module.common.model.rtc.AgoraRemotePreviewTextureView;
import app.module.common.model.rtc.LivekitLocalPreviewSurfaceViewRenderer;
import app.module.common.model.rtc.LivekitRemotePreview;
import app.module.common.model.rtc.ZegoLocalPreviewTextureView;
import app.module.common.model.rtc.ZegoRemotePreviewTextureView;
import app.module.common.rtcmanager.RtcManager;
import app.module.common.utils.RtcUpdateType;

import com.agora.agorasdk.AgoraSdkManager;
import com.cyvalin.zegosdk.ZegoSdkManager;

import io.livekit.android.renderer.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

public class RemoteRtcVideoView extends FrameLayout {

    /**
     * Read once in initView; if the factory later returns a different instance, this view keeps
     * using the one captured at construction.
     */
    private RtcManager rtcManager;

    /**
     * Assigned only when the construction-time manager is a LivekitSdkManager, and null otherwise;
     * every LiveKit wrapper built here receives it.
     */
    private SurfaceViewRenderer surfaceViewRenderer;

    /**
     * Assigned only when the construction-time manager is not LiveKit; the Agora and Zego wrappers
     * draw into it.
     */
    private TextureView textureView;

    /**
     * The user this view shows. Null or empty means unbound, and startAudioVideo and
     * stopAudioVideo then return without doing anything.
     */
    private String mUserID;

    /**
     * View mode passed to the Zego wrappers; its value of 1 matches the literal 1 used in the
     * audio and stream-update paths.
     */
    private final int viewMode = 1;

    /**
     * Compared with Objects.equals against exact upper-case names. When empty, startAudioVideo
     * falls through to the Zego branch, but stopAudioVideo matches no branch and does nothing.
     */
    private String currentSDK = "";


    public RemoteRtcVideoView(Context context) {
        super(context);
        initView();
    }

    public RemoteRtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemoteRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rtcManager = RtcManagerFactory.getCurrentRtcInstance();
        // The surface type is fixed here for the life of the view, so every later call draws on
        // whichever of the two surfaces was created.
        if (rtcManager instanceof LivekitSdkManager) {
            surfaceViewRenderer = new SurfaceViewRenderer(getContext());
            this.addView(surfaceViewRenderer);
        } else {
            textureView = new TextureView(getContext());
            this.addView(textureView);
        }

    }



    public TextureView getTextureView() {
        return textureView;
    }


    /**
     * Starts the local Zego preview without binding it to a user.
     * */
    public void startPreviewOnly(){
        // Acts only on a Zego manager and ignores both mUserID and currentSDK; on any other
        // backend the call has no effect.
        if (rtcManager != null  && rtcManager instanceof ZegoSdkManager){
            ZegoLocalPreviewTextureView zegoLocPre =
                    new ZegoLocalPreviewTextureView(textureView, viewMode, false);
            rtcManager.startLocalPreview(zegoLocPre);
        }
    }

    public void setUserID(String userID, boolean isMirrorMode, String currentSDK) {
        // Both fields are set before startAudioVideo runs, because it branches on currentSDK and
        // mUserID.
        this.currentSDK = currentSDK;
        this.mUserID = userID;
        startAudioVideo(isMirrorMode);
    }

    public void setUiD(String userID, boolean isMirrorMode) {

        // Keeps the currentSDK that was set earlier, so the backend branch depends on a previous
        // setUserID or setCurrentSDK call.
        this.mUserID = userID;
        startAudioVideo(isMirrorMode);
    }

    public void setCoHostUserID(String userID) {
        this.mUserID = userID;
        // Uses the co-host path in startAudio instead of startAudioVideo.
        startAudio();
    }

    public void cameraSwitch(boolean isMirrorMode) {
        if (surfaceViewRenderer == null)
            return;
        // Only changes the LiveKit renderer; setZOrderMediaOverlay controls whether its surface is
        // placed above other surfaces in the window. With a TextureView the method returns without
        // acting.
        surfaceViewRenderer.setZOrderMediaOverlay(isMirrorMode);
    }

    public void setCurrentSDK(String currentSDK) {
        this.currentSDK = currentSDK;
    }

    public void setUserIDForLiveStream(String userID, String currentSDK) {
        this.mUserID = userID;
        this.currentSDK = currentSDK;
        // Passes a null mirror flag, which the LiveKit wrappers receive unchanged; the Agora and
        // Zego branches do not use it.
        startAudioVideo(null);
    }

    public String getUserID() {
        return mUserID;
    }

    public void resetUserId() {
        // An empty string makes start and stop no-ops until a new ID is set, and lets the
        // stream-update callbacks adopt the next stream's user.
        mUserID = "";
    }

    /**
     * Example: with currentSDK "AGORA" and mUserID "42", a non-local user gets an
     * AgoraRemotePreviewTextureView over textureView keyed by "42". If the same user is local, the
     * Agora local preview starts instead.
     */
    public void startAudioVideo(Boolean isMirrorMode) {

        if (TextUtils.isEmpty(mUserID)) {
            return;
        }

        if (rtcManager == null) {
            return;
        }

        // Objects.equals keeps a null currentSDK from throwing; null then falls through to the
        // Zego branch.
        if (Objects.equals(currentSDK, "AGORA")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof AgoraSdkManager) {
                    AgoraLocalPreviewTextureView agoraLocPreTV = new AgoraLocalPreviewTextureView(textureView);
                    rtcManager.startLocalPreview(agoraLocPreTV);
                }
            } else {
                if (rtcManager instanceof AgoraSdkManager) {
                    AgoraRemotePreviewTextureView agoraRemotePreTV = new AgoraRemotePreviewTextureView(textureView, mUserID);
                    rtcManager.startRemotePreview(agoraRemotePreTV);
                }
            }
        }
        //For LiveKit
        else if (Objects.equals(currentSDK, "LIVEKIT")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitLocalPreviewSurfaceViewRenderer localRenderer =
                            new LivekitLocalPreviewSurfaceViewRenderer(surfaceViewRenderer, isMirrorMode, false);
                    rtcManager.startLocalPreview(localRenderer);
                }
            } else {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitRemotePreview remotePreview =
                            new LivekitRemotePreview(surfaceViewRenderer, isMirrorMode, false);
                    rtcManager.startRemotePreview(remotePreview);
                }
            }
        }
        //For Zego
        else {
            // Reached for any currentSDK value other than AGORA or LIVEKIT, including empty or
            // null.
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof ZegoSdkManager) {
                    /** Start local preview. */
                    ZegoLocalPreviewTextureView zegoLocPre = new ZegoLocalPreviewTextureView(textureView, viewMode, false);
                    rtcManager.startLocalPreview(zegoLocPre);
                }
            } else {
                /** Build the stream ID for this user. */
                String streamID = rtcManager.generateStream(mUserID);


                /** Start remote preview. */
                if (rtcManager instanceof ZegoSdkManager) {
                    ZegoRemotePreviewTextureView zegoRemotePreView = new ZegoRemotePreviewTextureView(textureView, streamID, viewMode);
                    rtcManager.startRemotePreview(zegoRemotePreView);
                }
            }
        }
    }

    /**
     * Differs from startAudioVideo in three ways: the mirror flag is false, the last wrapper
     * argument is true, and remote Zego streams use generateCohostStream. Only ZEGO and LIVEKIT
     * are handled, and any other currentSDK value does nothing.
     */
    private void startAudio() {

        /** For Zego */
        if (Objects.equals(currentSDK, "ZEGO")) {

            // Only the Zego branch checks for an empty user ID, and neither branch checks
            // rtcManager for null.
            if (TextUtils.isEmpty(mUserID)) {
                return;
            }

            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof ZegoSdkManager) {
                    /** Start local preview. */
                    ZegoLocalPreviewTextureView zegoLocPre = new ZegoLocalPreviewTextureView(textureView,
                            1, true);
                    rtcManager.startLocalPreview(zegoLocPre);
                }
            } else {



                /** Build the co-host stream ID for this user. */
                String streamID = rtcManager.generateCohostStream(mUserID);


                /** Start remote preview. */
                if (rtcManager instanceof ZegoSdkManager) {
                    ZegoRemotePreviewTextureView zegoRemotePreView = new ZegoRemotePreviewTextureView(textureView, streamID, 1);
                    rtcManager.startRemotePreview(zegoRemotePreView);

                }
            }
        } else if (Objects.equals(currentSDK, "LIVEKIT")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitLocalPreviewSurfaceViewRenderer localRenderer =
                            new LivekitLocalPreviewSurfaceViewRenderer(surfaceViewRenderer, false, true);
                    rtcManager.startLocalPreview(localRenderer);
                }
            } else {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitRemotePreview remotePreview =
                            new LivekitRemotePreview(surfaceViewRenderer, false, true);
                    rtcManager.startRemotePreview(remotePreview);
                }
            }
        }
    }

    /**
     * Stops the preview that startAudioVideo started for this view's user.
     */
    public void stopAudioVideo() {
        // The same guards as startAudioVideo, so a view that never started anything returns here
        // without calls.
        if (TextUtils.isEmpty(mUserID)) {
            return;
        }
        if (rtcManager == null) {
            return;
        }
        // Agora and LiveKit stop a remote preview by user ID; the Zego branch below stops it by
        // stream ID.
        if (Objects.equals(currentSDK, "AGORA")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof AgoraSdkManager) {
                    rtcManager.stopLocalPreview();
                }
            } else {
                if (rtcManager instanceof AgoraSdkManager) {
                    rtcManager.stopRemotePreview(mUserID);
                }
            }
        }
        //For LiveKit
        else if (Objects.equals(currentSDK, "LIVEKIT")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof LivekitSdkManager) {
                    rtcManager.stopLocalPreview();
                }
            } else {
                if (rtcManager instanceof LivekitSdkManager) {
                    rtcManager.stopRemotePreview(mUserID);
                }
            }
        }
        //For Zego
        else if (Objects.equals(currentSDK, "ZEGO")) {
            // Requires the exact "ZEGO" name and has no instanceof check, unlike the Zego fallback
            // in startAudioVideo.
            if (rtcManager.isLocalUser(mUserID)) {
                rtcManager.stopLocalPreview();
            } else {
                // Rebuilds the stream ID with the same generateStream call that startAudioVideo
                // used, so the stop refers to the same stream.
                String streamID = rtcManager.generateStream(mUserID);
                rtcManager.stopRemotePreview(streamID);
            }
        }

    }

    /**
     * Empty body, so nothing is stopped or released here; call stopAudioVideo to end a preview.
     */
    public void onDestroy() {
    }

    /**
     * Starts the Agora remote preview for a user who joined the channel.
     * A uid of -1 is ignored.
     *
     */
    public void onAgoraUserJoined(int uid) {
        if (rtcManager == null) {
            Log.e("RemoteRtcVideoView", "RtcManager is null.");
            return;
        }
        // The numeric uid becomes the string key for the remote preview. Example: uid 7 gives "7",
        // while -1 is skipped.
        if (uid != -1) {
            if (rtcManager instanceof AgoraSdkManager) {
                AgoraRemotePreviewTextureView agoraRemotePreTV = new AgoraRemotePreviewTextureView(textureView, String.valueOf(uid));
                rtcManager.startRemotePreview(agoraRemotePreTV);
            }
        }
    }

    /**
     * Starts the LiveKit remote preview when a user joins the room.
     *
     */

    public void onLiveKitUserJoined() {
        if (rtcManager == null) {
            Timber.tag("RemoteRtcVideoView").e("RtcManager is null.");
            return;
        }
        if (rtcManager instanceof LivekitSdkManager) {
            // Builds the wrapper with a null mirror flag and neither reads nor updates mUserID.
            LivekitRemotePreview remotePreview = new LivekitRemotePreview(surfaceViewRenderer, null, false);
            rtcManager.startRemotePreview(remotePreview);
        }
    }


    /**
     * Handles a stream update: plays or stops the stream that belongs to
     * this view's user.
     *
     */
    public void onRoomStreamUpdate(String roomID,
                                   RtcUpdateType updateType,
                                   ArrayList<RtcStream> streamList,
                                   JSONObject extendedData) {

        if (rtcManager == null) {
            Log.e("RemoteRtcVideoView", "RtcManager is null.");
            return;
        }

        // The loop breaks after the first matching stream, so each call acts on at most one
        // stream.
        for (RtcStream stream : streamList) {
            // An unbound view adopts the current stream's user, so that stream always matches.
            // Example: with mUserID empty and streams for users A and B, mUserID becomes A and
            // only A's stream is handled.
            if (TextUtils.isEmpty(mUserID)) {
                mUserID = stream.getUser().getUserID();
            }
            if (stream.getUser().getUserID().equals(mUserID)) {

                // Any update type other than ADD is treated as removal.
                if (updateType == RtcUpdateType.ADD) {
                    /** Start playing stream. */
                    if (rtcManager instanceof ZegoSdkManager) {
                        /** Start remote preview. */
                        ZegoRemotePreviewTextureView zegoRemotePreView = new ZegoRemotePreviewTextureView(textureView, stream.getStreamID(), 1);
                        rtcManager.startRemotePreview(zegoRemotePreView);


                    }
                } else {
                    /** Stop playing stream. */
                    rtcManager.stopRemotePreview(stream.getStreamID());
                }
                break;
            }
        }
    }



    /**
     * Handles a Zego live stream update: plays or stops the non co-host
     * stream that belongs to this view's user.
     *
     */
    public void onRoomStreamUpdateForLiveStreaming(String roomID,
                                                   RtcUpdateType updateType,
                                                   ArrayList<RtcStream> streamList,
                                                   JSONObject extendedData) {

        if (rtcManager == null) {
            Log.e("RemoteRtcVideoView", "RtcManager is null.");
            return;
        }

        if (Objects.equals(currentSDK, "ZEGO")) {

            for (RtcStream stream : streamList) {
                // Co-host streams are skipped before the user-adoption step, so an unbound view
                // never takes a co-host stream's user.
                if (stream.getStreamID().endsWith(rtcManager.getCohostText())) {
                    continue;
                }
                if (TextUtils.isEmpty(mUserID)) {
                    mUserID = stream.getUser().getUserID();
                }
                Timber.tag("TAG").e("onRoomStreamUzpdateForLiveStreaming: " + streamList.size() + " user id " + mUserID + " s user " + stream.getUser().getUserID());
                if (stream.getUser().getUserID().equals(mUserID)) {
                    if (updateType == RtcUpdateType.ADD) {
                        /** Start remote preview. */
                        ZegoRemotePreviewTextureView zegoRemotePreView = new ZegoRemotePreviewTextureView(textureView, stream.getStreamID(), 1);
                        // Uses startRemotePreviewForLivestream rather than startRemotePreview,
                        // unlike the other stream-update handlers.
                        rtcManager.startRemotePreviewForLivestream(zegoRemotePreView);

                    } else {
                        /** Stop playing stream. */
                        rtcManager.stopRemotePreview(stream.getStreamID());
                    }
                    break;
                }
            }
        }
    }


    /**
     * Handles a stream update for co-host streams: plays or stops every
     * stream whose ID ends with the co-host suffix.
     *
     */
    public void onRoomStreamUpdateForAudio(String roomID,
                                           RtcUpdateType updateType,
                                           ArrayList<RtcStream> streamList,
                                           JSONObject extendedData) {

        if (rtcManager == null) {
            Timber.tag("RemoteRtcVideoView").e("RtcManager is null.");
            return;
        }
        // Nothing here matches by user and the loop never breaks, so every stream in the list that
        // carries the co-host suffix is started or stopped on the same textureView.
        for (RtcStream stream : streamList) {

            Timber.tag("TAG").e("onRoomStreamUpdateForAudio(): stream.streamID %s", stream.getStreamID());

            // The suffix comes from rtcManager.getCohostText() on each pass, and a stream ID
            // counts as co-host when it ends with that text.
            if (stream.getStreamID().endsWith(rtcManager.getCohostText())) {

                if (updateType == RtcUpdateType.ADD) {
                    /** Start playing stream. */
                    if (rtcManager instanceof ZegoSdkManager) {
                        /** Start remote preview. */
                        ZegoRemotePreviewTextureView zegoRemotePreView = new ZegoRemotePreviewTextureView(textureView, stream.getStreamID(), 1);
                        rtcManager.startRemotePreview(zegoRemotePreView);
                    }
                } else {
                    /** Stop playing stream. */
                    rtcManager.stopRemotePreview(stream.getStreamID());
                }
            }
        }
    }
}
