/*
 * Binds the ludo_game_matchmaking view tree: a FrameLayout root plus twelve descendants, including
 * two LottieAnimationView fields and a CircleImageView from outside libraries. Either inflate
 * overload builds the tree and passes its root to bind, which resolves each of the twelve IDs and
 * calls the private constructor only when all are present. Fields are final and non-null once an
 * instance exists; one missing ID makes bind throw a NullPointerException that names it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LudoGameMatchmakingBinding implements ViewBinding {
  /**
   * Private root, cast to FrameLayout by bind and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView currentPlayerName;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout ludoGameBg;

  @NonNull
  public final FrameLayout player4ParentLayout;

  /**
   * Lookups go by ID and are typed by assignment, so a view with this ID but another class shows
   * up as a ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final LottieAnimationView player4Searching;

  @NonNull
  public final CircleImageView profileImageSmall;

  @NonNull
  public final FrameLayout singlePlayerParentLayout;

  @NonNull
  public final LottieAnimationView singlePlayerSearching;

  @NonNull
  public final ProgressBar spinProgress;

  @NonNull
  public final TextView winAmountTv;

  /**
   * Stores the twelve references without checks; bind is its only caller and has already rejected
   * null for each.
   */
  private LudoGameMatchmakingBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull MaterialButton cancelBtn, @NonNull TextView currentPlayerName,
      @NonNull FrameLayout frameLayout2, @NonNull ConstraintLayout ludoGameBg,
      @NonNull FrameLayout player4ParentLayout, @NonNull LottieAnimationView player4Searching,
      @NonNull CircleImageView profileImageSmall, @NonNull FrameLayout singlePlayerParentLayout,
      @NonNull LottieAnimationView singlePlayerSearching, @NonNull ProgressBar spinProgress,
      @NonNull TextView winAmountTv) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.cancelBtn = cancelBtn;
    this.currentPlayerName = currentPlayerName;
    this.frameLayout2 = frameLayout2;
    this.ludoGameBg = ludoGameBg;
    this.player4ParentLayout = player4ParentLayout;
    this.player4Searching = player4Searching;
    this.profileImageSmall = profileImageSmall;
    this.singlePlayerParentLayout = singlePlayerParentLayout;
    this.singlePlayerSearching = singlePlayerSearching;
    this.spinProgress = spinProgress;
    this.winAmountTv = winAmountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root on every call; all twelve fields sit beneath it.
    return rootView;
  }

  @NonNull
  public static LudoGameMatchmakingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoGameMatchmakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ludo_game_matchmaking, parent, false);
    // A true flag with a null parent fails on addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameMatchmakingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out to the shared throw below, leaving id at the ID that failed.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.current_player_name;
      TextView currentPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayerName == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // ludo_game_bg, bg_image, spinProgress and win_amount_tv are also looked up by the
      // ludo_game_main binding; each search is scoped to its own rootView, so the shared names do
      // not mix views between the two trees.
      id = R.id.ludo_game_bg;
      ConstraintLayout ludoGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameBg == null) {
        break missingId;
      }

      id = R.id.player_4_parent_layout;
      FrameLayout player4ParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (player4ParentLayout == null) {
        break missingId;
      }

      id = R.id.player_4_searching;
      LottieAnimationView player4Searching = ViewBindings.findChildViewById(rootView, id);
      if (player4Searching == null) {
        break missingId;
      }

      id = R.id.profile_image_small;
      CircleImageView profileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSmall == null) {
        break missingId;
      }

      id = R.id.single_player_parent_layout;
      FrameLayout singlePlayerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlePlayerParentLayout == null) {
        break missingId;
      }

      id = R.id.single_player_searching;
      LottieAnimationView singlePlayerSearching = ViewBindings.findChildViewById(rootView, id);
      if (singlePlayerSearching == null) {
        break missingId;
      }

      id = R.id.spinProgress;
      ProgressBar spinProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinProgress == null) {
        break missingId;
      }

      id = R.id.win_amount_tv;
      TextView winAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (winAmountTv == null) {
        break missingId;
      }

      // Runs only when all twelve lookups returned non-null; the cast requires the root to be a
      // FrameLayout.
      return new LudoGameMatchmakingBinding((FrameLayout) rootView, bgImage, cancelBtn,
          currentPlayerName, frameLayout2, ludoGameBg, player4ParentLayout, player4Searching,
          profileImageSmall, singlePlayerParentLayout, singlePlayerSearching, spinProgress,
          winAmountTv);
    }
    // Example: if cancel_btn is absent, the break leaves id at R.id.cancel_btn, and
    // getResourceName yields a name ending in id/cancel_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
