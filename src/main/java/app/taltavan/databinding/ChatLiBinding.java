/*
 * Turns one inflated chat_li view into an object holding its avatar, chat name, chat time, icon
 * and last-message views. inflate() creates the view and passes it to bind(), which resolves the
 * five views and builds the binding. Holders of this object can then reach the views through its
 * fields instead of calling findViewById on each use.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of chat_li (a chat in the chats list), with a LinearLayout root.
 */
public final class ChatLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final ImageView importantIcon;

  @NonNull
  public final TextView lastMessage;

  private ChatLiBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar,
      @NonNull TextView chatName,
      @NonNull TextView chatTime,
      @NonNull ImageView importantIcon,
      @NonNull TextView lastMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatName = chatName;
    this.chatTime = chatTime;
    this.importantIcon = importantIcon;
    this.lastMessage = lastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the XML root are not applied; the
    // three-argument form with a parent and attachToParent false applies them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the inflater return the item root itself rather than the parent.
    View root = inflater.inflate(R.layout.chat_li, parent, false);
    // Attachment, when requested, is done here and requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ChatLiBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id keeps the value of the lookup that
    // returned null.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The fields are camelCase but the ids are snake_case (chat_name, chat_time, important_icon,
      // last_message), so a rename in the layout must be matched in these lookups.
      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.important_icon;
      ImageView importantIcon = ViewBindings.findChildViewById(rootView, id);
      if (importantIcon == null) {
        break missingId;
      }

      id = R.id.last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the chat_li root is not a LinearLayout.
      return new ChatLiBinding((LinearLayout) rootView, avatar, chatName, chatTime, importantIcon, lastMessage);
    }
    // Converts the integer id to its resource name; for a layout missing chat_time, the message
    // ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
