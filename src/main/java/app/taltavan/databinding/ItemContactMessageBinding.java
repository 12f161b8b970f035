/*
 * Binds the root and fifteen child views of the contact message item to typed fields in one pass,
 * so a holder can fill in the sender or receiver contact card, the reply preview and the tick and
 * retry images. The inflate overloads build the tree from item_contact_message and pass it to
 * bind. bind is the only caller of the private constructor and succeeds only when every ID
 * resolves. The fields never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Typed references to the views of item_contact_message (a shared contact, on either side), with a LinearLayout root.
 */
public final class ItemContactMessageBinding implements ViewBinding {
  /**
   * The root LinearLayout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * blueTick and senderRetry are bound like any other view, so bind fails if either is absent,
   * even when the caller never shows them.
   */
  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final LinearLayout chatLayout;

  /**
   * The receiver group has a title view that the sender group lacks; otherwise the two groups have
   * the same image, text, time and container shape.
   */
  @NonNull
  public final ImageView receiverMessageContact;

  @NonNull
  public final TextView receiverMessageContactText;

  @NonNull
  public final TextView receiverMessageContactTime;

  @NonNull
  public final TextView receiverMessageContactTitle;

  @NonNull
  public final LinearLayout receiverMessageParentContactLayout;

  /**
   * One reply preview group serves the item, whichever side is shown.
   */
  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView senderMessageContact;

  @NonNull
  public final TextView senderMessageContactText;

  @NonNull
  public final TextView senderMessageContactTime;

  @NonNull
  public final LinearLayout senderMessageParentContactLayout;

  @NonNull
  public final ImageView senderRetry;

  /**
   * Only bind calls this, after checking that every argument is non-null; values are stored in
   * field order without change.
   */
  private ItemContactMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull LinearLayout chatLayout,
      @NonNull ImageView receiverMessageContact,
      @NonNull TextView receiverMessageContactText,
      @NonNull TextView receiverMessageContactTime,
      @NonNull TextView receiverMessageContactTitle,
      @NonNull LinearLayout receiverMessageParentContactLayout,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText,
      @NonNull ImageView senderMessageContact,
      @NonNull TextView senderMessageContactText,
      @NonNull TextView senderMessageContactTime,
      @NonNull LinearLayout senderMessageParentContactLayout,
      @NonNull ImageView senderRetry) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.chatLayout = chatLayout;
    this.receiverMessageContact = receiverMessageContact;
    this.receiverMessageContactText = receiverMessageContactText;
    this.receiverMessageContactTime = receiverMessageContactTime;
    this.receiverMessageContactTitle = receiverMessageContactTitle;
    this.receiverMessageParentContactLayout = receiverMessageParentContactLayout;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
    this.senderMessageContact = senderMessageContact;
    this.senderMessageContactText = senderMessageContactText;
    this.senderMessageContactTime = senderMessageContactTime;
    this.senderMessageParentContactLayout = senderMessageParentContactLayout;
    this.senderRetry = senderRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root LayoutParams; attaching is never done by the inflater,
    // so the returned view is the item root.
    View root = inflater.inflate(R.layout.item_contact_message, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ItemContactMessageBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.blue_tick;
      // Returns null when no view below rootView has this ID, which jumps straight to the error
      // path past the constructor call.
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.receiver_message_contact;
      ImageView receiverMessageContact = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageContact == null) {
        break missingId;
      }

      id = R.id.receiver_message_contact_text;
      TextView receiverMessageContactText = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageContactText == null) {
        break missingId;
      }

      id = R.id.receiver_message_contact_time;
      TextView receiverMessageContactTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageContactTime == null) {
        break missingId;
      }

      id = R.id.receiver_message_contact_title;
      TextView receiverMessageContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageContactTitle == null) {
        break missingId;
      }

      id = R.id.receiver_message_parent_contact_layout;
      LinearLayout receiverMessageParentContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageParentContactLayout == null) {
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

      id = R.id.sender_message_contact;
      ImageView senderMessageContact = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageContact == null) {
        break missingId;
      }

      id = R.id.sender_message_contact_text;
      TextView senderMessageContactText = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageContactText == null) {
        break missingId;
      }

      id = R.id.sender_message_contact_time;
      TextView senderMessageContactTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageContactTime == null) {
        break missingId;
      }

      id = R.id.sender_message_parent_contact_layout;
      LinearLayout senderMessageParentContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageParentContactLayout == null) {
        break missingId;
      }

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise a ClassCastException is thrown
      // even though all child lookups passed.
      return new ItemContactMessageBinding((LinearLayout) rootView, blueTick, chatLayout, receiverMessageContact, receiverMessageContactText, receiverMessageContactTime, receiverMessageContactTitle, receiverMessageParentContactLayout, replyLayout, replyName, replyText, senderMessageContact, senderMessageContactText, senderMessageContactTime, senderMessageParentContactLayout, senderRetry);
    }
    // Names the failing ID, for example receiver_message_contact_title if that view is absent, and
    // raises the error before any binding exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
