/*
 * Gives typed access to the views of the followers screen layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which finds each required view by id in a
 * fixed order. bind throws on the first view it cannot find, and otherwise passes every view to
 * the private constructor. Each field is final, so a returned binding always holds the same
 * non-null views.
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

import com.google.android.material.chip.Chip;

/**
 * Instances come only from bind, so a holder can use any field without a null check.
 */
public final class ActivityMyFollowersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final LinearLayout coordinatorLayout2;

  @NonNull
  public final Chip myFollowerBtn;

  @NonNull
  public final Chip myTopFansBtn;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvMyFollowers;

  @NonNull
  public final RecyclerView rvTopFans;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters of the same type (two Chips, two RecyclerViews, three LinearLayouts, two TextViews)
   * rely on position alone. Swapping two of them in the call in bind would compile but bind the
   * wrong view.
   */
  private ActivityMyFollowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout arLinearLayout, @NonNull TextView balance,
      @NonNull LinearLayout chipLayout, @NonNull LinearLayout coordinatorLayout2,
      @NonNull Chip myFollowerBtn, @NonNull Chip myTopFansBtn,
      @NonNull RelativeLayout noDataFound, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvMyFollowers, @NonNull RecyclerView rvTopFans,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arLinearLayout = arLinearLayout;
    this.balance = balance;
    this.chipLayout = chipLayout;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.myFollowerBtn = myFollowerBtn;
    this.myTopFansBtn = myTopFansBtn;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rvMyFollowers = rvMyFollowers;
    this.rvTopFans = rvTopFans;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout, so callers get the root's real type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMyFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, because attachToRoot is false. The
    // returned view is therefore the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_my_followers, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, since addView is
    // called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any break skips the return at the block's end and leads to the throw, with id still holding
    // the id that failed.
    missingId: {
      // Order decides which id is reported. If both progress and toolbar are absent, progress is
      // named because it is checked first.
      id = R.id.ar_linearLayout;
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chipLayout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout2;
      LinearLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout2 == null) {
        break missingId;
      }

      id = R.id.myFollowerBtn;
      Chip myFollowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (myFollowerBtn == null) {
        break missingId;
      }

      id = R.id.myTopFansBtn;
      Chip myTopFansBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTopFansBtn == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvMyFollowers;
      RecyclerView rvMyFollowers = ViewBindings.findChildViewById(rootView, id);
      if (rvMyFollowers == null) {
        break missingId;
      }

      id = R.id.rvTopFans;
      RecyclerView rvTopFans = ViewBindings.findChildViewById(rootView, id);
      if (rvTopFans == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyFollowersBinding((ConstraintLayout) rootView, arLinearLayout, balance,
          chipLayout, coordinatorLayout2, myFollowerBtn, myTopFansBtn, noDataFound, progress,
          rvMyFollowers, rvTopFans, swipeRefresh, title, toolbar);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // app.taltavan:id/swipe_refresh" when the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
