/*
 * Gives typed access to the activity_screenshot_upi layout under a LinearLayout root: a Toolbar,
 * an amount text, an ImageView named screenshot, the MaterialButtons pickBtn and submitBtn, and a
 * ProgressBar. Either inflate() overload inflates the layout and ends in bind(). bind() looks up
 * the six views in declaration order and throws on the first that is absent, so a returned binding
 * has no null fields.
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

import com.google.android.material.button.MaterialButton;

public final class ActivityScreenshotUpiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView screenshot;

  /**
   * pickBtn and submitBtn share the MaterialButton type and are told apart only by id, so bind()
   * cannot detect two ids swapped in the layout.
   */
  @NonNull
  public final MaterialButton pickBtn;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final ProgressBar progress;

  private ActivityScreenshotUpiBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView amount, @NonNull ImageView screenshot, @NonNull MaterialButton pickBtn, @NonNull MaterialButton submitBtn, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.amount = amount;
    this.screenshot = screenshot;
    this.pickBtn = pickBtn;
    this.submitBtn = submitBtn;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root and not the parent
    // passed in.
    View root = inflater.inflate(R.layout.activity_screenshot_upi, parent, false);
    // parent is @Nullable in the signature but must be present whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotUpiBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if toolbar, amount and screenshot resolve but pickBtn does
    // not, the break leaves id at R.id.pickBtn for the message below.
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

      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.pickBtn;
      MaterialButton pickBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type raises a ClassCastException rather
      // than the missing-view error.
      return new ActivityScreenshotUpiBinding((LinearLayout) rootView, toolbar, amount, screenshot, pickBtn, submitBtn, progress);
    }
    // Reached only by a break; the resource name of id identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
