/*
 * Binds the dice-game layout, a FrameLayout root holding 28 required child views of mixed types:
 * an EditText, two Lottie animation views, three MaterialCardViews, a Konfetti view, a
 * ProgressBar, a TextView and several images and containers. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere, such as the included view found by
 * LuckySevenDiceGameBottomSheetBinding. bind looks up every child by ID in a fixed order and only
 * then builds the object. A caller holding an instance can therefore use each field without a null
 * check.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class LuckySevenDiceGameMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed EditText, so its text can be read and changed. The field reference is final, but the
   * view's content is not.
   */
  @NonNull
  public final EditText amountEt;

  /**
   * Both animation fields are LottieAnimationView from the Lottie library, which plays animations
   * described in JSON. Each is found under its own ID, and both must be present.
   */
  @NonNull
  public final LottieAnimationView animationView1;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView diceView1;

  @NonNull
  public final ImageView diceView2;

  @NonNull
  public final MaterialCardView firstBtn;

  @NonNull
  public final ImageView firstBtnCheck;

  @NonNull
  public final FrameLayout flTopRight;

  @NonNull
  public final ConstraintLayout gameBg;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivRaceStatistics;

  @NonNull
  public final ImageView ivSpinClose;

  @NonNull
  public final ImageView ivSpinRule;

  /**
   * KonfettiView comes from the nl.dionsegijn konfetti library, which draws particle effects over
   * its area. It is looked up like any other child, and bind fails without it.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final MaterialCardView secondBtn;

  @NonNull
  public final ImageView secondBtnCheck;

  /**
   * Only its presence is checked here. Whether it runs determinate or indeterminate is set by the
   * layout or by callers, not by this class.
   */
  @NonNull
  public final ProgressBar spinProgress;

  @NonNull
  public final MaterialCardView thirdBtn;

  @NonNull
  public final ImageView thirdBtnCheck;

  @NonNull
  public final TextView tvSpinMybalance;

  /**
   * Takes twenty-nine parameters, root first and then the fields in declaration order. bind is the
   * only caller and passes them in lookup order. Adding a view means changing the field list, this
   * signature, the assignments and the call in bind together.
   */
  private LuckySevenDiceGameMainBinding(@NonNull FrameLayout rootView,
      @NonNull EditText amountEt, @NonNull LottieAnimationView animationView1,
      @NonNull LottieAnimationView animationView2, @NonNull ImageView bgImage,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageView diceView1, @NonNull ImageView diceView2, @NonNull MaterialCardView firstBtn,
      @NonNull ImageView firstBtnCheck, @NonNull FrameLayout flTopRight,
      @NonNull ConstraintLayout gameBg, @NonNull ImageView ivAudio,
      @NonNull ImageView ivRaceStatistics, @NonNull ImageView ivSpinClose,
      @NonNull ImageView ivSpinRule, @NonNull KonfettiView konfettiView,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout llBalance,
      @NonNull ImageView minusBtn, @NonNull ImageView play, @NonNull ImageView plusBtn,
      @NonNull MaterialCardView secondBtn, @NonNull ImageView secondBtnCheck,
      @NonNull ProgressBar spinProgress, @NonNull MaterialCardView thirdBtn,
      @NonNull ImageView thirdBtnCheck, @NonNull TextView tvSpinMybalance) {
    this.rootView = rootView;
    this.amountEt = amountEt;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.bgImage = bgImage;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.diceView1 = diceView1;
    this.diceView2 = diceView2;
    this.firstBtn = firstBtn;
    this.firstBtnCheck = firstBtnCheck;
    this.flTopRight = flTopRight;
    this.gameBg = gameBg;
    this.ivAudio = ivAudio;
    this.ivRaceStatistics = ivRaceStatistics;
    this.ivSpinClose = ivSpinClose;
    this.ivSpinRule = ivSpinRule;
    this.konfettiView = konfettiView;
    this.linearLayout17 = linearLayout17;
    this.llBalance = llBalance;
    this.minusBtn = minusBtn;
    this.play = play;
    this.plusBtn = plusBtn;
    this.secondBtn = secondBtn;
    this.secondBtnCheck = secondBtnCheck;
    this.spinProgress = spinProgress;
    this.thirdBtn = thirdBtn;
    this.thirdBtnCheck = thirdBtnCheck;
    this.tvSpinMybalance = tvSpinMybalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckySevenDiceGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySevenDiceGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so getRoot returns this layout's
    // FrameLayout, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lucky_seven_dice_game_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySevenDiceGameMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // This fixed order decides which ID is reported when several are missing. If both diceView2
      // and play are absent, the search stops at diceView2 and the message names it, because play
      // is never reached.
      id = R.id.amountEt;
      EditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.animationView1;
      LottieAnimationView animationView1 = ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animationView2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      // bg_image is also the ID used in the Ludo bottom sheet. The search is confined to the views
      // under rootView, so the two layouts do not clash.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.diceView1;
      ImageView diceView1 = ViewBindings.findChildViewById(rootView, id);
      if (diceView1 == null) {
        break missingId;
      }

      id = R.id.diceView2;
      ImageView diceView2 = ViewBindings.findChildViewById(rootView, id);
      if (diceView2 == null) {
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

      // gameBg is typed ConstraintLayout while the root is a FrameLayout. Each declared type here
      // must match the class the layout gives that ID, or the generic lookup's result fails the
      // cast on assignment with ClassCastException.
      id = R.id.game_bg;
      ConstraintLayout gameBg = ViewBindings.findChildViewById(rootView, id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_race_statistics;
      ImageView ivRaceStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivRaceStatistics == null) {
        break missingId;
      }

      id = R.id.iv_spin_close;
      ImageView ivSpinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinClose == null) {
        break missingId;
      }

      id = R.id.iv_spin_rule;
      ImageView ivSpinRule = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinRule == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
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

      id = R.id.thirdBtn;
      MaterialCardView thirdBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdBtn == null) {
        break missingId;
      }

      id = R.id.thirdBtnCheck;
      ImageView thirdBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (thirdBtnCheck == null) {
        break missingId;
      }

      id = R.id.tv_spin_mybalance;
      TextView tvSpinMybalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinMybalance == null) {
        break missingId;
      }

      // Reached only when none of the 28 lookups broke out. rootView is cast to FrameLayout here,
      // so a root of another class throws ClassCastException even after every child was found.
      return new LuckySevenDiceGameMainBinding((FrameLayout) rootView, amountEt, animationView1,
          animationView2, bgImage, constraintLayout3, constraintLayout4, diceView1, diceView2,
          firstBtn, firstBtnCheck, flTopRight, gameBg, ivAudio, ivRaceStatistics, ivSpinClose,
          ivSpinRule, konfettiView, linearLayout17, llBalance, minusBtn, play, plusBtn, secondBtn,
          secondBtnCheck, spinProgress, thirdBtn, thirdBtnCheck, tvSpinMybalance);
    }
    // id is assigned before each lookup, so it still names the one that returned null.
    // getResourceName expands it to the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
