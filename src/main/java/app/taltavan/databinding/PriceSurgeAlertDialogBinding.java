/*
 * Binds the price_surge_alert_dialog layout, whose root is a MaterialCardView, to five typed
 * children: two MaterialButtons and three TextViews. inflate produces the view tree and passes its
 * root to bind. bind looks up each child by id and either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PriceSurgeAlertDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextView dialogTimer;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final MaterialButton proceed;

  private PriceSurgeAlertDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancel, @NonNull TextView dialogTimer, @NonNull TextView newPrice,
      @NonNull TextView oldPrice, @NonNull MaterialButton proceed) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogTimer = dialogTimer;
    this.newPrice = newPrice;
    this.oldPrice = oldPrice;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSurgeAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. The card's root layout params therefore come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceSurgeAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself, which bind casts. Attaching is done
    // afterwards with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.price_surge_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceSurgeAlertDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run as cancel, dialogTimer, newPrice, oldPrice, proceed. When several are absent,
    // the exception reports only the earliest of them in this order.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogTimer;
      TextView dialogTimer = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimer == null) {
        break missingId;
      }

      id = R.id.newPrice;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null. The cast requires the bound
      // view to be a MaterialCardView.
      return new PriceSurgeAlertDialogBinding((MaterialCardView) rootView, cancel, dialogTimer,
          newPrice, oldPrice, proceed);
    }
    // Example: if newPrice is absent, cancel and dialogTimer succeed and id holds R.id.newPrice
    // here, so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
