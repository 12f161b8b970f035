/*
 * Binds the layout_your_car_bet view tree, whose root is a ConstraintLayout. inflate builds the
 * tree and always finishes through bind. bind finds six child views by id and hands them to the
 * private constructor. A missing child stops bind with an exception that names it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Binding for R.layout.layout_your_car_bet: one vehicle's row in the race betting panel.
 */
public final class LayoutYourCarBetBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As with every field here, this is non-null whenever a binding exists, since bind never builds
   * one with a view left out.
   */
  @NonNull
  public final ImageView ivCarPic;

  @NonNull
  public final ImageView ivSelectLine;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarOdds;

  @NonNull
  public final TextView tvMyBet;

  @NonNull
  public final TextView tvTotalBet;

  private LayoutYourCarBetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCarPic, @NonNull ImageView ivSelectLine, @NonNull TextView tvCarName, @NonNull TextView tvCarOdds, @NonNull TextView tvMyBet, @NonNull TextView tvTotalBet) {
    this.rootView = rootView;
    this.ivCarPic = ivCarPic;
    this.ivSelectLine = ivSelectLine;
    this.tvCarName = tvCarName;
    this.tvCarOdds = tvCarOdds;
    this.tvMyBet = tvMyBet;
    this.tvTotalBet = tvTotalBet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYourCarBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYourCarBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, and only when requested
    // with a non-null parent.
    View root = inflater.inflate(R.layout.layout_your_car_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYourCarBetBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to that view's id; the lookups run in field
    // order, ivCarPic first.
    missingId: {
      id = R.id.ivCarPic;
      ImageView ivCarPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCarPic == null) {
        break missingId;
      }

      id = R.id.ivSelectLine;
      ImageView ivSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLine == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tvCarOdds;
      TextView tvCarOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvCarOdds == null) {
        break missingId;
      }

      id = R.id.tvMyBet;
      TextView tvMyBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBet == null) {
        break missingId;
      }

      id = R.id.tvTotalBet;
      TextView tvTotalBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBet == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all lookups
      // have passed.
      return new LayoutYourCarBetBinding((ConstraintLayout) rootView, ivCarPic, ivSelectLine, tvCarName, tvCarOdds, tvMyBet, tvTotalBet);
    }
    // The exception message carries the full resource name, for example one ending in
    // "id/tvCarOdds" if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
