/*
 * Binds the views of the fragment_online layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated root to bind, and both paths end in bind. It looks up each required id
 * under the root, stops at the first one that is absent and throws, and otherwise passes every
 * view to the private constructor. The resulting object holds only final references and no other
 * state, so each instance reflects one inflated tree, whose top view getRoot returns.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.taltavan.common.utils.custom.NestedScrollableHost;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, through the private constructor, so every public field below has
 * already passed a null check and refers to a view inside the tree under rootView.
 */
public final class FragmentOnlineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; bind casts the supplied root to this class, so a layout whose top element is
   * another class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout callUnder30Box;

  @NonNull
  public final LinearLayout carRaceBtn;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView duration;

  /**
   * The id looked up for this field is R.id.freeCallBtn, while several neighbouring fields come
   * from snake_case ids such as R.id.free_match_layout, so a field name alone does not give the
   * resource name to search for.
   */
  @NonNull
  public final MaterialCardView freeCallBtn;

  @NonNull
  public final ConstraintLayout freeMatchLayout;

  @NonNull
  public final RecyclerView imageSliderRecyclerView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView lang;

  @NonNull
  public final TextView langLowRate;

  @NonNull
  public final RecyclerView lowRateRv;

  @NonNull
  public final MaterialCardView lowRateStreamerParent;

  @NonNull
  public final TextView lowRateTv;

  @NonNull
  public final LinearLayout luckySevenGame;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final LinearLayout myLanguageBox;

  @NonNull
  public final RecyclerView myLanguageRv;

  @NonNull
  public final MaterialCardView myLanguageStreamerParent;

  @NonNull
  public final TextView myLanguagesTv;

  /**
   * Typed with the app's own NestedScrollableHost class, so the view under
   * R.id.nestedScrollableHost must be that class or a subclass for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  /**
   * In this layout R.id.no_data_found is a RelativeLayout, while FragmentPhotosBinding binds the
   * same id as a TextView; the id is shared, but the view class is fixed per layout.
   */
  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView onlineRv;

  @NonNull
  public final LinearLayout playAndEarnBtn;

  @NonNull
  public final LinearLayout premiumBox;

  @NonNull
  public final RecyclerView premiumRv;

  @NonNull
  public final MaterialCardView premiumStreamerParent;

  @NonNull
  public final TextView premiumTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView randomAmount;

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
  public final RelativeLayout sliderParent;

  /**
   * A Lottie animation view rather than a button class; the binding only stores the reference and
   * does nothing to start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView spinAndWinBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout teenPattiBtn;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final TextView viewAllLowRates;

  @NonNull
  public final TextView viewAllMyLanguageStreamer;

  @NonNull
  public final LinearLayout yesNoGameBtn;

  /**
   * Private, so the null checks in bind cannot be bypassed; the parameter order must match the
   * argument list in bind exactly, because many adjacent parameters share a type and a swap would
   * still compile.
   */
  private FragmentOnlineBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout callUnder30Box, @NonNull LinearLayout carRaceBtn,
      @NonNull TextView couponCount, @NonNull TextView duration,
      @NonNull MaterialCardView freeCallBtn, @NonNull ConstraintLayout freeMatchLayout,
      @NonNull RecyclerView imageSliderRecyclerView, @NonNull LinearLayout indicatorLayout,
      @NonNull TextView lang, @NonNull TextView langLowRate, @NonNull RecyclerView lowRateRv,
      @NonNull MaterialCardView lowRateStreamerParent, @NonNull TextView lowRateTv,
      @NonNull LinearLayout luckySevenGame, @NonNull RelativeLayout matchLayout,
      @NonNull MaterialCardView materialCardView3, @NonNull MaterialCardView materialCardView4,
      @NonNull LinearLayout myLanguageBox, @NonNull RecyclerView myLanguageRv,
      @NonNull MaterialCardView myLanguageStreamerParent, @NonNull TextView myLanguagesTv,
      @NonNull NestedScrollableHost nestedScrollableHost, @NonNull RelativeLayout noDataFound,
      @NonNull TextView noDataText, @NonNull RecyclerView onlineRv,
      @NonNull LinearLayout playAndEarnBtn, @NonNull LinearLayout premiumBox,
      @NonNull RecyclerView premiumRv, @NonNull MaterialCardView premiumStreamerParent,
      @NonNull TextView premiumTv, @NonNull ProgressBar progress, @NonNull TextView randomAmount,
      @NonNull MaterialCardView randomCallBtn, @NonNull ConstraintLayout randomMatchLayout,
      @NonNull MaterialCardView scratchBtn, @NonNull TextView scratchCouponCount,
      @NonNull ConstraintLayout scratchMatchLayout, @NonNull RelativeLayout sliderParent,
      @NonNull LottieAnimationView spinAndWinBtn, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout teenPattiBtn, @NonNull CollapsingToolbarLayout toolbar,
      @NonNull TextView viewAll, @NonNull TextView viewAllLowRates,
      @NonNull TextView viewAllMyLanguageStreamer, @NonNull LinearLayout yesNoGameBtn) {
    // Each assignment copies a reference only; the views stay owned by their inflated hierarchy,
    // and this object never detaches or replaces them afterwards.
    this.rootView = rootView;
    this.appBar = appBar;
    this.callUnder30Box = callUnder30Box;
    this.carRaceBtn = carRaceBtn;
    this.couponCount = couponCount;
    this.duration = duration;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.imageSliderRecyclerView = imageSliderRecyclerView;
    this.indicatorLayout = indicatorLayout;
    this.lang = lang;
    this.langLowRate = langLowRate;
    this.lowRateRv = lowRateRv;
    this.lowRateStreamerParent = lowRateStreamerParent;
    this.lowRateTv = lowRateTv;
    this.luckySevenGame = luckySevenGame;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.materialCardView4 = materialCardView4;
    this.myLanguageBox = myLanguageBox;
    this.myLanguageRv = myLanguageRv;
    this.myLanguageStreamerParent = myLanguageStreamerParent;
    this.myLanguagesTv = myLanguagesTv;
    this.nestedScrollableHost = nestedScrollableHost;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.onlineRv = onlineRv;
    this.playAndEarnBtn = playAndEarnBtn;
    this.premiumBox = premiumBox;
    this.premiumRv = premiumRv;
    this.premiumStreamerParent = premiumStreamerParent;
    this.premiumTv = premiumTv;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.scratchBtn = scratchBtn;
    this.scratchCouponCount = scratchCouponCount;
    this.scratchMatchLayout = scratchMatchLayout;
    this.sliderParent = sliderParent;
    this.spinAndWinBtn = spinAndWinBtn;
    this.swipeRefresh = swipeRefresh;
    this.teenPattiBtn = teenPattiBtn;
    this.toolbar = toolbar;
    this.viewAll = viewAll;
    this.viewAllLowRates = viewAllLowRates;
    this.viewAllMyLanguageStreamer = viewAllMyLanguageStreamer;
    this.yesNoGameBtn = yesNoGameBtn;
  }

  /**
   * Returns the same ConstraintLayout on every call, the root that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent; the root then gets no layout params from a
   * parent and is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // layout's own root rather than the parent; that root is what bind needs to cast to
    // ConstraintLayout. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_online, parent, false);
    // Attaching is done by hand after inflation so the parent gains the root while the method
    // keeps a reference to the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes freshly inflated views through the same checks as externally supplied ones, so a
    // layout missing an id fails here at inflation time.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment host. It either returns a fully
   * populated binding or throws; it never returns null or a partly filled object.
   */
  @NonNull
  public static FragmentOnlineBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id of the last lookup is reported below.
    int id;
    // The labeled block gives one shared exit for all failures: a break jumps past the return
    // straight to the error code, and id then still holds the id whose lookup failed.
    missingId: {
      // Setting id before each lookup is what makes the error name the right view. Example: if
      // R.id.appBar and the next three ids are found but R.id.duration is not, id equals
      // R.id.duration when the break runs, and the message names that id.
      id = R.id.appBar;
      // The generic return is cast to the declared local type, so a view that exists under this id
      // but is another class fails with ClassCastException instead of the missing-view error
      // below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order, so when several ids are absent only the first one in this
      // sequence is reported; later ones surface only after that one is added.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.callUnder30Box;
      LinearLayout callUnder30Box = ViewBindings.findChildViewById(rootView, id);
      if (callUnder30Box == null) {
        break missingId;
      }

      id = R.id.carRaceBtn;
      LinearLayout carRaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (carRaceBtn == null) {
        break missingId;
      }

      id = R.id.couponCount;
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.freeCallBtn;
      MaterialCardView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      // Ids use mixed naming: this snake_case id feeds the camelCase field freeMatchLayout, while
      // R.id.freeCallBtn above already matched its field name.
      id = R.id.free_match_layout;
      ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchLayout == null) {
        break missingId;
      }

      id = R.id.imageSliderRecyclerView;
      RecyclerView imageSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.langLowRate;
      TextView langLowRate = ViewBindings.findChildViewById(rootView, id);
      if (langLowRate == null) {
        break missingId;
      }

      id = R.id.low_rate_rv;
      RecyclerView lowRateRv = ViewBindings.findChildViewById(rootView, id);
      if (lowRateRv == null) {
        break missingId;
      }

      id = R.id.low_rate_streamer_parent;
      MaterialCardView lowRateStreamerParent = ViewBindings.findChildViewById(rootView, id);
      if (lowRateStreamerParent == null) {
        break missingId;
      }

      id = R.id.low_rate_tv;
      TextView lowRateTv = ViewBindings.findChildViewById(rootView, id);
      if (lowRateTv == null) {
        break missingId;
      }

      id = R.id.luckySevenGame;
      LinearLayout luckySevenGame = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGame == null) {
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

      id = R.id.myLanguageBox;
      LinearLayout myLanguageBox = ViewBindings.findChildViewById(rootView, id);
      if (myLanguageBox == null) {
        break missingId;
      }

      id = R.id.my_language_rv;
      RecyclerView myLanguageRv = ViewBindings.findChildViewById(rootView, id);
      if (myLanguageRv == null) {
        break missingId;
      }

      id = R.id.my_language_streamer_parent;
      MaterialCardView myLanguageStreamerParent = ViewBindings.findChildViewById(rootView, id);
      if (myLanguageStreamerParent == null) {
        break missingId;
      }

      id = R.id.my_languages_tv;
      TextView myLanguagesTv = ViewBindings.findChildViewById(rootView, id);
      if (myLanguagesTv == null) {
        break missingId;
      }

      // Found under the same rule as the framework views: the result must be a
      // NestedScrollableHost, otherwise the assignment throws ClassCastException.
      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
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

      id = R.id.playAndEarnBtn;
      LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAndEarnBtn == null) {
        break missingId;
      }

      id = R.id.premiumBox;
      LinearLayout premiumBox = ViewBindings.findChildViewById(rootView, id);
      if (premiumBox == null) {
        break missingId;
      }

      id = R.id.premium_rv;
      RecyclerView premiumRv = ViewBindings.findChildViewById(rootView, id);
      if (premiumRv == null) {
        break missingId;
      }

      id = R.id.premium_streamer_parent;
      MaterialCardView premiumStreamerParent = ViewBindings.findChildViewById(rootView, id);
      if (premiumStreamerParent == null) {
        break missingId;
      }

      id = R.id.premium_tv;
      TextView premiumTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumTv == null) {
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

      id = R.id.slider_parent;
      RelativeLayout sliderParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderParent == null) {
        break missingId;
      }

      id = R.id.spinAndWinBtn;
      LottieAnimationView spinAndWinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinAndWinBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teenPattiBtn;
      LinearLayout teenPattiBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenPattiBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_all_low_rates;
      TextView viewAllLowRates = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLowRates == null) {
        break missingId;
      }

      id = R.id.view_all_my_language_streamer;
      TextView viewAllMyLanguageStreamer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllMyLanguageStreamer == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every earlier check passed and no
      // local is null.
      id = R.id.yesNoGameBtn;
      LinearLayout yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameBtn == null) {
        break missingId;
      }

      // The cast is applied only after all child lookups succeed, so a root of the wrong class is
      // reported by a ClassCastException here, not by the missing-view message.
      return new FragmentOnlineBinding((ConstraintLayout) rootView, appBar, callUnder30Box,
          carRaceBtn, couponCount, duration, freeCallBtn, freeMatchLayout, imageSliderRecyclerView,
          indicatorLayout, lang, langLowRate, lowRateRv, lowRateStreamerParent, lowRateTv,
          luckySevenGame, matchLayout, materialCardView3, materialCardView4, myLanguageBox,
          myLanguageRv, myLanguageStreamerParent, myLanguagesTv, nestedScrollableHost, noDataFound,
          noDataText, onlineRv, playAndEarnBtn, premiumBox, premiumRv, premiumStreamerParent,
          premiumTv, progress, randomAmount, randomCallBtn, randomMatchLayout, scratchBtn,
          scratchCouponCount, scratchMatchLayout, sliderParent, spinAndWinBtn, swipeRefresh,
          teenPattiBtn, toolbar, viewAll, viewAllLowRates, viewAllMyLanguageStreamer, yesNoGameBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException whose message carries the resource name. Callers that
    // catch it will not get a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
