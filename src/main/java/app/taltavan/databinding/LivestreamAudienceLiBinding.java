/*
 * Binds the livestream_audience_li item, a MaterialCardView root, to eight children. They are an
 * avatar CircleImageView, name, level and vip text views, the LinearLayout
 * kickBanLayoutForStreamer, and three MaterialButton controls for ban, kick and mute. inflate
 * creates the card and always delegates to bind, which looks up the eight children by id in a
 * fixed order and throws on the first missing one. All fields are final and set once, so the
 * binding stays tied to this one card for its lifetime.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LivestreamAudienceLiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton banUser;

  /**
   * Exposed alongside the three buttons; the binding does not record which views sit inside it.
   */
  @NonNull
  public final LinearLayout kickBanLayoutForStreamer;

  @NonNull
  public final MaterialButton kickUser;

  @NonNull
  public final TextView levelName;

  /**
   * One button field serves both states named by its id; the binding stores only the view, not
   * whether the user is muted.
   */
  @NonNull
  public final MaterialButton muteUnmuteUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipTag;

  private LivestreamAudienceLiBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView avatar, @NonNull MaterialButton banUser,
      @NonNull LinearLayout kickBanLayoutForStreamer, @NonNull MaterialButton kickUser,
      @NonNull TextView levelName, @NonNull MaterialButton muteUnmuteUser,
      @NonNull TextView userName, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banUser = banUser;
    this.kickBanLayoutForStreamer = kickBanLayoutForStreamer;
    this.kickUser = kickUser;
    this.levelName = levelName;
    this.muteUnmuteUser = muteUnmuteUser;
    this.userName = userName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivestreamAudienceLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the card is created without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivestreamAudienceLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livestream_audience_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivestreamAudienceLiBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search so the error path below can name it; for example, if
    // only kickUser is absent, avatar, banUser and kickBanLayoutForStreamer pass and the break
    // leaves id as R.id.kickUser.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banUser;
      MaterialButton banUser = ViewBindings.findChildViewById(rootView, id);
      if (banUser == null) {
        break missingId;
      }

      id = R.id.kickBanLayoutForStreamer;
      LinearLayout kickBanLayoutForStreamer = ViewBindings.findChildViewById(rootView, id);
      if (kickBanLayoutForStreamer == null) {
        break missingId;
      }

      id = R.id.kickUser;
      MaterialButton kickUser = ViewBindings.findChildViewById(rootView, id);
      if (kickUser == null) {
        break missingId;
      }

      id = R.id.levelName;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.muteUnmuteUser;
      MaterialButton muteUnmuteUser = ViewBindings.findChildViewById(rootView, id);
      if (muteUnmuteUser == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new LivestreamAudienceLiBinding((MaterialCardView) rootView, avatar, banUser,
          kickBanLayoutForStreamer, kickUser, levelName, muteUnmuteUser, userName, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
