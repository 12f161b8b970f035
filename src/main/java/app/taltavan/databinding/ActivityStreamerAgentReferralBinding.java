/*
 * Binds the views of the activity_streamer_agent_referral layout to typed fields, so callers do
 * not need findViewById or casts. Callers either inflate the layout through one of the two inflate
 * methods or pass an already-inflated root to bind. bind looks up sixteen child views by id and
 * fails on the first one it cannot find. The result holds the root ConstraintLayout and those
 * sixteen views for the life of the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Built only through bind, so every field is non-null once an instance exists.
 */
public final class ActivityStreamerAgentReferralBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout agentFilterParent;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final LinearLayout coordinatorLayout2;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView icFilter;

  @NonNull
  public final Chip myAgentsBtn;

  @NonNull
  public final Chip myStreamersBtn;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton referBtn;

  @NonNull
  public final RecyclerView rvAgentReferrals;

  @NonNull
  public final RecyclerView rvStreamerReferrals;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument as given. bind is the only caller, and it has already checked every view
   * for null.
   */
  private ActivityStreamerAgentReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agentFilterParent, @NonNull LinearLayout arLinearLayout,
      @NonNull LinearLayout chipLayout, @NonNull LinearLayout coordinatorLayout2,
      @NonNull ImageView dot, @NonNull ImageView icFilter, @NonNull Chip myAgentsBtn,
      @NonNull Chip myStreamersBtn, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress, @NonNull MaterialButton referBtn,
      @NonNull RecyclerView rvAgentReferrals, @NonNull RecyclerView rvStreamerReferrals,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agentFilterParent = agentFilterParent;
    this.arLinearLayout = arLinearLayout;
    this.chipLayout = chipLayout;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.dot = dot;
    this.icFilter = icFilter;
    this.myAgentsBtn = myAgentsBtn;
    this.myStreamersBtn = myStreamersBtn;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.referBtn = referBtn;
    this.rvAgentReferrals = rvAgentReferrals;
    this.rvStreamerReferrals = rvStreamerReferrals;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root then carries no
   * parent-derived layout params, which suits Activity.setContentView.
   */
  @NonNull
  public static ActivityStreamerAgentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityStreamerAgentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The parent still supplies the root's layout
    // params, and attaching is done separately below so that bind gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_streamer_agent_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view turns into a NullPointerException from bind, even after the root has
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere, such as a fragment's view. rootView must be a
   * ConstraintLayout, or the cast at construction throws a ClassCastException.
   */
  @NonNull
  public static ActivityStreamerAgentReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and reaches the throw
    // with id still holding the view that failed. The lookups run in a fixed order, so when
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.agentFilterParent;
      FrameLayout agentFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (agentFilterParent == null) {
        break missingId;
      }

      id = R.id.ar_linearLayout;
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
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

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ic_filter;
      ImageView icFilter = ViewBindings.findChildViewById(rootView, id);
      if (icFilter == null) {
        break missingId;
      }

      id = R.id.myAgentsBtn;
      Chip myAgentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAgentsBtn == null) {
        break missingId;
      }

      id = R.id.myStreamersBtn;
      Chip myStreamersBtn = ViewBindings.findChildViewById(rootView, id);
      if (myStreamersBtn == null) {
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

      id = R.id.refer_btn;
      MaterialButton referBtn = ViewBindings.findChildViewById(rootView, id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.rvAgentReferrals;
      RecyclerView rvAgentReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvAgentReferrals == null) {
        break missingId;
      }

      id = R.id.rvStreamerReferrals;
      RecyclerView rvStreamerReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvStreamerReferrals == null) {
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

      // This point is reached only when all sixteen lookups succeeded, so every constructor
      // argument is non-null.
      return new ActivityStreamerAgentReferralBinding((ConstraintLayout) rootView,
          agentFilterParent, arLinearLayout, chipLayout, coordinatorLayout2, dot, icFilter,
          myAgentsBtn, myStreamersBtn, noDataFound, progress, referBtn, rvAgentReferrals,
          rvStreamerReferrals, swipeRefresh, title, toolbar);
    }
    // Converts the numeric id into its full resource name so the error can name the view. For
    // example, if only progress is missing, the nine earlier lookups pass and id equals
    // R.id.progress when the block breaks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a checked exception, so
    // callers of bind and inflate do not need to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
