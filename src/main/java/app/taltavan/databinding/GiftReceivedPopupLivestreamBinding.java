/*
 * Wraps the gift_received_popup_livestream layout in a typed holder: inflate creates the view
 * tree, bind looks up each required child by id, and the private constructor stores the found
 * views in public final fields. Callers then reach the widgets and the root through these fields
 * and getRoot without further lookups. The constructor is called only from bind, which either
 * returns a fully populated object or throws.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.uzairiqbal.circulartimerview.CircularTimerView;

public final class GiftReceivedPopupLivestreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under its id in bind. The field type must match the
   * widget in the layout, because the generic lookup casts to the assigned type and throws
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final ImageView beanIcon;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CircularProgressBar circularProgressBarCross;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final MaterialButton followUser;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ProgressBar progressBarTimer;

  @NonNull
  public final CircularTimerView progressCircular;

  @NonNull
  public final TextView streamerRequest;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private GiftReceivedPopupLivestreamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView beanIcon, @NonNull AppCompatButton cancel,
      @NonNull CircularProgressBar circularProgressBarCross, @NonNull TextView coinPrice,
      @NonNull MaterialButton followUser, @NonNull ImageView giftImage,
      @NonNull ProgressBar progressBarTimer, @NonNull CircularTimerView progressCircular,
      @NonNull TextView streamerRequest) {
    this.rootView = rootView;
    this.beanIcon = beanIcon;
    this.cancel = cancel;
    this.circularProgressBarCross = circularProgressBarCross;
    this.coinPrice = coinPrice;
    this.followUser = followUser;
    this.giftImage = giftImage;
    this.progressBarTimer = progressBarTimer;
    this.progressCircular = progressCircular;
    this.streamerRequest = streamerRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static GiftReceivedPopupLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftReceivedPopupLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.gift_received_popup_livestream, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated view, so a true attachToParent needs
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftReceivedPopupLivestreamBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order, so if bean_icon and streamer_request are both absent the
      // error names bean_icon.
      id = R.id.bean_icon;
      ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
      if (beanIcon == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.circularProgressBarCross;
      CircularProgressBar circularProgressBarCross = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarCross == null) {
        break missingId;
      }

      id = R.id.coin_price;
      TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinPrice == null) {
        break missingId;
      }

      id = R.id.followUser;
      MaterialButton followUser = ViewBindings.findChildViewById(rootView, id);
      if (followUser == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.progressBarTimer;
      ProgressBar progressBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTimer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularTimerView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.streamer_request;
      TextView streamerRequest = ViewBindings.findChildViewById(rootView, id);
      if (streamerRequest == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new GiftReceivedPopupLivestreamBinding((RelativeLayout) rootView, beanIcon, cancel,
          circularProgressBarCross, coinPrice, followUser, giftImage, progressBarTimer,
          progressCircular, streamerRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
