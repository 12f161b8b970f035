/*
 * Holds typed references to the sixteen child views of the online_streamer_li layout, whose root
 * is a ConstraintLayout, among them a heartBang view of the XplosionView class from the
 * uk.bandev.xplosion package. Both inflate overloads end in bind, and bind can also be given a
 * root inflated elsewhere. bind looks up the IDs in a fixed order and builds the binding only when
 * all of them are present, so every public field is non-null afterwards. Fields are named from the
 * IDs, with underscored IDs such as country_flag becoming camel case, while IDs already in camel
 * case, such as callButton, keep their form.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import uk.bandev.xplosion.XplosionView;

public final class OnlineStreamerLiBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView callButton;

  @NonNull
  public final ShapeableImageView countryFlag;

  @NonNull
  public final ImageView freeTrialImage;

  /**
   * Bound like the other children; bind asks only that a view with this ID exists and that it is
   * an XplosionView.
   */
  @NonNull
  public final XplosionView heartBang;

  @NonNull
  public final MaterialCardView mainLayout;

  @NonNull
  public final ImageView markFavourite;

  @NonNull
  public final ImageView streamerLiveIcon;

  @NonNull
  public final TextView streamerName;

  @NonNull
  public final TextView streamerStatus;

  @NonNull
  public final LinearLayout streamerStatusBg;

  @NonNull
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView verified;

  @NonNull
  public final TextView videoCallRate;

  @NonNull
  public final MaterialCardView videoCallRateParentLayout;

  /**
   * Only bind calls this, after checking that every view exists, so no argument is null.
   */
  private OnlineStreamerLiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView callButton, @NonNull ShapeableImageView countryFlag,
      @NonNull ImageView freeTrialImage, @NonNull XplosionView heartBang,
      @NonNull MaterialCardView mainLayout, @NonNull ImageView markFavourite,
      @NonNull ImageView streamerLiveIcon, @NonNull TextView streamerName,
      @NonNull TextView streamerStatus, @NonNull LinearLayout streamerStatusBg,
      @NonNull ImageView streamerStatusIcon, @NonNull TextView tag, @NonNull ImageView userImage,
      @NonNull ImageView verified, @NonNull TextView videoCallRate,
      @NonNull MaterialCardView videoCallRateParentLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.countryFlag = countryFlag;
    this.freeTrialImage = freeTrialImage;
    this.heartBang = heartBang;
    this.mainLayout = mainLayout;
    this.markFavourite = markFavourite;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerName = streamerName;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.tag = tag;
    this.userImage = userImage;
    this.verified = verified;
    this.videoCallRate = videoCallRate;
    this.videoCallRateParentLayout = videoCallRateParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the view to place in a parent or list holder.
    return rootView;
  }

  @NonNull
  public static OnlineStreamerLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's declared layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineStreamerLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the returned View is the item's root and not the
    // parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.online_streamer_li, parent, false);
    if (attachToParent) {
      // Adds the root only on request; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStreamerLiBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed one, it still holds the ID that was not
    // found.
    int id;
    // A null lookup jumps past the constructor to the error path. For example, if the first five
    // views resolve but mark_favourite does not, id is R.id.mark_favourite and the message names
    // it; later missing IDs go unreported.
    missingId: {
      id = R.id.callButton;
      // The expected class comes from the local variable, so a view of the wrong class under this
      // ID throws ClassCastException here.
      ShapeableImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.free_trial_image;
      ImageView freeTrialImage = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialImage == null) {
        break missingId;
      }

      id = R.id.heart_bang;
      XplosionView heartBang = ViewBindings.findChildViewById(rootView, id);
      if (heartBang == null) {
        break missingId;
      }

      id = R.id.main_layout;
      MaterialCardView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mark_favourite;
      ImageView markFavourite = ViewBindings.findChildViewById(rootView, id);
      if (markFavourite == null) {
        break missingId;
      }

      id = R.id.streamer_live_icon;
      ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerLiveIcon == null) {
        break missingId;
      }

      id = R.id.streamerName;
      TextView streamerName = ViewBindings.findChildViewById(rootView, id);
      if (streamerName == null) {
        break missingId;
      }

      id = R.id.streamer_status;
      TextView streamerStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatus == null) {
        break missingId;
      }

      id = R.id.streamer_status_bg;
      LinearLayout streamerStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatusBg == null) {
        break missingId;
      }

      id = R.id.streamer_status_icon;
      ImageView streamerStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatusIcon == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      id = R.id.videoCallRate;
      TextView videoCallRate = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRate == null) {
        break missingId;
      }

      id = R.id.videoCallRateParentLayout;
      MaterialCardView videoCallRateParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRateParentLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OnlineStreamerLiBinding((ConstraintLayout) rootView, callButton, countryFlag,
          freeTrialImage, heartBang, mainLayout, markFavourite, streamerLiveIcon, streamerName,
          streamerStatus, streamerStatusBg, streamerStatusIcon, tag, userImage, verified, videoCallRate,
          videoCallRateParentLayout);
    }
    // getResourceName converts the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time instead of when code first touches that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
