/*
 * Binds the dialog_no_profiles layout: a LinearLayout root holding a message text view and two
 * buttons, btnClearFilters and btnDismiss. inflate produces the tree and passes it to bind, which
 * finds the three children by id and packages them. Callers set their own listeners and text
 * through the returned fields.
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

import com.google.android.material.button.MaterialButton;

public final class DialogNoProfilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClearFilters;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final TextView tvMessage;

  private DialogNoProfilesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClearFilters, @NonNull MaterialButton btnDismiss,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
    this.btnDismiss = btnDismiss;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoProfilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btnClearFilters, btnDismiss, tvMessage; if several are missing,
      // the error names the earliest, so correcting one may expose the next on the following run.
      id = R.id.btnClearFilters;
      MaterialButton btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; ViewBindings.findChildViewById searches
      // only the root's descendants, never the root itself.
      return new DialogNoProfilesBinding((LinearLayout) rootView, btnClearFilters, btnDismiss,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
