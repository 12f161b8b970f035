/*
 * Binds the live_streamer_li layout, whose root is a ConstraintLayout, to thirteen typed child
 * views. These include image views, text views, a status MaterialCardView, a status LinearLayout
 * and an XplosionView from a third-party library. inflate creates the view tree and hands it to
 * bind. bind performs thirteen id lookups in sequence and builds the binding only if all of them
 * succeed; otherwise it throws with the first missing id.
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

public final class LiveStreamerLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two children, callButton and countryFlag, are ShapeableImageView, so bind requires that class
   * for their ids, while the other image children need only ImageView.
   */
  @NonNull
  public final ShapeableImageView callButton;

  @NonNull
  public final ShapeableImageView countryFlag;

  /**
   * XplosionView is a third-party view class, so the layout must declare that class under
   * heart_bang for the lookup's cast to succeed.
   */
  @NonNull
  public final XplosionView heartBang;

  @NonNull
  public final ImageView markFavourite;

  @NonNull
  public final MaterialCardView statusGroupParent;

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

  /**
   * Takes the root plus all thirteen children in the same order bind finds them; the order matters
   * only for matching these positional parameters.
   */
  private LiveStreamerLiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView callButton, @NonNull ShapeableImageView countryFlag,
      @NonNull XplosionView heartBang, @NonNull ImageView markFavourite,
      @NonNull MaterialCardView statusGroupParent, @NonNull ImageView streamerLiveIcon,
      @NonNull TextView streamerName, @NonNull TextView streamerStatus,
      @NonNull LinearLayout streamerStatusBg, @NonNull ImageView streamerStatusIcon,
      @NonNull TextView tag, @NonNull ImageView userImage, @NonNull ImageView verified) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.countryFlag = countryFlag;
    this.heartBang = heartBang;
    this.markFavourite = markFavourite;
    this.statusGroupParent = statusGroupParent;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerName = streamerName;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.tag = tag;
    this.userImage = userImage;
    this.verified = verified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamerLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamerLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row is returned detached; with true, addView puts it after
    // parent's existing children, and a null parent throws.
    View root = inflater.inflate(R.layout.live_streamer_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamerLiBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so when several ids are absent only the first, counting
    // from callButton, is reported.
    missingId: {
      id = R.id.callButton;
      ShapeableImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.heart_bang;
      XplosionView heartBang = ViewBindings.findChildViewById(rootView, id);
      if (heartBang == null) {
        break missingId;
      }

      id = R.id.mark_favourite;
      ImageView markFavourite = ViewBindings.findChildViewById(rootView, id);
      if (markFavourite == null) {
        break missingId;
      }

      id = R.id.status_group_parent;
      MaterialCardView statusGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (statusGroupParent == null) {
        break missingId;
      }

      id = R.id.streamer_live_icon;
      ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerLiveIcon == null) {
        break missingId;
      }

      // Ids mix naming styles, such as streamerName beside streamer_status; each lookup must use
      // the exact id in the layout, and renaming one there breaks this line at compile time.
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

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LiveStreamerLiBinding((ConstraintLayout) rootView, callButton, countryFlag,
          heartBang, markFavourite, statusGroupParent, streamerLiveIcon, streamerName,
          streamerStatus, streamerStatusBg, streamerStatusIcon, tag, userImage, verified);
    }
    // Example: with every view present except verified, twelve checks pass, id equals
    // R.id.verified, and the message is Missing required view with ID: followed by the resource
    // name ending in id/verified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
