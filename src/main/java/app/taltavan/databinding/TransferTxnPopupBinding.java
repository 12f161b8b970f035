/*
 * Holds final references to the nine named views of the transfer_txn_popup layout under a
 * LinearLayout root: a close image, three AppCompatEditText fields, two LinearLayout containers, a
 * MaterialButton, a tooltip image and an AppCompatButton. inflate builds the tree and passes its
 * root to bind, which also serves a root created elsewhere. bind checks the ids in field order and
 * only constructs the binding once every one resolves; otherwise it throws with the first missing
 * id's name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.button.MaterialButton;

/** Binds transfer_txn_popup.xml. All its views are required. */
public final class TransferTxnPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupClose;

  /**
   * agentName, availableBeans and beansToBeTransferred are all AppCompatEditText, so each exposes
   * its text as an Editable through getText().
   */
  @NonNull
  public final AppCompatEditText agentName;

  @NonNull
  public final AppCompatEditText availableBeans;

  @NonNull
  public final AppCompatEditText beansToBeTransferred;

  @NonNull
  public final LinearLayout panSubmitParent;

  @NonNull
  public final MaterialButton submitPanBtn;

  @NonNull
  public final ImageView tooltip;

  /**
   * Typed as a LinearLayout container, not as a progress widget, so its visibility and children
   * are handled through it.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final AppCompatButton transferBtn;

  /**
   * Reached only through bind, once all nine lookups have found a view.
   */
  private TransferTxnPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView popupClose, @NonNull AppCompatEditText agentName, @NonNull AppCompatEditText availableBeans, @NonNull AppCompatEditText beansToBeTransferred, @NonNull LinearLayout panSubmitParent, @NonNull MaterialButton submitPanBtn, @NonNull ImageView tooltip, @NonNull LinearLayout progress, @NonNull AppCompatButton transferBtn) {
    this.rootView = rootView;
    this.popupClose = popupClose;
    this.agentName = agentName;
    this.availableBeans = availableBeans;
    this.beansToBeTransferred = beansToBeTransferred;
    this.panSubmitParent = panSubmitParent;
    this.submitPanBtn = submitPanBtn;
    this.tooltip = tooltip;
    this.progress = progress;
    this.transferBtn = transferBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferTxnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferTxnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; parent, when non-null, only supplies LayoutParams, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.transfer_txn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferTxnPopupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing id,
    // which is used below to build the message.
    missingId: {
      // Checks run in field order: with both tooltip and transferBtn absent, the exception names
      // tooltip only.
      id = R.id.popupClose;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.agentName;
      AppCompatEditText agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.availableBeans;
      AppCompatEditText availableBeans = ViewBindings.findChildViewById(rootView, id);
      if (availableBeans == null) {
        break missingId;
      }

      id = R.id.beansToBeTransferred;
      AppCompatEditText beansToBeTransferred = ViewBindings.findChildViewById(rootView, id);
      if (beansToBeTransferred == null) {
        break missingId;
      }

      id = R.id.panSubmitParent;
      LinearLayout panSubmitParent = ViewBindings.findChildViewById(rootView, id);
      if (panSubmitParent == null) {
        break missingId;
      }

      id = R.id.submitPanBtn;
      MaterialButton submitPanBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitPanBtn == null) {
        break missingId;
      }

      id = R.id.tooltip;
      ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      AppCompatButton transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }
      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new TransferTxnPopupBinding((LinearLayout) rootView, popupClose, agentName, availableBeans, beansToBeTransferred, panSubmitParent, submitPanBtn, tooltip, progress, transferBtn);
    }
    // Gives the resource's full name, for example one ending in :id/progress if progress was the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
