/*
 * Wraps the bet confirmation dialog layout. inflate creates the view tree, and bind resolves the
 * cancel and confirm buttons, the logo and the message text by id. The resulting object gives
 * direct access to those views and to the LinearLayout root through getRoot. A layout that lacks
 * any of the four views fails in bind, so no binding is ever built with null fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Binding for R.layout.dialog_bet_confirm: the question before a bet is placed.
 */
public final class DialogBetConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so bind is the one place where all four lookups are checked before an instance can
   * exist.
   */
  private DialogBetConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull ImageView ivLogo, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivLogo = ivLogo;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was handed to bind, so it can be used directly as the
    // dialog's content view.
    return rootView;
  }

  @NonNull
  public static DialogBetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent, not the inflated view, when asked to attach. Keeping
    // false here means bind always receives the inflated root, and attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.dialog_bet_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBetConfirmBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The generic result is cast to Button at this assignment. A view with this id but of
      // another type throws ClassCastException here rather than producing null.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogBetConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivLogo, tvMessage);
    }
    // getResourceName turns the integer id into its full package:type/name form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
