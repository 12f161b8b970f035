/*
 * Binds the Ludo bottom-sheet layout, a FrameLayout root with four plain views and two included
 * layouts, each bound by its own class's bind and kept as a nested binding. bind checks the plain
 * views first, then the two includes. It binds the main-game include before it looks for the
 * matchmaking one, so a failure inside the first include surfaces before the second is searched.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LudoGameBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView ivLudoClose;

  @NonNull
  public final ImageView ivLudoRule;

  @NonNull
  public final ConstraintLayout ludoGameBg;

  /**
   * Nested bindings whose roots are the views with ids ludo_game_main_parent and
   * ludo_game_matchmaking_parent.
   */
  @NonNull
  public final LudoGameMainBinding ludoGameMainParent;

  @NonNull
  public final LudoGameMatchmakingBinding ludoGameMatchmakingParent;

  private LudoGameBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView ivLudoClose, @NonNull ImageView ivLudoRule,
      @NonNull ConstraintLayout ludoGameBg, @NonNull LudoGameMainBinding ludoGameMainParent,
      @NonNull LudoGameMatchmakingBinding ludoGameMatchmakingParent) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivLudoClose = ivLudoClose;
    this.ivLudoRule = ivLudoRule;
    this.ludoGameBg = ludoGameBg;
    this.ludoGameMainParent = ludoGameMainParent;
    this.ludoGameMatchmakingParent = ludoGameMatchmakingParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoGameBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoGameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attaching, if asked, happens
    // afterwards. parent must be non-null when attachToParent is true, and the returned binding's
    // root is the inflated view either way.
    View root = inflater.inflate(R.layout.ludo_game_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // bg_image is the same ID the dice-game layout uses. The lookup only searches under the
      // rootView passed in, so each layout resolves its own view.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_ludo_close;
      ImageView ivLudoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLudoClose == null) {
        break missingId;
      }

      id = R.id.iv_ludo_rule;
      ImageView ivLudoRule = ViewBindings.findChildViewById(rootView, id);
      if (ivLudoRule == null) {
        break missingId;
      }

      id = R.id.ludo_game_bg;
      ConstraintLayout ludoGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameBg == null) {
        break missingId;
      }

      id = R.id.ludo_game_main_parent;
      View ludoGameMainParent = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameMainParent == null) {
        break missingId;
      }
      // Binding runs as soon as the include is found. If the inner layout lacks a required view,
      // its own bind throws with that inner ID, and the matchmaking include below is never looked
      // up.
      LudoGameMainBinding binding_ludoGameMainParent = LudoGameMainBinding.bind(ludoGameMainParent);

      id = R.id.ludo_game_matchmaking_parent;
      View ludoGameMatchmakingParent = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameMatchmakingParent == null) {
        break missingId;
      }
      LudoGameMatchmakingBinding binding_ludoGameMatchmakingParent = LudoGameMatchmakingBinding.bind(ludoGameMatchmakingParent);

      // The two nested bindings, not their root views, are stored. Their views stay reachable
      // through each binding's getRoot.
      return new LudoGameBottomSheetBinding((FrameLayout) rootView, bgImage, ivLudoClose,
          ivLudoRule, ludoGameBg, binding_ludoGameMainParent, binding_ludoGameMatchmakingParent);
    }
    // id holds whichever plain view or include lookup returned null, so the message names that ID.
    // Failures inside a nested bind never reach here, because they throw from that bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
