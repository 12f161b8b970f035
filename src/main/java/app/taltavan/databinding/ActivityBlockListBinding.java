/*
 * Holds typed references to the views of the activity_block_list layout, so callers reach them as
 * fields instead of looking each one up by id. inflate inflates the layout and passes its root to
 * bind. bind can also be called directly on a root that is already inflated. bind looks up
 * eighteen required ids in a fixed order, then either builds an instance holding the root plus
 * those views or throws naming the first id it could not find. Every field is final and set once,
 * so one binding always refers to a single view tree.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.chip.Chip;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads reach
 * it through bind.
 */
@SuppressWarnings("unused")
public final class ActivityBlockListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; its ConstraintLayout type
   * comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final Chip chipHiddenUsers;

  @NonNull
  public final Chip chipMyBlocks;

  @NonNull
  public final Chip chipUserBlocks;

  @NonNull
  public final LinearLayout coordinatorLayout2;

  @NonNull
  public final RelativeLayout glowBtnParent;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final AppCompatButton paymentBtn;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final HorizontalScrollView statusGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout arLinearLayout, @NonNull TextView balance,
      @NonNull Chip chipHiddenUsers, @NonNull Chip chipMyBlocks, @NonNull Chip chipUserBlocks,
      @NonNull LinearLayout coordinatorLayout2, @NonNull RelativeLayout glowBtnParent,
      @NonNull ImageView icLock, @NonNull RelativeLayout noDataFound,
      @NonNull AppCompatButton paymentBtn, @NonNull ConstraintLayout paymentLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView rv, @NonNull RecyclerView rv2,
      @NonNull HorizontalScrollView statusGroup, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arLinearLayout = arLinearLayout;
    this.balance = balance;
    this.chipHiddenUsers = chipHiddenUsers;
    this.chipMyBlocks = chipMyBlocks;
    this.chipUserBlocks = chipUserBlocks;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.glowBtnParent = glowBtnParent;
    this.icLock = icLock;
    this.noDataFound = noDataFound;
    this.paymentBtn = paymentBtn;
    this.paymentLayout = paymentLayout;
    this.progress = progress;
    this.rv = rv;
    this.rv2 = rv2;
    this.statusGroup = statusGroup;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout that was handed to bind, the top of the tree whose
   * descendants the public fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. The call then returns the layout's own root rather than the
    // parent, which is what bind has to search below.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are missing only the first one
      // reached is reported: ar_linearLayout before balance, and so on down the list.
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

      id = R.id.chip_hidden_users;
      Chip chipHiddenUsers = ViewBindings.findChildViewById(rootView, id);
      if (chipHiddenUsers == null) {
        break missingId;
      }

      id = R.id.chip_my_blocks;
      Chip chipMyBlocks = ViewBindings.findChildViewById(rootView, id);
      if (chipMyBlocks == null) {
        break missingId;
      }

      id = R.id.chip_user_blocks;
      Chip chipUserBlocks = ViewBindings.findChildViewById(rootView, id);
      if (chipUserBlocks == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout2;
      LinearLayout coordinatorLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout2 == null) {
        break missingId;
      }

      id = R.id.glow_btn_parent;
      RelativeLayout glowBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (glowBtnParent == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      AppCompatButton paymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      ConstraintLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.status_group;
      HorizontalScrollView statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityBlockListBinding((ConstraintLayout) rootView, arLinearLayout, balance,
          chipHiddenUsers, chipMyBlocks, chipUserBlocks, coordinatorLayout2, glowBtnParent,
          icLock, noDataFound, paymentBtn, paymentLayout, progress, rv, rv2, statusGroup,
          swipeRefresh, title, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed. If balance were
    // absent, for example, the message would end with its resource name in package:type/entry
    // form, finishing in id/balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
