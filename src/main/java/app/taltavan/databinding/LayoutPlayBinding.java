/*
 * Wraps the layout_play view tree, whose root is a FrameLayout. bind only checks for null and
 * casts, and looks up no children. Other bindings call bind on the included play view to build
 * their nested play fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.taltavan.R;

/**
 * Binding for layout_play, the play mark over a video thumbnail; it holds no views by id, so only the root is kept.
 */
public final class LayoutPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static LayoutPlayBinding bind(@NonNull View rootView) {
    // This runtime check backs the @NonNull annotation. It throws with the message "rootView"
    // instead of letting the cast below pass a null along.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The included view must be a FrameLayout; a view of another type throws a ClassCastException
    // here and aborts the outer binding's bind.
    return new LayoutPlayBinding((FrameLayout) rootView);
  }
}
