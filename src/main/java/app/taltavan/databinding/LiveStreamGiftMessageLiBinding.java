/*
 * Binds the live_stream_gift_message_li row, rooted in a LinearLayout, to five children: a gift
 * ImageView, the MaterialCardView with id gift_image_parent_cv, and three text views. inflate
 * builds the row and always passes it to bind. bind checks the children in the order gift_image,
 * gift_image_parent_cv, sender_level, sender_name, vip_tag and throws at the first one absent, so
 * a returned binding has every field set.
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

import com.google.android.material.card.MaterialCardView;

public final class LiveStreamGiftMessageLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  /**
   * Typed as MaterialCardView, so the view under this id must be that class or a subclass, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView giftImageParentCv;

  @NonNull
  public final TextView senderLevel;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView vipTag;

  /**
   * Private, so instances only come from bind after every child has been checked for null.
   */
  private LiveStreamGiftMessageLiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftImage, @NonNull MaterialCardView giftImageParentCv,
      @NonNull TextView senderLevel, @NonNull TextView senderName, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftImageParentCv = giftImageParentCv;
    this.senderLevel = senderLevel;
    this.senderName = senderName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamGiftMessageLiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamGiftMessageLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_stream_gift_message_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamGiftMessageLiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure path: any missing view breaks to the throw below
    // instead of repeating it for each view.
    missingId: {
      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_image_parent_cv;
      MaterialCardView giftImageParentCv = ViewBindings.findChildViewById(rootView, id);
      if (giftImageParentCv == null) {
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

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new LiveStreamGiftMessageLiBinding((LinearLayout) rootView, giftImage,
          giftImageParentCv, senderLevel, senderName, vipTag);
    }
    // getResourceName turns the numeric id into its readable resource name, so the
    // NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
