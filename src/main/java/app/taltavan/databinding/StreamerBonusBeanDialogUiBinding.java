/*
 * Wraps the streamer_bonus_bean_dialog_ui layout, a ConstraintLayout root with five required
 * children: a description TextView, a claim MaterialButton, a close ImageView, a MaterialCardView
 * and a ProgressBar. The inflate methods build the tree and pass it to bind, which finds the
 * children in order and fails on the first one missing.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field is set once by the private constructor and never changes afterwards.
 */
public final class StreamerBonusBeanDialogUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusDescription;

  @NonNull
  public final MaterialButton claimBtn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialCardView couponParent;

  @NonNull
  public final ProgressBar progress;

  /**
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private StreamerBonusBeanDialogUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusDescription, @NonNull MaterialButton claimBtn,
      @NonNull ImageView close, @NonNull MaterialCardView couponParent,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bonusDescription = bonusDescription;
    this.claimBtn = claimBtn;
    this.close = close;
    this.couponParent = couponParent;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerBonusBeanDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerBonusBeanDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.streamer_bonus_bean_dialog_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerBonusBeanDialogUiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The first missing child in this order decides the id in the error. If both claim_btn and
      // progress are absent, only claim_btn is reported.
      id = R.id.bonus_description;
      TextView bonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescription == null) {
        break missingId;
      }

      // The underscore ids, such as claim_btn and coupon_parent, map to the camel-case fields
      // claimBtn and couponParent.
      id = R.id.claim_btn;
      MaterialButton claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coupon_parent;
      // The card's declared type comes from the variable; a view with this id of another class
      // throws ClassCastException rather than taking the missing-view path.
      MaterialCardView couponParent = ViewBindings.findChildViewById(rootView, id);
      if (couponParent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new StreamerBonusBeanDialogUiBinding((ConstraintLayout) rootView, bonusDescription,
          claimBtn, close, couponParent, progress);
    }
    // Gives a readable package:id/entry name for the message; the NullPointerException then stops
    // bind, so no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
