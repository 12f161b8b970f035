/*
 * Inflates the premium_streamer_li layout, finds its ten required child views by id, and keeps
 * them as typed final fields next to the ConstraintLayout root. Callers either use inflate, which
 * hands the new view tree to bind, or call bind on a view they already inflated. Both paths end in
 * the private constructor, so an instance exists only when every child was found. An absent child
 * makes bind throw instead of returning a partial binding.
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

public final class PremiumStreamerLiBinding implements ViewBinding {
  /**
   * The layout's top view. It is private and reached through getRoot, which returns it with its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView materialCardView7;

  @NonNull
  public final ImageView streamerLiveIcon;

  @NonNull
  public final TextView streamerName;

  @NonNull
  public final LinearLayout streamerStatusBg;

  @NonNull
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final ImageView verified;

  @NonNull
  public final TextView videoCallRate;

  @NonNull
  public final MaterialCardView videoCallRateParentLayout;

  private PremiumStreamerLiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView materialCardView7, @NonNull ImageView streamerLiveIcon,
      @NonNull TextView streamerName, @NonNull LinearLayout streamerStatusBg,
      @NonNull ImageView streamerStatusIcon, @NonNull TextView tag,
      @NonNull ShapeableImageView userImage, @NonNull ImageView verified,
      @NonNull TextView videoCallRate, @NonNull MaterialCardView videoCallRateParentLayout) {
    this.rootView = rootView;
    this.materialCardView7 = materialCardView7;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerName = streamerName;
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
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static PremiumStreamerLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumStreamerLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs. The parent is still used to generate the root's layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.premium_streamer_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumStreamerLiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.materialCardView7;
      // If a view with this id exists but is not a MaterialCardView, the generic result is cast on
      // assignment and throws ClassCastException rather than reaching the missing-view error.
      MaterialCardView materialCardView7 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView7 == null) {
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
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast happens only after all ten lookups succeed. Binding a view whose class is
      // not ConstraintLayout therefore throws ClassCastException here.
      return new PremiumStreamerLiBinding((ConstraintLayout) rootView, materialCardView7,
          streamerLiveIcon, streamerName, streamerStatusBg, streamerStatusIcon, tag, userImage,
          verified, videoCallRate, videoCallRateParentLayout);
    }
    // Example: every view through tag is found but userImage is not. The break leaves id equal to
    // R.id.userImage, and getResourceName turns that number into its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
