/*
 * Wraps the bottom_sheet_new_filter_style layout in a typed holder. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up seventeen child views by id and
 * passes them, with the root, to the private constructor. Every lookup must succeed: bind stops at
 * the first id it cannot find and throws rather than return a partly filled object. Callers either
 * inflate a fresh tree or call bind on a tree they already have, then read the public final fields
 * and getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so instances come only from bind. The class and every field are
 * final, so a binding keeps pointing at the views found when it was built, even if the tree later
 * changes.
 */
public final class BottomSheetNewFilterStyleBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to this type. If the
   * layout's top element is anything else, bind throws ClassCastException after all child lookups
   * have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final TextView btnCountry;

  @NonNull
  public final TextView btnGender;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnSortBy;

  /**
   * findChildViewById is generic, so a view of another class under this id fails with
   * ClassCastException at the typed assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final IndexFastScroll countryRecyclerView;

  @NonNull
  public final LinearLayout filterCountryParent;

  @NonNull
  public final LinearLayout filterGenderParent;

  @NonNull
  public final LinearLayout filterLanguageParent;

  @NonNull
  public final RadioGroup filterSortList;

  @NonNull
  public final LinearLayout filterSortParent;

  @NonNull
  public final RadioGroup genderGroupList;

  @NonNull
  public final IndexFastScroll languageRecyclerView;

  /**
   * R.id constants are shared by every layout of the app, so CallSheetBinding looks up this same
   * id number within its own tree.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final LinearLayout searchBox;

  /**
   * Parameters come in the same alphabetical order in which bind finds the views. The constructor
   * does no checks of its own and relies on bind to pass only non-null views.
   */
  private BottomSheetNewFilterStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyBtn, @NonNull TextView btnCountry, @NonNull TextView btnGender,
      @NonNull TextView btnLanguage, @NonNull TextView btnSortBy,
      @NonNull IndexFastScroll countryRecyclerView, @NonNull LinearLayout filterCountryParent,
      @NonNull LinearLayout filterGenderParent, @NonNull LinearLayout filterLanguageParent,
      @NonNull RadioGroup filterSortList, @NonNull LinearLayout filterSortParent,
      @NonNull RadioGroup genderGroupList, @NonNull IndexFastScroll languageRecyclerView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton removeBtn,
      @NonNull LinearLayout searchBarLayout, @NonNull LinearLayout searchBox) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.btnCountry = btnCountry;
    this.btnGender = btnGender;
    this.btnLanguage = btnLanguage;
    this.btnSortBy = btnSortBy;
    this.countryRecyclerView = countryRecyclerView;
    this.filterCountryParent = filterCountryParent;
    this.filterGenderParent = filterGenderParent;
    this.filterLanguageParent = filterLanguageParent;
    this.filterSortList = filterSortList;
    this.filterSortParent = filterSortParent;
    this.genderGroupList = genderGroupList;
    this.languageRecyclerView = languageRecyclerView;
    this.linearLayout2 = linearLayout2;
    this.removeBtn = removeBtn;
    this.searchBarLayout = searchBarLayout;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's concrete
    // type without casting.
    return rootView;
  }

  @NonNull
  public static BottomSheetNewFilterStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout_
    // attributes on the root element are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNewFilterStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the new root rather than
    // the parent. A non-null parent is still used to generate the root's LayoutParams, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_new_filter_style, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException
      // from addView before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewFilterStyleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls to the error path
    // with id still holding the id that failed. For example, if apply_btn is present but
    // btnCountry is absent, id equals R.id.btnCountry when the block exits.
    missingId: {
      id = R.id.apply_btn;
      // findChildViewById searches below rootView and returns null when no view has the id; each
      // check below tests for that null.
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.btnCountry;
      TextView btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.btnGender;
      TextView btnGender = ViewBindings.findChildViewById(rootView, id);
      if (btnGender == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnSortBy;
      TextView btnSortBy = ViewBindings.findChildViewById(rootView, id);
      if (btnSortBy == null) {
        break missingId;
      }

      id = R.id.countryRecyclerView;
      IndexFastScroll countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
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

      id = R.id.filter_sort_list;
      RadioGroup filterSortList = ViewBindings.findChildViewById(rootView, id);
      if (filterSortList == null) {
        break missingId;
      }

      id = R.id.filterSortParent;
      LinearLayout filterSortParent = ViewBindings.findChildViewById(rootView, id);
      if (filterSortParent == null) {
        break missingId;
      }

      id = R.id.genderGroupList;
      RadioGroup genderGroupList = ViewBindings.findChildViewById(rootView, id);
      if (genderGroupList == null) {
        break missingId;
      }

      id = R.id.languageRecyclerView;
      IndexFastScroll languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      MaterialButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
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

      // Reached only when all seventeen lookups returned views; the root cast is the last check.
      return new BottomSheetNewFilterStyleBinding((ConstraintLayout) rootView, applyBtn, btnCountry,
          btnGender, btnLanguage, btnSortBy, countryRecyclerView, filterCountryParent,
          filterGenderParent, filterLanguageParent, filterSortList, filterSortParent,
          genderGroupList, languageRecyclerView, linearLayout2, removeBtn, searchBarLayout,
          searchBox);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like Missing
    // required view with ID: package:id/btnCountry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
