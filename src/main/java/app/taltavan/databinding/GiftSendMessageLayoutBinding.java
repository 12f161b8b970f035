/*
 * Gives the chat row for a sent gift typed access to its bean icon, gift image, received amount
 * text and request text, under a LinearLayout root. Unlike the requested-gift row, it has no
 * button. inflate builds the row and passes it to bind. bind resolves four ids in order and either
 * builds the binding or throws, naming the first missing id. The binding keeps only these
 * references and the root.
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
 * Typed references to the views of gift_send_message_layout (a gift sent in the chat), with a LinearLayout root.
 */
public final class GiftSendMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beanIcon;

  /**
   * Bound to gift_amount_received rather than gift_amount_sent, so this class and the request
   * row's binding expect different ids and cannot bind each other's layouts.
   */
  @NonNull
  public final TextView giftAmountReceived;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView streamerRequest;

  /**
   * Two ImageViews and two TextViews. The argument order in bind must match this list, since a
   * swap compiles but puts text into the wrong view.
   */
  private GiftSendMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beanIcon,
      @NonNull TextView giftAmountReceived,
      @NonNull ImageView giftImage,
      @NonNull TextView streamerRequest) {
    this.rootView = rootView;
    this.beanIcon = beanIcon;
    this.giftAmountReceived = giftAmountReceived;
    this.giftImage = giftImage;
    this.streamerRequest = streamerRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the caller or its list container adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the row, not the parent, so bind receives the right root.
    View root = inflater.inflate(R.layout.gift_send_message_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static GiftSendMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bean_icon;
      ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.gift_amount_received;
      TextView giftAmountReceived = ViewBindings.findChildViewById(rootView, id);
      if (giftAmountReceived == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // This is the last check. If the three before it pass but streamer_request is absent, the
      // exception names streamer_request.
      id = R.id.streamer_request;
      TextView streamerRequest = ViewBindings.findChildViewById(rootView, id);
      if (streamerRequest == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GiftSendMessageLayoutBinding((LinearLayout) rootView, beanIcon, giftAmountReceived, giftImage, streamerRequest);
    }
    // id still holds the id whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
