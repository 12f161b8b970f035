/*
 * Inflates the coupon_dialog_ui layout and keeps typed references to six child views under a
 * ConstraintLayout root. Both inflate overloads produce the root and hand it to bind. bind checks
 * each id in turn and builds an instance only when all six views are found. Otherwise it throws a
 * NullPointerException with the name of the first missing id. The constructor is private, so bind
 * is the only way to build an instance.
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

public final class CouponDialogUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.close, the same id the cohost call sheet binding uses. Each binding
   * searches only its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialCardView couponParent;

  @NonNull
  public final TextView percentageExtra;

  @NonNull
  public final TextView percentageExtraText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton rechargeBtn;

  private CouponDialogUiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MaterialCardView couponParent, @NonNull TextView percentageExtra,
      @NonNull TextView percentageExtraText, @NonNull ProgressBar progress,
      @NonNull MaterialButton rechargeBtn) {
    this.rootView = rootView;
    this.close = close;
    this.couponParent = couponParent;
    this.percentageExtra = percentageExtra;
    this.percentageExtraText = percentageExtraText;
    this.progress = progress;
    this.rechargeBtn = rechargeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still gives the root its layout
    // params, and the new root rather than the parent is returned.
    View root = inflater.inflate(R.layout.coupon_dialog_ui, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDialogUiBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run close, coupon_parent, percentage_extra, percentage_extra_text, progress,
    // recharge_btn. Example: if the first four are found and progress is absent, the block is left
    // with id set to R.id.progress and recharge_btn is never looked up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coupon_parent;
      MaterialCardView couponParent = ViewBindings.findChildViewById(rootView, id);
      if (couponParent == null) {
        break missingId;
      }

      id = R.id.percentage_extra;
      TextView percentageExtra = ViewBindings.findChildViewById(rootView, id);
      if (percentageExtra == null) {
        break missingId;
      }

      id = R.id.percentage_extra_text;
      TextView percentageExtraText = ViewBindings.findChildViewById(rootView, id);
      if (percentageExtraText == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to ProgressBar at this assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view exception.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      MaterialButton rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      // All six fields are non-null here. The cast needs the top element to be a ConstraintLayout.
      return new CouponDialogUiBinding((ConstraintLayout) rootView, close, couponParent,
          percentageExtra, percentageExtraText, progress, rechargeBtn);
    }
    // getResourceName gives the full name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
