/*
 * Turns the item_outcoming_image_message layout into one object whose public fields point at its
 * views. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind looks up each view by id under the root and stops at the first one it cannot
 * find. The two play marks are wrapped in their own LayoutPlayBinding objects. The result keeps
 * the root, which getRoot returns, and the fields never change after that.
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
 * Typed references to the views of item_outcoming_image_message (a photo or video, on either side), with a LinearLayout root.
 */
public final class ItemOutcomingImageMessageBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, after bind has cast it to LinearLayout; getRoot hands
   * it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once bind returns, because bind throws rather than build
   * a binding with a view left out. The receiver and sender groups are always found together, so
   * the binding itself never hides one side of the row.
   */
  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final ConstraintLayout parentReceiveConstraint;

  @NonNull
  public final ConstraintLayout parentSenderConstraint;

  @NonNull
  public final ImageView receiverFromCamera;

  @NonNull
  public final ImageView receiverMessageImage;

  @NonNull
  public final TextView receiverMessageImageTime;

  @NonNull
  public final TextView receiverMessageImageTitle;

  @NonNull
  public final LinearLayout receiverMessageParentImageLayout;

  /**
   * A nested binding, not a view: the play mark comes from layout_play, and its FrameLayout is
   * reached through receiverMessagePlay.getRoot().
   */
  @NonNull
  public final LayoutPlayBinding receiverMessagePlay;

  @NonNull
  public final TextView receiverMessageVideoTime;

  @NonNull
  public final LinearLayout receiverVideoParent;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView senderFromCamera;

  @NonNull
  public final ImageView senderMessageImage;

  @NonNull
  public final TextView senderMessageImageTime;

  @NonNull
  public final LinearLayout senderMessageParentImageLayout;

  /**
   * Like receiverMessagePlay, this holds the sender's play mark as a LayoutPlayBinding, so callers
   * reach its view through getRoot().
   */
  @NonNull
  public final LayoutPlayBinding senderMessagePlay;

  @NonNull
  public final TextView senderMessageVideoTime;

  @NonNull
  public final ImageView senderRetry;

  @NonNull
  public final LinearLayout senderVideoParent;

  /**
   * The constructor is private, so an instance exists only after bind has found every view, which
   * keeps the non-null promise of the fields.
   */
  private ItemOutcomingImageMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull LinearLayout chatLayout,
      @NonNull ConstraintLayout parentReceiveConstraint,
      @NonNull ConstraintLayout parentSenderConstraint,
      @NonNull ImageView receiverFromCamera,
      @NonNull ImageView receiverMessageImage,
      @NonNull TextView receiverMessageImageTime,
      @NonNull TextView receiverMessageImageTitle,
      @NonNull LinearLayout receiverMessageParentImageLayout,
      @NonNull LayoutPlayBinding receiverMessagePlay,
      @NonNull TextView receiverMessageVideoTime,
      @NonNull LinearLayout receiverVideoParent,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText,
      @NonNull ImageView senderFromCamera,
      @NonNull ImageView senderMessageImage,
      @NonNull TextView senderMessageImageTime,
      @NonNull LinearLayout senderMessageParentImageLayout,
      @NonNull LayoutPlayBinding senderMessagePlay,
      @NonNull TextView senderMessageVideoTime,
      @NonNull ImageView senderRetry,
      @NonNull LinearLayout senderVideoParent) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.chatLayout = chatLayout;
    this.parentReceiveConstraint = parentReceiveConstraint;
    this.parentSenderConstraint = parentSenderConstraint;
    this.receiverFromCamera = receiverFromCamera;
    this.receiverMessageImage = receiverMessageImage;
    this.receiverMessageImageTime = receiverMessageImageTime;
    this.receiverMessageImageTitle = receiverMessageImageTitle;
    this.receiverMessageParentImageLayout = receiverMessageParentImageLayout;
    this.receiverMessagePlay = receiverMessagePlay;
    this.receiverMessageVideoTime = receiverMessageVideoTime;
    this.receiverVideoParent = receiverVideoParent;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
    this.senderFromCamera = senderFromCamera;
    this.senderMessageImage = senderMessageImage;
    this.senderMessageImageTime = senderMessageImageTime;
    this.senderMessageParentImageLayout = senderMessageParentImageLayout;
    this.senderMessagePlay = senderMessagePlay;
    this.senderMessageVideoTime = senderMessageVideoTime;
    this.senderRetry = senderRetry;
    this.senderVideoParent = senderVideoParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ size attributes get no LayoutParams from a container;
   * inside a list, use the three-argument form with the list as parent.
   */
  @NonNull
  public static ItemOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // while the parent still supplies LayoutParams; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_outcoming_image_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ItemOutcomingImageMessageBinding bind(@NonNull View rootView) {
    // id always holds the resource id tried last, so after a break it names exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.blue_tick;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, so an id placed on the root is not matched here.
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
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

      id = R.id.receiver_message_play;
      // Fetched as a plain View because it is an included layout; its concrete type is checked
      // only when LayoutPlayBinding.bind casts it to FrameLayout.
      View receiverMessagePlay = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessagePlay == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a root of the wrong type
      // throws a ClassCastException here before any later missing id can be reported.
      LayoutPlayBinding binding_receiverMessagePlay = LayoutPlayBinding.bind(receiverMessagePlay);

      id = R.id.receiver_message_video_time;
      TextView receiverMessageVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageVideoTime == null) {
        break missingId;
      }

      id = R.id.receiver_video_parent;
      LinearLayout receiverVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (receiverVideoParent == null) {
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

      id = R.id.sender_from_camera;
      ImageView senderFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (senderFromCamera == null) {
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

      id = R.id.sender_message_play;
      View senderMessagePlay = ViewBindings.findChildViewById(rootView, id);
      if (senderMessagePlay == null) {
        break missingId;
      }
      LayoutPlayBinding binding_senderMessagePlay = LayoutPlayBinding.bind(senderMessagePlay);

      id = R.id.sender_message_video_time;
      TextView senderMessageVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageVideoTime == null) {
        break missingId;
      }

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      id = R.id.sender_video_parent;
      LinearLayout senderVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (senderVideoParent == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException, and this happens only after every lookup has succeeded.
      return new ItemOutcomingImageMessageBinding((LinearLayout) rootView, blueTick, chatLayout, parentReceiveConstraint, parentSenderConstraint, receiverFromCamera, receiverMessageImage, receiverMessageImageTime, receiverMessageImageTitle, receiverMessageParentImageLayout, binding_receiverMessagePlay, receiverMessageVideoTime, receiverVideoParent, replyLayout, replyName, replyText, senderFromCamera, senderMessageImage, senderMessageImageTime, senderMessageParentImageLayout, binding_senderMessagePlay, senderMessageVideoTime, senderRetry, senderVideoParent);
    }
    // getResourceName returns the full package:type/entry form, so a missing sender_retry gives a
    // message ending in "id/sender_retry".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
