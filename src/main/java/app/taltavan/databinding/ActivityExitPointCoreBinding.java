/*
 * Wraps the activity_exit_point_core layout, referencing only its ConstraintLayout root and none
 * of its children. inflate builds the tree, optionally adds it to parent, and passes the root to
 * bind, which casts it and stores it for getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.taltavan.R;

public final class ActivityExitPointCoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityExitPointCoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitPointCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitPointCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exit_point_core, parent, false);
    // The root is added after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitPointCoreBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast in the next step and leave getRoot
    // returning null. The check throws instead, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ConstraintLayout.
    return new ActivityExitPointCoreBinding((ConstraintLayout) rootView);
  }
}
