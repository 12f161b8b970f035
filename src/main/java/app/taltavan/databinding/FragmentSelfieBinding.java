/*
 * Binds the onboarding video page, giving callers its add, remove and next buttons, two
 * LinearLayout boxes and a media3 PlayerView. Both inflate overloads route the inflated root into
 * bind. bind checks six ids in turn and builds the binding only when all of them resolve. Nothing
 * here switches visibility between defaultBox and selfieBox or attaches a player; that work
 * belongs to whoever holds the binding.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_selfie (the onboarding audition video page): defaultBox shows
 * while no video is chosen, selfieBox holds the chosen video's player.
 */
public final class FragmentSelfieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addVideoBtn;

  @NonNull
  public final LinearLayout defaultBox;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final LinearLayout selfieBox;

  /**
   * A media3 PlayerView. bind only finds it; giving it a player to show is left to the caller.
   */
  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Several parameters share a type: three MaterialButtons and two LinearLayouts. The order must
   * match the call at the end of bind, because a swap would still compile but wire the wrong
   * views.
   */
  private FragmentSelfieBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addVideoBtn,
      @NonNull LinearLayout defaultBox, @NonNull MaterialButton nextBtn,
      @NonNull MaterialButton removeBtn, @NonNull LinearLayout selfieBox,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.addVideoBtn = addVideoBtn;
    this.defaultBox = defaultBox;
    this.nextBtn = nextBtn;
    this.removeBtn = removeBtn;
    this.selfieBox = selfieBox;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root rather than the parent, so bind always
    // gets this layout's root.
    View root = inflater.inflate(R.layout.fragment_selfie, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_video_btn;
      MaterialButton addVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVideoBtn == null) {
        break missingId;
      }

      id = R.id.default_box;
      LinearLayout defaultBox = ViewBindings.findChildViewById(rootView, id);
      if (defaultBox == null) {
        break missingId;
      }

      // Same resource name as the profile picture layout's next button. The lookup is limited to
      // rootView, so it finds only this page's button.
      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      MaterialButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.selfie_box;
      LinearLayout selfieBox = ViewBindings.findChildViewById(rootView, id);
      if (selfieBox == null) {
        break missingId;
      }

      // This is the last check. If the five before it pass but video_player is absent, the
      // exception names video_player.
      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSelfieBinding((LinearLayout) rootView, addVideoBtn, defaultBox, nextBtn,
          removeBtn, selfieBox, videoPlayer);
    }
    // id holds the id whose lookup failed, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
