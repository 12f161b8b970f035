/*
 * Keeps typed references to the top LinearLayout and five child views of the withdraw_li layout.
 * inflate builds the tree from that layout and passes it to bind. bind looks up each child by id
 * in a fixed order and either throws on the first one missing or constructs the binding. getRoot
 * then returns the same top view.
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

public final class WithdrawLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beanImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout viewInvoice;

  @NonNull
  public final TextView withdrawAmount;

  @NonNull
  public final TextView withdrawStatus;

  private WithdrawLiBinding(@NonNull LinearLayout rootView, @NonNull ImageView beanImage,
      @NonNull TextView date, @NonNull LinearLayout viewInvoice, @NonNull TextView withdrawAmount,
      @NonNull TextView withdrawStatus) {
    this.rootView = rootView;
    this.beanImage = beanImage;
    this.date = date;
    this.viewInvoice = viewInvoice;
    this.withdrawAmount = withdrawAmount;
    this.withdrawStatus = withdrawStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawLiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's top view, and parent only
    // supplies layout params. parent must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.withdraw_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawLiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.beanImage;
      // findChildViewById returns null when no view under rootView carries the id, which sends
      // control to the error path below.
      ImageView beanImage = ViewBindings.findChildViewById(rootView, id);
      if (beanImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.viewInvoice;
      LinearLayout viewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (viewInvoice == null) {
        break missingId;
      }

      id = R.id.withdraw_amount;
      TextView withdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmount == null) {
        break missingId;
      }

      id = R.id.withdraw_status;
      TextView withdrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (withdrawStatus == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // tree's top view is not a LinearLayout.
      return new WithdrawLiBinding((LinearLayout) rootView, beanImage, date, viewInvoice,
          withdrawAmount, withdrawStatus);
    }
    // Example: if beanImage and date are found but viewInvoice is not, the break leaves id at
    // R.id.viewInvoice, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
