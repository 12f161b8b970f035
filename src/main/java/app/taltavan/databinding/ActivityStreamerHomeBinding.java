/*
 * Collects typed references to the views of the streamer home layout into one object whose root is
 * a DrawerLayout. A caller can inflate the layout through either inflate method, and both end in
 * bind. A caller can also pass an already-inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, turning that id
 * into its resource name for the exception message. Once built, the object only hands out the
 * references it holds and does no further lookups.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.taltavan.R;
import app.taltavan.common.utils.custom.TimerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances exist only through bind, which calls the private constructor after every lookup has
 * succeeded, so each public view field is set once, is final and is not null.
 */
public final class ActivityStreamerHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the exact view given to bind, cast to
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final SwitchMaterial btnSwitch;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final TextView filterDot;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextView missCallCount;

  @NonNull
  public final AppBarLayout newHomeAppBar;

  /**
   * Not found by id: bind sets it to the root view itself, so this field and rootView refer to the
   * same drawer object.
   */
  @NonNull
  public final DrawerLayout newHomeDrawerLayout;

  @NonNull
  public final NavigationView newHomeNavView;

  @NonNull
  public final LinearLayout ongoingCallParent;

  @NonNull
  public final LinearLayout ongoingLivestreamParent;

  @NonNull
  public final LinearLayout onlineToggle;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView streamerId;

  @NonNull
  public final TimerView timerLeft;

  @NonNull
  public final TimerView timerLeftLivestream;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only a plain store of each argument into its field; all checking happens in bind before this
   * is reached.
   */
  private ActivityStreamerHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomAppBar bottomBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull SwitchMaterial btnSwitch, @NonNull TextView callerName,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ExtendedFloatingActionButton fab, @NonNull TextView filterDot,
      @NonNull FrameLayout flLayout, @NonNull TextView homeTitle, @NonNull TextView missCallCount,
      @NonNull AppBarLayout newHomeAppBar, @NonNull DrawerLayout newHomeDrawerLayout,
      @NonNull NavigationView newHomeNavView, @NonNull LinearLayout ongoingCallParent,
      @NonNull LinearLayout ongoingLivestreamParent, @NonNull LinearLayout onlineToggle,
      @NonNull TextView onlineTv, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView statusTxt,
      @NonNull TextView streamerId, @NonNull TimerView timerLeft,
      @NonNull TimerView timerLeftLivestream, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomNavigation = bottomNavigation;
    this.btnSwitch = btnSwitch;
    this.callerName = callerName;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.filterDot = filterDot;
    this.flLayout = flLayout;
    this.homeTitle = homeTitle;
    this.missCallCount = missCallCount;
    this.newHomeAppBar = newHomeAppBar;
    this.newHomeDrawerLayout = newHomeDrawerLayout;
    this.newHomeNavView = newHomeNavView;
    this.ongoingCallParent = ongoingCallParent;
    this.ongoingLivestreamParent = ongoingLivestreamParent;
    this.onlineToggle = onlineToggle;
    this.onlineTv = onlineTv;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.statusTxt = statusTxt;
    this.streamerId = streamerId;
    this.timerLeft = timerLeft;
    this.timerLeftLivestream = timerLeftLivestream;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the drawer that was passed to bind, which is also the root produced by inflate.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root stays outside any view tree until
   * the caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityStreamerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent, when given,
    // still lets the inflater build LayoutParams of the parent's type for the root, and the view
    // is then added by hand below.
    View root = inflater.inflate(R.layout.activity_streamer_home, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached above, so a lookup failure surfaces
    // only after inflation and any addView have already happened.
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout, since bind casts it for both the drawer field and the
   * constructor's root argument. A root of another type throws ClassCastException once the earlier
   * lookups pass. Each child is searched among the descendants of rootView.
   */
  @NonNull
  public static ActivityStreamerHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before searching, so at any break, id holds the id of the view that
    // failed. If fab is absent, for example, id equals R.id.fab, and the views found before it are
    // simply dropped.
    missingId: {
      id = R.id.bottomBar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      SwitchMaterial btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter_dot;
      TextView filterDot = ViewBindings.findChildViewById(rootView, id);
      if (filterDot == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.missCallCount;
      TextView missCallCount = ViewBindings.findChildViewById(rootView, id);
      if (missCallCount == null) {
        break missingId;
      }

      id = R.id.new_home_app_bar;
      AppBarLayout newHomeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (newHomeAppBar == null) {
        break missingId;
      }

      // No lookup and no change to id happen here, because the drawer is the root itself. This
      // step cannot hit the missing-view exit, though the cast can still fail.
      DrawerLayout newHomeDrawerLayout = (DrawerLayout) rootView;

      id = R.id.new_home_nav_view;
      NavigationView newHomeNavView = ViewBindings.findChildViewById(rootView, id);
      if (newHomeNavView == null) {
        break missingId;
      }

      id = R.id.ongoing_call_parent;
      LinearLayout ongoingCallParent = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCallParent == null) {
        break missingId;
      }

      id = R.id.ongoing_livestream_parent;
      LinearLayout ongoingLivestreamParent = ViewBindings.findChildViewById(rootView, id);
      if (ongoingLivestreamParent == null) {
        break missingId;
      }

      id = R.id.online_toggle;
      LinearLayout onlineToggle = ViewBindings.findChildViewById(rootView, id);
      if (onlineToggle == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.streamer_id;
      TextView streamerId = ViewBindings.findChildViewById(rootView, id);
      if (streamerId == null) {
        break missingId;
      }

      id = R.id.timer_left;
      TimerView timerLeft = ViewBindings.findChildViewById(rootView, id);
      if (timerLeft == null) {
        break missingId;
      }

      id = R.id.timer_left_livestream;
      TimerView timerLeftLivestream = ViewBindings.findChildViewById(rootView, id);
      if (timerLeftLivestream == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. Argument order must match the
      // constructor's parameter list exactly, because many neighbouring parameters share a type
      // such as TextView or LinearLayout. A swap would still compile but would wire the wrong
      // views.
      return new ActivityStreamerHomeBinding((DrawerLayout) rootView, bottomBar, bottomNavigation,
          btnSwitch, callerName, collapsingToolbar, fab, filterDot, flLayout, homeTitle,
          missCallCount, newHomeAppBar, newHomeDrawerLayout, newHomeNavView, ongoingCallParent,
          ongoingLivestreamParent, onlineToggle, onlineTv, progress, rootLayout, statusTxt,
          streamerId, timerLeft, timerLeftLivestream, title, toolbar, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name such
    // as package:id/entry, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null or a partly filled object, means a caller either
    // gets a binding with all views present or gets an exception naming the first absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
