/*
 * Hosts one video surface inside a FrameLayout and binds it to the current RTC engine's local or
 * remote preview. At construction, initView picks the surface from the engine returned by
 * RtcManagerFactory: a LiveKit SurfaceViewRenderer, a GLSurfaceView when the app is Vitok with AI
 * effects on, otherwise a TextureView. Callers store a user id and SDK name, then the start
 * methods wrap that surface in an SDK-specific preview agent and hand it to RtcManager, and
 * stopAudioVideo undoes this. Room stream update callbacks bind or unbind the remote stream whose
 * user matches mUserID, adopting the first stream's user when no id is set.
 */
package app.taltavan.rtc.components;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import app.taltavan.rtc.RtcManagerFactory;
import app.taltavan.ui.login.LoginActivity;
import app.livekit.module.LivekitSdkManager;
import app.module.common.model.RtcStream;
import app.module.common.model.rtc.AgoraLocalPreviewTextureView;
import app.module.common.model.rtc.AgoraRemotePreviewTextureView;
import app.module.common.model.rtc.LivekitLocalPreviewSurfaceViewRenderer;
import app.module.common.model.rtc.LivekitRemotePreview;
import app.module.common.model.rtc.ZegoLocalPreviewGlSurfaceView;
import app.module.common.model.rtc.ZegoLocalPreviewTextureView;
import app.module.common.model.rtc.ZegoRemotePreviewSurfaceView;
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

public class LocalRtcVideoView extends FrameLayout {
    /**
     * Passed unchanged into every Zego preview agent this view builds.
     */
    private final int viewMode = 1;
    /**
     * Assigned only in initView, so the engine used by every later start and stop call, and the
     * surface chosen for it, stay fixed for the life of the view.
     */
    private RtcManager rtcManager;
    /**
     * initView creates exactly one of textureView, glSurfaceView and surfaceViewRenderer; the
     * other two stay null.
     */
    private TextureView textureView;
    private GLSurfaceView glSurfaceView;
    private SurfaceViewRenderer surfaceViewRenderer;
    private String mUserID;
    /**
     * Compared with Objects.equals against "AGORA", "LIVEKIT" and "ZEGO"; in startAudioVideo any
     * other value, including the empty default, takes the Zego branch, while the live stream
     * methods do nothing unless it is "ZEGO" or "LIVEKIT".
     */
    private String currentSDK = "";
    /**
     * Read once in initView; together with isVitok it picks GLSurfaceView over TextureView both at
     * creation and in each later Zego branch, so the agent always gets the surface that was
     * actually created.
     */
    boolean isAIModeEnabled = false;
    public LocalRtcVideoView(Context context) {
        super(context);
        initView();
    }

    public LocalRtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LocalRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The AI flag is read before the surface is chosen because the GL branch depends on it;
     * LiveKit is tested first, so it gets a SurfaceViewRenderer whatever the flag, and a null
     * manager falls through to a TextureView.
     */
    private void initView(){
        rtcManager = RtcManagerFactory.getCurrentRtcInstance();
        if(rtcManager != null)
            isAIModeEnabled = rtcManager.isAIEffectsEnabled(getContext());
        if(rtcManager instanceof LivekitSdkManager) {
            surfaceViewRenderer = new SurfaceViewRenderer(getContext());
            addView(surfaceViewRenderer);
        } else if (rtcManager != null && LoginActivity.isVitok() && isAIModeEnabled) {
            glSurfaceView = new GLSurfaceView(getContext());
            addView(glSurfaceView);
        } else {
            textureView = new TextureView(getContext());
            addView(textureView);
        }
    }

    /**
     * Has no effect unless the LiveKit renderer exists; a non-mirrored camera sets the renderer's
     * surface as a media overlay, a mirrored one clears that.
     */
    public void cameraSwitch(boolean isFrontMirror) {
        if(surfaceViewRenderer==null)
            return;

        if(isFrontMirror)
            surfaceViewRenderer.setZOrderMediaOverlay(false);
        else
            surfaceViewRenderer.setZOrderMediaOverlay(true);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    /**
     * This starts a local preview only for Zego and targets the surface that initView created.
     */
    public void startPreviewOnly() {
        // Checks neither mUserID nor currentSDK, so it can run before any user is set; it uses the
        // GL surface when one was created, otherwise the TextureView.
        if (rtcManager != null) {
            if (rtcManager instanceof ZegoSdkManager) {
                if (glSurfaceView != null) {
                    ZegoLocalPreviewGlSurfaceView previewAgent = new ZegoLocalPreviewGlSurfaceView(glSurfaceView, viewMode, false);
                    rtcManager.startLocalPreview(previewAgent);
                } else {
                    ZegoLocalPreviewTextureView previewAgent = new ZegoLocalPreviewTextureView(textureView, viewMode, false);
                    rtcManager.startLocalPreview(previewAgent);
                }
            }
        }
    }

    /**
     * Stores the id without starting a preview and leaves currentSDK as it was.
     */
    public void assignValueToUserId(String userId) {
        mUserID = userId;
    }

    public void setUserID(String userId, boolean videoSEI, String mSDK) {
        mUserID = userId;
        currentSDK = mSDK;
        startAudioVideo(videoSEI);
    }

    /**
     * Vitok uses the live stream start path; other builds use the regular one.
     */
    public void setUserIDForLiveStream(String userId, String mSDK) {
        mUserID = userId;
        currentSDK = mSDK;
        if(LoginActivity.isVitok())
            startAudioVideoForLiveStream();
        else
            startAudioVideo(null);
    }


    public String getUserID(){
        return mUserID;
    }

    /**
     * An empty id makes the start and stop methods return at once and lets the next room stream
     * update adopt a new user.
     */
    public void resetUserId() {
        mUserID = "";
    }

    /**
     * Branches first on currentSDK, then on whether mUserID is the local user; each leaf also
     * checks the engine class, so when currentSDK and the engine disagree nothing starts. For
     * example, "AGORA" with a remote id on an Agora engine binds AgoraRemotePreviewTextureView to
     * that id.
     */
    public void startAudioVideo(Boolean videoSEI){
        if (TextUtils.isEmpty(mUserID)) {
            return;
        }
        if (rtcManager == null) return;
        if (Objects.equals(currentSDK, "AGORA")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof AgoraSdkManager) {
                    AgoraLocalPreviewTextureView previewAgent = new AgoraLocalPreviewTextureView(textureView);
                    rtcManager.startLocalPreview(previewAgent);
                }
            } else {
                if (rtcManager instanceof AgoraSdkManager) {
                    AgoraRemotePreviewTextureView previewAgent = new AgoraRemotePreviewTextureView(textureView, mUserID);
                    rtcManager.startRemotePreview(previewAgent);
                }
            }
        } else if (Objects.equals(currentSDK, "LIVEKIT")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if(rtcManager instanceof LivekitSdkManager) {
                    LivekitLocalPreviewSurfaceViewRenderer previewAgent = new LivekitLocalPreviewSurfaceViewRenderer(surfaceViewRenderer, videoSEI, false);
                    rtcManager.startLocalPreview(previewAgent);
                }
            } else {
                if(rtcManager instanceof LivekitSdkManager) {
                    LivekitRemotePreview previewAgent = new LivekitRemotePreview(surfaceViewRenderer, videoSEI, false);
                    rtcManager.startRemotePreview(previewAgent);
                }
            }
        } else {
            // Reached for any currentSDK other than "AGORA" or "LIVEKIT".
            if (rtcManager.isLocalUser(mUserID)) {

                if (LoginActivity.isVitok() && isAIModeEnabled) {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoLocalPreviewGlSurfaceView previewAgent = new ZegoLocalPreviewGlSurfaceView(glSurfaceView, viewMode, false);
                        rtcManager.startLocalPreview(previewAgent);
                    }
                } else {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoLocalPreviewTextureView previewAgent = new ZegoLocalPreviewTextureView(textureView, viewMode, false);
                        rtcManager.startLocalPreview(previewAgent);
                    }
                }
            } else {
                // Remote Zego previews are addressed by a stream id derived from the user id;
                // stopAudioVideo derives it the same way, so the stop targets the stream that was
                // started.
                String mStreamID = rtcManager.generateStream(mUserID);
                if (LoginActivity.isVitok() && isAIModeEnabled) {

                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewSurfaceView previewAgent = new ZegoRemotePreviewSurfaceView(glSurfaceView, mStreamID, viewMode);
                        rtcManager.startRemotePreview(previewAgent);
                    }
                } else {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewTextureView previewAgent = new ZegoRemotePreviewTextureView(textureView, mStreamID, viewMode);
                        rtcManager.startRemotePreview(previewAgent);
                    }
                }
            }
        }
    }

    /**
     * Mirrors startAudioVideo but calls the manager's live stream variants, and LiveKit agents
     * always get false for both flags.
     */
    public void startAudioVideoForLiveStream() {
        if (TextUtils.isEmpty(mUserID)) {
            return;
        }
        if (rtcManager == null) {
            Timber.d("TAG: rtcManager is null");
            return;
        }
        if (Objects.equals(currentSDK, "ZEGO")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (LoginActivity.isVitok() && isAIModeEnabled) {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoLocalPreviewGlSurfaceView previewAgent = new ZegoLocalPreviewGlSurfaceView(glSurfaceView, viewMode, false);
                        rtcManager.startLocalPreviewForLiveStream(previewAgent);
                    }
                } else {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoLocalPreviewTextureView previewAgent = new ZegoLocalPreviewTextureView(textureView, viewMode, false);
                        rtcManager.startLocalPreviewForLiveStream(previewAgent);
                    }
                }
            } else {
                String mStreamID = rtcManager.generateStream(mUserID);
                if (LoginActivity.isVitok() && isAIModeEnabled) {

                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewSurfaceView previewAgent = new ZegoRemotePreviewSurfaceView(glSurfaceView, mStreamID, viewMode);
                        rtcManager.startRemotePreviewForLivestream(previewAgent);
                    }
                } else {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewTextureView previewAgent = new ZegoRemotePreviewTextureView(textureView, mStreamID, viewMode);
                        rtcManager.startRemotePreviewForLivestream(previewAgent);
                    }
                }
            }
        } else if (Objects.equals(currentSDK, "LIVEKIT")) {
            if (rtcManager.isLocalUser(mUserID)) {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitLocalPreviewSurfaceViewRenderer previewAgent = new LivekitLocalPreviewSurfaceViewRenderer(surfaceViewRenderer, false, false);
                    rtcManager.startLocalPreviewForLiveStream(previewAgent);
                }
            } else {
                if (rtcManager instanceof LivekitSdkManager) {
                    LivekitRemotePreview previewAgent = new LivekitRemotePreview(surfaceViewRenderer, false, false);
                    rtcManager.startRemotePreviewForLivestream(previewAgent);
                }
            }
        }
    }

    public void setCurrentSDK (String sdkType){
        currentSDK = sdkType;
    }

    /**
     * Does not look at currentSDK; the local user stops the local preview, any other user stops
     * the remote stream derived through generateStream.
     */
    public void stopAudioVideo(){
        if (TextUtils.isEmpty(mUserID))
            return;
        if (rtcManager == null)
            return;

        if (rtcManager.isLocalUser(mUserID)) {
            rtcManager.stopLocalPreview();
        } else {
            String mStreamID = rtcManager.generateStream(mUserID);
            rtcManager.stopRemotePreview(mStreamID);
        }
    }


    /**
     * Handles at most one stream per call: the loop breaks after the first match. When mUserID is
     * empty, the first stream's user is adopted and so always matches; with an empty id and
     * streams [A, B], A's stream is bound and B is ignored.
     */
    public void onRoomStreamUpdate(String roomID, RtcUpdateType updateType, ArrayList<RtcStream> streamList, JSONObject extendedData) {
        if(rtcManager == null) {
            Timber.tag("LocalRtcVideoView").e("RtcManager is null.");
            return;
        }

        if(glSurfaceView==null) {
            Timber.d("GLSurface view is null.12234");
        }
        for (RtcStream stream : streamList) {
            if (TextUtils.isEmpty(mUserID)){
                mUserID = stream.getUser().getUserID();
            }
            if (!stream.getUser().getUserID().equals(mUserID)) {
                continue;
            }

            // ADD binds the stream's own id rather than one from generateStream; the start call is
            // made only for a Zego engine.
            if (updateType == RtcUpdateType.ADD) {

                if(isAIModeEnabled && LoginActivity.isVitok()) {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewSurfaceView previewAgent = new ZegoRemotePreviewSurfaceView(glSurfaceView, stream.getStreamID(), viewMode);
                        rtcManager.startRemotePreview(previewAgent);
                    }
                } else {
                    if (rtcManager instanceof ZegoSdkManager) {
                        ZegoRemotePreviewTextureView previewAgent = new ZegoRemotePreviewTextureView(textureView, stream.getStreamID(), viewMode);
                        rtcManager.startRemotePreview(previewAgent);
                    }
                }
            } else {
                // Every update type other than ADD stops the remote preview, with no check on the
                // engine class.
                rtcManager.stopRemotePreview(stream.getStreamID());
            }
            break;
        }
    }

    /**
     * Live streaming counterpart of onRoomStreamUpdate; under "ZEGO" it filters and binds streams
     * like that method, and under "LIVEKIT" it ignores the list and update type.
     */
    public void onRoomStreamUpdateForLiveStreaming(String roomID, RtcUpdateType updateType, ArrayList<RtcStream> streamList, JSONObject extendedData) {
        if(rtcManager == null) {
            Timber.e("onRoomStreamUpdateForLiveStreaming RtcManager is null.");
            return;
        }
        if (Objects.equals(currentSDK, "ZEGO")) {
            if(glSurfaceView==null) {
                Timber.d("GLSurface view is null1212.");
            }
            for (RtcStream stream : streamList) {
                // Cohost streams are not shown in this view
                if (stream.getStreamID().endsWith(rtcManager.getCohostText())) {
                    continue;
                }
                // Cohost streams are skipped before this point, so their user is never adopted as
                // mUserID.
                if (TextUtils.isEmpty(mUserID)){
                    mUserID = stream.getUser().getUserID();
                }

                Timber.tag("TAG").e("onRoomStreamUpdateForLiveStreaming: "+ streamList.size() + " user id "+ mUserID + " s user " + stream.getUser().getUserID());

                if (!stream.getUser().getUserID().equals(mUserID)) {
                    continue;
                }

                // Unlike onRoomStreamUpdate, this branch builds Zego agents without checking the
                // engine class.
                if (updateType == RtcUpdateType.ADD) {
                    if(isAIModeEnabled && LoginActivity.isVitok()) {
                        ZegoRemotePreviewSurfaceView previewAgent = new ZegoRemotePreviewSurfaceView(glSurfaceView, stream.getStreamID(), viewMode);
                        rtcManager.startRemotePreviewForLivestream(previewAgent);

                    } else {
                        ZegoRemotePreviewTextureView previewAgent = new ZegoRemotePreviewTextureView(textureView, stream.getStreamID(), viewMode);
                        rtcManager.startRemotePreviewForLivestream(previewAgent);
                    }
                } else {
                    rtcManager.stopRemotePreview(stream.getStreamID());
                }
                break;
            }
        } else if (Objects.equals(currentSDK, "LIVEKIT")) {
            // Starts a remote preview on every callback, whatever the update type or stream list.
            if(rtcManager instanceof LivekitSdkManager) {
                LivekitRemotePreview previewAgent = new LivekitRemotePreview(surfaceViewRenderer, false, false);

                rtcManager.startRemotePreviewForLivestream(previewAgent);
            }
        }
    }

    public void onDestroy() {

    }
}
