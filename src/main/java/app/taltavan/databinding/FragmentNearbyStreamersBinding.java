/*
 * Wraps the fragment_nearby_streamers layout in a holder whose final fields give typed access to
 * its child views. The two inflate overloads inflate the layout and feed the root to bind; bind
 * can also be called on a tree inflated elsewhere from the same layout. bind searches for each
 * required id in turn, and the first missing one ends the search with a NullPointerException
 * naming that id, so no instance exists with a missing view. Beyond adding the root to a parent
 * when inflate is asked to, nothing here alters the views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Built only by bind through the private constructor, so all fields come from one lookup pass over
 * one root.
 */
public final class FragmentNearbyStreamersBinding implements ViewBinding {
/**
 * Held as ConstraintLayout because bind casts the root to that class after every child is found.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Like ludoBtn, plinkoBtn, teenPattiBtn and yesNoGameBtn, this is a plain LinearLayout, so only
 * ViewGroup and View methods such as setOnClickListener are available on it.
 */
@NonNull
public final LinearLayout carRaceBtn;

@NonNull
public final TextView couponCount;

@NonNull
public final TextView duration;

@NonNull
public final MaterialCardView freeCallBtn;

@NonNull
public final ConstraintLayout freeMatchLayout;

@NonNull
public final LinearLayout luckySevenGame;

@NonNull
public final LinearLayout ludoBtn;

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

/**
 * RecyclerView found under online_rv; no adapter or layout manager is set here.
 */
@NonNull
public final RecyclerView onlineRv;

@NonNull
public final LinearLayout playAndEarnBtn;

@NonNull
public final LinearLayout plinkoBtn;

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

/**
 * Typed as the Lottie LottieAnimationView; if the layout puts a different view class under
 * spinAndWinBtn, the typed local in bind throws ClassCastException instead of reporting a missing
 * id.
 */
@NonNull
public final LottieAnimationView spinAndWinBtn;

@NonNull
public final SwipeRefreshLayout swipeRefresh;

@NonNull
public final LinearLayout teenPattiBtn;

@NonNull
public final LinearLayout yesNoGameBtn;

/**
 * Parameters match the order of the constructor call in bind, so a new view needs a field, a
 * parameter, a lookup and an argument added in step.
 */
private FragmentNearbyStreamersBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull LinearLayout carRaceBtn, @NonNull TextView couponCount,
                                       @NonNull TextView duration, @NonNull MaterialCardView freeCallBtn,
                                       @NonNull ConstraintLayout freeMatchLayout,
                                       @NonNull LinearLayout luckySevenGame,
                                       @NonNull LinearLayout ludoBtn, @NonNull RelativeLayout matchLayout,
                                       @NonNull MaterialCardView materialCardView3,
                                       @NonNull MaterialCardView materialCardView4,
                                       @NonNull RelativeLayout noDataFound, @NonNull TextView noDataText,
                                       @NonNull RecyclerView onlineRv,
                                       @NonNull LinearLayout playAndEarnBtn,
                                       @NonNull LinearLayout plinkoBtn, @NonNull ProgressBar progress,
                                       @NonNull TextView randomAmount,
                                       @NonNull TextView randomAmountStrikedOff,
                                       @NonNull MaterialCardView randomCallBtn,
                                       @NonNull ConstraintLayout randomMatchLayout,
                                       @NonNull MaterialCardView scratchBtn,
                                       @NonNull TextView scratchCouponCount,
                                       @NonNull ConstraintLayout scratchMatchLayout,
                                       @NonNull LottieAnimationView spinAndWinBtn,
                                       @NonNull SwipeRefreshLayout swipeRefresh,
                                       @NonNull LinearLayout teenPattiBtn,
                                       @NonNull LinearLayout yesNoGameBtn) {
this.rootView = rootView;
    this.carRaceBtn = carRaceBtn;
    this.couponCount = couponCount;
    this.duration = duration;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.luckySevenGame = luckySevenGame;
    this.ludoBtn = ludoBtn;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.materialCardView4 = materialCardView4;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.onlineRv = onlineRv;
    this.playAndEarnBtn = playAndEarnBtn;
    this.plinkoBtn = plinkoBtn;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomAmountStrikedOff = randomAmountStrikedOff;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.scratchBtn = scratchBtn;
    this.scratchCouponCount = scratchCouponCount;
    this.scratchMatchLayout = scratchMatchLayout;
    this.spinAndWinBtn = spinAndWinBtn;
    this.swipeRefresh = swipeRefresh;
    this.teenPattiBtn = teenPattiBtn;
    this.yesNoGameBtn = yesNoGameBtn;
  }

@Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_* attributes get no container to build params from, and
   * nothing is attached; the caller adds getRoot() to the UI.
   */
  @NonNull
  public static FragmentNearbyStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; false makes the
    // call return the layout root, not parent, so bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_nearby_streamers, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyStreamersBinding bind(@NonNull View rootView) {
    // Set just before each search, so at the failure path it identifies the first id that had no
    // view.
    int id;
    // Every lookup that fails jumps past the return to the throw below; falling through to the end
    // of the block never happens because the block ends in a return.
    missingId: {
      id = R.id.carRaceBtn;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id, which each null check catches.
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

      id = R.id.free_match_layout;
      ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchLayout == null) {
        break missingId;
      }

      id = R.id.luckySevenGame;
      LinearLayout luckySevenGame = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGame == null) {
        break missingId;
      }

      id = R.id.ludoBtn;
      LinearLayout ludoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ludoBtn == null) {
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

      id = R.id.playAndEarnBtn;
      LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAndEarnBtn == null) {
        break missingId;
      }

      id = R.id.plinkoBtn;
      LinearLayout plinkoBtn = ViewBindings.findChildViewById(rootView, id);
      if (plinkoBtn == null) {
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

      id = R.id.yesNoGameBtn;
      LinearLayout yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameBtn == null) {
        break missingId;
      }

      // Runs only after all 27 lookups succeeded; the cast of the root to ConstraintLayout comes
      // last.
      return new FragmentNearbyStreamersBinding((ConstraintLayout) rootView, carRaceBtn, couponCount,
          duration, freeCallBtn, freeMatchLayout, luckySevenGame, ludoBtn, matchLayout,
          materialCardView3, materialCardView4, noDataFound, noDataText, onlineRv, playAndEarnBtn,
          plinkoBtn, progress, randomAmount, randomAmountStrikedOff, randomCallBtn, randomMatchLayout,
          scratchBtn, scratchCouponCount, scratchMatchLayout, spinAndWinBtn, swipeRefresh, teenPattiBtn,
          yesNoGameBtn);
    }
    // For example, if carRaceBtn is found but couponCount is not, id is R.id.couponCount here and
    // the message ends with id/couponCount; later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the id by name at bind time makes a layout that no longer matches this class fail
    // at once rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
