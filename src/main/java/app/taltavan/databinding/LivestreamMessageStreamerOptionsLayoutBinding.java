/*
 * Binds the livestream_message_streamer_options_layout panel, a ConstraintLayout root, to six
 * children. These are four MaterialButton actions for ban, hide, kick and mute, a cross ImageView,
 * and a LinearLayout with id goLiveParentLayout. inflate builds the panel and always hands it to
 * bind. bind resolves all six in a fixed order and returns a binding only when each is present;
 * otherwise it throws with the first missing id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class LivestreamMessageStreamerOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton banUserBtn;

  /**
   * A plain ImageView rather than a button class, so bind accepts any ImageView subclass under
   * crossBtn.
   */
  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final LinearLayout goLiveParentLayout;

  @NonNull
  public final MaterialButton hideMessage;

  @NonNull
  public final MaterialButton kickBtn;

  @NonNull
  public final MaterialButton muteUnmuteBtn;

  /**
   * Private, so the only way in is bind, which passes the children only after each null check has
   * passed.
   */
  private LivestreamMessageStreamerOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton banUserBtn, @NonNull ImageView crossBtn,
      @NonNull LinearLayout goLiveParentLayout, @NonNull MaterialButton hideMessage,
      @NonNull MaterialButton kickBtn, @NonNull MaterialButton muteUnmuteBtn) {
    this.rootView = rootView;
    this.banUserBtn = banUserBtn;
    this.crossBtn = crossBtn;
    this.goLiveParentLayout = goLiveParentLayout;
    this.hideMessage = hideMessage;
    this.kickBtn = kickBtn;
    this.muteUnmuteBtn = muteUnmuteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivestreamMessageStreamerOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no LayoutParams are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivestreamMessageStreamerOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating so bind always receives the panel root itself; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.livestream_message_streamer_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivestreamMessageStreamerOptionsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the block so its last value survives the break and feeds the error
    // message.
    int id;
    missingId: {
      id = R.id.banUserBtn;
      MaterialButton banUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (banUserBtn == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.goLiveParentLayout;
      LinearLayout goLiveParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (goLiveParentLayout == null) {
        break missingId;
      }

      id = R.id.hideMessage;
      MaterialButton hideMessage = ViewBindings.findChildViewById(rootView, id);
      if (hideMessage == null) {
        break missingId;
      }

      id = R.id.kickBtn;
      MaterialButton kickBtn = ViewBindings.findChildViewById(rootView, id);
      if (kickBtn == null) {
        break missingId;
      }

      id = R.id.muteUnmuteBtn;
      MaterialButton muteUnmuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteUnmuteBtn == null) {
        break missingId;
      }

      // Runs only after all six checks; a root that is not a ConstraintLayout fails the cast here.
      return new LivestreamMessageStreamerOptionsLayoutBinding((ConstraintLayout) rootView,
          banUserBtn, crossBtn, goLiveParentLayout, hideMessage, kickBtn, muteUnmuteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
