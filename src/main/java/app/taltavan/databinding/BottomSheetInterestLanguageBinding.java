/*
 * Binds the bottom_sheet_interest_language layout and exposes nineteen of its views as final,
 * non-null fields of their declared classes, including an IndexFastScroll from the app's own
 * custom package. Callers either inflate the layout or bind a root they already hold. Inflation
 * happens detached, and attachment, when asked for, is a separate addView. bind walks the ids in a
 * fixed order and stops at the first view it cannot find, throwing with that view's resource name.
 * Otherwise it passes the found views, with the root cast to ConstraintLayout, to the private
 * constructor.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Each instance is tied to one inflated root and holds nothing beyond references to views under
 * that root.
 */
public final class BottomSheetInterestLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout defaultParent;

  @NonNull
  public final LinearLayout dummy;

  @NonNull
  public final ImageView forwardArrow;

  @NonNull
  public final TextView hideTv;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final ChipGroup interestGroupList;

  @NonNull
  public final TextView langTxt;

  @NonNull
  public final ChipGroup languageGroupList;

  @NonNull
  public final TextView popularTagTxt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final IndexFastScroll recyclerView;

  @NonNull
  public final LinearLayout refreshTv;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout v2Parent;

  /**
   * Here viewHideAllLanguages is a LinearLayout, while the field of the same name in the
   * filter/sort binding is a TextView. Each bind searches only its own root, so the shared id name
   * binds whatever class each layout declares.
   */
  @NonNull
  public final LinearLayout viewHideAllLanguages;

  @NonNull
  public final LinearLayout viewHideAllLanguagesParent;

  @NonNull
  public final TextView viewHideBtnText;

  /**
   * Only bind calls this, so every argument has passed its null check before it is assigned.
   */
  private BottomSheetInterestLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull LinearLayout defaultParent,
      @NonNull LinearLayout dummy, @NonNull ImageView forwardArrow, @NonNull TextView hideTv,
      @NonNull TextView intTxt, @NonNull ChipGroup interestGroupList, @NonNull TextView langTxt,
      @NonNull ChipGroup languageGroupList, @NonNull TextView popularTagTxt,
      @NonNull ProgressBar progress, @NonNull IndexFastScroll recyclerView,
      @NonNull LinearLayout refreshTv, @NonNull MaterialButton saveBtn, @NonNull TextView skip,
      @NonNull LinearLayout v2Parent, @NonNull LinearLayout viewHideAllLanguages,
      @NonNull LinearLayout viewHideAllLanguagesParent, @NonNull TextView viewHideBtnText) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.defaultParent = defaultParent;
    this.dummy = dummy;
    this.forwardArrow = forwardArrow;
    this.hideTv = hideTv;
    this.intTxt = intTxt;
    this.interestGroupList = interestGroupList;
    this.langTxt = langTxt;
    this.languageGroupList = languageGroupList;
    this.popularTagTxt = popularTagTxt;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.refreshTv = refreshTv;
    this.saveBtn = saveBtn;
    this.skip = skip;
    this.v2Parent = v2Parent;
    this.viewHideAllLanguages = viewHideAllLanguages;
    this.viewHideAllLanguagesParent = viewHideAllLanguagesParent;
    this.viewHideBtnText = viewHideBtnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInterestLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so no LayoutParams are
    // derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInterestLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // without adding the view. The addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.bottom_sheet_interest_language, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInterestLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.default_parent;
      LinearLayout defaultParent = ViewBindings.findChildViewById(rootView, id);
      if (defaultParent == null) {
        break missingId;
      }

      id = R.id.dummy;
      LinearLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.forwardArrow;
      ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      id = R.id.hide_tv;
      TextView hideTv = ViewBindings.findChildViewById(rootView, id);
      if (hideTv == null) {
        break missingId;
      }

      id = R.id.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = R.id.interestGroupList;
      ChipGroup interestGroupList = ViewBindings.findChildViewById(rootView, id);
      if (interestGroupList == null) {
        break missingId;
      }

      id = R.id.langTxt;
      TextView langTxt = ViewBindings.findChildViewById(rootView, id);
      if (langTxt == null) {
        break missingId;
      }

      id = R.id.languageGroupList;
      ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
      if (languageGroupList == null) {
        break missingId;
      }

      id = R.id.popularTagTxt;
      TextView popularTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (popularTagTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup is cast to IndexFastScroll at this assignment. A view of another class
      // with this id throws ClassCastException here instead of reaching the null check, so a type
      // mismatch never produces the missing-view message below.
      IndexFastScroll recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      // The declared type, LinearLayout, decides the cast here. The view with id refresh_tv must
      // be a LinearLayout or a subclass of it.
      LinearLayout refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.v2_parent;
      LinearLayout v2Parent = ViewBindings.findChildViewById(rootView, id);
      if (v2Parent == null) {
        break missingId;
      }

      id = R.id.viewHideAllLanguages;
      LinearLayout viewHideAllLanguages = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguages == null) {
        break missingId;
      }

      id = R.id.viewHideAllLanguagesParent;
      LinearLayout viewHideAllLanguagesParent = ViewBindings.findChildViewById(rootView, id);
      if (viewHideAllLanguagesParent == null) {
        break missingId;
      }

      id = R.id.viewHideBtnText;
      TextView viewHideBtnText = ViewBindings.findChildViewById(rootView, id);
      if (viewHideBtnText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The many TextView and
      // LinearLayout arguments would still compile if swapped, and the wrong views would be bound.
      return new BottomSheetInterestLanguageBinding((ConstraintLayout) rootView, backArrow,
          defaultParent, dummy, forwardArrow, hideTv, intTxt, interestGroupList, langTxt,
          languageGroupList, popularTagTxt, progress, recyclerView, refreshTv, saveBtn, skip,
          v2Parent, viewHideAllLanguages, viewHideAllLanguagesParent, viewHideBtnText);
    }
    // For example, if backArrow through refreshTv are all found but save_btn is not, id holds
    // R.id.save_btn. The message then ends in id/save_btn, and the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
