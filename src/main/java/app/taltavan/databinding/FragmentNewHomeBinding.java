/*
 * Wraps the fragment_new_home layout, whose root is a LinearLayout, in a holder of typed
 * references to its child views. inflate inflates the layout and hands the root to bind, which
 * finds each required child by id in a fixed order and throws a NullPointerException naming the
 * first one absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.taltavan.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentNewHomeBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout balanceParent;

@NonNull
public final ImageView filterDot;

@NonNull
public final FrameLayout filterParent;

/**
 * Typed as plain View, so any view class carrying searchBtn satisfies the lookup, and callers get
 * only View methods without a cast.
 */
@NonNull
public final View searchBtn;

@NonNull
public final TabLayout tabLayout;

@NonNull
public final TextView userBalanceLeft;

@NonNull
public final ViewPager2 viewpager;

private FragmentNewHomeBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout balanceParent, @NonNull ImageView filterDot,
                               @NonNull FrameLayout filterParent, @NonNull View searchBtn,
                               @NonNull TabLayout tabLayout, @NonNull TextView userBalanceLeft,
                               @NonNull ViewPager2 viewpager) {
this.rootView = rootView;
    this.balanceParent = balanceParent;
    this.filterDot = filterDot;
    this.filterParent = filterParent;
    this.searchBtn = searchBtn;
    this.tabLayout = tabLayout;
    this.userBalanceLeft = userBalanceLeft;
    this.viewpager = viewpager;
  }

@Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root that bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.balanceParent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

      id = R.id.filter_dot;
      ImageView filterDot = ViewBindings.findChildViewById(rootView, id);
      if (filterDot == null) {
        break missingId;
      }

      id = R.id.filter_parent;
      FrameLayout filterParent = ViewBindings.findChildViewById(rootView, id);
      if (filterParent == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_balance_left;
      TextView userBalanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceLeft == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 7 lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentNewHomeBinding((LinearLayout) rootView, balanceParent, filterDot,
          filterParent, searchBtn, tabLayout, userBalanceLeft, viewpager);
    }
    // If balanceParent and filter_dot are found but filter_parent is not, id holds
    // R.id.filter_parent and the message ends in id/filter_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
