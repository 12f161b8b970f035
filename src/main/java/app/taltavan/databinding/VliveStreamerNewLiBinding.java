/*
 * Holds final references to the thirteen views of the vlive_streamer_new_li layout under its
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind, and bind alone
 * also accepts a root that already exists. bind looks the ids up in field order and builds the
 * binding only when all thirteen are present, so every public field stays non-null for the
 * binding's life. Being final, the fields always point at the tree the binding was made from;
 * binding another root needs another call to bind.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/** View binding for R.layout.vlive_streamer_new_li. */
public final class VliveStreamerNewLiBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * callButton and countryFlag are ShapeableImageView, an ImageView subclass from Material
   * Components, so plain ImageView calls work on them too.
   */
  @NonNull
  public final ShapeableImageView callButton;

  @NonNull
  public final ShapeableImageView countryFlag;

  @NonNull
  public final ImageView freeTrialImage;

  /**
   * Typed as the xplosion library's XplosionView, the only view type bound here that comes from
   * neither the framework nor Material Components.
   */
  @NonNull
  public final XplosionView heartBang;

  /**
   * Found among rootView's descendants, so this MaterialCardView is a different view from the
   * ConstraintLayout root.
   */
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
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView verified;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private VliveStreamerNewLiBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView callButton, @NonNull ShapeableImageView countryFlag, @NonNull ImageView freeTrialImage, @NonNull XplosionView heartBang, @NonNull MaterialCardView mainLayout, @NonNull ImageView markFavourite, @NonNull ImageView streamerLiveIcon, @NonNull TextView streamerName, @NonNull TextView streamerStatus, @NonNull ImageView streamerStatusIcon, @NonNull TextView tag, @NonNull ImageView userImage, @NonNull ImageView verified) {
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
  public static VliveStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VliveStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies LayoutParams, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.vlive_streamer_new_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VliveStreamerNewLiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that id, which is
    // then turned into the exception's message.
    missingId: {
      // Order matters: with both heartBang and verified missing, the search stops at heartBang and
      // verified is never looked up.
      id = R.id.callButton;
      ShapeableImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.freeTrialImage;
      ImageView freeTrialImage = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialImage == null) {
        break missingId;
      }

      id = R.id.heartBang;
      XplosionView heartBang = ViewBindings.findChildViewById(rootView, id);
      if (heartBang == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      MaterialCardView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.markFavourite;
      ImageView markFavourite = ViewBindings.findChildViewById(rootView, id);
      if (markFavourite == null) {
        break missingId;
      }

      id = R.id.streamerLiveIcon;
      ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerLiveIcon == null) {
        break missingId;
      }

      id = R.id.streamerName;
      TextView streamerName = ViewBindings.findChildViewById(rootView, id);
      if (streamerName == null) {
        break missingId;
      }

      id = R.id.streamerStatus;
      TextView streamerStatus = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatus == null) {
        break missingId;
      }

      id = R.id.streamerStatusIcon;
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

      // The layout's root must be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new VliveStreamerNewLiBinding((ConstraintLayout) rootView, callButton, countryFlag, freeTrialImage, heartBang, mainLayout, markFavourite, streamerLiveIcon, streamerName, streamerStatus, streamerStatusIcon, tag, userImage, verified);
    }
    // Full resource name of the first miss, for example one ending in :id/heartBang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
