/*
 * Wraps the spin_game_main layout, a FrameLayout root with 23 required child views, including a
 * LuckyWheelView, a KonfettiView, an amount EditText, buttons and a ProgressBar. The inflate
 * methods create the tree and pass it to bind, which finds every child in a fixed order and stops
 * at the first one missing. The result exposes each child as a public final field. The views are
 * found once and shared by reference, so later changes made through a field show on screen. The
 * same bind is reused by SpinGameMainFragmentBinding when this layout is included inside another
 * one.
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
import app.taltavan.common.utils.custom.games.spinwheel.LuckyWheelView;

import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Instances exist only after bind has found all 23 children, so no field here is ever null.
 */
public final class SpinGameMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as FrameLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView blackCircle;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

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

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final MaterialButton redBtn;

  @NonNull
  public final ProgressBar spinProgress;

  @NonNull
  public final ImageView stand;

  @NonNull
  public final TextView tvSpinMybalance;

  @NonNull
  public final MaterialButton whiteBtn;

  /**
   * Private, so the only way in is bind; the argument order must match the call at the end of
   * bind, and since several parameters share a type, swapping two of them would still compile.
   */
  private SpinGameMainBinding(@NonNull FrameLayout rootView, @NonNull EditText amountEt,
      @NonNull ImageView bgImage, @NonNull ImageView blackCircle,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull FrameLayout flTopRight, @NonNull ConstraintLayout gameBg,
      @NonNull ImageView ivAudio, @NonNull ImageView ivRaceStatistics,
      @NonNull ImageView ivSpinClose, @NonNull ImageView ivSpinRule,
      @NonNull KonfettiView konfettiView, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout llBalance, @NonNull LuckyWheelView luckyWheel,
      @NonNull ImageView minusBtn, @NonNull ImageView play, @NonNull ImageView plusBtn,
      @NonNull MaterialButton redBtn, @NonNull ProgressBar spinProgress, @NonNull ImageView stand,
      @NonNull TextView tvSpinMybalance, @NonNull MaterialButton whiteBtn) {
    this.rootView = rootView;
    this.amountEt = amountEt;
    this.bgImage = bgImage;
    this.blackCircle = blackCircle;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.flTopRight = flTopRight;
    this.gameBg = gameBg;
    this.ivAudio = ivAudio;
    this.ivRaceStatistics = ivRaceStatistics;
    this.ivSpinClose = ivSpinClose;
    this.ivSpinRule = ivSpinRule;
    this.konfettiView = konfettiView;
    this.linearLayout17 = linearLayout17;
    this.llBalance = llBalance;
    this.luckyWheel = luckyWheel;
    this.minusBtn = minusBtn;
    this.play = play;
    this.plusBtn = plusBtn;
    this.redBtn = redBtn;
    this.spinProgress = spinProgress;
    this.stand = stand;
    this.tvSpinMybalance = tvSpinMybalance;
    this.whiteBtn = whiteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView by hand keeps the same result
    // as attaching, but lets bind run on the layout root itself rather than on the parent it was
    // added to.
    View root = inflater.inflate(R.layout.spin_game_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinGameMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, and id is reassigned before each one, so after a break it holds
      // the first missing view. For example, if both bg_image and play are absent, the error names
      // bg_image only.
      id = R.id.amountEt;
      EditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      // Resource ids use the layout's own spelling, such as bg_image, while the fields use camel
      // case, such as bgImage; when renaming, update both the id here and the layout.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.blackCircle;
      ImageView blackCircle = ViewBindings.findChildViewById(rootView, id);
      if (blackCircle == null) {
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

      id = R.id.fl_top_right;
      FrameLayout flTopRight = ViewBindings.findChildViewById(rootView, id);
      if (flTopRight == null) {
        break missingId;
      }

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

      // The library view type is taken from the variable; a view with this id but another class
      // fails with ClassCastException at the assignment, not with the missing-view error.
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

      // The custom wheel view is bound like any other child; bind does no setup on it beyond the
      // lookup.
      id = R.id.luckyWheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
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

      id = R.id.redBtn;
      MaterialButton redBtn = ViewBindings.findChildViewById(rootView, id);
      if (redBtn == null) {
        break missingId;
      }

      id = R.id.spinProgress;
      ProgressBar spinProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinProgress == null) {
        break missingId;
      }

      id = R.id.stand;
      ImageView stand = ViewBindings.findChildViewById(rootView, id);
      if (stand == null) {
        break missingId;
      }

      id = R.id.tv_spin_mybalance;
      TextView tvSpinMybalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinMybalance == null) {
        break missingId;
      }

      // Last required child; only when this lookup succeeds does control reach the constructor
      // call.
      id = R.id.whiteBtn;
      MaterialButton whiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteBtn == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root class in the layout throws
      // ClassCastException.
      return new SpinGameMainBinding((FrameLayout) rootView, amountEt, bgImage, blackCircle,
          constraintLayout3, constraintLayout4, flTopRight, gameBg, ivAudio, ivRaceStatistics,
          ivSpinClose, ivSpinRule, konfettiView, linearLayout17, llBalance, luckyWheel, minusBtn,
          play, plusBtn, redBtn, spinProgress, stand, tvSpinMybalance, whiteBtn);
    }
    // Turns the numeric id into a name of the form package:id/entry for the message; an id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
