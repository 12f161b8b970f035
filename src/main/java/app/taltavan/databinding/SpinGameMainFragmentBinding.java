/*
 * Wraps the spin_game_main_fragment layout, whose FrameLayout root holds one included view with
 * the id ll_game_main. bind finds that view and passes it to SpinGameMainBinding.bind, so the
 * included game layout's 23 children are reached through the llGameMain field.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class SpinGameMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinGameMainBinding llGameMain;

  private SpinGameMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SpinGameMainBinding llGameMain) {
    this.rootView = rootView;
    this.llGameMain = llGameMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinGameMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinGameMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spin_game_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinGameMainFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_game_main;
      // Kept as a plain View because it is only handed on to the nested bind, which does its own
      // typed lookups and casts.
      View llGameMain = ViewBindings.findChildViewById(rootView, id);
      if (llGameMain == null) {
        break missingId;
      }
      // If the included layout lacks one of its children, the nested bind throws its own error
      // naming that child, and it passes through here uncaught.
      SpinGameMainBinding binding_llGameMain = SpinGameMainBinding.bind(llGameMain);

      // Requires the outer root to be a FrameLayout; the nested binding holds its own root
      // separately.
      return new SpinGameMainFragmentBinding((FrameLayout) rootView, binding_llGameMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
