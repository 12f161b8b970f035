/*
 * Binds the four TextViews of the wallet_log_li row, txnTitle, txnAmount, txnDate and
 * callDuration, under a LinearLayout root. inflate builds the tree and passes its root to bind,
 * which looks the four ids up in that order and builds the binding only when all are present,
 * otherwise throwing with the first missing id's name.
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

/**
 * Keeps no state beyond final references, so each instance stays tied to the one view tree it was
 * bound to.
 */
public final class WalletLogLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txnTitle;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView callDuration;

  private WalletLogLiBinding(@NonNull LinearLayout rootView, @NonNull TextView txnTitle, @NonNull TextView txnAmount, @NonNull TextView txnDate, @NonNull TextView callDuration) {
    this.rootView = rootView;
    this.txnTitle = txnTitle;
    this.txnAmount = txnAmount;
    this.txnDate = txnDate;
    this.callDuration = callDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLogLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLogLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies LayoutParams; addView below does the attaching.
    View root = inflater.inflate(R.layout.wallet_log_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLogLiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the missing view's id and breaks here; for example, with
    // txnDate absent the message names txnDate even if callDuration is absent too.
    missingId: {
      id = R.id.txnTitle;
      TextView txnTitle = ViewBindings.findChildViewById(rootView, id);
      if (txnTitle == null) {
        break missingId;
      }

      id = R.id.txnAmount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txnDate;
      TextView txnDate = ViewBindings.findChildViewById(rootView, id);
      if (txnDate == null) {
        break missingId;
      }

      id = R.id.callDuration;
      TextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new WalletLogLiBinding((LinearLayout) rootView, txnTitle, txnAmount, txnDate, callDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
