/*
 * Wraps the activity_entry_point_core layout, whose root is the only view it references. bind
 * looks up no child views and just casts the root to ConstraintLayout. inflate builds the tree and
 * passes its root to bind, and getRoot returns that root unchanged.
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

public final class ActivityEntryPointCoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityEntryPointCoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryPointCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryPointCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind casts; parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.activity_entry_point_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryPointCoreBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed silently. This check
    // makes a null argument fail here, with the parameter name as the message, rather than
    // producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEntryPointCoreBinding((ConstraintLayout) rootView);
  }
}
