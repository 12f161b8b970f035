/*
 * Wraps the coupon_recharge_list_dialog layout. inflate builds the view tree and hands it to bind,
 * which looks up the close image, the message text and the RecyclerView by id and stores them with
 * the card root in one immutable object. Callers either inflate a new tree or bind one that
 * already exists. bind fails fast with a NullPointerException naming the first id it could not
 * find, so a returned binding never holds a null view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

public final class CouponRechargeListDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView rv;

  private CouponRechargeListDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView close, @NonNull TextView message, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.rv = rv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // bind always receives the layout's own root rather than the parent; addView then appends it
    // as the last child. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.coupon_recharge_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponRechargeListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new CouponRechargeListDialogBinding((MaterialCardView) rootView, close, message, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
