/*
 * Inflates the country_code_view layout and exposes its views as fields. llNoCodeLayout is the
 * root itself rather than a child. The inflate overloads pass the new root to bind. bind resolves
 * five child views by id in order, reuses the root for llNoCodeLayout, and throws a
 * NullPointerException naming the first id it cannot find. getRoot and llNoCodeLayout return the
 * same LinearLayout object.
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

public final class CountryCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView flagParentCv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout llNoCodeLayout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNameCode;

  private CountryCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView flagParentCv, @NonNull ImageView ivArrow, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llNoCodeLayout, @NonNull TextView tvCode, @NonNull TextView tvNameCode) {
    this.rootView = rootView;
    this.flagParentCv = flagParentCv;
    this.ivArrow = ivArrow;
    this.ivFlag = ivFlag;
    this.llNoCodeLayout = llNoCodeLayout;
    this.tvCode = tvCode;
    this.tvNameCode = tvNameCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it gives the root its layout params even though it is not attached
    // here.
    View root = inflater.inflate(R.layout.country_code_view, parent, false);
    // Setting the flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups go flag_parent_cv, iv_arrow, iv_flag, tv_code, tv_name_code. Any null breaks out
    // with id set to that lookup, so the exception names the first absent view in this order.
    missingId: {
      id = R.id.flag_parent_cv;
      MaterialCardView flagParentCv = ViewBindings.findChildViewById(rootView, id);
      if (flagParentCv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for. No lookup happens here, so id is
      // unchanged and this step can never trigger the missing-view exception.
      LinearLayout llNoCodeLayout = (LinearLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name_code;
      TextView tvNameCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCode == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts need the layout's top element to be a
      // LinearLayout.
      return new CountryCodeViewBinding((LinearLayout) rootView, flagParentCv, ivArrow, ivFlag,
          llNoCodeLayout, tvCode, tvNameCode);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
