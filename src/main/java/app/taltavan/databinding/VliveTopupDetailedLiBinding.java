/*
 * Holds typed references to the top LinearLayout and ten child views of the
 * vlive_topup_detailed_li layout, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree from that layout and hands it to bind. bind also accepts a tree
 * that was inflated elsewhere. bind resolves every child by id and throws as soon as one is
 * absent, and only then calls the private constructor. An instance keeps the same view objects for
 * its lifetime, and getRoot returns the tree's top view.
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

public final class VliveTopupDetailedLiBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor. It is non-null because bind refuses to
   * build an instance while any lookup fails.
   */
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
  public final LinearLayout topupParent;

  /**
   * Instances come only from bind, which has already checked every argument.
   */
  private VliveTopupDetailedLiBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView cardCount, @NonNull ImageView cashimg, @NonNull MaterialCardView cv,
      @NonNull TextView extra, @NonNull LinearLayout extraParent, @NonNull TextView finalAmount,
      @NonNull TextView paytv, @NonNull ImageView plusImg, @NonNull LinearLayout topupParent) {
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
    this.topupParent = topupParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VliveTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VliveTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view instead of the parent,
    // which bind needs. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.vlive_topup_detailed_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VliveTopupDetailedLiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.amount;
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

      id = R.id.topup_parent;
      LinearLayout topupParent = ViewBindings.findChildViewById(rootView, id);
      if (topupParent == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. A tree with another top view type throws
      // ClassCastException here even when all ids were found.
      return new VliveTopupDetailedLiBinding((LinearLayout) rootView, amount, cardCount, cashimg,
          cv, extra, extraParent, finalAmount, paytv, plusImg, topupParent);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // amount is found but cardCount is absent, the message names the cardCount resource and the
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
