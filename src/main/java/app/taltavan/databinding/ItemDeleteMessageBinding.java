/*
 * Binds the deleted-message item: one deletion text, one user title, and a container plus a time
 * view for each side. The six views are resolved by bind before the private constructor runs, and
 * they stay fixed in final fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Typed references to the views of item_delete_message (a deleted message, on either side), with a LinearLayout root.
 */
public final class ItemDeleteMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is one deletion text and one user title, while the containers and times come in receiver
   * and sender pairs.
   */
  @NonNull
  public final TextView deleteMessageText;

  @NonNull
  public final TextView messageUserTitle;

  @NonNull
  public final LinearLayout receiverDeleteParent;

  @NonNull
  public final TextView receiverMessageTime;

  @NonNull
  public final LinearLayout senderDeleteParent;

  @NonNull
  public final TextView senderMessageTime;

  /**
   * Reached only from bind, with every view already checked as non-null.
   */
  private ItemDeleteMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteMessageText,
      @NonNull TextView messageUserTitle,
      @NonNull LinearLayout receiverDeleteParent,
      @NonNull TextView receiverMessageTime,
      @NonNull LinearLayout senderDeleteParent,
      @NonNull TextView senderMessageTime) {
    this.rootView = rootView;
    this.deleteMessageText = deleteMessageText;
    this.messageUserTitle = messageUserTitle;
    this.receiverDeleteParent = receiverDeleteParent;
    this.receiverMessageTime = receiverMessageTime;
    this.senderDeleteParent = senderDeleteParent;
    this.senderMessageTime = senderMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no LayoutParams from a parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the item root and is
    // added to parent separately.
    View root = inflater.inflate(R.layout.item_delete_message, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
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
  public static ItemDeleteMessageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.delete_message_text;
      TextView deleteMessageText = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageText == null) {
        break missingId;
      }

      id = R.id.message_user_title;
      TextView messageUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageUserTitle == null) {
        break missingId;
      }

      id = R.id.receiver_delete_parent;
      LinearLayout receiverDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (receiverDeleteParent == null) {
        break missingId;
      }

      id = R.id.receiver_message_time;
      TextView receiverMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTime == null) {
        break missingId;
      }

      id = R.id.sender_delete_parent;
      LinearLayout senderDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (senderDeleteParent == null) {
        break missingId;
      }

      id = R.id.sender_message_time;
      TextView senderMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTime == null) {
        break missingId;
      }

      // Requires the item's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDeleteMessageBinding((LinearLayout) rootView, deleteMessageText, messageUserTitle, receiverDeleteParent, receiverMessageTime, senderDeleteParent, senderMessageTime);
    }
    // Turns the failing ID into its resource name; for example, a layout lacking
    // sender_message_time reports that name after the first five lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
