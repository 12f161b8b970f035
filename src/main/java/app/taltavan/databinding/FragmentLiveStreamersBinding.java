/*
 * Wraps the fragment_live_streamers layout in a typed holder so callers reach its child views
 * through final fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and passes the root to bind, or a caller can call bind on a tree already inflated from that
 * layout. bind looks up each required child in a fixed order and stops at the first absent one,
 * throwing with that id's resource name, so a returned instance has every field set. The holder
 * only keeps references and changes no view property.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so instances come only from bind, and each field below refers to a
 * view found under the same root.
 */
public final class FragmentLiveStreamersBinding implements ViewBinding {
/**
 * Typed ConstraintLayout because bind casts the given root to that class; a tree whose top view is
 * another type passes every lookup and then fails with ClassCastException at the cast.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Found under R.id.couponCount; fields for snake_case ids such as free_match_layout or
 * random_amount_striked_off take camelCase names, so match a field to the layout by the id spelled
 * in bind.
 */
@NonNull
public final TextView couponCount;

@NonNull
public final TextView duration;

@NonNull
public final MaterialCardView freeCallBtn;

@NonNull
public final ConstraintLayout freeMatchLayout;

@NonNull
public final TextView homeTitle;

@NonNull
public final LinearLayout linearLayout21;

@NonNull
public final MaterialCardView liveStreamingLoader;

@NonNull
public final RelativeLayout matchLayout;

@NonNull
public final MaterialCardView materialCardView3;

@NonNull
public final RelativeLayout noDataFound;

@NonNull
public final TextView noDataText;

@NonNull
public final TextView ongoingCohost;

/**
 * RecyclerView found under online_rv; this class sets no adapter or layout manager on it.
 */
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
public final SwipeRefreshLayout swipeRefresh;

@NonNull
public final Toolbar toolbar;

/**
 * Parameters follow the same order bind passes them, so adding a view means changing the field,
 * this list, the lookup in bind and the constructor call together.
 */
private FragmentLiveStreamersBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView couponCount, @NonNull TextView duration,
                                     @NonNull MaterialCardView freeCallBtn,
                                     @NonNull ConstraintLayout freeMatchLayout,
                                     @NonNull TextView homeTitle, @NonNull LinearLayout linearLayout21,
                                     @NonNull MaterialCardView liveStreamingLoader,
                                     @NonNull RelativeLayout matchLayout,
                                     @NonNull MaterialCardView materialCardView3,
                                     @NonNull RelativeLayout noDataFound, @NonNull TextView noDataText,
                                     @NonNull TextView ongoingCohost, @NonNull RecyclerView onlineRv,
                                     @NonNull ProgressBar progress, @NonNull TextView randomAmount,
                                     @NonNull TextView randomAmountStrikedOff,
                                     @NonNull MaterialCardView randomCallBtn,
                                     @NonNull ConstraintLayout randomMatchLayout,
                                     @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
this.rootView = rootView;
    this.couponCount = couponCount;
    this.duration = duration;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.homeTitle = homeTitle;
    this.linearLayout21 = linearLayout21;
    this.liveStreamingLoader = liveStreamingLoader;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.ongoingCohost = ongoingCohost;
    this.onlineRv = onlineRv;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomAmountStrikedOff = randomAmountStrikedOff;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

@Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentLiveStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps it from attaching, so it returns the layout root rather than parent, which
    // bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_live_streamers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamersBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block used as a forward jump: a failed lookup breaks to the error path after the
    // block, while full success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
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

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.live_streaming_loader;
      MaterialCardView liveStreamingLoader = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingLoader == null) {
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

      id = R.id.ongoing_cohost;
      TextView ongoingCohost = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCohost == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found a view.
      return new FragmentLiveStreamersBinding((ConstraintLayout) rootView, couponCount, duration,
          freeCallBtn, freeMatchLayout, homeTitle, linearLayout21, liveStreamingLoader, matchLayout,
          materialCardView3, noDataFound, noDataText, ongoingCohost, onlineRv, progress, randomAmount,
          randomAmountStrikedOff, randomCallBtn, randomMatchLayout, swipeRefresh, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if every lookup
    // through free_match_layout succeeds but home_title is absent, id still holds R.id.home_title
    // and the message ends in id/home_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
