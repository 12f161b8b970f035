/*
 * Wraps the streamer_contract_dialog layout, a ConstraintLayout root with six required children:
 * two ImageViews, a MaterialCardView, a title TextView, a LinearLayout and a MaterialButton. The
 * inflate methods create the tree and pass it to bind, which finds the children in a fixed order
 * and throws on the first one missing, naming its id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Each field keeps a reference to one view in the tree, so the binding lives only as long as its
 * views are in use.
 */
public final class StreamerContractDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout unblockLL;

  @NonNull
  public final MaterialButton viewButton;

  /**
   * Private and called only by bind, so the NonNull annotations hold for every instance.
   */
  private StreamerContractDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView dialogIcon, @NonNull MaterialCardView mcv,
      @NonNull TextView titleTextView, @NonNull LinearLayout unblockLL,
      @NonNull MaterialButton viewButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogIcon = dialogIcon;
    this.mcv = mcv;
    this.titleTextView = titleTextView;
    this.unblockLL = unblockLL;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root that the caller must add to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerContractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false whatever the argument says; the argument is applied by
    // the addView call below.
    View root = inflater.inflate(R.layout.streamer_contract_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerContractDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups search only under this root, so the order of the checks below sets which id is
      // reported when several are missing.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // The card's field name matches its id exactly, as mcv.
      id = R.id.mcv;
      MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      // titleTextView is also an id in the slow internet dialog layout; each bind searches only
      // under its own root, so the shared id does not mix up the two layouts.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unblockLL;
      LinearLayout unblockLL = ViewBindings.findChildViewById(rootView, id);
      if (unblockLL == null) {
        break missingId;
      }

      id = R.id.viewButton;
      MaterialButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different root class throws
      // ClassCastException here.
      return new StreamerContractDialogBinding((ConstraintLayout) rootView, closeIcon, dialogIcon,
          mcv, titleTextView, unblockLL, viewButton);
    }
    // Converts the stored id into its resource name for the message; this runs only after a break,
    // so id is always the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
