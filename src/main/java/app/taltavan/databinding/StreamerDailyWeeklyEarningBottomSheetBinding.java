/*
 * Wraps the streamer_daily_weekly_earning_bottom_sheet layout, whose root is a NestedScrollView
 * holding four TextViews and a RecyclerView. The inflate methods create the tree and pass it to
 * bind, which finds the five children in order and throws on the first one missing. The binding
 * sets no adapter or layout manager on the RecyclerView, so the caller must supply them before any
 * rows appear.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * The scrolling root is exposed only through getRoot; the five children are public final fields.
 */
public final class StreamerDailyWeeklyEarningBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView dailyWeeklyEarning;

  @NonNull
  public final RecyclerView dailyWeeklyEarningRV;

  @NonNull
  public final TextView earningType;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private and reached only from bind, after all five lookups have succeeded.
   */
  private StreamerDailyWeeklyEarningBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView dailyWeeklyEarning, @NonNull RecyclerView dailyWeeklyEarningRV,
      @NonNull TextView earningType, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.dailyWeeklyEarning = dailyWeeklyEarning;
    this.dailyWeeklyEarningRV = dailyWeeklyEarningRV;
    this.earningType = earningType;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerDailyWeeklyEarningBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerDailyWeeklyEarningBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.streamer_daily_weekly_earning_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerDailyWeeklyEarningBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dailyWeeklyEarning;
      TextView dailyWeeklyEarning = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeeklyEarning == null) {
        break missingId;
      }

      id = R.id.dailyWeeklyEarningRV;
      // The list view is found once like the text views; giving it another view class in the
      // layout would throw ClassCastException at this assignment.
      RecyclerView dailyWeeklyEarningRV = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeeklyEarningRV == null) {
        break missingId;
      }

      id = R.id.earningType;
      TextView earningType = ViewBindings.findChildViewById(rootView, id);
      if (earningType == null) {
        break missingId;
      }

      // The ids title_1 and title_2 map to the fields title1 and title2; if both are missing, only
      // title_1 is reported, because it is checked first.
      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView, or the cast throws ClassCastException.
      return new StreamerDailyWeeklyEarningBottomSheetBinding((NestedScrollView) rootView,
          dailyWeeklyEarning, dailyWeeklyEarningRV, earningType, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
