/*
 * Binds the views of the fragment_new_streamers_list layout to final, typed fields so callers can
 * reach them without searching the view tree. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind. Both paths end in bind,
 * which looks up every required child by ID in a fixed order and only then calls the private
 * constructor. If any child is absent, no instance is made and a NullPointerException naming that
 * ID is thrown, so a returned binding always holds every view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls, so a binding a caller holds never has a null view field.
 */
public final class FragmentNewStreamersListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the root view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView filterDotLive;

  @NonNull
  public final FrameLayout filterParentLive;

  @NonNull
  public final MaterialCardView freeCallBtn;

  @NonNull
  public final ConstraintLayout freeMatchLayout;

  @NonNull
  public final MaterialCardView homeCountryFilterBtn;

  @NonNull
  public final ImageView homeCountryFilterBtnImg;

  @NonNull
  public final TextView homeCountryFilterBtnTxt;

  @NonNull
  public final LinearLayout homeFilterParent;

  @NonNull
  public final MaterialCardView homeLanguageFilterBtn;

  @NonNull
  public final ImageView homeLanguageFilterBtnImg;

  @NonNull
  public final TextView homeLanguageFilterBtnTxt;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView onlineRv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView randomAmount;

  @NonNull
  public final TextView randomAmountStrikedOff;

  @NonNull
  public final MaterialCardView randomCallBtn;

  @NonNull
  public final ConstraintLayout randomMatchLayout;

  @NonNull
  public final MaterialCardView scratchBtn;

  @NonNull
  public final TextView scratchCouponCount;

  @NonNull
  public final ConstraintLayout scratchMatchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only stores its arguments and does no checks, which is why it stays private and is reached
   * only after bind has verified each view. Many parameters share a type (TextView,
   * MaterialCardView, ConstraintLayout), so a swapped argument in the call from bind would still
   * compile but put the wrong view in a field.
   */
  private FragmentNewStreamersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponCount, @NonNull TextView duration, @NonNull ImageView filterDotLive,
      @NonNull FrameLayout filterParentLive, @NonNull MaterialCardView freeCallBtn,
      @NonNull ConstraintLayout freeMatchLayout, @NonNull MaterialCardView homeCountryFilterBtn,
      @NonNull ImageView homeCountryFilterBtnImg, @NonNull TextView homeCountryFilterBtnTxt,
      @NonNull LinearLayout homeFilterParent, @NonNull MaterialCardView homeLanguageFilterBtn,
      @NonNull ImageView homeLanguageFilterBtnImg, @NonNull TextView homeLanguageFilterBtnTxt,
      @NonNull RelativeLayout matchLayout, @NonNull MaterialCardView materialCardView3,
      @NonNull MaterialCardView materialCardView4, @NonNull RelativeLayout noDataFound,
      @NonNull TextView noDataText, @NonNull RecyclerView onlineRv, @NonNull ProgressBar progress,
      @NonNull TextView randomAmount, @NonNull TextView randomAmountStrikedOff,
      @NonNull MaterialCardView randomCallBtn, @NonNull ConstraintLayout randomMatchLayout,
      @NonNull MaterialCardView scratchBtn, @NonNull TextView scratchCouponCount,
      @NonNull ConstraintLayout scratchMatchLayout, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.couponCount = couponCount;
    this.duration = duration;
    this.filterDotLive = filterDotLive;
    this.filterParentLive = filterParentLive;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.homeCountryFilterBtn = homeCountryFilterBtn;
    this.homeCountryFilterBtnImg = homeCountryFilterBtnImg;
    this.homeCountryFilterBtnTxt = homeCountryFilterBtnTxt;
    this.homeFilterParent = homeFilterParent;
    this.homeLanguageFilterBtn = homeLanguageFilterBtn;
    this.homeLanguageFilterBtnImg = homeLanguageFilterBtnImg;
    this.homeLanguageFilterBtnTxt = homeLanguageFilterBtnTxt;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.materialCardView4 = materialCardView4;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.onlineRv = onlineRv;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomAmountStrikedOff = randomAmountStrikedOff;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.scratchBtn = scratchBtn;
    this.scratchCouponCount = scratchCouponCount;
    this.scratchMatchLayout = scratchMatchLayout;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use when no parent is known: it passes a null parent and false, so the root is inflated
   * without layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentNewStreamersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with a null parent and true, the
   * addView call below throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentNewStreamersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the parent only supplies layout params for the
    // root; attaching is done separately below, which keeps the inflated layout itself, not the
    // parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_new_streamers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root in both cases, so a layout lacking a required ID
    // fails here even after the root has been added to the parent.
    return bind(root);
  }

  /**
   * Checks the children of an inflated root in the order listed and returns a binding only if
   * every lookup finds a view; the root must be a ConstraintLayout for the final construction to
   * succeed.
   */
  @NonNull
  public static FragmentNewStreamersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The labelled block lets each failed lookup jump to the error path below with a single break,
    // skipping the constructor call at its end.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it still holds the ID
      // that failed; moving an assignment below its lookup would make the error name the previous
      // view.
      id = R.id.couponCount;
      // findChildViewById is generic, so this assignment casts to TextView; a view found under
      // this ID but of another class throws ClassCastException here instead of reaching the
      // missing-view error.
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      // For example, if the layout has couponCount but no duration, this check breaks with id
      // equal to R.id.duration, and the exception message ends with the full resource name of
      // duration.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.filter_dot_live;
      ImageView filterDotLive = ViewBindings.findChildViewById(rootView, id);
      if (filterDotLive == null) {
        break missingId;
      }

      id = R.id.filter_parent_live;
      FrameLayout filterParentLive = ViewBindings.findChildViewById(rootView, id);
      if (filterParentLive == null) {
        break missingId;
      }

      id = R.id.freeCallBtn;
      MaterialCardView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      id = R.id.free_match_layout;
      ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchLayout == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn;
      MaterialCardView homeCountryFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtn == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn_img;
      ImageView homeCountryFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtnImg == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn_txt;
      TextView homeCountryFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtnTxt == null) {
        break missingId;
      }

      id = R.id.home_filter_parent;
      LinearLayout homeFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterParent == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn;
      MaterialCardView homeLanguageFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtn == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn_img;
      ImageView homeLanguageFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtnImg == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn_txt;
      TextView homeLanguageFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtnTxt == null) {
        break missingId;
      }

      id = R.id.match_layout;
      RelativeLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView4;
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.online_rv;
      RecyclerView onlineRv = ViewBindings.findChildViewById(rootView, id);
      if (onlineRv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.random_amount;
      TextView randomAmount = ViewBindings.findChildViewById(rootView, id);
      if (randomAmount == null) {
        break missingId;
      }

      id = R.id.random_amount_striked_off;
      TextView randomAmountStrikedOff = ViewBindings.findChildViewById(rootView, id);
      if (randomAmountStrikedOff == null) {
        break missingId;
      }

      id = R.id.randomCallBtn;
      MaterialCardView randomCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (randomCallBtn == null) {
        break missingId;
      }

      id = R.id.random_match_layout;
      ConstraintLayout randomMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchLayout == null) {
        break missingId;
      }

      id = R.id.scratchBtn;
      MaterialCardView scratchBtn = ViewBindings.findChildViewById(rootView, id);
      if (scratchBtn == null) {
        break missingId;
      }

      id = R.id.scratchCouponCount;
      TextView scratchCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (scratchCouponCount == null) {
        break missingId;
      }

      id = R.id.scratch_match_layout;
      ConstraintLayout scratchMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (scratchMatchLayout == null) {
        break missingId;
      }

      // Last of the checks; a binding is constructed only after it passes, so a partly filled
      // instance is never created.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a type check, so a root of any other class
      // fails here with ClassCastException, after all child lookups have passed.
      return new FragmentNewStreamersListBinding((ConstraintLayout) rootView, couponCount, duration,
          filterDotLive, filterParentLive, freeCallBtn, freeMatchLayout, homeCountryFilterBtn,
          homeCountryFilterBtnImg, homeCountryFilterBtnTxt, homeFilterParent,
          homeLanguageFilterBtn, homeLanguageFilterBtnImg, homeLanguageFilterBtnTxt, matchLayout,
          materialCardView3, materialCardView4, noDataFound, noDataText, onlineRv, progress,
          randomAmount, randomAmountStrikedOff, randomCallBtn, randomMatchLayout, scratchBtn,
          scratchCouponCount, scratchMatchLayout, swipeRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind, so callers need no
    // null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
