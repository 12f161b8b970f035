/*
 * Wraps one inflated ludo_game_main view tree and holds typed references to nineteen of its
 * descendant views plus the FrameLayout root, so callers use fields instead of repeated ID
 * lookups. Either inflate overload builds the tree from R.layout.ludo_game_main and passes its
 * root to bind, which resolves every ID and only then calls the private constructor. An instance
 * therefore exists only when all nineteen views were found, and its fields are final and set once.
 * A missing ID ends bind with a NullPointerException naming that ID, so no partly filled binding
 * is ever returned.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class LudoGameMainBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to FrameLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once by the constructor from a lookup that bind already checked
   * for null, so none of them is ever null.
   */
  @NonNull
  public final ChipGroup betAmountList;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialCardView classicBtn;

  @NonNull
  public final ImageView classicBtnCheck;

  @NonNull
  public final MaterialCardView firstBtn;

  @NonNull
  public final ImageView firstBtnCheck;

  @NonNull
  public final FrameLayout flTopRight;

  @NonNull
  public final LinearLayout gameTypeLayout;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final ConstraintLayout ludoGameBg;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final MaterialCardView quickBtn;

  @NonNull
  public final ImageView quickBtnCheck;

  @NonNull
  public final MaterialCardView secondBtn;

  @NonNull
  public final ImageView secondBtnCheck;

  @NonNull
  public final ProgressBar spinProgress;

  @NonNull
  public final TextView tvLudoMybalance;

  @NonNull
  public final TextView winAmountTv;

  /**
   * Private, so bind is its only caller; it stores the references and performs no checks of its
   * own, relying on bind to have rejected nulls.
   */
  private LudoGameMainBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup betAmountList,
      @NonNull ImageView bgImage, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialCardView classicBtn, @NonNull ImageView classicBtnCheck,
      @NonNull MaterialCardView firstBtn, @NonNull ImageView firstBtnCheck,
      @NonNull FrameLayout flTopRight, @NonNull LinearLayout gameTypeLayout,
      @NonNull LinearLayout linearLayout18, @NonNull ConstraintLayout ludoGameBg,
      @NonNull MaterialButton play, @NonNull MaterialCardView quickBtn,
      @NonNull ImageView quickBtnCheck, @NonNull MaterialCardView secondBtn,
      @NonNull ImageView secondBtnCheck, @NonNull ProgressBar spinProgress,
      @NonNull TextView tvLudoMybalance, @NonNull TextView winAmountTv) {
    this.rootView = rootView;
    this.betAmountList = betAmountList;
    this.bgImage = bgImage;
    this.buttonLayout = buttonLayout;
    this.classicBtn = classicBtn;
    this.classicBtnCheck = classicBtnCheck;
    this.firstBtn = firstBtn;
    this.firstBtnCheck = firstBtnCheck;
    this.flTopRight = flTopRight;
    this.gameTypeLayout = gameTypeLayout;
    this.linearLayout18 = linearLayout18;
    this.ludoGameBg = ludoGameBg;
    this.play = play;
    this.quickBtn = quickBtn;
    this.quickBtnCheck = quickBtnCheck;
    this.secondBtn = secondBtn;
    this.secondBtnCheck = secondBtnCheck;
    this.spinProgress = spinProgress;
    this.tvLudoMybalance = tvLudoMybalance;
    this.winAmountTv = winAmountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind received, the same object on every call; all nineteen fields are
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static LudoGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives the root no container layout params; the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params for
    // the root from the parent without attaching it, and keeps the returned view as the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.ludo_game_main, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LudoGameMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block sends every failed lookup to the shared throw below with id still holding
    // the failing ID; finishing the block without a break returns the binding.
    missingId: {
      // id is assigned before each lookup so a break reports exactly this ID; the order of steps
      // decides which view is named when several are absent.
      id = R.id.betAmountList;
      // findChildViewById searches the views beneath rootView, so the root's own ID is not matched
      // here.
      ChipGroup betAmountList = ViewBindings.findChildViewById(rootView, id);
      if (betAmountList == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.classicBtn;
      MaterialCardView classicBtn = ViewBindings.findChildViewById(rootView, id);
      if (classicBtn == null) {
        break missingId;
      }

      id = R.id.classicBtnCheck;
      ImageView classicBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (classicBtnCheck == null) {
        break missingId;
      }

      id = R.id.firstBtn;
      MaterialCardView firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.firstBtnCheck;
      ImageView firstBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (firstBtnCheck == null) {
        break missingId;
      }

      id = R.id.fl_top_right;
      FrameLayout flTopRight = ViewBindings.findChildViewById(rootView, id);
      if (flTopRight == null) {
        break missingId;
      }

      id = R.id.game_type_layout;
      LinearLayout gameTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeLayout == null) {
        break missingId;
      }

      // linearLayout18 is required like every other view, so a layout without it fails here just
      // as a missing button would.
      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.ludo_game_bg;
      ConstraintLayout ludoGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameBg == null) {
        break missingId;
      }

      id = R.id.play;
      MaterialButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.quickBtn;
      MaterialCardView quickBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickBtn == null) {
        break missingId;
      }

      id = R.id.quickBtnCheck;
      ImageView quickBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (quickBtnCheck == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      MaterialCardView secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.secondBtnCheck;
      ImageView secondBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (secondBtnCheck == null) {
        break missingId;
      }

      id = R.id.spinProgress;
      ProgressBar spinProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinProgress == null) {
        break missingId;
      }

      id = R.id.tv_ludo_mybalance;
      TextView tvLudoMybalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLudoMybalance == null) {
        break missingId;
      }

      id = R.id.win_amount_tv;
      TextView winAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (winAmountTv == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast needs rootView to be a
      // FrameLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new LudoGameMainBinding((FrameLayout) rootView, betAmountList, bgImage, buttonLayout,
          classicBtn, classicBtnCheck, firstBtn, firstBtnCheck, flTopRight, gameTypeLayout,
          linearLayout18, ludoGameBg, play, quickBtn, quickBtnCheck, secondBtn, secondBtnCheck,
          spinProgress, tvLudoMybalance, winAmountTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for example, if
    // only play is missing, id still holds R.id.play and the message ends with id/play.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this see only the first missing ID, not every absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
