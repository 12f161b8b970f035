/*
 * Holds typed references to the views of the item_locked_message layout, so callers can reach each
 * one without looking it up by id again. An instance comes either from inflate, which builds
 * R.layout.item_locked_message and hands the root to bind, or from bind called directly on a root
 * that was inflated elsewhere. bind resolves every child view by id in a fixed order. It either
 * builds the binding from all of them or throws a NullPointerException naming the first id it
 * could not find, so an instance never exists with a view missing. The fields are final and set
 * once in the private constructor; the class keeps no other state.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is non-null by construction, because the only constructor is private and is reached
 * only from bind, after every lookup has returned a view.
 */
public final class ItemLockedMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final FlexboxLayout bubble1;

  @NonNull
  public final TextView deleteMessageText;

  @NonNull
  public final TextView messageUserTitle;

  /**
   * First of the receiver-side fields. Each receiver* field from receiverDeleteParent through
   * receiverViewVideo has a sender* counterpart of the same view type, fourteen pairs in all,
   * declared and looked up in the same order.
   */
  @NonNull
  public final LinearLayout receiverDeleteParent;

  @NonNull
  public final ImageView receiverMessageImage;

  @NonNull
  public final ImageView receiverMessageImageVideo;

  @NonNull
  public final TextView receiverMessageTime;

  @NonNull
  public final TextView receiverMessageTimeImage;

  @NonNull
  public final TextView receiverMessageTimeVideo;

  /**
   * CircleImageView comes from the de.hdodenhof library, so the layout must declare that widget
   * class at this id for the typed lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView receiverProfileImageSmall;

  @NonNull
  public final FrameLayout receiverProfileParent;

  @NonNull
  public final SeekBar receiverSbProgress;

  @NonNull
  public final FrameLayout receiverViewAudio;

  @NonNull
  public final FrameLayout receiverViewImage;

  @NonNull
  public final FrameLayout receiverViewOthers;

  @NonNull
  public final FrameLayout receiverViewText;

  @NonNull
  public final FrameLayout receiverViewVideo;

  @NonNull
  public final LinearLayout senderDeleteParent;

  @NonNull
  public final ImageView senderMessageImage;

  @NonNull
  public final ImageView senderMessageImageVideo;

  @NonNull
  public final TextView senderMessageTime;

  @NonNull
  public final TextView senderMessageTimeImage;

  @NonNull
  public final TextView senderMessageTimeVideo;

  @NonNull
  public final CircleImageView senderProfileImageSmall;

  @NonNull
  public final FrameLayout senderProfileParent;

  @NonNull
  public final SeekBar senderSbProgress;

  @NonNull
  public final FrameLayout senderViewAudio;

  @NonNull
  public final FrameLayout senderViewImage;

  @NonNull
  public final FrameLayout senderViewOthers;

  @NonNull
  public final FrameLayout senderViewText;

  @NonNull
  public final FrameLayout senderViewVideo;

  /**
   * Called only from bind, which passes the views in parameter order. Many parameters share a type
   * (twelve FrameLayouts and eight TextViews), so two swapped arguments would still compile and
   * would wire the wrong view to a field.
   */
  private ItemLockedMessageBinding(@NonNull RelativeLayout rootView, @NonNull FlexboxLayout bubble,
      @NonNull FlexboxLayout bubble1, @NonNull TextView deleteMessageText,
      @NonNull TextView messageUserTitle, @NonNull LinearLayout receiverDeleteParent,
      @NonNull ImageView receiverMessageImage, @NonNull ImageView receiverMessageImageVideo,
      @NonNull TextView receiverMessageTime, @NonNull TextView receiverMessageTimeImage,
      @NonNull TextView receiverMessageTimeVideo,
      @NonNull CircleImageView receiverProfileImageSmall,
      @NonNull FrameLayout receiverProfileParent, @NonNull SeekBar receiverSbProgress,
      @NonNull FrameLayout receiverViewAudio, @NonNull FrameLayout receiverViewImage,
      @NonNull FrameLayout receiverViewOthers, @NonNull FrameLayout receiverViewText,
      @NonNull FrameLayout receiverViewVideo, @NonNull LinearLayout senderDeleteParent,
      @NonNull ImageView senderMessageImage, @NonNull ImageView senderMessageImageVideo,
      @NonNull TextView senderMessageTime, @NonNull TextView senderMessageTimeImage,
      @NonNull TextView senderMessageTimeVideo, @NonNull CircleImageView senderProfileImageSmall,
      @NonNull FrameLayout senderProfileParent, @NonNull SeekBar senderSbProgress,
      @NonNull FrameLayout senderViewAudio, @NonNull FrameLayout senderViewImage,
      @NonNull FrameLayout senderViewOthers, @NonNull FrameLayout senderViewText,
      @NonNull FrameLayout senderViewVideo) {
    // Plain assignments only; building the binding does not change any view or the layout tree.
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubble1 = bubble1;
    this.deleteMessageText = deleteMessageText;
    this.messageUserTitle = messageUserTitle;
    this.receiverDeleteParent = receiverDeleteParent;
    this.receiverMessageImage = receiverMessageImage;
    this.receiverMessageImageVideo = receiverMessageImageVideo;
    this.receiverMessageTime = receiverMessageTime;
    this.receiverMessageTimeImage = receiverMessageTimeImage;
    this.receiverMessageTimeVideo = receiverMessageTimeVideo;
    this.receiverProfileImageSmall = receiverProfileImageSmall;
    this.receiverProfileParent = receiverProfileParent;
    this.receiverSbProgress = receiverSbProgress;
    this.receiverViewAudio = receiverViewAudio;
    this.receiverViewImage = receiverViewImage;
    this.receiverViewOthers = receiverViewOthers;
    this.receiverViewText = receiverViewText;
    this.receiverViewVideo = receiverViewVideo;
    this.senderDeleteParent = senderDeleteParent;
    this.senderMessageImage = senderMessageImage;
    this.senderMessageImageVideo = senderMessageImageVideo;
    this.senderMessageTime = senderMessageTime;
    this.senderMessageTimeImage = senderMessageTimeImage;
    this.senderMessageTimeVideo = senderMessageTimeVideo;
    this.senderProfileImageSmall = senderProfileImageSmall;
    this.senderProfileParent = senderProfileParent;
    this.senderSbProgress = senderSbProgress;
    this.senderViewAudio = senderViewAudio;
    this.senderViewImage = senderViewImage;
    this.senderViewOthers = senderViewOthers;
    this.senderViewText = senderViewText;
    this.senderViewVideo = senderViewVideo;
  }

  /**
   * The covariant RelativeLayout return narrows the ViewBinding contract, so callers need no cast;
   * it returns the same view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static ItemLockedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced for addView
   * when attaching.
   */
  @NonNull
  public static ItemLockedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams for the root from it. attachToRoot
    // is false so that the call returns the inflated row itself rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_locked_message, parent, false);
    // Attaching by hand after inflating gives the same tree as attachToRoot true, while root still
    // points at the row.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the row already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose children carry all thirty-two required ids. The view must also be a
   * RelativeLayout, or the cast at the end fails.
   */
  @NonNull
  public static ItemLockedMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the constructor call and lands on the error path; only an
    // unbroken run of non-null lookups reaches the return.
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. The generic result is cast to the local's type, so a
      // view of another class at this id throws ClassCastException instead of the missing-view
      // error.
      FlexboxLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble;
      FlexboxLayout bubble1 = ViewBindings.findChildViewById(rootView, id);
      if (bubble1 == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if both delete_message_text and
      // receiver_delete_parent are absent, only delete_message_text is reported, because its
      // lookup runs first.
      id = R.id.delete_message_text;
      TextView deleteMessageText = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageText == null) {
        break missingId;
      }

      id = R.id.messageUserTitle;
      TextView messageUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageUserTitle == null) {
        break missingId;
      }

      id = R.id.receiver_delete_parent;
      LinearLayout receiverDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (receiverDeleteParent == null) {
        break missingId;
      }

      id = R.id.receiver_message_image;
      ImageView receiverMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageImage == null) {
        break missingId;
      }

      id = R.id.receiver_message_image_video;
      ImageView receiverMessageImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageImageVideo == null) {
        break missingId;
      }

      id = R.id.receiver_messageTime;
      TextView receiverMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTime == null) {
        break missingId;
      }

      id = R.id.receiver_messageTime_image;
      TextView receiverMessageTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTimeImage == null) {
        break missingId;
      }

      id = R.id.receiver_messageTime_video;
      TextView receiverMessageTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTimeVideo == null) {
        break missingId;
      }

      // The receiver profile image and its FrameLayout parent are looked up separately, so each
      // must carry its own id in the layout.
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

      id = R.id.receiver_sbProgress;
      SeekBar receiverSbProgress = ViewBindings.findChildViewById(rootView, id);
      if (receiverSbProgress == null) {
        break missingId;
      }

      id = R.id.receiver_view_audio;
      FrameLayout receiverViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (receiverViewAudio == null) {
        break missingId;
      }

      id = R.id.receiver_view_image;
      FrameLayout receiverViewImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverViewImage == null) {
        break missingId;
      }

      id = R.id.receiver_view_others;
      FrameLayout receiverViewOthers = ViewBindings.findChildViewById(rootView, id);
      if (receiverViewOthers == null) {
        break missingId;
      }

      id = R.id.receiver_view_text;
      FrameLayout receiverViewText = ViewBindings.findChildViewById(rootView, id);
      if (receiverViewText == null) {
        break missingId;
      }

      id = R.id.receiver_view_video;
      FrameLayout receiverViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (receiverViewVideo == null) {
        break missingId;
      }

      // The sender lookups repeat the receiver block with the same types in the same order.
      id = R.id.sender_delete_parent;
      LinearLayout senderDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (senderDeleteParent == null) {
        break missingId;
      }

      id = R.id.sender_message_image;
      ImageView senderMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageImage == null) {
        break missingId;
      }

      id = R.id.sender_message_image_video;
      ImageView senderMessageImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageImageVideo == null) {
        break missingId;
      }

      id = R.id.sender_messageTime;
      TextView senderMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTime == null) {
        break missingId;
      }

      id = R.id.sender_messageTime_image;
      TextView senderMessageTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTimeImage == null) {
        break missingId;
      }

      id = R.id.sender_messageTime_video;
      TextView senderMessageTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTimeVideo == null) {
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

      id = R.id.sender_sbProgress;
      SeekBar senderSbProgress = ViewBindings.findChildViewById(rootView, id);
      if (senderSbProgress == null) {
        break missingId;
      }

      id = R.id.sender_view_audio;
      FrameLayout senderViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (senderViewAudio == null) {
        break missingId;
      }

      id = R.id.sender_view_image;
      FrameLayout senderViewImage = ViewBindings.findChildViewById(rootView, id);
      if (senderViewImage == null) {
        break missingId;
      }

      id = R.id.sender_view_others;
      FrameLayout senderViewOthers = ViewBindings.findChildViewById(rootView, id);
      if (senderViewOthers == null) {
        break missingId;
      }

      id = R.id.sender_view_text;
      FrameLayout senderViewText = ViewBindings.findChildViewById(rootView, id);
      if (senderViewText == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local handed to the constructor is
      // non-null.
      id = R.id.sender_view_video;
      FrameLayout senderViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (senderViewVideo == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than at the start.
      return new ItemLockedMessageBinding((RelativeLayout) rootView, bubble, bubble1,
          deleteMessageText, messageUserTitle, receiverDeleteParent, receiverMessageImage,
          receiverMessageImageVideo, receiverMessageTime, receiverMessageTimeImage,
          receiverMessageTimeVideo, receiverProfileImageSmall, receiverProfileParent,
          receiverSbProgress, receiverViewAudio, receiverViewImage, receiverViewOthers,
          receiverViewText, receiverViewVideo, senderDeleteParent, senderMessageImage,
          senderMessageImageVideo, senderMessageTime, senderMessageTimeImage,
          senderMessageTimeVideo, senderProfileImageSmall, senderProfileParent, senderSbProgress,
          senderViewAudio, senderViewImage, senderViewOthers, senderViewText, senderViewVideo);
    }
    // Reached only through a break, with id still set to the lookup that failed. For a missing
    // receiver_sbProgress, getResourceName yields a name of the form
    // package:id/receiver_sbProgress, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so a layout without a required view cannot produce a
    // binding whose fields are null on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
