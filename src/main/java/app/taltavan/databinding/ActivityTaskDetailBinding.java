/*
 * Binds the task detail screen's layout to typed view references. The two inflate overloads build
 * the view tree from the layout resource and hand its root to bind, which is the only place an
 * instance is created. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is missing, throwing an exception that names that ID. Two of the found views are
 * wrapped in their own binding classes rather than stored as plain views. The root view is stored
 * twice, once privately for getRoot and once in the public rootView field.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the trailing underscore keeps it apart from
   * the public rootView field, which bind fills with the same ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final AppCompatButton becomePaidUserButton;

  @NonNull
  public final AppCompatButton becomeVipBtn;

  @NonNull
  public final ConstraintLayout becomeVipLayout;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final ImageView deleteAudio;

  @NonNull
  public final LinearLayout encryptionLayout;

  @NonNull
  public final RelativeLayout glowBtnParent;

  @NonNull
  public final AppCompatButton goOnlineBtn;

  @NonNull
  public final ConstraintLayout goOnlineLayout;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final AppCompatButton paymentBtn;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final ConstraintLayout rechargeToActivateFreeChat;

  @NonNull
  public final LinearLayout recordingBottom;

  @NonNull
  public final ConstraintLayout recordingStopLayout;

  /**
   * Holds a ReplyUiBinding built over the view found under R.id.replay_layout, not the raw view,
   * so callers reach that sub-layout's views through this object.
   */
  @NonNull
  public final ReplyUiBinding replayLayout;

  @NonNull
  public final ImageView replyClose;

  @NonNull
  public final LinearLayout replyViewParent;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final LinearLayout retryParent;

  /**
   * Same object as rootView_, because bind passes rootLayout for both; binding.rootView and
   * getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendAudio;

  @NonNull
  public final ProgressBar taskDetailProgress;

  @NonNull
  public final RecyclerView taskDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout taskDetailRefreshLayout;

  /**
   * Like replayLayout, this holds a nested ChatToolbarBinding built from the view with
   * R.id.task_detail_toolbar rather than the view itself.
   */
  @NonNull
  public final ChatToolbarBinding taskDetailToolbar;

  @NonNull
  public final RelativeLayout vipGlowParent;

  /**
   * Private, so instances only come from bind, and only after every lookup there has returned a
   * view; the constructor just stores the references.
   */
  private ActivityTaskDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView audioDuration, @NonNull SeekBar audioProgress,
      @NonNull AppCompatButton becomePaidUserButton, @NonNull AppCompatButton becomeVipBtn,
      @NonNull ConstraintLayout becomeVipLayout, @NonNull ImageView btnPlayPause,
      @NonNull ConstraintLayout chatLayout, @NonNull ImageView deleteAudio,
      @NonNull LinearLayout encryptionLayout, @NonNull RelativeLayout glowBtnParent,
      @NonNull AppCompatButton goOnlineBtn, @NonNull ConstraintLayout goOnlineLayout,
      @NonNull ImageView icLock, @NonNull LinearLayout linearLayout10,
      @NonNull AppCompatButton paymentBtn, @NonNull ConstraintLayout paymentLayout,
      @NonNull ConstraintLayout rechargeToActivateFreeChat,
      @NonNull LinearLayout recordingBottom, @NonNull ConstraintLayout recordingStopLayout,
      @NonNull ReplyUiBinding replayLayout, @NonNull ImageView replyClose,
      @NonNull LinearLayout replyViewParent, @NonNull MaterialButton retryBtn,
      @NonNull LinearLayout retryParent, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sendAudio,
      @NonNull ProgressBar taskDetailProgress, @NonNull RecyclerView taskDetailRecyclerView,
      @NonNull SwipeRefreshLayout taskDetailRefreshLayout,
      @NonNull ChatToolbarBinding taskDetailToolbar, @NonNull RelativeLayout vipGlowParent) {
    this.rootView_ = rootView_;
    this.audioDuration = audioDuration;
    this.audioProgress = audioProgress;
    this.becomePaidUserButton = becomePaidUserButton;
    this.becomeVipBtn = becomeVipBtn;
    this.becomeVipLayout = becomeVipLayout;
    this.btnPlayPause = btnPlayPause;
    this.chatLayout = chatLayout;
    this.deleteAudio = deleteAudio;
    this.encryptionLayout = encryptionLayout;
    this.glowBtnParent = glowBtnParent;
    this.goOnlineBtn = goOnlineBtn;
    this.goOnlineLayout = goOnlineLayout;
    this.icLock = icLock;
    this.linearLayout10 = linearLayout10;
    this.paymentBtn = paymentBtn;
    this.paymentLayout = paymentLayout;
    this.rechargeToActivateFreeChat = rechargeToActivateFreeChat;
    this.recordingBottom = recordingBottom;
    this.recordingStopLayout = recordingStopLayout;
    this.replayLayout = replayLayout;
    this.replyClose = replyClose;
    this.replyViewParent = replyViewParent;
    this.retryBtn = retryBtn;
    this.retryParent = retryParent;
    this.rootView = rootView;
    this.sendAudio = sendAudio;
    this.taskDetailProgress = taskDetailProgress;
    this.taskDetailRecyclerView = taskDetailRecyclerView;
    this.taskDetailRefreshLayout = taskDetailRefreshLayout;
    this.taskDetailToolbar = taskDetailToolbar;
    this.vipGlowParent = vipGlowParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the outermost view of the inflated
    // layout.
    return rootView_;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root and nothing is
    // attached; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take the root's layout params
    // from parent while still returning the layout's own root rather than parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, for the error message below.
    int id;
    // Each null lookup breaks out of this block, skipping the return and landing on the throw;
    // lookups run in the listed order, so with both audioDuration and audioProgress missing the
    // message names audioDuration.
    missingId: {
      id = R.id.audioDuration;
      // findChildViewById searches the views below rootView and its result is cast to the declared
      // type, so a view with this ID but a different class fails with ClassCastException rather
      // than yielding null.
      TextView audioDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.audioProgress;
      SeekBar audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.become_paid_user_button;
      AppCompatButton becomePaidUserButton = ViewBindings.findChildViewById(rootView, id);
      if (becomePaidUserButton == null) {
        break missingId;
      }

      id = R.id.become_vip_btn;
      AppCompatButton becomeVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (becomeVipBtn == null) {
        break missingId;
      }

      id = R.id.become_vip_layout;
      ConstraintLayout becomeVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (becomeVipLayout == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.deleteAudio;
      ImageView deleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudio == null) {
        break missingId;
      }

      id = R.id.encryption_layout;
      LinearLayout encryptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionLayout == null) {
        break missingId;
      }

      id = R.id.glow_btn_parent;
      RelativeLayout glowBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (glowBtnParent == null) {
        break missingId;
      }

      id = R.id.go_online_btn;
      AppCompatButton goOnlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (goOnlineBtn == null) {
        break missingId;
      }

      id = R.id.go_online_layout;
      ConstraintLayout goOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (goOnlineLayout == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      AppCompatButton paymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      ConstraintLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.recharge_to_activate_free_chat;
      ConstraintLayout rechargeToActivateFreeChat = ViewBindings.findChildViewById(rootView, id);
      if (rechargeToActivateFreeChat == null) {
        break missingId;
      }

      id = R.id.recording_bottom;
      LinearLayout recordingBottom = ViewBindings.findChildViewById(rootView, id);
      if (recordingBottom == null) {
        break missingId;
      }

      id = R.id.recording_stop_layout;
      ConstraintLayout recordingStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingStopLayout == null) {
        break missingId;
      }

      id = R.id.replay_layout;
      // Kept as a plain View because it only serves as the root passed to ReplyUiBinding.bind.
      View replayLayout = ViewBindings.findChildViewById(rootView, id);
      if (replayLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the lookups that follow
      // in this method.
      ReplyUiBinding binding_replayLayout = ReplyUiBinding.bind(replayLayout);

      id = R.id.reply_close;
      ImageView replyClose = ViewBindings.findChildViewById(rootView, id);
      if (replyClose == null) {
        break missingId;
      }

      id = R.id.reply_view_parent;
      LinearLayout replyViewParent = ViewBindings.findChildViewById(rootView, id);
      if (replyViewParent == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_parent;
      LinearLayout retryParent = ViewBindings.findChildViewById(rootView, id);
      if (retryParent == null) {
        break missingId;
      }

      // The cast is unconditional: bind requires rootView to be a ConstraintLayout, and any other
      // view type throws ClassCastException here after the earlier lookups have already run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sendAudio;
      ImageView sendAudio = ViewBindings.findChildViewById(rootView, id);
      if (sendAudio == null) {
        break missingId;
      }

      id = R.id.task_detail_progress;
      ProgressBar taskDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailProgress == null) {
        break missingId;
      }

      id = R.id.task_detail_recyclerView;
      RecyclerView taskDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.task_detailRefreshLayout;
      SwipeRefreshLayout taskDetailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.task_detail_toolbar;
      // Kept as a plain View because it only serves as the root passed to ChatToolbarBinding.bind.
      View taskDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailToolbar == null) {
        break missingId;
      }
      ChatToolbarBinding binding_taskDetailToolbar = ChatToolbarBinding.bind(taskDetailToolbar);

      id = R.id.vip_glow_parent;
      RelativeLayout vipGlowParent = ViewBindings.findChildViewById(rootView, id);
      if (vipGlowParent == null) {
        break missingId;
      }

      // rootLayout appears twice in this call, filling both the private rootView_ and the public
      // rootView.
      return new ActivityTaskDetailBinding(rootLayout, audioDuration, audioProgress,
          becomePaidUserButton, becomeVipBtn, becomeVipLayout, btnPlayPause, chatLayout, deleteAudio,
          encryptionLayout, glowBtnParent, goOnlineBtn, goOnlineLayout, icLock, linearLayout10,
          paymentBtn, paymentLayout, rechargeToActivateFreeChat, recordingBottom, recordingStopLayout,
          binding_replayLayout, replyClose, replyViewParent, retryBtn, retryParent, rootLayout,
          sendAudio, taskDetailProgress, taskDetailRecyclerView, taskDetailRefreshLayout,
          binding_taskDetailToolbar, vipGlowParent);
    }
    // getResourceName gives a package:type/entry string, such as "app.taltavan:id/chat_layout", so
    // the message names the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required ID ends here; for example, one without the sendAudio view
    // produces a message ending in id/sendAudio.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
