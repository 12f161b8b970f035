/*
 * Binds the item_live_discover layout: a ConstraintLayout root holding seventeen views for one
 * streamer card, among them a Media3 PlayerView, a Lottie view named btnCallStreamer, a profile
 * image, several status views and TextViews named for age and city, languages, talksAbout and
 * videoCallRate. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves each view by id in a fixed order, throws on the first one it cannot find, and otherwise
 * passes all seventeen references to the private constructor. Callers read the views through the
 * public final fields and the root through getRoot.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class ItemLiveDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageCity;

  /**
   * Typed as a LottieAnimationView rather than a Button, so it takes animation calls as well as
   * ordinary View listeners.
   */
  @NonNull
  public final LottieAnimationView btnCallStreamer;

  @NonNull
  public final TextView languages;

  @NonNull
  public final MaterialCardView liveVideoParent;

  /**
   * A Media3 PlayerView; the binding only holds it, and attaching a player is left to callers.
   */
  @NonNull
  public final PlayerView livestreamVideo;

  /**
   * materialCardView5 and materialCardView6 keep the layout's default-style ids as field names;
   * they are looked up like any other view.
   */
  @NonNull
  public final MaterialCardView materialCardView5;

  @NonNull
  public final MaterialCardView materialCardView6;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ConstraintLayout streamerInfoParent;

  @NonNull
  public final ImageView streamerLiveIcon;

  @NonNull
  public final TextView streamerStatus;

  /**
   * A LinearLayout, so the status background is a view group rather than a drawable.
   */
  @NonNull
  public final LinearLayout streamerStatusBg;

  @NonNull
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView talksAbout;

  @NonNull
  public final ImageView verified;

  @NonNull
  public final TextView videoCallRate;

  /**
   * Assigns every reference without checks; the constructor is private and bind calls it only
   * after all seventeen lookups return non-null.
   */
  private ItemLiveDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageCity,
      @NonNull LottieAnimationView btnCallStreamer, @NonNull TextView languages,
      @NonNull MaterialCardView liveVideoParent, @NonNull PlayerView livestreamVideo,
      @NonNull MaterialCardView materialCardView5, @NonNull MaterialCardView materialCardView6,
      @NonNull TextView name, @NonNull ImageView profilePic,
      @NonNull ConstraintLayout streamerInfoParent, @NonNull ImageView streamerLiveIcon,
      @NonNull TextView streamerStatus, @NonNull LinearLayout streamerStatusBg,
      @NonNull ImageView streamerStatusIcon, @NonNull TextView talksAbout, @NonNull ImageView verified,
      @NonNull TextView videoCallRate) {
    this.rootView = rootView;
    this.ageCity = ageCity;
    this.btnCallStreamer = btnCallStreamer;
    this.languages = languages;
    this.liveVideoParent = liveVideoParent;
    this.livestreamVideo = livestreamVideo;
    this.materialCardView5 = materialCardView5;
    this.materialCardView6 = materialCardView6;
    this.name = name;
    this.profilePic = profilePic;
    this.streamerInfoParent = streamerInfoParent;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.talksAbout = talksAbout;
    this.verified = verified;
    this.videoCallRate = videoCallRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, which bind needs;
    // the parent still supplies layout params, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_live_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the most recent lookup, so when a break leaves the block it names the view
    // that failed; the lookups after it are never run.
    missingId: {
      id = R.id.age_city;
      TextView ageCity = ViewBindings.findChildViewById(rootView, id);
      if (ageCity == null) {
        break missingId;
      }

      id = R.id.btnCallStreamer;
      LottieAnimationView btnCallStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnCallStreamer == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.live_video_parent;
      MaterialCardView liveVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoParent == null) {
        break missingId;
      }

      id = R.id.livestream_video;
      PlayerView livestreamVideo = ViewBindings.findChildViewById(rootView, id);
      if (livestreamVideo == null) {
        break missingId;
      }

      id = R.id.materialCardView5;
      MaterialCardView materialCardView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView5 == null) {
        break missingId;
      }

      id = R.id.materialCardView6;
      MaterialCardView materialCardView6 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView6 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Example: a layout lacking profile_pic passes eight lookups, then breaks with id =
      // R.id.profile_pic; the message reads Missing required view with ID: followed by a
      // package:id/profile_pic name.
      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.streamerInfoParent;
      ConstraintLayout streamerInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerInfoParent == null) {
        break missingId;
      }

      id = R.id.streamer_live_icon;
      ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerLiveIcon == null) {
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

      id = R.id.talksAbout;
      TextView talksAbout = ViewBindings.findChildViewById(rootView, id);
      if (talksAbout == null) {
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

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even when all seventeen children were found.
      return new ItemLiveDiscoverBinding((ConstraintLayout) rootView, ageCity, btnCallStreamer,
          languages, liveVideoParent, livestreamVideo, materialCardView5, materialCardView6, name,
          profilePic, streamerInfoParent, streamerLiveIcon, streamerStatus, streamerStatusBg,
          streamerStatusIcon, talksAbout, verified, videoCallRate);
    }
    // Reached only through a break; the message joins the fixed prefix with the resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
