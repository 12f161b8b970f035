/*
 * Binds the item_outcoming_text_message layout in the same way as the other bindings. inflate
 * builds the view tree and hands its root to bind. bind finds eight views by id under the root and
 * passes them to the private constructor in one step. A missing view or a root that is not a
 * LinearLayout makes the whole call fail.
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
 * Typed references to the views of item_outcoming_text_message (a text message the user sent), with a LinearLayout root.
 */
public final class ItemOutcomingTextMessageBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blueTick;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView senderRetry;

  /**
   * The constructor is private, so every field is set only by bind, after all eight lookups have
   * succeeded.
   */
  private ItemOutcomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blueTick,
      @NonNull LinearLayout chatLayout,
      @NonNull TextView messageText,
      @NonNull TextView messageTime,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText,
      @NonNull ImageView senderRetry) {
    this.rootView = rootView;
    this.blueTick = blueTick;
    this.chatLayout = chatLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
    this.senderRetry = senderRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams but is not attached by the inflater, so bind receives the item
    // root rather than the container.
    View root = inflater.inflate(R.layout.item_outcoming_text_message, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent has to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ItemOutcomingTextMessageBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, which the exception below turns into a
    // name.
    int id;
    missingId: {
      id = R.id.blue_tick;
      ImageView blueTick = ViewBindings.findChildViewById(rootView, id);
      if (blueTick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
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

      id = R.id.sender_retry;
      ImageView senderRetry = ViewBindings.findChildViewById(rootView, id);
      if (senderRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException even
      // though every child view was found.
      return new ItemOutcomingTextMessageBinding((LinearLayout) rootView, blueTick, chatLayout, messageText, messageTime, replyLayout, replyName, replyText, senderRetry);
    }
    // A missing reply_text, for example, reports a name ending in "id/reply_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
