/*
 * Binds the incoming text item: the chat container, message text, time and user title, plus the
 * reply preview group. bind finds these seven child views and then fixes them in final fields.
 * Unlike the other message items in this package, it has no sender half and no tick or retry view,
 * so one instance covers only the receiving direction.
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
 * Typed references to the views of item_incoming_text_message (a text message from the other side), with a LinearLayout root.
 */
public final class ItemIncomingTextMessageBinding implements ViewBinding {
  /**
   * The root LinearLayout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageUserTitle;

  /**
   * The reply group is required like every other view; bind throws if the layout omits it, even
   * for messages that are not replies.
   */
  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView replyText;

  /**
   * Only bind calls this, with every argument already checked as non-null.
   */
  private ItemIncomingTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatLayout,
      @NonNull TextView messageText,
      @NonNull TextView messageTime,
      @NonNull TextView messageUserTitle,
      @NonNull LinearLayout replyLayout,
      @NonNull TextView replyName,
      @NonNull TextView replyText) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserTitle = messageUserTitle;
    this.replyLayout = replyLayout;
    this.replyName = replyName;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only, and attaching is handled below, so the returned view is
    // always the item root.
    View root = inflater.inflate(R.layout.item_incoming_text_message, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ItemIncomingTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break carries the missing view's ID to the error
    // below.
    missingId: {
      id = R.id.chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      // findChildViewById returns null when no view below rootView has this ID.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_user_title;
      TextView messageUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageUserTitle == null) {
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

      // Reached only when all seven lookups succeed; the cast requires a LinearLayout root.
      return new ItemIncomingTextMessageBinding((LinearLayout) rootView, chatLayout, messageText, messageTime, messageUserTitle, replyLayout, replyName, replyText);
    }
    // For example, if message_time is absent, chat_layout and message_text are found, the third
    // lookup breaks, and the message names message_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
