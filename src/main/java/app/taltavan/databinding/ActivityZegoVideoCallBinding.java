/*
 * Holds typed references to the views of the activity_zego_video_call layout, so callers avoid
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * which pass the new root to bind, or pass an already inflated root to bind directly. bind looks
 * up each required id beneath the root in a fixed order and casts each result to its field type.
 * It also wraps the video_input subtree in its own VideoInputLayoutBinding, and only then calls
 * the private constructor, so every field of a returned instance is non-null. The first id not
 * found stops binding with a NullPointerException that names that id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.TimerDurationView;
import app.taltavan.rtc.components.LocalRtcVideoView;
import app.taltavan.rtc.components.RemoteRtcVideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.faceunity.nama.ui.FaceUnityView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. Once built, the fields never
 * change, so a binding stays tied to the one view tree it was bound to. Each public field name is
 * the camel-case form of its layout id: btn_endcall becomes btnEndcall, while btnGameRequest keeps
 * its name. That is how to find the matching element in the layout.
 */
public final class ActivityZegoVideoCallBinding implements ViewBinding {
    /**
     * Returned by getRoot and held privately. It is the same object as the public rootLayout
     * field, because bind passes the root, cast to RelativeLayout, for both constructor arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.admin. As with every view field, a view that has this id but is not a
     * TextView makes bind throw ClassCastException at the assignment, and the missing-id report is
     * never reached.
     */
    @NonNull
    public final TextView admin;

    @NonNull
    public final LinearLayout balanceParent;

    @NonNull
    public final AppCompatImageView beautyBtn;

    @NonNull
    public final ConstraintLayout blurLocalPreviewLayout;

    @NonNull
    public final ConstraintLayout blurRemotePreviewLayout;

    @NonNull
    public final AppCompatImageView btnEndcall;

    @NonNull
    public final LinearLayout btnGameRequest;

    /**
     * btnGiftHost, btnGiftUser and rechargeBtn are Lottie LottieAnimationView instances rather
     * than image views, so callers can control their animations through these fields without
     * casting.
     */
    @NonNull
    public final LottieAnimationView btnGiftHost;

    @NonNull
    public final LottieAnimationView btnGiftUser;

    @NonNull
    public final AppCompatImageView btnMessageHost;

    @NonNull
    public final AppCompatImageView btnMute;

    @NonNull
    public final AppCompatImageView btnPauseVideo;

    @NonNull
    public final AppCompatImageView btnSpeaker;

    @NonNull
    public final AppCompatImageView btnSwitchCamera;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView callTv;

    @NonNull
    public final MaterialCardView callType;

    @NonNull
    public final AppCompatImageView castBtn;

    @NonNull
    public final LinearLayout connectionBreakLayout;

    @NonNull
    public final LinearLayout encryptionLayout;

    @NonNull
    public final FaceUnityView faceUnityView;

    @NonNull
    public final LinearLayout freeCardLayout;

    @NonNull
    public final TextView freeCardText;

    @NonNull
    public final LinearLayout giftMessageLayout;

    @NonNull
    public final AppCompatImageView hideUserBtn;

    @NonNull
    public final MaterialCardView levelParent;

    @NonNull
    public final FrameLayout localLayoutParent;

    /**
     * The local and remote preview fields use the app's own rtc view classes, so their methods are
     * available without a cast. The layout elements local_preview_layout and remote_preview_layout
     * must therefore be those classes or subclasses of them.
     */
    @NonNull
    public final LocalRtcVideoView localPreviewLayout;

    @NonNull
    public final LinearLayout ludoGameBtnParent;

    @NonNull
    public final LinearLayout ludoGamePlayingLayout;

    @NonNull
    public final ImageView ludoIc;

    @NonNull
    public final TextView ludoStatusText;

    @NonNull
    public final TextView ludoTimer;

    /**
     * name, userName, userNameTv and remoteUserName are four separate TextViews, bound from the
     * ids name, user_name, user_name_tv and remote_user_name. Check the layout to see which text
     * each one shows before reusing one.
     */
    @NonNull
    public final TextView name;

    /**
     * peerImage, remoteUserImage, userImage and userPicImg are all CircleImageView instances, and
     * each is looked up under its own id. All four ids must therefore exist in the layout for bind
     * to succeed.
     */
    @NonNull
    public final CircleImageView peerImage;

    @NonNull
    public final LinearLayout poorConnectionLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LottieAnimationView rechargeBtn;

    @NonNull
    public final FrameLayout remoteParentLayout;

    @NonNull
    public final RemoteRtcVideoView remotePreviewLayout;

    @NonNull
    public final CircleImageView remoteUserImage;

    @NonNull
    public final TextView remoteUserName;

    /**
     * Not found by id: bind assigns the root view itself here, so rootLayout and getRoot() return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Only the RecyclerView reference is held. Nothing here sets an adapter or layout manager on
     * it; the code that uses this binding does that.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final FrameLayout rvParent;

    @NonNull
    public final LinearLayout screenShareParent;

    /**
     * Bound from screen_share_view as a TextureView. This field only holds the reference and sets
     * no surface listener or content on it.
     */
    @NonNull
    public final TextureView screenShareView;

    @NonNull
    public final TextView secondsLeft;

    @NonNull
    public final MaterialButton stopScreenShareBtn;

    /**
     * TimerDurationView is the app's custom view from common.utils.custom, so the timer_left
     * element must be that class for the cast in bind to succeed.
     */
    @NonNull
    public final TimerDurationView timerLeft;

    /**
     * Declared only as View, so any view class with the touch id satisfies bind. Callers get only
     * the general View methods through this field.
     */
    @NonNull
    public final View touch;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final LinearLayout userInfoParent;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final ImageView userMicOff;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final CircleImageView userPicImg;

    @NonNull
    public final TextView userSecondLeft;

    /**
     * A nested binding, not a view. The view with id video_input is passed to
     * VideoInputLayoutBinding.bind, and its inner views are reached through this object instead of
     * through fields here.
     */
    @NonNull
    public final VideoInputLayoutBinding videoInput;

    @NonNull
    public final ConstraintLayout videoStopLayout;

    /**
     * Stores the already-checked views without validating them. The NonNull annotations hold only
     * because bind reaches this call after every lookup has succeeded. The argument order must
     * match bind's final call. Many parameters share a type, so two swapped TextViews would still
     * compile and would bind the wrong views.
     */
    private ActivityZegoVideoCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView admin,
            @NonNull LinearLayout balanceParent, @NonNull AppCompatImageView beautyBtn,
            @NonNull ConstraintLayout blurLocalPreviewLayout,
            @NonNull ConstraintLayout blurRemotePreviewLayout, @NonNull AppCompatImageView btnEndcall,
            @NonNull LinearLayout btnGameRequest, @NonNull LottieAnimationView btnGiftHost,
            @NonNull LottieAnimationView btnGiftUser, @NonNull AppCompatImageView btnMessageHost,
            @NonNull AppCompatImageView btnMute, @NonNull AppCompatImageView btnPauseVideo,
            @NonNull AppCompatImageView btnSpeaker, @NonNull AppCompatImageView btnSwitchCamera,
            @NonNull LinearLayout buttonLayout, @NonNull TextView callTv,
            @NonNull MaterialCardView callType, @NonNull AppCompatImageView castBtn,
            @NonNull LinearLayout connectionBreakLayout, @NonNull LinearLayout encryptionLayout,
            @NonNull FaceUnityView faceUnityView, @NonNull LinearLayout freeCardLayout,
            @NonNull TextView freeCardText, @NonNull LinearLayout giftMessageLayout,
            @NonNull AppCompatImageView hideUserBtn, @NonNull MaterialCardView levelParent,
            @NonNull FrameLayout localLayoutParent, @NonNull LocalRtcVideoView localPreviewLayout,
            @NonNull LinearLayout ludoGameBtnParent, @NonNull LinearLayout ludoGamePlayingLayout,
            @NonNull ImageView ludoIc, @NonNull TextView ludoStatusText, @NonNull TextView ludoTimer,
            @NonNull TextView name, @NonNull CircleImageView peerImage,
            @NonNull LinearLayout poorConnectionLayout, @NonNull ProgressBar progress,
            @NonNull LottieAnimationView rechargeBtn, @NonNull FrameLayout remoteParentLayout,
            @NonNull RemoteRtcVideoView remotePreviewLayout,
            @NonNull CircleImageView remoteUserImage, @NonNull TextView remoteUserName,
            @NonNull RelativeLayout rootLayout, @NonNull RecyclerView rv,
            @NonNull FrameLayout rvParent, @NonNull LinearLayout screenShareParent,
            @NonNull TextureView screenShareView, @NonNull TextView secondsLeft,
            @NonNull MaterialButton stopScreenShareBtn, @NonNull TimerDurationView timerLeft,
            @NonNull View touch, @NonNull CircleImageView userImage,
            @NonNull LinearLayout userInfoParent, @NonNull TextView userLevel,
            @NonNull ImageView userMicOff, @NonNull TextView userName,
            @NonNull TextView userNameTv, @NonNull CircleImageView userPicImg,
            @NonNull TextView userSecondLeft, @NonNull VideoInputLayoutBinding videoInput,
            @NonNull ConstraintLayout videoStopLayout) {
        // Plain assignments with no checks. The same root object arrives both here and as
        // rootLayout.
        this.rootView = rootView;
        this.admin = admin;
        this.balanceParent = balanceParent;
        this.beautyBtn = beautyBtn;
        this.blurLocalPreviewLayout = blurLocalPreviewLayout;
        this.blurRemotePreviewLayout = blurRemotePreviewLayout;
        this.btnEndcall = btnEndcall;
        this.btnGameRequest = btnGameRequest;
        this.btnGiftHost = btnGiftHost;
        this.btnGiftUser = btnGiftUser;
        this.btnMessageHost = btnMessageHost;
        this.btnMute = btnMute;
        this.btnPauseVideo = btnPauseVideo;
        this.btnSpeaker = btnSpeaker;
        this.btnSwitchCamera = btnSwitchCamera;
        this.buttonLayout = buttonLayout;
        this.callTv = callTv;
        this.callType = callType;
        this.castBtn = castBtn;
        this.connectionBreakLayout = connectionBreakLayout;
        this.encryptionLayout = encryptionLayout;
        this.faceUnityView = faceUnityView;
        this.freeCardLayout = freeCardLayout;
        this.freeCardText = freeCardText;
        this.giftMessageLayout = giftMessageLayout;
        this.hideUserBtn = hideUserBtn;
        this.levelParent = levelParent;
        this.localLayoutParent = localLayoutParent;
        this.localPreviewLayout = localPreviewLayout;
        this.ludoGameBtnParent = ludoGameBtnParent;
        this.ludoGamePlayingLayout = ludoGamePlayingLayout;
        this.ludoIc = ludoIc;
        this.ludoStatusText = ludoStatusText;
        this.ludoTimer = ludoTimer;
        this.name = name;
        this.peerImage = peerImage;
        this.poorConnectionLayout = poorConnectionLayout;
        this.progress = progress;
        this.rechargeBtn = rechargeBtn;
        this.remoteParentLayout = remoteParentLayout;
        this.remotePreviewLayout = remotePreviewLayout;
        this.remoteUserImage = remoteUserImage;
        this.remoteUserName = remoteUserName;
        this.rootLayout = rootLayout;
        this.rv = rv;
        this.rvParent = rvParent;
        this.screenShareParent = screenShareParent;
        this.screenShareView = screenShareView;
        this.secondsLeft = secondsLeft;
        this.stopScreenShareBtn = stopScreenShareBtn;
        this.timerLeft = timerLeft;
        this.touch = touch;
        this.userImage = userImage;
        this.userInfoParent = userInfoParent;
        this.userLevel = userLevel;
        this.userMicOff = userMicOff;
        this.userName = userName;
        this.userNameTv = userNameTv;
        this.userPicImg = userPicImg;
        this.userSecondLeft = userSecondLeft;
        this.videoInput = videoInput;
        this.videoStopLayout = videoStopLayout;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return type, so callers can use
     * RelativeLayout methods on the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not build
     * layout params from the root element's layout_ attributes, because there is no parent to
     * create them for.
     */
    @NonNull
    public static ActivityZegoVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets LayoutInflater build layout params for the root from its layout_
     * attributes, even when attachToParent is false. When attachToParent is true, parent must be
     * non-null, because the root is then added to it with addView.
     */
    @NonNull
    public static ActivityZegoVideoCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
        // instead of the new root, and bind would then search and cast the wrong view. Attaching
        // is done by hand just below instead.
        View root = inflater.inflate(R.layout.activity_zego_video_call, parent, false);
        if (attachToParent) {
            // Adds the root with the layout params the inflater built from parent. With a null
            // parent, this call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the exception is thrown while the
        // new root is already inside parent.
        return bind(root);
    }

    /**
     * Performs the whole lookup for an already inflated root. rootView must be a RelativeLayout.
     * That is checked only when the cast for rootLayout runs, which happens after all lookups up
     * to remote_user_name have succeeded.
     */
    @NonNull
    public static ActivityZegoVideoCallBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it below.
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the id it tried, so
        // control falls to the report after the block. Lookups run in field order, so only the
        // first missing id is reported: if both admin and rv are absent, the message names admin.
        // A successful run returns from inside the block and never reaches the report.
        missingId: {
            id = R.id.admin;
            // ViewBindings.findChildViewById searches beneath rootView and returns null when no
            // view has the id. This assignment then casts the result to TextView, and every lookup
            // below repeats this pattern.
            TextView admin = ViewBindings.findChildViewById(rootView, id);
            if (admin == null) {
                break missingId;
            }

            id = R.id.balance_parent;
            LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
            if (balanceParent == null) {
                break missingId;
            }

            id = R.id.beauty_btn;
            AppCompatImageView beautyBtn = ViewBindings.findChildViewById(rootView, id);
            if (beautyBtn == null) {
                break missingId;
            }

            id = R.id.blur_local_preview_layout;
            ConstraintLayout blurLocalPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (blurLocalPreviewLayout == null) {
                break missingId;
            }

            id = R.id.blur_remote_preview_layout;
            ConstraintLayout blurRemotePreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (blurRemotePreviewLayout == null) {
                break missingId;
            }

            id = R.id.btn_endcall;
            AppCompatImageView btnEndcall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndcall == null) {
                break missingId;
            }

            id = R.id.btnGameRequest;
            LinearLayout btnGameRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnGameRequest == null) {
                break missingId;
            }

            id = R.id.btnGiftHost;
            LottieAnimationView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftHost == null) {
                break missingId;
            }

            id = R.id.btnGiftUser;
            LottieAnimationView btnGiftUser = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftUser == null) {
                break missingId;
            }

            id = R.id.btnMessageHost;
            AppCompatImageView btnMessageHost = ViewBindings.findChildViewById(rootView, id);
            if (btnMessageHost == null) {
                break missingId;
            }

            id = R.id.btn_mute;
            AppCompatImageView btnMute = ViewBindings.findChildViewById(rootView, id);
            if (btnMute == null) {
                break missingId;
            }

            id = R.id.btn_pause_video;
            AppCompatImageView btnPauseVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnPauseVideo == null) {
                break missingId;
            }

            id = R.id.btn_speaker;
            AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeaker == null) {
                break missingId;
            }

            id = R.id.btn_switch_camera;
            AppCompatImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.callTv;
            TextView callTv = ViewBindings.findChildViewById(rootView, id);
            if (callTv == null) {
                break missingId;
            }

            id = R.id.call_type;
            MaterialCardView callType = ViewBindings.findChildViewById(rootView, id);
            if (callType == null) {
                break missingId;
            }

            id = R.id.cast_btn;
            AppCompatImageView castBtn = ViewBindings.findChildViewById(rootView, id);
            if (castBtn == null) {
                break missingId;
            }

            id = R.id.connection_break_layout;
            LinearLayout connectionBreakLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectionBreakLayout == null) {
                break missingId;
            }

            id = R.id.encryption_layout;
            LinearLayout encryptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (encryptionLayout == null) {
                break missingId;
            }

            id = R.id.faceUnityView;
            FaceUnityView faceUnityView = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityView == null) {
                break missingId;
            }

            id = R.id.free_card_layout;
            LinearLayout freeCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeCardLayout == null) {
                break missingId;
            }

            id = R.id.free_card_text;
            TextView freeCardText = ViewBindings.findChildViewById(rootView, id);
            if (freeCardText == null) {
                break missingId;
            }

            id = R.id.gift_message_layout;
            LinearLayout giftMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftMessageLayout == null) {
                break missingId;
            }

            id = R.id.hide_user_btn;
            AppCompatImageView hideUserBtn = ViewBindings.findChildViewById(rootView, id);
            if (hideUserBtn == null) {
                break missingId;
            }

            id = R.id.level_parent;
            MaterialCardView levelParent = ViewBindings.findChildViewById(rootView, id);
            if (levelParent == null) {
                break missingId;
            }

            id = R.id.local_layout_parent;
            FrameLayout localLayoutParent = ViewBindings.findChildViewById(rootView, id);
            if (localLayoutParent == null) {
                break missingId;
            }

            id = R.id.local_preview_layout;
            LocalRtcVideoView localPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (localPreviewLayout == null) {
                break missingId;
            }

            id = R.id.ludoGameBtnParent;
            LinearLayout ludoGameBtnParent = ViewBindings.findChildViewById(rootView, id);
            if (ludoGameBtnParent == null) {
                break missingId;
            }

            id = R.id.ludo_game_playing_layout;
            LinearLayout ludoGamePlayingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ludoGamePlayingLayout == null) {
                break missingId;
            }

            id = R.id.ludo_ic;
            ImageView ludoIc = ViewBindings.findChildViewById(rootView, id);
            if (ludoIc == null) {
                break missingId;
            }

            id = R.id.ludo_status_text;
            TextView ludoStatusText = ViewBindings.findChildViewById(rootView, id);
            if (ludoStatusText == null) {
                break missingId;
            }

            id = R.id.ludoTimer;
            TextView ludoTimer = ViewBindings.findChildViewById(rootView, id);
            if (ludoTimer == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.peer_image;
            CircleImageView peerImage = ViewBindings.findChildViewById(rootView, id);
            if (peerImage == null) {
                break missingId;
            }

            id = R.id.poor_connection_layout;
            LinearLayout poorConnectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (poorConnectionLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recharge_btn;
            LottieAnimationView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
            if (rechargeBtn == null) {
                break missingId;
            }

            id = R.id.remote_parent_layout;
            FrameLayout remoteParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteParentLayout == null) {
                break missingId;
            }

            id = R.id.remote_preview_layout;
            RemoteRtcVideoView remotePreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (remotePreviewLayout == null) {
                break missingId;
            }

            id = R.id.remote_user_image;
            CircleImageView remoteUserImage = ViewBindings.findChildViewById(rootView, id);
            if (remoteUserImage == null) {
                break missingId;
            }

            id = R.id.remote_user_name;
            TextView remoteUserName = ViewBindings.findChildViewById(rootView, id);
            if (remoteUserName == null) {
                break missingId;
            }

            // The root is not looked up; it is cast directly. A root of another type throws
            // ClassCastException here instead of going through missingId. This step sits between
            // remote_user_name and rv so the checks stay in field order.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_parent;
            FrameLayout rvParent = ViewBindings.findChildViewById(rootView, id);
            if (rvParent == null) {
                break missingId;
            }

            id = R.id.screen_share_parent;
            LinearLayout screenShareParent = ViewBindings.findChildViewById(rootView, id);
            if (screenShareParent == null) {
                break missingId;
            }

            id = R.id.screen_share_view;
            TextureView screenShareView = ViewBindings.findChildViewById(rootView, id);
            if (screenShareView == null) {
                break missingId;
            }

            id = R.id.seconds_left;
            TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
            if (secondsLeft == null) {
                break missingId;
            }

            id = R.id.stop_screen_share_btn;
            MaterialButton stopScreenShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (stopScreenShareBtn == null) {
                break missingId;
            }

            id = R.id.timer_left;
            TimerDurationView timerLeft = ViewBindings.findChildViewById(rootView, id);
            if (timerLeft == null) {
                break missingId;
            }

            id = R.id.touch;
            View touch = ViewBindings.findChildViewById(rootView, id);
            if (touch == null) {
                break missingId;
            }

            id = R.id.user_image;
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.user_info_parent;
            LinearLayout userInfoParent = ViewBindings.findChildViewById(rootView, id);
            if (userInfoParent == null) {
                break missingId;
            }

            id = R.id.user_level;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.user_mic_off;
            ImageView userMicOff = ViewBindings.findChildViewById(rootView, id);
            if (userMicOff == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.user_pic_img;
            CircleImageView userPicImg = ViewBindings.findChildViewById(rootView, id);
            if (userPicImg == null) {
                break missingId;
            }

            id = R.id.user_second_left;
            TextView userSecondLeft = ViewBindings.findChildViewById(rootView, id);
            if (userSecondLeft == null) {
                break missingId;
            }

            id = R.id.video_input;
            // Looked up as a plain View, because the field holds a binding rather than the view.
            // The view is wrapped only after the null check, so VideoInputLayoutBinding.bind never
            // receives null from here.
            View videoInput = ViewBindings.findChildViewById(rootView, id);
            if (videoInput == null) {
                break missingId;
            }
            // Any exception thrown inside VideoInputLayoutBinding.bind propagates straight out of
            // this method and skips the missingId report, because it is not a break out of the
            // labeled block. This call runs before video_stop_layout is checked, so a failure in
            // the nested layout surfaces before a missing video_stop_layout.
            VideoInputLayoutBinding binding_videoInput = VideoInputLayoutBinding.bind(videoInput);

            id = R.id.video_stop_layout;
            ConstraintLayout videoStopLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoStopLayout == null) {
                break missingId;
            }

            // Reached only after every lookup and the nested bind have succeeded. The root is
            // passed twice, once as rootView and once as rootLayout.
            return new ActivityZegoVideoCallBinding((RelativeLayout) rootView, admin, balanceParent,
                    beautyBtn, blurLocalPreviewLayout, blurRemotePreviewLayout, btnEndcall,
                    btnGameRequest, btnGiftHost, btnGiftUser, btnMessageHost, btnMute,
                    btnPauseVideo, btnSpeaker, btnSwitchCamera, buttonLayout, callTv, callType,
                    castBtn, connectionBreakLayout, encryptionLayout, faceUnityView, freeCardLayout,
                    freeCardText, giftMessageLayout, hideUserBtn, levelParent, localLayoutParent,
                    localPreviewLayout, ludoGameBtnParent, ludoGamePlayingLayout, ludoIc,
                    ludoStatusText, ludoTimer, name, peerImage, poorConnectionLayout, progress,
                    rechargeBtn, remoteParentLayout, remotePreviewLayout, remoteUserImage,
                    remoteUserName, rootLayout, rv, rvParent, screenShareParent, screenShareView,
                    secondsLeft, stopScreenShareBtn, timerLeft, touch, userImage, userInfoParent,
                    userLevel, userMicOff, userName, userNameTv, userPicImg, userSecondLeft,
                    binding_videoInput, videoStopLayout);
        }
        // Turns the numeric id into its full resource name in the form package:type/entry. For
        // example, a failed rv lookup gives app.taltavan:id/rv, so the message names the layout id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, an unchecked exception, so callers of bind and inflate
        // are not forced to handle it. The full message reads, for example, Missing required view
        // with ID: app.taltavan:id/rv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
