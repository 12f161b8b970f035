/*
 * Binds the home_page_language_country_filter_top_sheet layout: inflate builds the view tree from
 * a LayoutInflater, bind resolves six required children by id, and the private constructor keeps
 * them in public final fields next to the CoordinatorLayout root. A caller either inflates a new
 * tree or binds one already inflated elsewhere. Both routes end in bind, which throws rather than
 * return a partly filled object.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class HomePageLanguageCountryFilterTopSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton clearFilter;

  /**
   * The two ChipGroup fields have the same type, so swapping their ids in the layout would not
   * fail here and would silently swap these fields.
   */
  @NonNull
  public final ChipGroup countryGroupList;

  @NonNull
  public final ImageView dismissBtn;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final TextView languageTopSheetMore;

  @NonNull
  public final TextView topSheetSourceTitle;

  private HomePageLanguageCountryFilterTopSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton clearFilter, @NonNull ChipGroup countryGroupList,
      @NonNull ImageView dismissBtn, @NonNull ChipGroup languageGroupList,
      @NonNull TextView languageTopSheetMore, @NonNull TextView topSheetSourceTitle) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.countryGroupList = countryGroupList;
    this.dismissBtn = dismissBtn;
    this.languageGroupList = languageGroupList;
    this.languageTopSheetMore = languageTopSheetMore;
    this.topSheetSourceTitle = topSheetSourceTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching.
   */
  @NonNull
  public static HomePageLanguageCountryFilterTopSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageLanguageCountryFilterTopSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attachment is decided by the if below so that root
    // stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.home_page_language_country_filter_top_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageLanguageCountryFilterTopSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The check order sets which id appears in the error when several are missing: clear_filter
      // is reported before all others.
      id = R.id.clear_filter;
      MaterialButton clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.countryGroupList;
      ChipGroup countryGroupList = ViewBindings.findChildViewById(rootView, id);
      if (countryGroupList == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      ImageView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = R.id.languageTopSheetMore;
      TextView languageTopSheetMore = ViewBindings.findChildViewById(rootView, id);
      if (languageTopSheetMore == null) {
        break missingId;
      }

      id = R.id.topSheetSourceTitle;
      TextView topSheetSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSheetSourceTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast assumes the layout's root element is that type; any other root
      // makes bind throw ClassCastException here.
      return new HomePageLanguageCountryFilterTopSheetBinding((CoordinatorLayout) rootView,
          clearFilter, countryGroupList, dismissBtn, languageGroupList, languageTopSheetMore,
          topSheetSourceTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
