/*
 * Gives typed, non-null access to every view of the audio message item, so a caller can fill in
 * the sender half or the receiver half without calling findViewById itself. A binding is always
 * built through bind. The inflate overloads create the view tree and hand its root to bind, which
 * resolves all twenty-three child views by ID and only then calls the private constructor. Each
 * view stays in a public final field for the life of the binding, so one binding belongs to
 * exactly one inflated tree and cannot be pointed at another.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of item_audio_message (a voice note with its player, on either side), with a LinearLayout root.
 */
public final class ItemAudioMessageBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is kept private and exposed only through getRoot, which
   * satisfies the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is required. bind throws rather than leave any of them null, so callers can
   * use them without null checks.
   */
  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final LinearLayout chatLayout;

  /**
   * Receiver-side group: play/pause control, time text, title, played duration, container, avatar
   * with its frame, a progress bar and a seek bar. bind finds each by ID whether or not it is
   * currently visible.
   */
  @NonNull
  public final ImageView receiverIvPlayPause;

  @NonNull
  public final TextView receiverMessageAudioTime;

  @NonNull
  public final TextView receiverMessageAudioTitle;

  @NonNull
  public final TextView receiverMessageDurationPlayed;

  @NonNull
  public final LinearLayout receiverMessageParentAudioLayout;

  @NonNull
  public final CircleImageView receiverProfileImageSmall;

  @NonNull
  public final FrameLayout receiverProfileParent;

  @NonNull
  public final ProgressBar receiverProgressBar;

  @NonNull
  public final SeekBar receiverSbProgress;

  /**
   * The reply preview group is a single set of views, not split into sender and receiver copies.
   */
  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  /**
   * Sender-side group mirrors the receiver side but has a retry image and no title view.
   */
  @NonNull
  public final ImageView senderIvPlayPause;

  @NonNull
  public final TextView senderMessageAudioTime;

  @NonNull
  public final TextView senderMessageDurationPlayed;

  @NonNull
  public final LinearLayout senderMessageParentAudioLayout;

  @NonNull
  public final CircleImageView senderProfileImageSmall;

  @NonNull
  public final FrameLayout senderProfileParent;

  @NonNull
  public final ProgressBar senderProgressBar;

  @NonNull
  public final ImageView senderRetry;

  @NonNull
  public final SeekBar senderSbProgress;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * is a non-null view found under rootView. Parameters follow field order and are stored as
   * given.
   */
  private ItemAudioMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull LinearLayout chatLayout,
      @NonNull ImageView receiverIvPlayPause,
      @NonNull TextView receiverMessageAudioTime,
      @NonNull TextView receiverMessageAudioTitle,
      @NonNull TextView receiverMessageDurationPlayed,
      @NonNull LinearLayout receiverMessageParentAudioLayout,
      @NonNull CircleImageView receiverProfileImageSmall,
      @NonNull FrameLayout receiverProfileParent,
      @NonNull ProgressBar receiverProgressBar,
      @NonNull SeekBar receiverSbProgress,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText,
      @NonNull ImageView senderIvPlayPause,
      @NonNull TextView senderMessageAudioTime,
      @NonNull TextView senderMessageDurationPlayed,
      @NonNull LinearLayout senderMessageParentAudioLayout,
      @NonNull CircleImageView senderProfileImageSmall,
      @NonNull FrameLayout senderProfileParent,
      @NonNull ProgressBar senderProgressBar,
      @NonNull ImageView senderRetry,
      @NonNull SeekBar senderSbProgress) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.chatLayout = chatLayout;
    this.receiverIvPlayPause = receiverIvPlayPause;
    this.receiverMessageAudioTime = receiverMessageAudioTime;
    this.receiverMessageAudioTitle = receiverMessageAudioTitle;
    this.receiverMessageDurationPlayed = receiverMessageDurationPlayed;
    this.receiverMessageParentAudioLayout = receiverMessageParentAudioLayout;
    this.receiverProfileImageSmall = receiverProfileImageSmall;
    this.receiverProfileParent = receiverProfileParent;
    this.receiverProgressBar = receiverProgressBar;
    this.receiverSbProgress = receiverSbProgress;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
    this.senderIvPlayPause = senderIvPlayPause;
    this.senderMessageAudioTime = senderMessageAudioTime;
    this.senderMessageDurationPlayed = senderMessageDurationPlayed;
    this.senderMessageParentAudioLayout = senderMessageParentAudioLayout;
    this.senderProfileImageSmall = senderProfileImageSmall;
    this.senderProfileParent = senderProfileParent;
    this.senderProgressBar = senderProgressBar;
    this.senderRetry = senderRetry;
    this.senderSbProgress = senderSbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build LayoutParams for the root, but always passes false
    // for attaching. That way the returned view is the item root rather than parent, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_audio_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the error is raised with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ItemAudioMessageBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it still names the view that
    // was not found, and that is the ID the error message reports.
    int id;
    // A labeled block used as a forward jump: any missing view breaks past the return to the
    // throw, so one error path serves all twenty-three lookups.
    missingId: {
      id = R.id.blue_tick;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches. The result type comes from the local's declared type, so a view of
      // another class carrying this ID fails with a ClassCastException here rather than returning
      // null.
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.receiver_iv_play_pause;
      ImageView receiverIvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (receiverIvPlayPause == null) {
        break missingId;
      }

      id = R.id.receiver_message_audio_time;
      TextView receiverMessageAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageAudioTime == null) {
        break missingId;
      }

      id = R.id.receiver_message_audio_title;
      TextView receiverMessageAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageAudioTitle == null) {
        break missingId;
      }

      id = R.id.receiver_message_duration_played;
      TextView receiverMessageDurationPlayed = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageDurationPlayed == null) {
        break missingId;
      }

      id = R.id.receiver_message_parent_audio_layout;
      LinearLayout receiverMessageParentAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageParentAudioLayout == null) {
        break missingId;
      }

      id = R.id.receiver_profile_image_small;
      CircleImageView receiverProfileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (receiverProfileImageSmall == null) {
        break missingId;
      }

      id = R.id.receiver_profile_parent;
      FrameLayout receiverProfileParent = ViewBindings.findChildViewById(rootView, id);
      if (receiverProfileParent == null) {
        break missingId;
      }

      id = R.id.receiver_progress_bar;
      ProgressBar receiverProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (receiverProgressBar == null) {
        break missingId;
      }

      id = R.id.receiver_sb_progress;
      SeekBar receiverSbProgress = ViewBindings.findChildViewById(rootView, id);
      if (receiverSbProgress == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.sender_iv_play_pause;
      ImageView senderIvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (senderIvPlayPause == null) {
        break missingId;
      }

      id = R.id.sender_message_audio_time;
      TextView senderMessageAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageAudioTime == null) {
        break missingId;
      }

      id = R.id.sender_message_duration_played;
      TextView senderMessageDurationPlayed = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageDurationPlayed == null) {
        break missingId;
      }

      id = R.id.sender_message_parent_audio_layout;
      LinearLayout senderMessageParentAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageParentAudioLayout == null) {
        break missingId;
      }

      id = R.id.sender_profile_image_small;
      CircleImageView senderProfileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImageSmall == null) {
        break missingId;
      }

      id = R.id.sender_profile_parent;
      FrameLayout senderProfileParent = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileParent == null) {
        break missingId;
      }

      id = R.id.sender_progress_bar;
      ProgressBar senderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (senderProgressBar == null) {
        break missingId;
      }

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      id = R.id.sender_sb_progress;
      SeekBar senderSbProgress = ViewBindings.findChildViewById(rootView, id);
      if (senderSbProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the item's top element is a
      // LinearLayout; any other view passed to bind throws ClassCastException here, even though
      // every child was found.
      return new ItemAudioMessageBinding((LinearLayout) rootView, blueTick, chatLayout, receiverIvPlayPause, receiverMessageAudioTime, receiverMessageAudioTitle, receiverMessageDurationPlayed, receiverMessageParentAudioLayout, receiverProfileImageSmall, receiverProfileParent, receiverProgressBar, receiverSbProgress, replyLayout, replyName, replyText, senderIvPlayPause, senderMessageAudioTime, senderMessageDurationPlayed, senderMessageParentAudioLayout, senderProfileImageSmall, senderProfileParent, senderProgressBar, senderRetry, senderSbProgress);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time instead of at the first use of a null field. For example,
    // if a layout variant lacks receiver_sb_progress, the ten lookups before it succeed, the
    // eleventh breaks, and the message names receiver_sb_progress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
