/*
 * Binds the item_country_filter layout: a LinearLayout root with a ChipGroup and a title TextView.
 * inflate builds the tree and calls bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.material.chip.ChipGroup;

public final class ItemCountryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup countryGroupList;

  @NonNull
  public final TextView title;

  private ItemCountryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup countryGroupList, @NonNull TextView title) {
    this.rootView = rootView;
    this.countryGroupList = countryGroupList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is this layout's root; the parent, if non-null,
    // only sets its layout params.
    View root = inflater.inflate(R.layout.item_country_filter, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // countryGroupList is checked first, so when both views are missing the error names it, not
      // title.
      id = R.id.countryGroupList;
      ChipGroup countryGroupList = ViewBindings.findChildViewById(rootView, id);
      if (countryGroupList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ItemCountryFilterBinding((LinearLayout) rootView, countryGroupList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
