/*
 * Binds the location message item: for each side, a location image with its text, time and
 * container, plus a second preview image, together with the reply group, the tick and the retry
 * image. The inflate overloads create the tree from item_location_message and pass the root to
 * bind. bind resolves all seventeen child views before the private constructor stores them in
 * final fields, so a binding never holds a partial set of views.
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
 * Typed references to the views of item_location_message (a place or a document, on either side), with a LinearLayout root.
 */
public final class ItemLocationMessageBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * blueTick, senderRetry and both preview images are required views; bind fails if any is absent,
   * whether or not the caller uses them.
   */
  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final LinearLayout chatLayout;

  /**
   * The receiver group has a title view that the sender group lacks, and each group has its own
   * preview image next to its location image.
   */
  @NonNull
  public final ImageView receiverMessageLocation;

  @NonNull
  public final TextView receiverMessageLocationText;

  @NonNull
  public final TextView receiverMessageLocationTime;

  @NonNull
  public final TextView receiverMessageLocationTitle;

  @NonNull
  public final LinearLayout receiverMessageParentLocationLayout;

  @NonNull
  public final ImageView receiverPdfPreview;

  /**
   * A single reply preview group, not split by side.
   */
  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView senderMessageLocation;

  @NonNull
  public final TextView senderMessageLocationText;

  @NonNull
  public final TextView senderMessageLocationTime;

  @NonNull
  public final LinearLayout senderMessageParentLocationLayout;

  @NonNull
  public final ImageView senderPdfPreview;

  @NonNull
  public final ImageView senderRetry;

  /**
   * Private; bind is the only path in and has already checked every argument for null.
   */
  private ItemLocationMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull LinearLayout chatLayout,
      @NonNull ImageView receiverMessageLocation,
      @NonNull TextView receiverMessageLocationText,
      @NonNull TextView receiverMessageLocationTime,
      @NonNull TextView receiverMessageLocationTitle,
      @NonNull LinearLayout receiverMessageParentLocationLayout,
      @NonNull ImageView receiverPdfPreview,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText,
      @NonNull ImageView senderMessageLocation,
      @NonNull TextView senderMessageLocationText,
      @NonNull TextView senderMessageLocationTime,
      @NonNull LinearLayout senderMessageParentLocationLayout,
      @NonNull ImageView senderPdfPreview,
      @NonNull ImageView senderRetry) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.chatLayout = chatLayout;
    this.receiverMessageLocation = receiverMessageLocation;
    this.receiverMessageLocationText = receiverMessageLocationText;
    this.receiverMessageLocationTime = receiverMessageLocationTime;
    this.receiverMessageLocationTitle = receiverMessageLocationTitle;
    this.receiverMessageParentLocationLayout = receiverMessageParentLocationLayout;
    this.receiverPdfPreview = receiverPdfPreview;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
    this.senderMessageLocation = senderMessageLocation;
    this.senderMessageLocationText = senderMessageLocationText;
    this.senderMessageLocationTime = senderMessageLocationTime;
    this.senderMessageParentLocationLayout = senderMessageParentLocationLayout;
    this.senderPdfPreview = senderPdfPreview;
    this.senderRetry = senderRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent LayoutParams; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is never done by the inflater, so the item
    // root is what gets bound.
    View root = inflater.inflate(R.layout.item_location_message, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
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
  public static ItemLocationMessageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the first ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.blue_tick;
      // Returns null when no view below rootView, not counting rootView itself, has this ID; a
      // view of a different class with this ID throws ClassCastException at this assignment.
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.receiver_message_location;
      ImageView receiverMessageLocation = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageLocation == null) {
        break missingId;
      }

      id = R.id.receiver_message_location_text;
      TextView receiverMessageLocationText = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageLocationText == null) {
        break missingId;
      }

      id = R.id.receiver_message_location_time;
      TextView receiverMessageLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageLocationTime == null) {
        break missingId;
      }

      id = R.id.receiver_message_location_title;
      TextView receiverMessageLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageLocationTitle == null) {
        break missingId;
      }

      id = R.id.receiver_message_parent_location_layout;
      LinearLayout receiverMessageParentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageParentLocationLayout == null) {
        break missingId;
      }

      id = R.id.receiver_pdf_preview;
      ImageView receiverPdfPreview = ViewBindings.findChildViewById(rootView, id);
      if (receiverPdfPreview == null) {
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

      id = R.id.sender_message_location;
      ImageView senderMessageLocation = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageLocation == null) {
        break missingId;
      }

      id = R.id.sender_message_location_text;
      TextView senderMessageLocationText = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageLocationText == null) {
        break missingId;
      }

      id = R.id.sender_message_location_time;
      TextView senderMessageLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageLocationTime == null) {
        break missingId;
      }

      id = R.id.sender_message_parent_location_layout;
      LinearLayout senderMessageParentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageParentLocationLayout == null) {
        break missingId;
      }

      id = R.id.sender_pdf_preview;
      ImageView senderPdfPreview = ViewBindings.findChildViewById(rootView, id);
      if (senderPdfPreview == null) {
        break missingId;
      }

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new ItemLocationMessageBinding((LinearLayout) rootView, blueTick, chatLayout, receiverMessageLocation, receiverMessageLocationText, receiverMessageLocationTime, receiverMessageLocationTitle, receiverMessageParentLocationLayout, receiverPdfPreview, replyLayout, replyName, replyText, senderMessageLocation, senderMessageLocationText, senderMessageLocationTime, senderMessageParentLocationLayout, senderPdfPreview, senderRetry);
    }
    // getResourceName gives the failing ID's name for the message, for example sender_pdf_preview
    // if only that view is missing; it throws Resources.NotFoundException for an ID these
    // resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
