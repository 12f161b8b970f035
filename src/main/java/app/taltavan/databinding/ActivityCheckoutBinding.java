/*
 * Holds ten required views of activity_checkout under a FrameLayout root: a web view, a go-back
 * button, progress and status views, and four LinearLayout groups. inflate creates the layout
 * unattached, optionally adds it to the given parent, and passes it to bind. bind must find every
 * id or it throws, naming the first one missing. Nothing here changes visibility; the screen using
 * the binding decides what shows.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/** Binds the views of the activity_checkout layout (the checkout screens' web page and status
    views). */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The root is the inflated view itself and is cast in bind, not looked up by id like the other
   * views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView failed;

  @NonNull
  public final AppCompatButton goBack;

  @NonNull
  public final ProgressBar outerProgress;

  @NonNull
  public final TextView paymentStatusMessage;

  @NonNull
  public final LinearLayout paymentStatusParent;

  @NonNull
  public final LinearLayout paymentVerificationProgress;

  @NonNull
  public final LinearLayout paymentWaitingParent;

  @NonNull
  public final LinearLayout stripInfoParent;

  @NonNull
  public final ImageView success;

  /**
   * Like every field here, set once in the constructor; a binding never swaps a view after bind.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityCheckoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView failed,
      @NonNull AppCompatButton goBack, @NonNull ProgressBar outerProgress,
      @NonNull TextView paymentStatusMessage, @NonNull LinearLayout paymentStatusParent,
      @NonNull LinearLayout paymentVerificationProgress,
      @NonNull LinearLayout paymentWaitingParent, @NonNull LinearLayout stripInfoParent,
      @NonNull ImageView success, @NonNull WebView webView) {
    this.rootView = rootView;
    this.failed = failed;
    this.goBack = goBack;
    this.outerProgress = outerProgress;
    this.paymentStatusMessage = paymentStatusMessage;
    this.paymentStatusParent = paymentStatusParent;
    this.paymentVerificationProgress = paymentVerificationProgress;
    this.paymentWaitingParent = paymentWaitingParent;
    this.stripInfoParent = stripInfoParent;
    this.success = success;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the layout gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind gets the layout's root rather than the
    // parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // parent must be non-null when attachToParent is true, else addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, from failed to web_view. A break leaves id at the first one
    // not found, so a missing go_back is reported even if later ids are missing too.
    missingId: {
      id = R.id.failed;
      ImageView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.outer_progress;
      ProgressBar outerProgress = ViewBindings.findChildViewById(rootView, id);
      if (outerProgress == null) {
        break missingId;
      }

      id = R.id.payment_status_message;
      TextView paymentStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusMessage == null) {
        break missingId;
      }

      id = R.id.payment_status_parent;
      LinearLayout paymentStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusParent == null) {
        break missingId;
      }

      id = R.id.payment_verification_progress;
      LinearLayout paymentVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentVerificationProgress == null) {
        break missingId;
      }

      id = R.id.payment_waiting_parent;
      LinearLayout paymentWaitingParent = ViewBindings.findChildViewById(rootView, id);
      if (paymentWaitingParent == null) {
        break missingId;
      }

      id = R.id.strip_info_parent;
      LinearLayout stripInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (stripInfoParent == null) {
        break missingId;
      }

      id = R.id.success;
      ImageView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new ActivityCheckoutBinding((FrameLayout) rootView, failed, goBack, outerProgress,
          paymentStatusMessage, paymentStatusParent, paymentVerificationProgress,
          paymentWaitingParent, stripInfoParent, success, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as app.taltavan:id/web_view, identifying
    // which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
