/*
 * Holds typed references to the coupon list item's two text views and apply button, all under a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind. bind looks each view
 * up by id and either builds the binding or throws, naming the first view it could not find. A
 * binding that exists therefore always has every field non-null.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, and every field is final, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class CouponCodeLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView minRechargeText;

  @NonNull
  public final MaterialButton applyBtn;

  private CouponCodeLiBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusText, @NonNull TextView minRechargeText, @NonNull MaterialButton applyBtn) {
    this.rootView = rootView;
    this.bonusText = bonusText;
    this.minRechargeText = minRechargeText;
    this.applyBtn = applyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCodeLiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the XML root's
    // layout attributes take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCodeLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.coupon_code_li, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCodeLiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the variable holds the id that was
    // not found. For example, a layout without applyBtn passes the first two checks and breaks at
    // the third, with id equal to R.id.applyBtn.
    missingId: {
      id = R.id.bonusText;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.minRechargeText;
      TextView minRechargeText = ViewBindings.findChildViewById(rootView, id);
      if (minRechargeText == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new CouponCodeLiBinding((LinearLayout) rootView, bonusText, minRechargeText, applyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
