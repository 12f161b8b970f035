/*
 * Binds the live-streaming screen's layout to typed fields, so callers reach its views without
 * looking each one up again. A caller gets an instance from inflate, which inflates
 * R.layout.activity_live_streaming and passes the root to bind, or calls bind directly on a root
 * it already has. bind looks up every required child by id in a fixed order. Only when all of them
 * are found does it pass them to the private constructor, which stores each one in a final public
 * field. If any lookup returns null, no instance is made and a NullPointerException naming the
 * missing id's resource is thrown instead. The root is held privately and returned by getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import app.taltavan.common.utils.custom.NoScrollRecyclerView;
import app.taltavan.common.utils.custom.NonTouchableRecyclerView;
import app.taltavan.common.utils.custom.TimerDurationView;
import app.taltavan.common.utils.custom.panels.OverlappingPanelsLayout;
import app.taltavan.rtc.components.LocalRtcVideoView;
import app.taltavan.rtc.components.RemoteRtcVideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.faceunity.nama.ui.FaceUnityView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required view, so the set of views a binding points at is fixed
 * once it exists. The views themselves are the live objects in the hierarchy, so anything read or
 * set through these fields acts on the screen directly. There are 89 public view fields plus the
 * private root.
 */
public final class ActivityLiveStreamingBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose root is another class fails with ClassCastException before any instance holding
   * this field is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind. When the layout lacks several required ids, a missing
   * R.id.animationView is the one reported, because checking stops at the first failure.
   */
  @NonNull
  public final ImageView animationView;

  @NonNull
  public final LinearLayout applyToCohost;

  /**
   * Found under R.id.balance_parent. The layout id is snake_case while the field is camelCase, and
   * both refer to the same layout element.
   */
  @NonNull
  public final LinearLayout balanceParent;

  /**
   * Must be an AppCompatImageView or a subclass of it. The lookup in bind assigns through an
   * unchecked generic call, so an element of another class fails with ClassCastException there.
   */
  @NonNull
  public final AppCompatImageView beautyBtn;

  @NonNull
  public final FrameLayout beautyBtnParent;

  @NonNull
  public final ImageView blurProfile;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Must be a LottieAnimationView even though the id reads like a button name. Any other class in
   * the layout fails the implicit cast in bind.
   */
  @NonNull
  public final LottieAnimationView btnGiftUser;

  @NonNull
  public final AppCompatImageView btnMute;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final ImageView callStreamer;

  /**
   * Declared as a plain RecyclerView, so any RecyclerView subclass in the layout satisfies it.
   * giftRV and liveCoverRv, by contrast, require their specific custom subclasses.
   */
  @NonNull
  public final RecyclerView chatRV;

  @NonNull
  public final LinearLayout chatRvParent;

  @NonNull
  public final MaterialButton closeLivescreen;

  @NonNull
  public final LinearLayout closeStream;

  @NonNull
  public final LinearLayout closeStreamBottomLayout;

  /**
   * Must be a RemoteRtcVideoView, while hostView must be a LocalRtcVideoView. Each element's class
   * in the layout has to match the field that reads it.
   */
  @NonNull
  public final RemoteRtcVideoView coHostView;

  @NonNull
  public final LottieAnimationView cohostConnectAnimView;

  @NonNull
  public final ImageView cohostIc;

  @NonNull
  public final LinearLayout cohostLL;

  @NonNull
  public final TextView cohostName;

  @NonNull
  public final LinearLayout cohostProfileParent;

  @NonNull
  public final CircleImageView cohostProfilePic;

  @NonNull
  public final TextView cohostStatusText;

  @NonNull
  public final LinearLayout cohostTimeLeftUI;

  /**
   * One of two TimerDurationView fields with separate ids. Each is looked up on its own, so both
   * must be present in the layout for bind to succeed.
   */
  @NonNull
  public final TimerDurationView cohostingTime;

  /**
   * Looked up directly after cohostingTime. If both are missing, only cohostingTime is named in
   * the exception.
   */
  @NonNull
  public final TimerDurationView cohostingTimeWithGame;

  @NonNull
  public final LinearLayout collapseChat;

  @NonNull
  public final ImageView collapseChatImg;

  @NonNull
  public final LinearLayout connectionBreakLayout;

  @NonNull
  public final LinearLayout endCohostUser;

  /**
   * Requires the layout element under R.id.faceUnityView to be a FaceUnityView from the imported
   * library's UI package.
   */
  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final FrameLayout gameBtnParent;

  @NonNull
  public final LottieAnimationView gameLottie;

  @NonNull
  public final FrameLayout giftBtn;

  /**
   * Requires the custom NonTouchableRecyclerView class. A plain RecyclerView under this id would
   * fail the cast in bind even though the id is found.
   */
  @NonNull
  public final NonTouchableRecyclerView giftRV;

  /**
   * The local video view, paired with coHostView's remote one. Like every field here it is
   * non-null once a binding exists, because bind throws before construction whenever a lookup
   * fails.
   */
  @NonNull
  public final LocalRtcVideoView hostView;

  @NonNull
  public final ImageView leaveButton;

  @NonNull
  public final ImageView leaveButtonBottomLayout;

  @NonNull
  public final ImageView leaveButtonDummy;

  @NonNull
  public final LinearLayout linearLayout22;

  /**
   * Requires the custom NoScrollRecyclerView class. The field name drops the underscores of
   * R.id.live_cover_rv.
   */
  @NonNull
  public final NoScrollRecyclerView liveCoverRv;

  @NonNull
  public final LinearLayout liveMessageBtn;

  @NonNull
  public final FrameLayout livestreamLockedLayout;

  @NonNull
  public final TextView livestreamLockedMessage;

  @NonNull
  public final ImageView lockedStreamerImage;

  @NonNull
  public final ImageView ludoBgImg;

  @NonNull
  public final LottieAnimationView ludoConnectAnimationView;

  @NonNull
  public final LinearLayout ludoGameBtnParent;

  @NonNull
  public final FrameLayout ludoGameView;

  @NonNull
  public final FrameLayout ludoGameViewMain;

  @NonNull
  public final ImageView ludoIc;

  @NonNull
  public final TextView ludoStatusText;

  @NonNull
  public final FrameLayout mainSwipeLayout;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout messageLayoutEt;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout micBtnParent;

  @NonNull
  public final ImageView msgSendBtn;

  @NonNull
  public final LinearLayout muteTextParent;

  /**
   * Holds the element found under R.id.overlaping_layout, and the field keeps that id's spelling.
   * That element must be an OverlappingPanelsLayout.
   */
  @NonNull
  public final OverlappingPanelsLayout overlapingLayout;

  @NonNull
  public final LottieAnimationView pauseJson;

  @NonNull
  public final ImageView pauseLivestream;

  @NonNull
  public final RelativeLayout pauseParent;

  @NonNull
  public final LinearLayout playLudo;

  @NonNull
  public final ProgressBar playPauseDelayProgress;

  @NonNull
  public final LinearLayout playPauseParentLayout;

  /**
   * A CircleImageView, the same class as cohostProfilePic. The two are told apart only by their
   * ids, profile_pic and cohost_profile_pic.
   */
  @NonNull
  public final CircleImageView profilePic;

  /**
   * One of two ProgressBar fields, alongside playPauseDelayProgress. Each has its own id and
   * lookup.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton rechargeNow;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The same object as rootView, not a separate child. bind casts the root itself into this slot
   * rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondsLeft;

  @NonNull
  public final LottieAnimationView snowfallAnimation;

  @NonNull
  public final FrameLayout startPanel;

  @NonNull
  public final TextView streamerMoreOptions;

  @NonNull
  public final TextView streamerName;

  @NonNull
  public final LinearLayout streamerProfileParent;

  /**
   * A ConstraintLayout nested inside the root. It is found by id, unlike rootLayout, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout swipeContentLayout;

  @NonNull
  public final LinearLayout swipeGuide;

  @NonNull
  public final LottieAnimationView swipeGuideAnim;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView unPauseLivestream;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userSecondLeft;

  @NonNull
  public final LinearLayout viewCountParent;

  @NonNull
  public final TextView viewCountTv;

  /**
   * The last field and the last lookup in bind. It is reported missing only when every earlier id
   * was found.
   */
  @NonNull
  public final ConstraintLayout viewParent;

  /**
   * Called only from bind, after every lookup has succeeded, so all arguments are non-null. The
   * parameter order must match the argument list at the end of bind exactly. Many parameters share
   * a type, such as LinearLayout, ImageView and TextView, so swapping two of the same type would
   * still compile but would store the wrong views.
   */
  private ActivityLiveStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull LinearLayout applyToCohost,
      @NonNull LinearLayout balanceParent, @NonNull AppCompatImageView beautyBtn,
      @NonNull FrameLayout beautyBtnParent, @NonNull ImageView blurProfile,
      @NonNull RelativeLayout bottomLayout, @NonNull LottieAnimationView btnGiftUser,
      @NonNull AppCompatImageView btnMute, @NonNull AppCompatImageView btnSpeaker,
      @NonNull ImageView callStreamer, @NonNull RecyclerView chatRV,
      @NonNull LinearLayout chatRvParent, @NonNull MaterialButton closeLivescreen,
      @NonNull LinearLayout closeStream, @NonNull LinearLayout closeStreamBottomLayout,
      @NonNull RemoteRtcVideoView coHostView, @NonNull LottieAnimationView cohostConnectAnimView,
      @NonNull ImageView cohostIc, @NonNull LinearLayout cohostLL, @NonNull TextView cohostName,
      @NonNull LinearLayout cohostProfileParent, @NonNull CircleImageView cohostProfilePic,
      @NonNull TextView cohostStatusText, @NonNull LinearLayout cohostTimeLeftUI,
      @NonNull TimerDurationView cohostingTime,
      @NonNull TimerDurationView cohostingTimeWithGame, @NonNull LinearLayout collapseChat,
      @NonNull ImageView collapseChatImg, @NonNull LinearLayout connectionBreakLayout,
      @NonNull LinearLayout endCohostUser, @NonNull FaceUnityView faceUnityView,
      @NonNull FrameLayout gameBtnParent, @NonNull LottieAnimationView gameLottie,
      @NonNull FrameLayout giftBtn, @NonNull NonTouchableRecyclerView giftRV,
      @NonNull LocalRtcVideoView hostView, @NonNull ImageView leaveButton,
      @NonNull ImageView leaveButtonBottomLayout, @NonNull ImageView leaveButtonDummy,
      @NonNull LinearLayout linearLayout22, @NonNull NoScrollRecyclerView liveCoverRv,
      @NonNull LinearLayout liveMessageBtn, @NonNull FrameLayout livestreamLockedLayout,
      @NonNull TextView livestreamLockedMessage, @NonNull ImageView lockedStreamerImage,
      @NonNull ImageView ludoBgImg, @NonNull LottieAnimationView ludoConnectAnimationView,
      @NonNull LinearLayout ludoGameBtnParent, @NonNull FrameLayout ludoGameView,
      @NonNull FrameLayout ludoGameViewMain, @NonNull ImageView ludoIc,
      @NonNull TextView ludoStatusText, @NonNull FrameLayout mainSwipeLayout,
      @NonNull EditText messageEt, @NonNull LinearLayout messageLayout,
      @NonNull LinearLayout messageLayoutEt, @NonNull TextView messageText,
      @NonNull FrameLayout micBtnParent, @NonNull ImageView msgSendBtn,
      @NonNull LinearLayout muteTextParent, @NonNull OverlappingPanelsLayout overlapingLayout,
      @NonNull LottieAnimationView pauseJson, @NonNull ImageView pauseLivestream,
      @NonNull RelativeLayout pauseParent, @NonNull LinearLayout playLudo,
      @NonNull ProgressBar playPauseDelayProgress, @NonNull LinearLayout playPauseParentLayout,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progress,
      @NonNull MaterialButton rechargeNow, @NonNull RelativeLayout relativeLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView secondsLeft,
      @NonNull LottieAnimationView snowfallAnimation, @NonNull FrameLayout startPanel,
      @NonNull TextView streamerMoreOptions, @NonNull TextView streamerName,
      @NonNull LinearLayout streamerProfileParent,
      @NonNull ConstraintLayout swipeContentLayout, @NonNull LinearLayout swipeGuide,
      @NonNull LottieAnimationView swipeGuideAnim, @NonNull RelativeLayout topLayout,
      @NonNull ImageView unPauseLivestream, @NonNull TextView userLevel,
      @NonNull TextView userSecondLeft, @NonNull LinearLayout viewCountParent,
      @NonNull TextView viewCountTv, @NonNull ConstraintLayout viewParent) {
    // Plain assignments only. No view is configured, listened to or changed here, so all behaviour
    // is left to whoever holds the binding.
    this.rootView = rootView;
    this.animationView = animationView;
    this.applyToCohost = applyToCohost;
    this.balanceParent = balanceParent;
    this.beautyBtn = beautyBtn;
    this.beautyBtnParent = beautyBtnParent;
    this.blurProfile = blurProfile;
    this.bottomLayout = bottomLayout;
    this.btnGiftUser = btnGiftUser;
    this.btnMute = btnMute;
    this.btnSpeaker = btnSpeaker;
    this.callStreamer = callStreamer;
    this.chatRV = chatRV;
    this.chatRvParent = chatRvParent;
    this.closeLivescreen = closeLivescreen;
    this.closeStream = closeStream;
    this.closeStreamBottomLayout = closeStreamBottomLayout;
    this.coHostView = coHostView;
    this.cohostConnectAnimView = cohostConnectAnimView;
    this.cohostIc = cohostIc;
    this.cohostLL = cohostLL;
    this.cohostName = cohostName;
    this.cohostProfileParent = cohostProfileParent;
    this.cohostProfilePic = cohostProfilePic;
    this.cohostStatusText = cohostStatusText;
    this.cohostTimeLeftUI = cohostTimeLeftUI;
    this.cohostingTime = cohostingTime;
    this.cohostingTimeWithGame = cohostingTimeWithGame;
    this.collapseChat = collapseChat;
    this.collapseChatImg = collapseChatImg;
    this.connectionBreakLayout = connectionBreakLayout;
    this.endCohostUser = endCohostUser;
    this.faceUnityView = faceUnityView;
    this.gameBtnParent = gameBtnParent;
    this.gameLottie = gameLottie;
    this.giftBtn = giftBtn;
    this.giftRV = giftRV;
    this.hostView = hostView;
    this.leaveButton = leaveButton;
    this.leaveButtonBottomLayout = leaveButtonBottomLayout;
    this.leaveButtonDummy = leaveButtonDummy;
    this.linearLayout22 = linearLayout22;
    this.liveCoverRv = liveCoverRv;
    this.liveMessageBtn = liveMessageBtn;
    this.livestreamLockedLayout = livestreamLockedLayout;
    this.livestreamLockedMessage = livestreamLockedMessage;
    this.lockedStreamerImage = lockedStreamerImage;
    this.ludoBgImg = ludoBgImg;
    this.ludoConnectAnimationView = ludoConnectAnimationView;
    this.ludoGameBtnParent = ludoGameBtnParent;
    this.ludoGameView = ludoGameView;
    this.ludoGameViewMain = ludoGameViewMain;
    this.ludoIc = ludoIc;
    this.ludoStatusText = ludoStatusText;
    this.mainSwipeLayout = mainSwipeLayout;
    this.messageEt = messageEt;
    this.messageLayout = messageLayout;
    this.messageLayoutEt = messageLayoutEt;
    this.messageText = messageText;
    this.micBtnParent = micBtnParent;
    this.msgSendBtn = msgSendBtn;
    this.muteTextParent = muteTextParent;
    this.overlapingLayout = overlapingLayout;
    this.pauseJson = pauseJson;
    this.pauseLivestream = pauseLivestream;
    this.pauseParent = pauseParent;
    this.playLudo = playLudo;
    this.playPauseDelayProgress = playPauseDelayProgress;
    this.playPauseParentLayout = playPauseParentLayout;
    this.profilePic = profilePic;
    this.progress = progress;
    this.rechargeNow = rechargeNow;
    this.relativeLayout = relativeLayout;
    // Receives the same root object that rootView received. Both fields therefore name one
    // ConstraintLayout.
    this.rootLayout = rootLayout;
    this.secondsLeft = secondsLeft;
    this.snowfallAnimation = snowfallAnimation;
    this.startPanel = startPanel;
    this.streamerMoreOptions = streamerMoreOptions;
    this.streamerName = streamerName;
    this.streamerProfileParent = streamerProfileParent;
    this.swipeContentLayout = swipeContentLayout;
    this.swipeGuide = swipeGuide;
    this.swipeGuideAnim = swipeGuideAnim;
    this.topLayout = topLayout;
    this.unPauseLivestream = unPauseLivestream;
    this.userLevel = userLevel;
    this.userSecondLeft = userSecondLeft;
    this.viewCountParent = viewCountParent;
    this.viewCountTv = viewCountTv;
    this.viewParent = viewParent;
  }

  /**
   * Returns the root given to bind. The return type narrows ViewBinding's View to ConstraintLayout
   * through a covariant override, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no layout params from a parent and is
   * attached nowhere, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView is
   * called on null and throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout's own root rather than parent. A
    // non-null parent still supplies the layout params for that root, which is why it is passed
    // even when attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_live_streaming, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root, so bind always
      // receives the ConstraintLayout and never the parent.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate gives either a complete binding or an
    // exception and never a null.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains every required id,
   * for example one inflated elsewhere. Each lookup searches the root's descendants but not the
   * root itself. A view found under an id but of the wrong class raises ClassCastException at its
   * assignment, not the NullPointerException used for absent ids.
   */
  @NonNull
  public static ActivityLiveStreamingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, and the code after the block can name it.
    int id;
    // A labeled block used as one exit for every failure: break missingId jumps past the return to
    // the error code below. The label has the same name as the String local declared after the
    // block, which is allowed because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.animationView;
      // findChildViewById returns null when no descendant of rootView has this id, or when
      // rootView is not a ViewGroup at all. In that second case this first lookup fails and the
      // error names R.id.animationView.
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        // Stops at the first absent id and checks no later ones. Fixing the reported id can
        // therefore expose another missing one on the next run.
        break missingId;
      }

      id = R.id.applyToCohost;
      LinearLayout applyToCohost = ViewBindings.findChildViewById(rootView, id);
      if (applyToCohost == null) {
        break missingId;
      }

      // Each step sets id before its lookup. That order is what lets the error path name the exact
      // id that failed; moving an assignment after its lookup would report the previous id
      // instead.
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

      id = R.id.beautyBtnParent;
      FrameLayout beautyBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (beautyBtnParent == null) {
        break missingId;
      }

      id = R.id.blur_profile;
      ImageView blurProfile = ViewBindings.findChildViewById(rootView, id);
      if (blurProfile == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnGiftUser;
      // The element under btnGiftUser must be a LottieAnimationView, and any other class fails the
      // implicit cast at this assignment.
      LottieAnimationView btnGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftUser == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      AppCompatImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.call_streamer;
      ImageView callStreamer = ViewBindings.findChildViewById(rootView, id);
      if (callStreamer == null) {
        break missingId;
      }

      id = R.id.chatRV;
      // Any RecyclerView or subclass under chatRV passes here. Presence is the only condition that
      // leads to the missing-view error.
      RecyclerView chatRV = ViewBindings.findChildViewById(rootView, id);
      if (chatRV == null) {
        break missingId;
      }

      id = R.id.chatRvParent;
      LinearLayout chatRvParent = ViewBindings.findChildViewById(rootView, id);
      if (chatRvParent == null) {
        break missingId;
      }

      id = R.id.close_livescreen;
      MaterialButton closeLivescreen = ViewBindings.findChildViewById(rootView, id);
      if (closeLivescreen == null) {
        break missingId;
      }

      id = R.id.close_stream;
      LinearLayout closeStream = ViewBindings.findChildViewById(rootView, id);
      if (closeStream == null) {
        break missingId;
      }

      id = R.id.close_stream_bottom_layout;
      LinearLayout closeStreamBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeStreamBottomLayout == null) {
        break missingId;
      }

      id = R.id.coHostView;
      // Requires a RemoteRtcVideoView. A LocalRtcVideoView under this id would be found by the
      // lookup but would fail the cast, throwing ClassCastException instead of reaching the error
      // code below.
      RemoteRtcVideoView coHostView = ViewBindings.findChildViewById(rootView, id);
      if (coHostView == null) {
        break missingId;
      }

      id = R.id.cohost_connect_anim_view;
      LottieAnimationView cohostConnectAnimView = ViewBindings.findChildViewById(rootView, id);
      if (cohostConnectAnimView == null) {
        break missingId;
      }

      id = R.id.cohost_ic;
      ImageView cohostIc = ViewBindings.findChildViewById(rootView, id);
      if (cohostIc == null) {
        break missingId;
      }

      id = R.id.cohostLL;
      LinearLayout cohostLL = ViewBindings.findChildViewById(rootView, id);
      if (cohostLL == null) {
        break missingId;
      }

      id = R.id.cohost_name;
      TextView cohostName = ViewBindings.findChildViewById(rootView, id);
      if (cohostName == null) {
        break missingId;
      }

      id = R.id.cohost_profile_parent;
      LinearLayout cohostProfileParent = ViewBindings.findChildViewById(rootView, id);
      if (cohostProfileParent == null) {
        break missingId;
      }

      id = R.id.cohost_profile_pic;
      CircleImageView cohostProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cohostProfilePic == null) {
        break missingId;
      }

      id = R.id.cohost_status_text;
      TextView cohostStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cohostStatusText == null) {
        break missingId;
      }

      id = R.id.cohostTimeLeftUI;
      LinearLayout cohostTimeLeftUI = ViewBindings.findChildViewById(rootView, id);
      if (cohostTimeLeftUI == null) {
        break missingId;
      }

      id = R.id.cohostingTime;
      // The two TimerDurationView lookups run back to back. Whichever of cohostingTime and
      // cohostingTimeWithGame is absent first is the one named in the exception.
      TimerDurationView cohostingTime = ViewBindings.findChildViewById(rootView, id);
      if (cohostingTime == null) {
        break missingId;
      }

      id = R.id.cohostingTimeWithGame;
      TimerDurationView cohostingTimeWithGame = ViewBindings.findChildViewById(rootView, id);
      if (cohostingTimeWithGame == null) {
        break missingId;
      }

      id = R.id.collapse_chat;
      LinearLayout collapseChat = ViewBindings.findChildViewById(rootView, id);
      if (collapseChat == null) {
        break missingId;
      }

      id = R.id.collapse_chat_img;
      ImageView collapseChatImg = ViewBindings.findChildViewById(rootView, id);
      if (collapseChatImg == null) {
        break missingId;
      }

      id = R.id.connection_break_layout;
      LinearLayout connectionBreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionBreakLayout == null) {
        break missingId;
      }

      id = R.id.endCohostUser;
      LinearLayout endCohostUser = ViewBindings.findChildViewById(rootView, id);
      if (endCohostUser == null) {
        break missingId;
      }

      id = R.id.faceUnityView;
      // The FaceUnityView class from the imported library must be the exact class, or a subclass,
      // of the element under this id.
      FaceUnityView faceUnityView = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityView == null) {
        break missingId;
      }

      id = R.id.gameBtnParent;
      FrameLayout gameBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (gameBtnParent == null) {
        break missingId;
      }

      id = R.id.gameLottie;
      LottieAnimationView gameLottie = ViewBindings.findChildViewById(rootView, id);
      if (gameLottie == null) {
        break missingId;
      }

      id = R.id.giftBtn;
      FrameLayout giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.giftRV;
      // Requires NonTouchableRecyclerView. A plain RecyclerView under giftRV fails the cast here
      // even though the id is present.
      NonTouchableRecyclerView giftRV = ViewBindings.findChildViewById(rootView, id);
      if (giftRV == null) {
        break missingId;
      }

      id = R.id.hostView;
      // Requires LocalRtcVideoView, the counterpart of the remote view checked for coHostView
      // earlier in this sequence.
      LocalRtcVideoView hostView = ViewBindings.findChildViewById(rootView, id);
      if (hostView == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      ImageView leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.leaveButtonBottomLayout;
      ImageView leaveButtonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonBottomLayout == null) {
        break missingId;
      }

      id = R.id.leaveButtonDummy;
      ImageView leaveButtonDummy = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonDummy == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      LinearLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.live_cover_rv;
      // Requires NoScrollRecyclerView under R.id.live_cover_rv.
      NoScrollRecyclerView liveCoverRv = ViewBindings.findChildViewById(rootView, id);
      if (liveCoverRv == null) {
        break missingId;
      }

      id = R.id.liveMessageBtn;
      LinearLayout liveMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveMessageBtn == null) {
        break missingId;
      }

      id = R.id.livestreamLockedLayout;
      FrameLayout livestreamLockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamLockedLayout == null) {
        break missingId;
      }

      id = R.id.livestream_locked_message;
      TextView livestreamLockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (livestreamLockedMessage == null) {
        break missingId;
      }

      id = R.id.locked_streamer_image;
      ImageView lockedStreamerImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedStreamerImage == null) {
        break missingId;
      }

      id = R.id.ludo_bg_img;
      ImageView ludoBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ludoBgImg == null) {
        break missingId;
      }

      id = R.id.ludo_connect_animation_view;
      LottieAnimationView ludoConnectAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ludoConnectAnimationView == null) {
        break missingId;
      }

      id = R.id.ludoGameBtnParent;
      LinearLayout ludoGameBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameBtnParent == null) {
        break missingId;
      }

      id = R.id.ludoGameView;
      FrameLayout ludoGameView = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameView == null) {
        break missingId;
      }

      id = R.id.ludoGameViewMain;
      FrameLayout ludoGameViewMain = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameViewMain == null) {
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

      id = R.id.main_swipe_layout;
      FrameLayout mainSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeLayout == null) {
        break missingId;
      }

      id = R.id.messageEt;
      // The only EditText field. An element of another TextView subclass would fail this cast.
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_layout_et;
      LinearLayout messageLayoutEt = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutEt == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.micBtnParent;
      FrameLayout micBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (micBtnParent == null) {
        break missingId;
      }

      id = R.id.msgSendBtn;
      ImageView msgSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgSendBtn == null) {
        break missingId;
      }

      id = R.id.mute_text_parent;
      LinearLayout muteTextParent = ViewBindings.findChildViewById(rootView, id);
      if (muteTextParent == null) {
        break missingId;
      }

      id = R.id.overlaping_layout;
      // The id checked is R.id.overlaping_layout, and the element found must be an
      // OverlappingPanelsLayout.
      OverlappingPanelsLayout overlapingLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlapingLayout == null) {
        break missingId;
      }

      id = R.id.pause_json;
      LottieAnimationView pauseJson = ViewBindings.findChildViewById(rootView, id);
      if (pauseJson == null) {
        break missingId;
      }

      id = R.id.pauseLivestream;
      ImageView pauseLivestream = ViewBindings.findChildViewById(rootView, id);
      if (pauseLivestream == null) {
        break missingId;
      }

      id = R.id.pause_parent;
      RelativeLayout pauseParent = ViewBindings.findChildViewById(rootView, id);
      if (pauseParent == null) {
        break missingId;
      }

      id = R.id.playLudo;
      LinearLayout playLudo = ViewBindings.findChildViewById(rootView, id);
      if (playLudo == null) {
        break missingId;
      }

      id = R.id.playPauseDelayProgress;
      // playPauseDelayProgress and progress, checked further below, are separate ProgressBar
      // lookups. A layout holding only one of them fails at whichever comes first in this order.
      ProgressBar playPauseDelayProgress = ViewBindings.findChildViewById(rootView, id);
      if (playPauseDelayProgress == null) {
        break missingId;
      }

      id = R.id.playPauseParentLayout;
      LinearLayout playPauseParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseParentLayout == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      // Requires CircleImageView, the same class already required for cohost_profile_pic.
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recharge_now;
      MaterialButton rechargeNow = ViewBindings.findChildViewById(rootView, id);
      if (rechargeNow == null) {
        break missingId;
      }

      // The last lookup before the root is handled. The next step does not search at all.
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only below the root and
      // would never find the root's own id; it is cast directly instead. The cast throws
      // ClassCastException, not the NullPointerException used for absent ids, when the root is not
      // a ConstraintLayout. It runs only after the 72 lookups before it have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. From here to viewParent there are 16 more required
      // ids, making 88 in all.
      id = R.id.seconds_left;
      TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondsLeft == null) {
        break missingId;
      }

      id = R.id.snowfall_animation;
      LottieAnimationView snowfallAnimation = ViewBindings.findChildViewById(rootView, id);
      if (snowfallAnimation == null) {
        break missingId;
      }

      id = R.id.start_panel;
      FrameLayout startPanel = ViewBindings.findChildViewById(rootView, id);
      if (startPanel == null) {
        break missingId;
      }

      id = R.id.streamer_more_options;
      TextView streamerMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (streamerMoreOptions == null) {
        break missingId;
      }

      id = R.id.streamer_name;
      TextView streamerName = ViewBindings.findChildViewById(rootView, id);
      if (streamerName == null) {
        break missingId;
      }

      id = R.id.streamer_profile_parent;
      LinearLayout streamerProfileParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerProfileParent == null) {
        break missingId;
      }

      id = R.id.swipe_content_layout;
      // A ConstraintLayout found by id below the root, so it must be a different element from the
      // root, which the search never covers.
      ConstraintLayout swipeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeContentLayout == null) {
        break missingId;
      }

      id = R.id.swipe_guide;
      LinearLayout swipeGuide = ViewBindings.findChildViewById(rootView, id);
      if (swipeGuide == null) {
        break missingId;
      }

      id = R.id.swipe_guide_anim;
      LottieAnimationView swipeGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (swipeGuideAnim == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Requires a RelativeLayout, as do bottom_layout, pause_parent and relative_layout.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.unPauseLivestream;
      ImageView unPauseLivestream = ViewBindings.findChildViewById(rootView, id);
      if (unPauseLivestream == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_second_left;
      TextView userSecondLeft = ViewBindings.findChildViewById(rootView, id);
      if (userSecondLeft == null) {
        break missingId;
      }

      id = R.id.view_count_parent;
      LinearLayout viewCountParent = ViewBindings.findChildViewById(rootView, id);
      if (viewCountParent == null) {
        break missingId;
      }

      id = R.id.view_count_tv;
      TextView viewCountTv = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTv == null) {
        break missingId;
      }

      id = R.id.viewParent;
      // The last required lookup. Passing it means all 88 lookups found a view of the right class,
      // and the block returns without reaching the error code.
      ConstraintLayout viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      // The root is cast again here rather than reusing rootLayout, so the rootView and rootLayout
      // fields end up holding the same object. The arguments must follow the constructor's
      // parameter order, where rootLayout sits between relativeLayout and secondsLeft.
      return new ActivityLiveStreamingBinding((ConstraintLayout) rootView, animationView,
          applyToCohost, balanceParent, beautyBtn, beautyBtnParent, blurProfile, bottomLayout,
          btnGiftUser, btnMute, btnSpeaker, callStreamer, chatRV, chatRvParent, closeLivescreen,
          closeStream, closeStreamBottomLayout, coHostView, cohostConnectAnimView, cohostIc,
          cohostLL, cohostName, cohostProfileParent, cohostProfilePic, cohostStatusText,
          cohostTimeLeftUI, cohostingTime, cohostingTimeWithGame, collapseChat, collapseChatImg,
          connectionBreakLayout, endCohostUser, faceUnityView, gameBtnParent, gameLottie, giftBtn,
          giftRV, hostView, leaveButton, leaveButtonBottomLayout, leaveButtonDummy, linearLayout22,
          liveCoverRv, liveMessageBtn, livestreamLockedLayout, livestreamLockedMessage,
          lockedStreamerImage, ludoBgImg, ludoConnectAnimationView, ludoGameBtnParent, ludoGameView,
          ludoGameViewMain, ludoIc, ludoStatusText, mainSwipeLayout, messageEt, messageLayout,
          messageLayoutEt, messageText, micBtnParent, msgSendBtn, muteTextParent, overlapingLayout,
          pauseJson, pauseLivestream, pauseParent, playLudo, playPauseDelayProgress,
          playPauseParentLayout, profilePic, progress, rechargeNow, relativeLayout, rootLayout,
          secondsLeft, snowfallAnimation, startPanel, streamerMoreOptions, streamerName,
          streamerProfileParent, swipeContentLayout, swipeGuide, swipeGuideAnim, topLayout,
          unPauseLivestream, userLevel, userSecondLeft, viewCountParent, viewCountTv, viewParent);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName
    // returns the full name in package:type/entry form, so a missing beauty_btn is reported with a
    // name ending in id/beauty_btn rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException to signal a layout that lacks a required view. No binding is
    // returned, so callers never see a partly filled instance. String.concat joins the fixed
    // prefix and the resource name into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
