/*
 * Holds the views of the activity_qr_payment layout under a LinearLayout root: a Toolbar,
 * TextViews for amount, qrRemark and paymentStatus, an ImageView qrImage and a ProgressBar.
 * inflate() builds the layout detached, attaches it only on request and passes the root to bind().
 * bind() resolves the six views in order and either constructs the binding or throws.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Every field is final and set once by the private constructor, so the references stay fixed for
 * the binding's life.
 */
public final class ActivityQrPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrRemark;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final ProgressBar progress;

  private ActivityQrPaymentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView amount, @NonNull ImageView qrImage, @NonNull TextView qrRemark, @NonNull TextView paymentStatus, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.amount = amount;
    this.qrImage = qrImage;
    this.qrRemark = qrRemark;
    this.paymentStatus = paymentStatus;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns this layout's root, which is what
    // bind() expects; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_qr_payment, parent, false);
    // Attaching is manual, so a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, amount, qrImage, qrRemark, paymentStatus, progress; the first null
    // breaks out with id pointing to it, so a layout missing both qrImage and progress reports
    // qrImage.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrRemark;
      TextView qrRemark = ViewBindings.findChildViewById(rootView, id);
      if (qrRemark == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityQrPaymentBinding((LinearLayout) rootView, toolbar, amount, qrImage, qrRemark, paymentStatus, progress);
    }
    // getResourceName converts the integer id to its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
