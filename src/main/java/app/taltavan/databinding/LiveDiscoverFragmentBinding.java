/*
 * Binds the live_discover_fragment layout, a ConstraintLayout root with a no-data RelativeLayout,
 * a ProgressBar and a FrameLayout container. The inflate overloads hand the new tree to bind,
 * which requires all three children before building an instance.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LiveDiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout rvContainer;

  private LiveDiscoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout noDataFound, @NonNull ProgressBar progress,
      @NonNull FrameLayout rvContainer) {
    this.rootView = rootView;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater would otherwise return the parent
    // instead of the root. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.live_discover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDiscoverFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break exits to the throw with id on the first absent view. For example, if no_data_found
    // is found but progress is not, the message names progress.
    missingId: {
      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_container;
      FrameLayout rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; any other type throws ClassCastException here.
      return new LiveDiscoverFragmentBinding((ConstraintLayout) rootView, noDataFound, progress,
          rvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
