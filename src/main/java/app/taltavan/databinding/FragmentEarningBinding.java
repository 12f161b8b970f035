/*
 * Holds typed references to the earnings screen's views: week and date filter chips, a
 * PointerSpeedometer gauge and the layouts around it, balance texts, a sort reset image and label,
 * and a RecyclerView inside a SwipeRefreshLayout. Inflation goes through the two inflate overloads
 * into bind, which looks up all twenty-two required children by ID and builds the holder in one
 * step. bind also works on an existing view tree. The only state is the set of final fields fixed
 * at construction, so a binding never changes which views it points at.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Follows the same lookup-and-hold pattern as FragmentChatsBinding, but is bound to
 * R.layout.fragment_earning with its own set of IDs.
 */
public final class FragmentEarningBinding implements ViewBinding {
  /**
   * Private root of the tree, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip dateFilter;

  /**
   * A speedometer widget from speedviewlib. bind requires the view with this ID to be a
   * PointerSpeedometer; otherwise the assignment from findChildViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer gauge;

  @NonNull
  public final LinearLayout helpContentParent;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialButton inviteFriendsBtn;

  @NonNull
  public final Chip lastWeek;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout meterLayout;

  /**
   * Under the same ID name no_data_found, this layout holds a RelativeLayout while the chats
   * layout holds a TextView. Each binding is typed against its own layout, so code using one
   * cannot assume the other's type.
   */
  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final TextView performanceBalance;

  @NonNull
  public final TextView performanceBalanceMessage;

  @NonNull
  public final ConstraintLayout performanceMeter;

  @NonNull
  public final TextView performanceMeterTv;

  @NonNull
  public final ImageView resetSort;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final RelativeLayout speedViewParentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textResetSort;

  @NonNull
  public final Chip thisWeek;

  @NonNull
  public final LinearLayout tvv;

  /**
   * Private; only bind calls it, after confirming that each of the twenty-two views exists.
   */
  private FragmentEarningBinding(@NonNull ConstraintLayout rootView, @NonNull Chip dateFilter,
      @NonNull PointerSpeedometer gauge, @NonNull LinearLayout helpContentParent,
      @NonNull ImageView imageView3, @NonNull MaterialButton inviteFriendsBtn,
      @NonNull Chip lastWeek, @NonNull LinearLayout ll, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout meterLayout, @NonNull RelativeLayout noDataFound,
      @NonNull TextView performanceBalance, @NonNull TextView performanceBalanceMessage,
      @NonNull ConstraintLayout performanceMeter, @NonNull TextView performanceMeterTv,
      @NonNull ImageView resetSort, @NonNull RecyclerView rv, @NonNull LinearLayout shareApp,
      @NonNull RelativeLayout speedViewParentLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textResetSort, @NonNull Chip thisWeek, @NonNull LinearLayout tvv) {
    this.rootView = rootView;
    this.dateFilter = dateFilter;
    this.gauge = gauge;
    this.helpContentParent = helpContentParent;
    this.imageView3 = imageView3;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.lastWeek = lastWeek;
    this.ll = ll;
    this.mainLayout = mainLayout;
    this.meterLayout = meterLayout;
    this.noDataFound = noDataFound;
    this.performanceBalance = performanceBalance;
    this.performanceBalanceMessage = performanceBalanceMessage;
    this.performanceMeter = performanceMeter;
    this.performanceMeterTv = performanceMeterTv;
    this.resetSort = resetSort;
    this.rv = rv;
    this.shareApp = shareApp;
    this.speedViewParentLayout = speedViewParentLayout;
    this.swipeRefresh = swipeRefresh;
    this.textResetSort = textResetSort;
    this.thisWeek = thisWeek;
    this.tvv = tvv;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, never one of the child views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached; the caller
   * must attach the root itself.
   */
  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so a parent must be passed whenever
   * attaching.
   */
  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself; the parent, if any,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    // Adding the root after inflation gives the same attached result while still letting bind
    // receive the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required IDs one after another and either returns a fully populated binding or
   * throws. Nothing is ever partly bound, because the constructor runs only after the last check.
   */
  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still set to the failing lookup.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, with both date_filter and tvv absent, the break happens here and only date_filter
      // is named.
      id = R.id.date_filter;
      Chip dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.gauge;
      PointerSpeedometer gauge = ViewBindings.findChildViewById(rootView, id);
      if (gauge == null) {
        break missingId;
      }

      id = R.id.help_content_parent;
      LinearLayout helpContentParent = ViewBindings.findChildViewById(rootView, id);
      if (helpContentParent == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.inviteFriendsBtn;
      MaterialButton inviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsBtn == null) {
        break missingId;
      }

      id = R.id.last_week;
      Chip lastWeek = ViewBindings.findChildViewById(rootView, id);
      if (lastWeek == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.meter_layout;
      ConstraintLayout meterLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterLayout == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.performance_balance;
      TextView performanceBalance = ViewBindings.findChildViewById(rootView, id);
      if (performanceBalance == null) {
        break missingId;
      }

      id = R.id.performance_balance_message;
      TextView performanceBalanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (performanceBalanceMessage == null) {
        break missingId;
      }

      id = R.id.performance_meter;
      ConstraintLayout performanceMeter = ViewBindings.findChildViewById(rootView, id);
      if (performanceMeter == null) {
        break missingId;
      }

      id = R.id.performance_meter_tv;
      TextView performanceMeterTv = ViewBindings.findChildViewById(rootView, id);
      if (performanceMeterTv == null) {
        break missingId;
      }

      id = R.id.resetSort;
      ImageView resetSort = ViewBindings.findChildViewById(rootView, id);
      if (resetSort == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.speedView_parent_layout;
      RelativeLayout speedViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedViewParentLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textResetSort;
      TextView textResetSort = ViewBindings.findChildViewById(rootView, id);
      if (textResetSort == null) {
        break missingId;
      }

      id = R.id.this_week;
      Chip thisWeek = ViewBindings.findChildViewById(rootView, id);
      if (thisWeek == null) {
        break missingId;
      }

      id = R.id.tvv;
      LinearLayout tvv = ViewBindings.findChildViewById(rootView, id);
      if (tvv == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a ConstraintLayout; a different root type throws
      // ClassCastException here even when all children were found.
      return new FragmentEarningBinding((ConstraintLayout) rootView, dateFilter, gauge,
          helpContentParent, imageView3, inviteFriendsBtn, lastWeek, ll, mainLayout, meterLayout,
          noDataFound, performanceBalance, performanceBalanceMessage, performanceMeter,
          performanceMeterTv, resetSort, rv, shareApp, speedViewParentLayout, swipeRefresh,
          textResetSort, thisWeek, tvv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // names the view. For instance, when the gauge is absent, the message carries the resource
    // name of R.id.gauge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
