/*
 * Holds typed references to the eleven child views of the odio_topup_detailed_li layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which looks up each ID in turn. bind
 * returns a binding only when every ID resolves, so each public field is non-null; otherwise it
 * throws, naming the first missing ID.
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

public final class OdioTopupDetailedLiBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final ImageView cashimg;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final TextView extra;

  @NonNull
  public final LinearLayout extraParent;

  @NonNull
  public final TextView finalAmount;

  @NonNull
  public final TextView paytv;

  @NonNull
  public final ImageView plusImg;

  @NonNull
  public final ImageView topLayout;

  @NonNull
  public final LinearLayout topupParent;

  /**
   * Reached only from bind, after every lookup has succeeded; it only stores its arguments.
   */
  private OdioTopupDetailedLiBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView cardCount, @NonNull ImageView cashimg, @NonNull MaterialCardView cv,
      @NonNull TextView extra, @NonNull LinearLayout extraParent, @NonNull TextView finalAmount,
      @NonNull TextView paytv, @NonNull ImageView plusImg, @NonNull ImageView topLayout,
      @NonNull LinearLayout topupParent) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardCount = cardCount;
    this.cashimg = cashimg;
    this.cv = cv;
    this.extra = extra;
    this.extraParent = extraParent;
    this.finalAmount = finalAmount;
    this.paytv = paytv;
    this.plusImg = plusImg;
    this.topLayout = topLayout;
    this.topupParent = topupParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdioTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdioTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned View equal to the layout's root; the parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.odio_topup_detailed_li, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdioTopupDetailedLiBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view's ID. For example, if
    // amount and cardCount resolve but cashimg does not, the error names R.id.cashimg.
    missingId: {
      id = R.id.amount;
      // A view found under this ID with a different class throws ClassCastException at this
      // assignment.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.cashimg;
      ImageView cashimg = ViewBindings.findChildViewById(rootView, id);
      if (cashimg == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.extra_parent;
      LinearLayout extraParent = ViewBindings.findChildViewById(rootView, id);
      if (extraParent == null) {
        break missingId;
      }

      id = R.id.final_amount;
      TextView finalAmount = ViewBindings.findChildViewById(rootView, id);
      if (finalAmount == null) {
        break missingId;
      }

      id = R.id.paytv;
      TextView paytv = ViewBindings.findChildViewById(rootView, id);
      if (paytv == null) {
        break missingId;
      }

      id = R.id.plus_img;
      ImageView plusImg = ViewBindings.findChildViewById(rootView, id);
      if (plusImg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topup_parent;
      LinearLayout topupParent = ViewBindings.findChildViewById(rootView, id);
      if (topupParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new OdioTopupDetailedLiBinding((LinearLayout) rootView, amount, cardCount, cashimg, cv,
          extra, extraParent, finalAmount, paytv, plusImg, topLayout, topupParent);
    }
    // Converts the failing ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
