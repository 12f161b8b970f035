/*
 * Binds the live_stream_gift_li layout, a LinearLayout row, to six typed child views: two images,
 * one of them a CircleImageView from a third-party library, and four text views. inflate creates
 * the row from the layout resource and hands it to bind. bind resolves each child by id in a fixed
 * order and returns a binding only when all six exist; otherwise it throws, naming the first
 * missing id.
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

public final class LiveStreamGiftLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView glowingText;

  @NonNull
  public final TextView senderLevel;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final CircleImageView userImage;

  private LiveStreamGiftLiBinding(@NonNull LinearLayout rootView, @NonNull TextView giftAmount,
      @NonNull ImageView giftImage, @NonNull TextView glowingText, @NonNull TextView senderLevel,
      @NonNull TextView senderName, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.giftAmount = giftAmount;
    this.giftImage = giftImage;
    this.glowingText = glowingText;
    this.senderLevel = senderLevel;
    this.senderName = senderName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamGiftLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamGiftLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attachment is done separately so
    // bind always runs on the row root itself.
    View root = inflater.inflate(R.layout.live_stream_gift_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamGiftLiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id in id before searching; a null result breaks out of the
    // labelled block with that id still set.
    missingId: {
      id = R.id.gift_amount;
      TextView giftAmount = ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.glowingText;
      TextView glowingText = ViewBindings.findChildViewById(rootView, id);
      if (glowingText == null) {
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

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException even when all children were found.
      return new LiveStreamGiftLiBinding((LinearLayout) rootView, giftAmount, giftImage,
          glowingText, senderLevel, senderName, userImage);
    }
    // Example: if gift_amount and gift_image are found but glowingText is not, id is still
    // R.id.glowingText, and the exception message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
