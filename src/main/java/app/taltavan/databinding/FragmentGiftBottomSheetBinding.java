/*
 * Gives typed access to the views of the fragment_gift_bottom_sheet layout: the balance display,
 * gift type tabs with a paged gift list, a recycler of groups and the send controls. inflate
 * builds the view tree and passes it to bind, which looks up each required child by id, throws on
 * the first one missing, and otherwise hands all references to the private constructor. The layout
 * also contains a child with the id root_view, so the class keeps two ConstraintLayout references
 * that must not be confused.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGiftBottomSheetBinding implements ViewBinding {
  /**
   * The whole inflated tree, returned by getRoot. The trailing underscore keeps it apart from the
   * public rootView field, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceParentLayout;

  @NonNull
  public final ImageView beansImage;

  @NonNull
  public final MaterialButton giftBtn;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TabLayout giftTypeTab;

  @NonNull
  public final ViewPager2 giftViewPager;

  @NonNull
  public final ImageView ivGiftBoardBg;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RecyclerView recyclerGroup;

  /**
   * The child with id root_view, not the top of the layout. Code that needs the view to attach to
   * a container must use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sendLl;

  @NonNull
  public final RelativeLayout sendTv;

  @NonNull
  public final ConstraintLayout userBottomParent;

  /**
   * The first parameter is the top view and the twelfth is the root_view child. Both are
   * ConstraintLayout, so swapping them would still compile.
   */
  private FragmentGiftBottomSheetBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView balance, @NonNull LinearLayout balanceParentLayout,
      @NonNull ImageView beansImage, @NonNull MaterialButton giftBtn,
      @NonNull ConstraintLayout giftLayout, @NonNull TabLayout giftTypeTab,
      @NonNull ViewPager2 giftViewPager, @NonNull ImageView ivGiftBoardBg,
      @NonNull LinearLayout llView, @NonNull RecyclerView recyclerGroup,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sendLl,
      @NonNull RelativeLayout sendTv, @NonNull ConstraintLayout userBottomParent) {
    this.rootView_ = rootView_;
    this.balance = balance;
    this.balanceParentLayout = balanceParentLayout;
    this.beansImage = beansImage;
    this.giftBtn = giftBtn;
    this.giftLayout = giftLayout;
    this.giftTypeTab = giftTypeTab;
    this.giftViewPager = giftViewPager;
    this.ivGiftBoardBg = ivGiftBoardBg;
    this.llView = llView;
    this.recyclerGroup = recyclerGroup;
    this.rootView = rootView;
    this.sendLl = sendLl;
    this.sendTv = sendTv;
    this.userBottomParent = userBottomParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentGiftBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false. The parent is given to the
   * inflater for layout parameters, while attaching, if requested, happens afterwards through
   * addView.
   */
  @NonNull
  public static FragmentGiftBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceParentLayout;
      LinearLayout balanceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceParentLayout == null) {
        break missingId;
      }

      id = R.id.beansImage;
      ImageView beansImage = ViewBindings.findChildViewById(rootView, id);
      if (beansImage == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      MaterialButton giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.giftTypeTab;
      TabLayout giftTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeTab == null) {
        break missingId;
      }

      id = R.id.giftViewPager;
      ViewPager2 giftViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewPager == null) {
        break missingId;
      }

      id = R.id.ivGiftBoardBg;
      ImageView ivGiftBoardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoardBg == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.recycler_group;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Stored in a local called roots because the parameter already uses the name rootView. The
      // lookup searches the top view's descendants, so it finds the inner root_view element, not
      // the top view itself.
      ConstraintLayout roots = ViewBindings.findChildViewById(rootView, id);
      if (roots == null) {
        break missingId;
      }

      id = R.id.sendLl;
      ConstraintLayout sendLl = ViewBindings.findChildViewById(rootView, id);
      if (sendLl == null) {
        break missingId;
      }

      id = R.id.sendTv;
      RelativeLayout sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.userBottomParent;
      ConstraintLayout userBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (userBottomParent == null) {
        break missingId;
      }

      // The parameter rootView is cast and becomes rootView_, while roots becomes the public
      // rootView field. A ClassCastException here means the layout's top element is not a
      // ConstraintLayout.
      return new FragmentGiftBottomSheetBinding((ConstraintLayout) rootView, balance,
          balanceParentLayout, beansImage, giftBtn, giftLayout, giftTypeTab, giftViewPager,
          ivGiftBoardBg, llView, recyclerGroup, roots, sendLl, sendTv, userBottomParent);
    }
    // Converts the last id tried into its resource name, so the exception identifies the absent
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
