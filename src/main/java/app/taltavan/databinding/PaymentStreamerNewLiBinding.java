/*
 * Wraps a layout whose root is a MaterialCardView and exposes its text fields, images, buttons and
 * nested containers as typed final references. Callers get an instance only through inflate or
 * bind; inflate builds the view tree and hands the root to bind. bind resolves all 21 children by
 * id in a fixed order and stops at the first one it cannot find. No state is shared between
 * instances, and each binding holds views from exactly one inflated tree.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PaymentStreamerNewLiBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot can return the card without the caller casting from View.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Every public view field is final and set once by the constructor, so pointing a field at a
   * different view means binding a new tree.
   */
  @NonNull
  public final TextView aboutMe;

  @NonNull
  public final LinearLayout aboutMeParent;

  @NonNull
  public final TextView age;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final TextView city;

  @NonNull
  public final ShapeableImageView countryFlag;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languages;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final TextView slash;

  @NonNull
  public final ImageView statusIcon;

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

  /**
   * This nested card is looked up among the root's descendants like any other child; the root card
   * itself is never matched by an id lookup here.
   */
  @NonNull
  public final MaterialCardView streamerStatusParent;

  @NonNull
  public final ImageView verified;

  /**
   * Private, so bind is the only place an instance is built, and it calls this constructor only
   * after every lookup returned non-null.
   */
  private PaymentStreamerNewLiBinding(@NonNull MaterialCardView rootView, @NonNull TextView aboutMe,
      @NonNull LinearLayout aboutMeParent, @NonNull TextView age,
      @NonNull ShapeableImageView avatar, @NonNull MaterialButton callButton,
      @NonNull TextView city, @NonNull ShapeableImageView countryFlag,
      @NonNull FrameLayout frameLayout, @NonNull ImageView languageIcon,
      @NonNull TextView languages, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull TextView slash, @NonNull ImageView statusIcon,
      @NonNull ImageView streamerLiveIcon, @NonNull TextView streamerName,
      @NonNull TextView streamerStatus, @NonNull LinearLayout streamerStatusBg,
      @NonNull ImageView streamerStatusIcon, @NonNull MaterialCardView streamerStatusParent,
      @NonNull ImageView verified) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.aboutMeParent = aboutMeParent;
    this.age = age;
    this.avatar = avatar;
    this.callButton = callButton;
    this.city = city;
    this.countryFlag = countryFlag;
    this.frameLayout = frameLayout;
    this.languageIcon = languageIcon;
    this.languages = languages;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.slash = slash;
    this.statusIcon = statusIcon;
    this.streamerLiveIcon = streamerLiveIcon;
    this.streamerName = streamerName;
    this.streamerStatus = streamerStatus;
    this.streamerStatusBg = streamerStatusBg;
    this.streamerStatusIcon = streamerStatusIcon;
    this.streamerStatusParent = streamerStatusParent;
    this.verified = verified;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself, which is what bind must
    // receive; the optional attach happens separately below.
    View root = inflater.inflate(R.layout.payment_streamer_new_li, parent, false);
    // Calling this overload with true and a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStreamerNewLiBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set.
    int id;
    missingId: {
      // about_me is checked first, so a tree lacking every listed view reports about_me, not a
      // later id.
      id = R.id.about_me;
      TextView aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.about_me_parent;
      LinearLayout aboutMeParent = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeParent == null) {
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

      id = R.id.country_flag;
      ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, which keeps id equal to the view that just
      // failed when the block is left.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      // If linearLayout19 is present but linearLayout20 and slash are both absent, the loop of
      // checks stops at linearLayout20 and that id is reported.
      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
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
      MaterialCardView streamerStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatusParent == null) {
        break missingId;
      }

      // verified is the last check; reaching the return below means all 21 lookups succeeded.
      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; a root of another type throws
      // ClassCastException here.
      return new PaymentStreamerNewLiBinding((MaterialCardView) rootView, aboutMe, aboutMeParent,
          age, avatar, callButton, city, countryFlag, frameLayout, languageIcon, languages,
          linearLayout19, linearLayout20, slash, statusIcon, streamerLiveIcon, streamerName,
          streamerStatus, streamerStatusBg, streamerStatusIcon, streamerStatusParent, verified);
    }
    // This line is reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
