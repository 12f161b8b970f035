/*
 * Turns the fragment_add_language layout into typed references to four of its child views plus its
 * ConstraintLayout root. inflate builds the tree, attaches it only on request and passes the root
 * to bind. bind finds each child by id in a fixed order and throws a NullPointerException naming
 * the first missing id before the private constructor stores them.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class FragmentAddLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ProgressBar progress;

  /**
   * Declared as IndexFastScroll although the id is recyclerView. bind assigns the found view to
   * this type, so the layout must use that class under this id.
   */
  @NonNull
  public final IndexFastScroll recyclerView;

  private FragmentAddLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup languageGroupList, @NonNull MaterialButton nextBtn,
      @NonNull ProgressBar progress, @NonNull IndexFastScroll recyclerView) {
    this.rootView = rootView;
    this.languageGroupList = languageGroupList;
    this.nextBtn = nextBtn;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching here would make the inflater return
    // the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_add_language, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLanguageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If both next_btn and progress are missing,
    // the message names next_btn, because it is checked first.
    missingId: {
      id = R.id.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      IndexFastScroll recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view with another root type fails here only
      // after all four lookups pass.
      return new FragmentAddLanguageBinding((ConstraintLayout) rootView, languageGroupList, nextBtn,
          progress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
