/*
 * Holds typed references to the views of the kandy_topup_detailed_li layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind. bind finds all
 * eleven child views by ID and only then calls the private constructor, so every instance has each
 * field filled. Callers reach the tree through getRoot and the public final fields.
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

public final class KandyTopupDetailedLiBinding implements ViewBinding {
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
   * Private, so bind is the only shown way to create a binding, and it gets here only after every
   * lookup has returned non-null.
   */
  private KandyTopupDetailedLiBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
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
  public static KandyTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root are not turned into
    // LayoutParams, so use the three-argument form when the view will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KandyTopupDetailedLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent rather than the new root, and bind would then search the wrong view. Here parent
    // only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.kandy_topup_detailed_li, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KandyTopupDetailedLiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the ID that failed. For example, if amount, cardCount and cashimg are found
    // but cv is not, id is R.id.cv when the block is left.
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

      // The cast needs rootView to be a LinearLayout, as the layout's root is; any other view type
      // throws ClassCastException here.
      return new KandyTopupDetailedLiBinding((LinearLayout) rootView, amount, cardCount, cashimg,
          cv, extra, extraParent, finalAmount, paytv, plusImg, topLayout, topupParent);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message names the
    // missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
