/*
 * Binds the nine id'd views of the recharge_detailed_popup layout, among them a RecyclerView, an
 * AppCompatButton and a nested LinearLayout, to public final fields. inflate builds the tree and
 * passes its root to bind; bind resolves each id in declaration order, stops at the first that is
 * missing, and only after all are found builds the binding around the LinearLayout root, which
 * getRoot returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/** Binds the views of the recharge_detailed_popup layout (the recharge sheet). */
public final class RechargeDetailedPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView orSeparator;

  /**
   * Only the reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView streamerAvatar;

  @NonNull
  public final TextView transferAmount;

  @NonNull
  public final TextView userBalance;

  /**
   * A LinearLayout inside the root, distinct from rootView, found by R.id.withdraw_parent like the
   * other children.
   */
  @NonNull
  public final LinearLayout withdrawParent;

  private RechargeDetailedPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull AppCompatButton continueBtn, @NonNull TextView message,
      @NonNull TextView orSeparator, @NonNull RecyclerView rv, @NonNull ImageView streamerAvatar,
      @NonNull TextView transferAmount, @NonNull TextView userBalance,
      @NonNull LinearLayout withdrawParent) {
    this.rootView = rootView;
    this.close = close;
    this.continueBtn = continueBtn;
    this.message = message;
    this.orSeparator = orSeparator;
    this.rv = rv;
    this.streamerAvatar = streamerAvatar;
    this.transferAmount = transferAmount;
    this.userBalance = userBalance;
    this.withdrawParent = withdrawParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDetailedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDetailedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it; the addView below
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.recharge_detailed_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDetailedPopupBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump past the return to the throw with id still set.
    // Example: if or_separator is absent, close, continue_btn and message are found, the break
    // leaves id at R.id.or_separator, and rv and the later ids are never looked up.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.or_separator;
      TextView orSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orSeparator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.streamer_avatar;
      ImageView streamerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (streamerAvatar == null) {
        break missingId;
      }

      id = R.id.transfer_amount;
      TextView transferAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferAmount == null) {
        break missingId;
      }

      id = R.id.user_balance;
      TextView userBalance = ViewBindings.findChildViewById(rootView, id);
      if (userBalance == null) {
        break missingId;
      }

      id = R.id.withdraw_parent;
      LinearLayout withdrawParent = ViewBindings.findChildViewById(rootView, id);
      if (withdrawParent == null) {
        break missingId;
      }

      // The root cast comes last, after all nine children are known to exist.
      return new RechargeDetailedPopupBinding((LinearLayout) rootView, close, continueBtn,
          message, orSeparator, rv, streamerAvatar, transferAmount, userBalance, withdrawParent);
    }
    // The name in the message comes from the id the failed step left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
