/*
 * Wraps the item_discover_type_one layout in an object whose fourteen public final fields hold its
 * child views by type, beginning with bio, while the ConstraintLayout root stays private behind
 * getRoot. Both inflate overloads create the view tree and pass its root to bind. Bind looks each
 * view up by id in a fixed order and builds the object only when all of them are found. A missing
 * view ends the lookup and raises a NullPointerException carrying that view's resource name.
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

import uk.bandev.xplosion.XplosionView;

/**
 * Every instance is built by bind after its null checks, so these fields are never null and never
 * change after construction.
 */
@SuppressWarnings("all")
public final class ItemDiscoverTypeOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final LottieAnimationView btnCallStreamer;

  @NonNull
  public final XplosionView heartBang;

  @NonNull
  public final PlayerView introVideo;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView markFavourite;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nopeText;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final MaterialCardView profilePicParent;

  @NonNull
  public final TextView streamerStatus;

  @NonNull
  public final LinearLayout streamerStatusBg;

  @NonNull
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView userLevel;

  /**
   * Private, leaving bind as the single way to create the object; it assigns the references and
   * checks nothing itself.
   */
  private ItemDiscoverTypeOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bio,
      @NonNull LottieAnimationView btnCallStreamer, @NonNull XplosionView heartBang,
      @NonNull PlayerView introVideo, @NonNull TextView likeText, @NonNull ImageView markFavourite,
      @NonNull TextView name, @NonNull TextView nopeText, @NonNull ImageView profilePic,
      @NonNull MaterialCardView profilePicParent, @NonNull TextView streamerStatus,
      @NonNull LinearLayout streamerStatusBg, @NonNull ImageView streamerStatusIcon,
      @NonNull TextView userLevel) {
    this.rootView = rootView;
    this.bio = bio;
    this.btnCallStreamer = btnCallStreamer;
    this.heartBang = heartBang;
    this.introVideo = introVideo;
    this.likeText = likeText;
    this.markFavourite = markFavourite;
    this.name = name;
    this.nopeText = nopeText;
    this.profilePic = profilePic;
    this.profilePicParent = profilePicParent;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no LayoutParams from its layout attributes, so those take
   * effect only once a parent is involved later.
   */
  @NonNull
  public static ItemDiscoverTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent, even without attaching, gives the root LayoutParams matching that parent's
   * type. attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ItemDiscoverTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the call returns the layout's own root; passing true would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.item_discover_type_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view that is a ConstraintLayout containing all fourteen ids; a
   * child of another type than declared fails with ClassCastException at its assignment.
   */
  @NonNull
  public static ItemDiscoverTypeOneBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // A failed lookup skips all later ones, so at most one missing id is reported per call. For
    // instance, if name is absent, six lookups pass, the seventh breaks with id equal to
    // R.id.name, and the message ends in app.taltavan:id/name.
    missingId: {
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btnCallStreamer;
      LottieAnimationView btnCallStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnCallStreamer == null) {
        break missingId;
      }

      id = R.id.heart_bang;
      XplosionView heartBang = ViewBindings.findChildViewById(rootView, id);
      if (heartBang == null) {
        break missingId;
      }

      id = R.id.intro_video;
      PlayerView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.mark_favourite;
      ImageView markFavourite = ViewBindings.findChildViewById(rootView, id);
      if (markFavourite == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nopeText;
      TextView nopeText = ViewBindings.findChildViewById(rootView, id);
      if (nopeText == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.profilePicParent;
      MaterialCardView profilePicParent = ViewBindings.findChildViewById(rootView, id);
      if (profilePicParent == null) {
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

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Only runs when no lookup broke out; the cast throws ClassCastException if the root view is
      // not a ConstraintLayout.
      return new ItemDiscoverTypeOneBinding((ConstraintLayout) rootView, bio, btnCallStreamer,
          heartBang, introVideo, likeText, markFavourite, name, nopeText, profilePic,
          profilePicParent, streamerStatus, streamerStatusBg, streamerStatusIcon, userLevel);
    }
    // The resource name, such as app.taltavan:id/bio, makes the error point at the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers of bind and inflate never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
