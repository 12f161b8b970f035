/*
 * Binds the bottom_sheet_filter_sort layout to typed fields, so callers can reach its buttons,
 * chip groups, titles, containers, progress bar and scroll view without their own id lookups.
 * inflate always inflates detached, optionally adds the root to the given parent, then hands the
 * root to bind. bind resolves twenty-three required views in a fixed sequence inside a labeled
 * block. It either calls the private constructor or, on the first miss, throws with that view's
 * resource name. Nothing changes after construction: every field is final and non-null.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * The constructor is private, so the only way to get an instance is bind. By then bind has checked
 * every field for null.
 */
public final class BottomSheetFilterSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final ChipGroup countryGroupList;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final View dummyView;

  @NonNull
  public final LinearLayout filterCountryParent;

  @NonNull
  public final LinearLayout filterGenderParent;

  @NonNull
  public final LinearLayout filterLanguageParent;

  @NonNull
  public final ChipGroup filterSortList;

  @NonNull
  public final LinearLayout filterSortParent;

  @NonNull
  public final ChipGroup genderGroupList;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView popularCountryTag;

  @NonNull
  public final TextView popularLanguageTag;

  @NonNull
  public final ProgressBar progressBarCountryList;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView tempView1;

  @NonNull
  public final TextView viewHideAllCountries;

  @NonNull
  public final TextView viewHideAllLanguages;

  private BottomSheetFilterSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyBtn, @NonNull ChipGroup countryGroupList,
      @NonNull TextView countryTitle, @NonNull View dummyView,
      @NonNull LinearLayout filterCountryParent, @NonNull LinearLayout filterGenderParent,
      @NonNull LinearLayout filterLanguageParent, @NonNull ChipGroup filterSortList,
      @NonNull LinearLayout filterSortParent, @NonNull ChipGroup genderGroupList,
      @NonNull ChipGroup languageGroupList, @NonNull TextView languageTitle,
      @NonNull LinearLayout linearLayout2, @NonNull TextView popularCountryTag,
      @NonNull TextView popularLanguageTag, @NonNull ProgressBar progressBarCountryList,
      @NonNull MaterialButton removeBtn, @NonNull NestedScrollView scrollView2,
      @NonNull LinearLayout searchBarLayout, @NonNull LinearLayout searchBox,
      @NonNull TextView tempView1, @NonNull TextView viewHideAllCountries,
      @NonNull TextView viewHideAllLanguages) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.countryGroupList = countryGroupList;
    this.countryTitle = countryTitle;
    this.dummyView = dummyView;
    this.filterCountryParent = filterCountryParent;
    this.filterGenderParent = filterGenderParent;
    this.filterLanguageParent = filterLanguageParent;
    this.filterSortList = filterSortList;
    this.filterSortParent = filterSortParent;
    this.genderGroupList = genderGroupList;
    this.languageGroupList = languageGroupList;
    this.languageTitle = languageTitle;
    this.linearLayout2 = linearLayout2;
    this.popularCountryTag = popularCountryTag;
    this.popularLanguageTag = popularLanguageTag;
    this.progressBarCountryList = progressBarCountryList;
    this.removeBtn = removeBtn;
    this.scrollView2 = scrollView2;
    this.searchBarLayout = searchBarLayout;
    this.searchBox = searchBox;
    this.tempView1 = tempView1;
    this.viewHideAllCountries = viewHideAllCountries;
    this.viewHideAllLanguages = viewHideAllLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, stored after the ConstraintLayout
    // cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's own layout_* attributes are not
    // turned into LayoutParams. Use the three-argument form with a parent when those attributes
    // must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here. Attachment is left to the explicit
    // addView, so the root is never added twice.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_sort, parent, false);
    // A null parent together with attachToParent true fails on addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is apply_btn while the field is applyBtn. Only the id decides which view
      // is found, so renaming the field does not change the lookup.
      id = R.id.apply_btn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.countryGroupList;
      ChipGroup countryGroupList = ViewBindings.findChildViewById(rootView, id);
      if (countryGroupList == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.dummyView;
      // The local is typed as plain View, so a view of any class with this id passes. The null
      // check is the only requirement here, unlike the typed lookups around it.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.filterCountryParent;
      LinearLayout filterCountryParent = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryParent == null) {
        break missingId;
      }

      id = R.id.filterGenderParent;
      LinearLayout filterGenderParent = ViewBindings.findChildViewById(rootView, id);
      if (filterGenderParent == null) {
        break missingId;
      }

      id = R.id.filterLanguageParent;
      LinearLayout filterLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (filterLanguageParent == null) {
        break missingId;
      }

      // The lookup uses the exact resource name filter_sort_List, mixed case included. The layout
      // must declare the id with the same spelling or this lookup returns null.
      id = R.id.filter_sort_List;
      ChipGroup filterSortList = ViewBindings.findChildViewById(rootView, id);
      if (filterSortList == null) {
        break missingId;
      }

      id = R.id.filterSortParent;
      LinearLayout filterSortParent = ViewBindings.findChildViewById(rootView, id);
      if (filterSortParent == null) {
        break missingId;
      }

      id = R.id.genderGroupList;
      ChipGroup genderGroupList = ViewBindings.findChildViewById(rootView, id);
      if (genderGroupList == null) {
        break missingId;
      }

      id = R.id.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.popularCountryTag;
      TextView popularCountryTag = ViewBindings.findChildViewById(rootView, id);
      if (popularCountryTag == null) {
        break missingId;
      }

      id = R.id.popularLanguageTag;
      TextView popularLanguageTag = ViewBindings.findChildViewById(rootView, id);
      if (popularLanguageTag == null) {
        break missingId;
      }

      id = R.id.progressBarCountryList;
      // The cast at this assignment also accepts subclasses of ProgressBar. Only an unrelated
      // class throws ClassCastException.
      ProgressBar progressBarCountryList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCountryList == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      MaterialButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      // NestedScrollView comes from androidx.core and does not inherit from the platform
      // ScrollView. A platform ScrollView with this id would fail the cast here.
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.tempView1;
      TextView tempView1 = ViewBindings.findChildViewById(rootView, id);
      if (tempView1 == null) {
        break missingId;
      }

      id = R.id.viewHideAllCountries;
      TextView viewHideAllCountries = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllCountries == null) {
        break missingId;
      }

      id = R.id.viewHideAllLanguages;
      TextView viewHideAllLanguages = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguages == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position. Several share a type: four ChipGroup,
      // seven TextView and seven LinearLayout. Swapping two of the same type still compiles but
      // wires fields to the wrong views, so keep this order identical to the constructor's.
      return new BottomSheetFilterSortBinding((ConstraintLayout) rootView, applyBtn,
          countryGroupList, countryTitle, dummyView, filterCountryParent, filterGenderParent,
          filterLanguageParent, filterSortList, filterSortParent, genderGroupList,
          languageGroupList, languageTitle, linearLayout2, popularCountryTag, popularLanguageTag,
          progressBarCountryList, removeBtn, scrollView2, searchBarLayout, searchBox, tempView1,
          viewHideAllCountries, viewHideAllLanguages);
    }
    // id holds the last value assigned before the break. For example, if every view up to
    // popularLanguageTag is found but progressBarCountryList is not, the message names
    // progressBarCountryList and none of the later lookups ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
