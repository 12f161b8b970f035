/*
 * Inflates or wraps the login_screen_background layout and keeps only its LinearLayout root. Both
 * inflate overloads end in bind, which checks for null and casts the root, and getRoot returns
 * that same root to the caller.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.taltavan.R;

/**
 * Binding for login_screen_background, a layout with no views held by id, so only the root is kept.
 */
public final class LoginScreenBackgroundBinding implements ViewBinding {
  /**
   * Set once by the private constructor; it is the only state a binding holds.
   */
  @NonNull
  private final LinearLayout rootView;

  private LoginScreenBackgroundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent, so its layout_ attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams from it, but attaching is left false here
    // and done below with addView; attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.login_screen_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBackgroundBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only guard, and it names the argument
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new LoginScreenBackgroundBinding((LinearLayout) rootView);
  }
}
