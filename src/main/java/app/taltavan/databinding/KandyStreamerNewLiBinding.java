/*
 * Gives typed access to the views of the kandy_streamer_new_li layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes the root to bind. bind looks up
 * twenty-one child views by id in a fixed order and either builds the binding from all of them or
 * throws a NullPointerException naming the first missing id. Instances hold only final view
 * references, set once in the private constructor and never reassigned.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every public field is non-null once an instance exists, because the private constructor is
 * reached only after bind has found all twenty-one views.
 */
public final class KandyStreamerNewLiBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and obtained in bind by casting the view passed in; it must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final TextView city;

  /**
   * Field names follow the ids as declared in the layout, so ids without underscores such as
   * constraintLayout5 and linearLayout20 keep their spelling unchanged.
   */
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ShapeableImageView countryFlag;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languages;

  @NonNull
  public final LinearLayout linearLayout20;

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
  public final ImageView verified;

  /**
   * Parameters arrive from bind in declaration order. Several share a type (six TextViews and six
   * ImageViews), so the order is the only thing tying each argument to its field.
   */
  private KandyStreamerNewLiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ShapeableImageView avatar, @NonNull MaterialButton callButton,
      @NonNull TextView city, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ShapeableImageView countryFlag, @NonNull ImageView imageView4,
      @NonNull ImageView languageIcon, @NonNull TextView languages,
      @NonNull LinearLayout linearLayout20, @NonNull TextView slash, @NonNull ImageView statusIcon,
      @NonNull LinearLayout streamerImageParent, @NonNull ImageView streamerLiveIcon,
      @NonNull TextView streamerName, @NonNull TextView streamerStatus,
      @NonNull LinearLayout streamerStatusBg, @NonNull ImageView streamerStatusIcon,
      @NonNull MaterialCardView streamerStatusParent, @NonNull TextView talkAbout,
      @NonNull ImageView verified) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.callButton = callButton;
    this.city = city;
    this.constraintLayout5 = constraintLayout5;
    this.countryFlag = countryFlag;
    this.imageView4 = imageView4;
    this.languageIcon = languageIcon;
    this.languages = languages;
    this.linearLayout20 = linearLayout20;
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
    this.verified = verified;
  }

  /**
   * The covariant return gives callers the ConstraintLayout type directly, with no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied as LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static KandyStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KandyStreamerNewLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only; attachToRoot false makes the call return the row
    // itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.kandy_streamer_new_li, parent, false);
    // parent must be non-null here. Because attaching happens before bind, a later missing-view
    // exception leaves the row already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose children carry all the required ids; a root that is not a ViewGroup
   * makes every lookup return null, so the first id, age, is reported.
   */
  @NonNull
  public static KandyStreamerNewLiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block early with id set to the failed lookup; falling through to the
    // return means every lookup succeeded.
    missingId: {
      // Each lookup searches only the children of rootView. A view of a different class at the id
      // throws ClassCastException on assignment, not the missing-view error.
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

      // Snake-case ids become camel-case fields, so call_button is stored in callButton; the
      // layout must keep call_button as a MaterialButton.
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

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      // streamer_status_parent must be a MaterialCardView, so a plain card or layout at this id
      // fails the typed assignment.
      id = R.id.streamer_status_parent;
      MaterialCardView streamerStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (streamerStatusParent == null) {
        break missingId;
      }

      id = R.id.talk_about;
      TextView talkAbout = ViewBindings.findChildViewById(rootView, id);
      if (talkAbout == null) {
        break missingId;
      }

      // Last lookup; when it passes, every argument handed to the constructor is non-null.
      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all twenty-one lookups, so a wrongly typed
      // root fails here with ClassCastException.
      return new KandyStreamerNewLiBinding((ConstraintLayout) rootView, age, avatar, callButton,
          city, constraintLayout5, countryFlag, imageView4, languageIcon, languages,
          linearLayout20, slash, statusIcon, streamerImageParent, streamerLiveIcon, streamerName,
          streamerStatus, streamerStatusBg, streamerStatusIcon, streamerStatusParent, talkAbout,
          verified);
    }
    // Resolves the failed id to its full resource name, such as package:id/streamer_name when
    // streamer_name is missing, and appends it to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
