/*
 * Wraps the chats screen layout so callers reach its toolbar, chip filters, list, refresh and
 * progress views through typed final fields instead of repeated ID lookups. Either inflate
 * overload builds the layout's view tree and passes it to bind. bind resolves every required child
 * once and builds the holder, and it can also be called directly on a view tree that already
 * exists. getRoot returns the top ConstraintLayout, which is what a fragment hands back as its
 * content view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentChatsBinding implements ViewBinding {
  /**
   * The top of the inflated tree; kept private and exposed only through getRoot, so the
   * ViewBinding contract is the one way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipMyChats;

  @NonNull
  public final LinearLayout chipParent;

  @NonNull
  public final Chip chipSystem;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final ImageView myChatsDot;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final ChipGroup statusGroup;

  @NonNull
  public final ImageView systemChatDot;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final SwipeRefreshLayout taskRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentChatsBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipMyChats,
      @NonNull LinearLayout chipParent, @NonNull Chip chipSystem,
      @NonNull ExtendedFloatingActionButton fab, @NonNull TextView homeTitle,
      @NonNull ImageView myChatsDot, @NonNull TextView noDataFound, @NonNull TextView refreshTv,
      @NonNull ChipGroup statusGroup, @NonNull ImageView systemChatDot,
      @NonNull ProgressBar taskProgress, @NonNull RecyclerView taskRecyclerView,
      @NonNull SwipeRefreshLayout taskRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chipMyChats = chipMyChats;
    this.chipParent = chipParent;
    this.chipSystem = chipSystem;
    this.fab = fab;
    this.homeTitle = homeTitle;
    this.myChatsDot = myChatsDot;
    this.noDataFound = noDataFound;
    this.refreshTv = refreshTv;
    this.statusGroup = statusGroup;
    this.systemChatDot = systemChatDot;
    this.taskProgress = taskProgress;
    this.taskRecyclerView = taskRecyclerView;
    this.taskRefreshLayout = taskRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding; the return type is narrowed to ConstraintLayout because bind casts the
   * root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply LayoutParams for the
    // root. It also makes inflate return the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    // Attaching by hand after inflation keeps the view passed to bind equal to the layout root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView in a fixed order and stops at the first one that
   * is absent; rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id holding
    // exactly the view that was not found.
    missingId: {
      id = R.id.chip_my_chats;
      Chip chipMyChats = ViewBindings.findChildViewById(rootView, id);
      if (chipMyChats == null) {
        break missingId;
      }

      id = R.id.chip_parent;
      LinearLayout chipParent = ViewBindings.findChildViewById(rootView, id);
      if (chipParent == null) {
        break missingId;
      }

      id = R.id.chip_system;
      Chip chipSystem = ViewBindings.findChildViewById(rootView, id);
      if (chipSystem == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.my_chats_dot;
      ImageView myChatsDot = ViewBindings.findChildViewById(rootView, id);
      if (myChatsDot == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.status_group;
      ChipGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.system_chat_dot;
      ImageView systemChatDot = ViewBindings.findChildViewById(rootView, id);
      if (systemChatDot == null) {
        break missingId;
      }

      id = R.id.task_progress;
      ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.task_recyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.taskRefreshLayout;
      SwipeRefreshLayout taskRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentChatsBinding((ConstraintLayout) rootView, chipMyChats, chipParent,
          chipSystem, fab, homeTitle, myChatsDot, noDataFound, refreshTv, statusGroup,
          systemChatDot, taskProgress, taskRecyclerView, taskRefreshLayout, toolbar);
    }
    // For example, if the layout lacks fab, the break at that check leaves id as R.id.fab, and the
    // message ends with that ID's resource name in package:type/entry form. Only the first missing
    // view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
