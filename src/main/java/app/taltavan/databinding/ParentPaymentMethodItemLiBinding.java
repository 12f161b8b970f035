/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView, an ImageView, a TextView, a nested
 * LinearLayout and a RadioButton, and gives callers typed final references to them. Both inflate
 * overloads end in bind, which looks up every child by id before building the object. A binding
 * therefore exists only when all five views were found; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class ParentPaymentMethodItemLiBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose LinearLayout return type is narrower than the
   * View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final ImageView pgIcon;

  @NonNull
  public final TextView pgName;

  @NonNull
  public final LinearLayout pgParent;

  @NonNull
  public final RadioButton radioBtn;

  private ParentPaymentMethodItemLiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull ImageView pgIcon, @NonNull TextView pgName,
      @NonNull LinearLayout pgParent, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.pgIcon = pgIcon;
    this.pgName = pgName;
    this.pgParent = pgParent;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentPaymentMethodItemLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentPaymentMethodItemLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate with true would return parent instead
    // of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.parent_payment_method_item_li, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentPaymentMethodItemLiBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set.
    int id;
    missingId: {
      id = R.id.item_recycler_view;
      // Checks run in field order, so if both pg_icon and radio_btn are absent, id still holds
      // pg_icon when the block is left and pg_icon is the name reported.
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.pg_icon;
      ImageView pgIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgIcon == null) {
        break missingId;
      }

      id = R.id.pg_name;
      TextView pgName = ViewBindings.findChildViewById(rootView, id);
      if (pgName == null) {
        break missingId;
      }

      id = R.id.pg_parent;
      LinearLayout pgParent = ViewBindings.findChildViewById(rootView, id);
      if (pgParent == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new ParentPaymentMethodItemLiBinding((LinearLayout) rootView, itemRecyclerView, pgIcon,
          pgName, pgParent, radioBtn);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
