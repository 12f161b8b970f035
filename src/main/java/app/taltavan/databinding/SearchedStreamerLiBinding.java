/*
 * Binds the searched_streamer_li layout, a MaterialCardView root, to twenty-five required
 * descendants held as public final fields. These are twelve TextViews, five ImageViews, three
 * LinearLayouts, two nested MaterialCardViews, a ShapeableImageView, a MaterialButton and a
 * RatingBar. The flow matches the other bindings here: inflate creates the tree and hands its root
 * to bind. bind resolves every id in a fixed sequence and either constructs the binding or throws
 * for the first absent id. Only the root is private, returned by getRoot; callers read every child
 * directly from the fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchedStreamerLiBinding implements ViewBinding {
  /**
   * The card at the top of the layout. Its type fixes getRoot's return type and the cast at the
   * end of bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView aboutMe;

  @NonNull
  public final TextView age;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languages;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final RatingBar myRatingBar;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView recommendedTag;

  @NonNull
  public final TextView slash;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout streamerImageParent;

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
  public final MaterialCardView streamerStatusParent;

  @NonNull
  public final TextView talkAbout;

  @NonNull
  public final TextView totalCalls;

  @NonNull
  public final ImageView verified;

  @NonNull
  public final TextView videoCallRate;

  @NonNull
  public final MaterialCardView videoCallRateParentLayout;

  /**
   * Arguments are assigned one to one, in the same order as the fields. Many parameters share a
   * type (twelve TextViews, five ImageViews), so a reordered argument of the same type would
   * compile silently. Any new view must be placed at matching positions here and in the call at
   * the end of bind.
   */
  private SearchedStreamerLiBinding(@NonNull MaterialCardView rootView, @NonNull TextView aboutMe,
      @NonNull TextView age, @NonNull ShapeableImageView avatar, @NonNull MaterialButton callButton,
      @NonNull TextView city, @NonNull ImageView languageIcon, @NonNull TextView languages,
      @NonNull LinearLayout linearLayout20, @NonNull RatingBar myRatingBar,
      @NonNull TextView newTag, @NonNull TextView recommendedTag, @NonNull TextView slash,
      @NonNull ImageView statusIcon, @NonNull LinearLayout streamerImageParent,
      @NonNull ImageView streamerLiveIcon, @NonNull TextView streamerName,
      @NonNull TextView streamerStatus, @NonNull LinearLayout streamerStatusBg,
      @NonNull ImageView streamerStatusIcon, @NonNull MaterialCardView streamerStatusParent,
      @NonNull TextView talkAbout, @NonNull TextView totalCalls, @NonNull ImageView verified,
      @NonNull TextView videoCallRate, @NonNull MaterialCardView videoCallRateParentLayout) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.age = age;
    this.avatar = avatar;
    this.callButton = callButton;
    this.city = city;
    this.languageIcon = languageIcon;
    this.languages = languages;
    this.linearLayout20 = linearLayout20;
    this.myRatingBar = myRatingBar;
    this.newTag = newTag;
    this.recommendedTag = recommendedTag;
    this.slash = slash;
    this.statusIcon = statusIcon;
    this.streamerImageParent = streamerImageParent;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerName = streamerName;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.streamerStatusParent = streamerStatusParent;
    this.talkAbout = talkAbout;
    this.totalCalls = totalCalls;
    this.verified = verified;
    this.videoCallRate = videoCallRate;
    this.videoCallRateParentLayout = videoCallRateParentLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchedStreamerLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchedStreamerLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the card root that bind expects. The
    // parent only supplies layout params. With attachToParent true, addView is called on parent,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.searched_streamer_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchedStreamerLiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id keeps the value of the last attempted lookup, which is the failing one whenever a break
    // leaves this block.
    missingId: {
      id = R.id.about_me;
      TextView aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The R.id names follow the layout's ids, which mix underscore forms like call_button with
      // camelCase forms like languageIcon. The fields are always camelCase, so a renamed id must
      // be changed in the R.id reference, not in the field.
      id = R.id.call_button;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.languageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.myRatingBar;
      // A view found under this id that is not a RatingBar fails the generic cast on assignment
      // with ClassCastException. The same applies to each typed lookup here.
      RatingBar myRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.recommended_tag;
      TextView recommendedTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTag == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.streamerImageParent;
      LinearLayout streamerImageParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerImageParent == null) {
        break missingId;
      }

      id = R.id.streamer_live_icon;
      ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamerLiveIcon == null) {
        break missingId;
      }

      id = R.id.streamer_name;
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

      id = R.id.streamer_status_parent;
      // findChildViewById searches the subtree under the root's children, so this card nested
      // inside the root card is found at any depth.
      MaterialCardView streamerStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatusParent == null) {
        break missingId;
      }

      id = R.id.talk_about;
      TextView talkAbout = ViewBindings.findChildViewById(rootView, id);
      if (talkAbout == null) {
        break missingId;
      }

      id = R.id.total_calls;
      TextView totalCalls = ViewBindings.findChildViewById(rootView, id);
      if (totalCalls == null) {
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

      // Reached only after all twenty-five lookups succeed. The root cast then requires the bound
      // view to be a MaterialCardView.
      return new SearchedStreamerLiBinding((MaterialCardView) rootView, aboutMe, age, avatar,
          callButton, city, languageIcon, languages, linearLayout20, myRatingBar, newTag,
          recommendedTag, slash, statusIcon, streamerImageParent, streamerLiveIcon, streamerName,
          streamerStatus, streamerStatusBg, streamerStatusIcon, streamerStatusParent, talkAbout,
          totalCalls, verified, videoCallRate, videoCallRateParentLayout);
    }
    // Example: with every id present except total_calls, twenty-one lookups succeed, the
    // twenty-second breaks, and id is R.id.total_calls when its resource name is fetched for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
