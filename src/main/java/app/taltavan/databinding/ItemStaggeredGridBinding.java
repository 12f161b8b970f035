/*
 * Holds the header and normal text views of the item_staggered_grid layout under a LinearLayout
 * root. inflate builds the layout and passes its root to bind, which looks up both children by id.
 * bind throws a NullPointerException naming the first id it cannot find, and can also be called on
 * a root that was inflated elsewhere.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class ItemStaggeredGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView normalText;

  private ItemStaggeredGridBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView normalText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.normalText = normalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams, while attachToRoot false keeps the returned view as
    // the row that bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_staggered_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.normalText;
      TextView normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ItemStaggeredGridBinding((LinearLayout) rootView, headerText, normalText);
    }
    // id still holds the failed lookup, so a missing normalText is reported by its full resource
    // name, of the form package:id/normalText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
