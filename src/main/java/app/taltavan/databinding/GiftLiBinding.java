/*
 * Gives typed access to the gift_li layout: a ConstraintLayout root with two ImageViews, three
 * TextViews and two LinearLayouts. The inflate overloads create the tree and pass it to bind, and
 * bind is also usable on a tree a caller already holds. bind resolves the seven ids in a fixed
 * order and stops at the first one missing, throwing with its resource name. Otherwise it returns
 * a binding whose seven child references and root are all set and final.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class GiftLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beanIcon;

  @NonNull
  public final TextView giftName;

  /**
   * linearLayout5 and parentLayout are only stored here; the binding applies no layout or
   * visibility to them.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView selectedGiftCount;

  @NonNull
  public final TextView userCoin;

  @NonNull
  public final ImageView userImage;

  /**
   * The parameter order matches the order of the lookups in bind, which is alphabetical by field
   * name.
   */
  private GiftLiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beanIcon,
      @NonNull TextView giftName, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout parentLayout, @NonNull TextView selectedGiftCount,
      @NonNull TextView userCoin, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.beanIcon = beanIcon;
    this.giftName = giftName;
    this.linearLayout5 = linearLayout5;
    this.parentLayout = parentLayout;
    this.selectedGiftCount = selectedGiftCount;
    this.userCoin = userCoin;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; the view is attached
    // just below, and only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.gift_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLiBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the error.
    int id;
    // Each lookup overwrites id before searching, so on a break id names the view that failed.
    // With gift_name and user_coin both absent, the break happens at gift_name and that name
    // reaches the exception.
    missingId: {
      // The ids mix snake_case (bean_icon, selected_gift_count) with camelCase (linearLayout5,
      // userImage). Fields are all camelCase, but error messages show the resource form.
      id = R.id.bean_icon;
      ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.selected_gift_count;
      TextView selectedGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedGiftCount == null) {
        break missingId;
      }

      id = R.id.user_coin;
      TextView userCoin = ViewBindings.findChildViewById(rootView, id);
      if (userCoin == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new GiftLiBinding((ConstraintLayout) rootView, beanIcon, giftName, linearLayout5,
          parentLayout, selectedGiftCount, userCoin, userImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
