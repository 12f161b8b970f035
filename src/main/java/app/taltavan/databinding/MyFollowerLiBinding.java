/*
 * Holds typed references to the ten id'd views of the my_follower_li row, so a caller can reach
 * each one without looking it up again. inflate creates the row and hands its root to bind; bind
 * looks up each id under the root in turn and, once all ten are found, casts the root to
 * LinearLayout and builds the binding. The fields are public and final and set only by the private
 * constructor, so a binding always holds every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of the my_follower_li layout (a row of the streamer's followers),
 * with a LinearLayout root.
 */
public final class MyFollowerLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView, so the lookup in bind casts to that type; a plain ImageView with this id
   * would throw ClassCastException there.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView earning;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final MaterialCardView levelParent;

  @NonNull
  public final ImageView streamerStatusIcon;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  private MyFollowerLiBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar,
      @NonNull TextView earning,
      @NonNull ImageView genderImage,
      @NonNull MaterialCardView levelParent,
      @NonNull ImageView streamerStatusIcon,
      @NonNull TextView tag,
      @NonNull TextView userAge,
      @NonNull TextView userLevel,
      @NonNull TextView userName,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.earning = earning;
    this.genderImage = genderImage;
    this.levelParent = levelParent;
    this.streamerStatusIcon = streamerStatusIcon;
    this.tag = tag;
    this.userAge = userAge;
    this.userLevel = userLevel;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFollowerLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFollowerLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_follower_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFollowerLiBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // names that view. Example: avatar and earning are found, genderImage is missing, so the
    // exception names R.id.genderImage and nothing after it is looked up.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, and the assignment casts its result to CircleImageView, so a
      // view of another type with this id throws ClassCastException here rather than returning
      // null.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.earning;
      TextView earning = ViewBindings.findChildViewById(rootView, id);
      if (earning == null) {
        break missingId;
      }

      id = R.id.genderImage;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.levelParent;
      MaterialCardView levelParent = ViewBindings.findChildViewById(rootView, id);
      if (levelParent == null) {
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

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so an absent child is reported before
      // a root of the wrong type.
      return new MyFollowerLiBinding((LinearLayout) rootView, avatar, earning, genderImage,
          levelParent, streamerStatusIcon, tag, userAge, userLevel, userName, userStatus);
    }
    // getResourceName gives the full package:type/name form of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
