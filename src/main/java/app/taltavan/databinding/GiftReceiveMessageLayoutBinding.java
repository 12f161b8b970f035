/*
 * Gives the chat row for a requested gift typed access to its bean icon, gift image, amount text,
 * request text and send button, under a LinearLayout root. inflate builds the row and hands it to
 * bind. bind checks the five ids in turn and returns a binding only when all exist; otherwise it
 * throws with the name of the first missing one. The binding only exposes the button; what happens
 * on a click is left to the caller.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Typed references to the views of gift_receive_message_layout (a gift asked for in the chat), with a LinearLayout root.
 */
public final class GiftReceiveMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beanIcon;

  @NonNull
  public final TextView giftAmountSent;

  @NonNull
  public final ImageView giftImage;

  /**
   * Typed as AppCompatButton, so the view under send_gift_btn must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton sendGiftBtn;

  @NonNull
  public final TextView streamerRequestTxt;

  /**
   * Two ImageViews and two TextViews share types. The argument order in bind must match this list,
   * or views would be swapped silently.
   */
  private GiftReceiveMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beanIcon,
      @NonNull TextView giftAmountSent,
      @NonNull ImageView giftImage,
      @NonNull AppCompatButton sendGiftBtn,
      @NonNull TextView streamerRequestTxt) {
    this.rootView = rootView;
    this.beanIcon = beanIcon;
    this.giftAmountSent = giftAmountSent;
    this.giftImage = giftImage;
    this.sendGiftBtn = sendGiftBtn;
    this.streamerRequestTxt = streamerRequestTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftReceiveMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; for a chat row, the caller or its list container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftReceiveMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the row itself rather than the parent, so bind gets the
    // right root.
    View root = inflater.inflate(R.layout.gift_receive_message_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static GiftReceiveMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bean_icon and gift_image are also used by the sent-gift row. The lookup is limited to
      // rootView, so only this row's views are found.
      id = R.id.bean_icon;
      ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.gift_amount_sent;
      TextView giftAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (giftAmountSent == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // This is the only check for the button; a row layout without send_gift_btn fails here and
      // is named in the exception.
      id = R.id.send_gift_btn;
      AppCompatButton sendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn == null) {
        break missingId;
      }

      id = R.id.streamer_request_txt;
      TextView streamerRequestTxt = ViewBindings.findChildViewById(rootView, id);
      if (streamerRequestTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GiftReceiveMessageLayoutBinding((LinearLayout) rootView, beanIcon, giftAmountSent, giftImage, sendGiftBtn, streamerRequestTxt);
    }
    // id holds the failed id, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
