/*
 * Binds the locked_message_item layout to typed fields for both the receiver and sender sides.
 * inflate always finishes in bind, which looks up each child by id in field order. The sender's
 * play mark is wrapped as a nested LayoutPlayBinding before the last two lookups. Only after every
 * view is found does the private constructor build the binding, with the root cast to
 * LinearLayout. Any missing id ends in an exception that names it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Typed references to the views of locked_message_item (a photo that is paid for to see, on either side), with a LinearLayout root.
 */
public final class LockedMessageItemBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null in a built binding. The receiver and sender groups always exist
   * together, so any showing or hiding of either side is done outside this class.
   */
  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final ConstraintLayout parentReceiveConstraint;

  @NonNull
  public final ConstraintLayout parentSenderConstraint;

  @NonNull
  public final ImageView receiverFromCamera;

  @NonNull
  public final LinearLayout receiverLockedParent;

  @NonNull
  public final TextView receiverLockMessage;

  @NonNull
  public final ImageView receiverMessageImage;

  @NonNull
  public final TextView receiverMessageImageTime;

  @NonNull
  public final TextView receiverMessageImageTitle;

  @NonNull
  public final LinearLayout receiverMessageParentImageLayout;

  @NonNull
  public final LinearLayout senderLockedParent;

  @NonNull
  public final ImageView senderLockIcon;

  @NonNull
  public final ImageView senderMessageImage;

  @NonNull
  public final TextView senderMessageImageTime;

  @NonNull
  public final LinearLayout senderMessageParentImageLayout;

  /**
   * A nested binding for the sender's play mark; its FrameLayout is reached through getRoot().
   * There is no play field on the receiver side in this layout.
   */
  @NonNull
  public final LayoutPlayBinding senderMessagePlay;

  @NonNull
  public final ImageView senderRetry;

  @NonNull
  public final ImageView senderUnlockIcon;

  /**
   * The constructor is private, so instances come only from bind, after all nineteen lookups and
   * the nested bind have succeeded.
   */
  private LockedMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull TextView lockTv,
      @NonNull ConstraintLayout parentReceiveConstraint,
      @NonNull ConstraintLayout parentSenderConstraint,
      @NonNull ImageView receiverFromCamera,
      @NonNull LinearLayout receiverLockedParent,
      @NonNull TextView receiverLockMessage,
      @NonNull ImageView receiverMessageImage,
      @NonNull TextView receiverMessageImageTime,
      @NonNull TextView receiverMessageImageTitle,
      @NonNull LinearLayout receiverMessageParentImageLayout,
      @NonNull LinearLayout senderLockedParent,
      @NonNull ImageView senderLockIcon,
      @NonNull ImageView senderMessageImage,
      @NonNull TextView senderMessageImageTime,
      @NonNull LinearLayout senderMessageParentImageLayout,
      @NonNull LayoutPlayBinding senderMessagePlay,
      @NonNull ImageView senderRetry,
      @NonNull ImageView senderUnlockIcon) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.lockTv = lockTv;
    this.parentReceiveConstraint = parentReceiveConstraint;
    this.parentSenderConstraint = parentSenderConstraint;
    this.receiverFromCamera = receiverFromCamera;
    this.receiverLockedParent = receiverLockedParent;
    this.receiverLockMessage = receiverLockMessage;
    this.receiverMessageImage = receiverMessageImage;
    this.receiverMessageImageTime = receiverMessageImageTime;
    this.receiverMessageImageTitle = receiverMessageImageTitle;
    this.receiverMessageParentImageLayout = receiverMessageParentImageLayout;
    this.senderLockedParent = senderLockedParent;
    this.senderLockIcon = senderLockIcon;
    this.senderMessageImage = senderMessageImage;
    this.senderMessageImageTime = senderMessageImageTime;
    this.senderMessageParentImageLayout = senderMessageParentImageLayout;
    this.senderMessagePlay = senderMessagePlay;
    this.senderRetry = senderRetry;
    this.senderUnlockIcon = senderUnlockIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the returned view; the parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.locked_message_item, parent, false);
    // Attaching needs a non-null parent; with parent null and attachToParent true, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static LockedMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.blue_tick;
      // findChildViewById searches only under rootView, so an id on the root itself is never
      // found.
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      TextView lockTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.parent_receive_constraint;
      ConstraintLayout parentReceiveConstraint = ViewBindings.findChildViewById(rootView, id);
      if (parentReceiveConstraint == null) {
        break missingId;
      }

      id = R.id.parent_sender_constraint;
      ConstraintLayout parentSenderConstraint = ViewBindings.findChildViewById(rootView, id);
      if (parentSenderConstraint == null) {
        break missingId;
      }

      id = R.id.receiver_from_camera;
      ImageView receiverFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (receiverFromCamera == null) {
        break missingId;
      }

      id = R.id.receiver_locked_parent;
      LinearLayout receiverLockedParent = ViewBindings.findChildViewById(rootView, id);
      if (receiverLockedParent == null) {
        break missingId;
      }

      id = R.id.receiver_lock_message;
      TextView receiverLockMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiverLockMessage == null) {
        break missingId;
      }

      id = R.id.receiver_message_image;
      ImageView receiverMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageImage == null) {
        break missingId;
      }

      id = R.id.receiver_message_image_time;
      TextView receiverMessageImageTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageImageTime == null) {
        break missingId;
      }

      id = R.id.receiver_message_image_title;
      TextView receiverMessageImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageImageTitle == null) {
        break missingId;
      }

      id = R.id.receiver_message_parent_image_layout;
      LinearLayout receiverMessageParentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageParentImageLayout == null) {
        break missingId;
      }

      id = R.id.sender_locked_parent;
      LinearLayout senderLockedParent = ViewBindings.findChildViewById(rootView, id);
      if (senderLockedParent == null) {
        break missingId;
      }

      id = R.id.sender_lock_icon;
      ImageView senderLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderLockIcon == null) {
        break missingId;
      }

      id = R.id.sender_message_image;
      ImageView senderMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageImage == null) {
        break missingId;
      }

      id = R.id.sender_message_image_time;
      TextView senderMessageImageTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageImageTime == null) {
        break missingId;
      }

      id = R.id.sender_message_parent_image_layout;
      LinearLayout senderMessageParentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageParentImageLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because the play mark is an included layout; its type is checked
      // only by the nested bind.
      id = R.id.sender_message_play;
      View senderMessagePlay = ViewBindings.findChildViewById(rootView, id);
      if (senderMessagePlay == null) {
        break missingId;
      }
      // LayoutPlayBinding.bind casts to FrameLayout, so an included root of another type throws a
      // ClassCastException here, before sender_retry and sender_unlock_icon are checked.
      LayoutPlayBinding binding_senderMessagePlay = LayoutPlayBinding.bind(senderMessagePlay);

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      id = R.id.sender_unlock_icon;
      ImageView senderUnlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderUnlockIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new LockedMessageItemBinding((LinearLayout) rootView, blueTick, lockTv, parentReceiveConstraint, parentSenderConstraint, receiverFromCamera, receiverLockedParent, receiverLockMessage, receiverMessageImage, receiverMessageImageTime, receiverMessageImageTitle, receiverMessageParentImageLayout, senderLockedParent, senderLockIcon, senderMessageImage, senderMessageImageTime, senderMessageParentImageLayout, binding_senderMessagePlay, senderRetry, senderUnlockIcon);
    }
    // If sender_unlock_icon is missing, for example, the message ends in "id/sender_unlock_icon",
    // and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
