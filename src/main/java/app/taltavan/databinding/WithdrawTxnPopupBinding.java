/*
 * Wraps the withdraw_txn_popup layout, whose top view is a RelativeLayout, in an object with typed
 * references to fifteen child views: six edit fields, text and image views, buttons and two
 * LinearLayouts. Creation runs through inflate, which builds the tree, optionally attaches it to a
 * parent and calls bind. bind can also be given a tree inflated elsewhere. bind resolves the
 * children in a fixed order and throws on the first missing id, so a returned binding has every
 * field filled. Callers keep the instance and reach views through its fields and getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class WithdrawTxnPopupBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, so getRoot hands callers that type directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Six fields are AppCompatEditText. All fields are final and assigned once, so they always point
   * at the views found by bind.
   */
  @NonNull
  public final AppCompatEditText availableBalance;

  @NonNull
  public final AppCompatEditText availableBeans;

  @NonNull
  public final AppCompatEditText bankAccountNo;

  @NonNull
  public final TextView bankType;

  @NonNull
  public final AppCompatEditText beansToBeWithdrawn;

  @NonNull
  public final MaterialButton changeBankBtn;

  @NonNull
  public final LinearLayout panSubmitParent;

  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final AppCompatEditText receivableAmount;

  @NonNull
  public final MaterialButton submitPanBtn;

  @NonNull
  public final AppCompatEditText tds;

  @NonNull
  public final TextView tdsPer;

  @NonNull
  public final ImageView tooltip;

  @NonNull
  public final AppCompatButton withdrawBtn;

  /**
   * Receives views that are already resolved; only bind calls it, after all fifteen lookups pass.
   */
  private WithdrawTxnPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText availableBalance, @NonNull AppCompatEditText availableBeans,
      @NonNull AppCompatEditText bankAccountNo, @NonNull TextView bankType,
      @NonNull AppCompatEditText beansToBeWithdrawn, @NonNull MaterialButton changeBankBtn,
      @NonNull LinearLayout panSubmitParent, @NonNull ImageView popupClose,
      @NonNull LinearLayout progress, @NonNull AppCompatEditText receivableAmount,
      @NonNull MaterialButton submitPanBtn, @NonNull AppCompatEditText tds,
      @NonNull TextView tdsPer, @NonNull ImageView tooltip, @NonNull AppCompatButton withdrawBtn) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.availableBeans = availableBeans;
    this.bankAccountNo = bankAccountNo;
    this.bankType = bankType;
    this.beansToBeWithdrawn = beansToBeWithdrawn;
    this.changeBankBtn = changeBankBtn;
    this.panSubmitParent = panSubmitParent;
    this.popupClose = popupClose;
    this.progress = progress;
    this.receivableAmount = receivableAmount;
    this.submitPanBtn = submitPanBtn;
    this.tds = tds;
    this.tdsPer = tdsPer;
    this.tooltip = tooltip;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawTxnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawTxnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout's own top view, not parent, so bind sees
    // the RelativeLayout. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.withdraw_txn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawTxnPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path with id still set.
    missingId: {
      id = R.id.available_balance;
      // The generic result type comes from the local variable. A view of an unrelated class under
      // this id fails with ClassCastException at the assignment rather than returning null.
      AppCompatEditText availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.available_beans;
      AppCompatEditText availableBeans = ViewBindings.findChildViewById(rootView, id);
      if (availableBeans == null) {
        break missingId;
      }

      id = R.id.bankAccountNo;
      AppCompatEditText bankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNo == null) {
        break missingId;
      }

      id = R.id.bankType;
      TextView bankType = ViewBindings.findChildViewById(rootView, id);
      if (bankType == null) {
        break missingId;
      }

      id = R.id.beans_to_be_withdrawn;
      AppCompatEditText beansToBeWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (beansToBeWithdrawn == null) {
        break missingId;
      }

      id = R.id.change_bank_btn;
      MaterialButton changeBankBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBankBtn == null) {
        break missingId;
      }

      id = R.id.pan_submit_parent;
      LinearLayout panSubmitParent = ViewBindings.findChildViewById(rootView, id);
      if (panSubmitParent == null) {
        break missingId;
      }

      id = R.id.popup_close;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.receivable_amount;
      AppCompatEditText receivableAmount = ViewBindings.findChildViewById(rootView, id);
      if (receivableAmount == null) {
        break missingId;
      }

      id = R.id.submit_pan_btn;
      MaterialButton submitPanBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitPanBtn == null) {
        break missingId;
      }

      id = R.id.tds;
      AppCompatEditText tds = ViewBindings.findChildViewById(rootView, id);
      if (tds == null) {
        break missingId;
      }

      id = R.id.tds_per;
      TextView tdsPer = ViewBindings.findChildViewById(rootView, id);
      if (tdsPer == null) {
        break missingId;
      }

      id = R.id.tooltip;
      ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      AppCompatButton withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Arguments are matched by position, and six share
      // the AppCompatEditText type, so swapping two would still compile but put views in the wrong
      // fields.
      return new WithdrawTxnPopupBinding((RelativeLayout) rootView, availableBalance,
          availableBeans, bankAccountNo, bankType, beansToBeWithdrawn, changeBankBtn,
          panSubmitParent, popupClose, progress, receivableAmount, submitPanBtn, tds, tdsPer,
          tooltip, withdrawBtn);
    }
    // Example: if every lookup through popup_close succeeds but progress is absent, id still holds
    // R.id.progress. Its resource name goes into the NullPointerException message, and the
    // remaining ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
