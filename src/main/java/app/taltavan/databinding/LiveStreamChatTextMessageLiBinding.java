/*
 * Wraps one inflated live_stream_chat_text_message_li row, whose root is a LinearLayout, and holds
 * typed references to its five required child views. Callers either inflate the layout through
 * inflate, which always finishes by calling bind, or pass an already inflated row straight to
 * bind. bind looks up each child by id once and throws if any is absent, so every public field is
 * non-null once the constructor runs and callers need not repeat the lookups.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LiveStreamChatTextMessageLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageParent;

  @NonNull
  public final TextView senderLevel;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final FrameLayout streamerMoreOptions;

  @NonNull
  public final TextView vipTag;

  private LiveStreamChatTextMessageLiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageParent, @NonNull TextView senderLevel,
      @NonNull TextView senderName, @NonNull FrameLayout streamerMoreOptions,
      @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.messageParent = messageParent;
    this.senderLevel = senderLevel;
    this.senderName = senderName;
    this.streamerMoreOptions = streamerMoreOptions;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamChatTextMessageLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the row gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamChatTextMessageLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the parent supply layout params while
    // the row is added only when asked; with attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.live_stream_chat_text_message_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamChatTextMessageLiBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the message below reports.
    int id;
    missingId: {
      id = R.id.messageParent;
      LinearLayout messageParent = ViewBindings.findChildViewById(rootView, id);
      if (messageParent == null) {
        break missingId;
      }

      id = R.id.sender_level;
      TextView senderLevel = ViewBindings.findChildViewById(rootView, id);
      if (senderLevel == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.streamer_more_options;
      FrameLayout streamerMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (streamerMoreOptions == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new LiveStreamChatTextMessageLiBinding((LinearLayout) rootView, messageParent,
          senderLevel, senderName, streamerMoreOptions, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
