/*
 * Binds the activity_withdraw layout, whose ConstraintLayout root holds seventeen required child
 * views of mixed types: text views, buttons, layout containers, a card, a toolbar, a progress bar,
 * a swipe-refresh container and a list. inflate builds the tree from the layout and passes the
 * root to bind, which looks the views up one at a time and builds the binding only when every
 * lookup succeeds. The fields are final and public, so callers read the views straight from the
 * binding after one bind call.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayoutCompat buttonsParent;

  @NonNull
  public final LinearLayout coordinatorLayout2;

  @NonNull
  public final MaterialButton kycBtn;

  @NonNull
  public final LinearLayout kycBtnParent;

  @NonNull
  public final MaterialCardView kycParent;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton transferBtn;

  /**
   * Declared as a TextView, not a button type, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView updateKycBtn;

  @NonNull
  public final MaterialButton withdrawBtn;

  /**
   * Takes the root and all seventeen views in the same order bind finds them; private, so a
   * binding can only come from bind with every view non-null.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout arLinearLayout, @NonNull TextView balance,
      @NonNull LinearLayoutCompat buttonsParent, @NonNull LinearLayout coordinatorLayout2,
      @NonNull MaterialButton kycBtn, @NonNull LinearLayout kycBtnParent,
      @NonNull MaterialCardView kycParent, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textTv, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull MaterialButton transferBtn,
      @NonNull TextView updateKycBtn, @NonNull MaterialButton withdrawBtn) {
    this.rootView = rootView;
    this.arLinearLayout = arLinearLayout;
    this.balance = balance;
    this.buttonsParent = buttonsParent;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.kycBtn = kycBtn;
    this.kycBtnParent = kycBtnParent;
    this.kycParent = kycParent;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
    this.textTv = textTv;
    this.title = title;
    this.toolbar = toolbar;
    this.transferBtn = transferBtn;
    this.updateKycBtn = updateKycBtn;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout's own root; when attaching is
    // requested, addView does it afterwards and bind still gets that root.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ar_linearLayout;
      // Lookups go in the order of the field list, so with several views absent the first in that
      // order is reported, e.g. balance before title.
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.buttons_parent;
      // findChildViewById is generic and takes its type from the variable, so a view of another
      // class under this ID fails with ClassCastException here instead of giving null.
      LinearLayoutCompat buttonsParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonsParent == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout2;
      LinearLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout2 == null) {
        break missingId;
      }

      id = R.id.kyc_btn;
      MaterialButton kycBtn = ViewBindings.findChildViewById(rootView, id);
      if (kycBtn == null) {
        break missingId;
      }

      id = R.id.kyc_btn_parent;
      LinearLayout kycBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (kycBtnParent == null) {
        break missingId;
      }

      id = R.id.kyc_parent;
      MaterialCardView kycParent = ViewBindings.findChildViewById(rootView, id);
      if (kycParent == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      MaterialButton transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.update_kyc_btn;
      TextView updateKycBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateKycBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      MaterialButton withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast still needs the
      // layout root to be a ConstraintLayout.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, arLinearLayout, balance,
          buttonsParent, coordinatorLayout2, kycBtn, kycBtnParent, kycParent, noDataFound, progress,
          rv, swipeRefresh, textTv, title, toolbar, transferBtn, updateKycBtn, withdrawBtn);
    }
    // Each break leaves id at the ID just tried, so the name here is always that of the view that
    // was missing; getResourceName gives package:type/name, e.g. ending in id/withdraw_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with a null field; the failure shows at
    // bind time rather than at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
