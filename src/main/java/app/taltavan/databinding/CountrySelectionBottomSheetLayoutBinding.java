/*
 * Inflates the country_selection_bottom_sheet_layout layout and holds references to its search
 * card, search EditText and RecyclerView. Both inflate overloads feed bind. bind finds the three
 * views by id in order and builds the binding only when all exist. It throws a
 * NullPointerException naming the first missing id. The ConstraintLayout root is returned by
 * getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

public final class CountrySelectionBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvCountryList;

  private CountrySelectionBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull RecyclerView rvCountryList) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.rvCountryList = rvCountryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but the inflater is never asked to
    // attach.
    View root = inflater.inflate(R.layout.country_selection_bottom_sheet_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookup order is cv_search, et_search, rv_country_list. A break leaves id on the first one
    // that came back null.
    missingId: {
      id = R.id.cv_search;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Because the lookup is generic, a view with this id that is not an EditText throws
      // ClassCastException here rather than the missing-view exception.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_country_list;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      // All three fields are non-null here. The cast needs the top element to be a
      // ConstraintLayout.
      return new CountrySelectionBottomSheetLayoutBinding((ConstraintLayout) rootView, cvSearch,
          etSearch, rvCountryList);
    }
    // Converts the failed id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
