/*
 * Wraps a layout with a ConstraintLayout root and exposes its close icon, header and advice text,
 * several rule TextViews and the LinearLayouts grouping them as typed final references. inflate
 * creates the tree and hands its root to bind, which resolves the 18 children in a fixed order. An
 * instance is created only when all of them exist; the first absent id ends the lookups and
 * becomes part of a NullPointerException message. Instances share no state, and each holds views
 * from one tree.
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

public final class PlayEarnInfoBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout so getRoot returns the concrete root type instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adviceTv;

  @NonNull
  public final ImageView crossBtn;

  /**
   * A second ConstraintLayout found among the root's descendants; the root itself is not what this
   * lookup returns.
   */
  @NonNull
  public final ConstraintLayout defaultBox;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView idLudoGameRule1;

  @NonNull
  public final TextView idLudoGameRule2;

  @NonNull
  public final TextView idSpinwheelGameRule1;

  @NonNull
  public final TextView idSpinwheelGameRule3;

  @NonNull
  public final TextView idSpinwheelGameRule4;

  @NonNull
  public final TextView idTeenPattiGameRule4;

  @NonNull
  public final TextView idYesNoGameRule2;

  @NonNull
  public final TextView luckySevenGameRule1;

  @NonNull
  public final TextView luckySevenGameRule4;

  @NonNull
  public final LinearLayout luckySevenGameRules;

  @NonNull
  public final LinearLayout ludoGameRules;

  @NonNull
  public final LinearLayout spinGameRules;

  @NonNull
  public final LinearLayout teenPattiGameRules;

  @NonNull
  public final LinearLayout yesNoGameRules;

  /**
   * Only bind calls this private constructor, after confirming every argument non-null.
   */
  private PlayEarnInfoBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adviceTv, @NonNull ImageView crossBtn,
      @NonNull ConstraintLayout defaultBox, @NonNull TextView headerTv,
      @NonNull TextView idLudoGameRule1, @NonNull TextView idLudoGameRule2,
      @NonNull TextView idSpinwheelGameRule1, @NonNull TextView idSpinwheelGameRule3,
      @NonNull TextView idSpinwheelGameRule4, @NonNull TextView idTeenPattiGameRule4,
      @NonNull TextView idYesNoGameRule2, @NonNull TextView luckySevenGameRule1,
      @NonNull TextView luckySevenGameRule4, @NonNull LinearLayout luckySevenGameRules,
      @NonNull LinearLayout ludoGameRules, @NonNull LinearLayout spinGameRules,
      @NonNull LinearLayout teenPattiGameRules, @NonNull LinearLayout yesNoGameRules) {
    this.rootView = rootView;
    this.adviceTv = adviceTv;
    this.crossBtn = crossBtn;
    this.defaultBox = defaultBox;
    this.headerTv = headerTv;
    this.idLudoGameRule1 = idLudoGameRule1;
    this.idLudoGameRule2 = idLudoGameRule2;
    this.idSpinwheelGameRule1 = idSpinwheelGameRule1;
    this.idSpinwheelGameRule3 = idSpinwheelGameRule3;
    this.idSpinwheelGameRule4 = idSpinwheelGameRule4;
    this.idTeenPattiGameRule4 = idTeenPattiGameRule4;
    this.idYesNoGameRule2 = idYesNoGameRule2;
    this.luckySevenGameRule1 = luckySevenGameRule1;
    this.luckySevenGameRule4 = luckySevenGameRule4;
    this.luckySevenGameRules = luckySevenGameRules;
    this.ludoGameRules = ludoGameRules;
    this.spinGameRules = spinGameRules;
    this.teenPattiGameRules = teenPattiGameRules;
    this.yesNoGameRules = yesNoGameRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayEarnInfoBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayEarnInfoBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new ConstraintLayout rather than parent, which is the view
    // bind needs to search.
    View root = inflater.inflate(R.layout.play_earn_info_bottom_sheet_layout, parent, false);
    // A true flag with a null parent throws at addView before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayEarnInfoBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set.
    int id;
    missingId: {
      // advice_tv is the first lookup, so a tree lacking every child reports advice_tv.
      id = R.id.advice_tv;
      TextView adviceTv = ViewBindings.findChildViewById(rootView, id);
      if (adviceTv == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.default_box;
      ConstraintLayout defaultBox = ViewBindings.findChildViewById(rootView, id);
      if (defaultBox == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // Only some rule TextViews are bound; the id_ludo rules 1 and 2 are required, and each one
      // missing aborts the whole bind.
      id = R.id.id_ludo_game_rule_1;
      TextView idLudoGameRule1 = ViewBindings.findChildViewById(rootView, id);
      if (idLudoGameRule1 == null) {
        break missingId;
      }

      id = R.id.id_ludo_game_rule_2;
      TextView idLudoGameRule2 = ViewBindings.findChildViewById(rootView, id);
      if (idLudoGameRule2 == null) {
        break missingId;
      }

      id = R.id.id_spinwheel_game_rule_1;
      TextView idSpinwheelGameRule1 = ViewBindings.findChildViewById(rootView, id);
      if (idSpinwheelGameRule1 == null) {
        break missingId;
      }

      id = R.id.id_spinwheel_game_rule_3;
      TextView idSpinwheelGameRule3 = ViewBindings.findChildViewById(rootView, id);
      if (idSpinwheelGameRule3 == null) {
        break missingId;
      }

      id = R.id.id_spinwheel_game_rule_4;
      TextView idSpinwheelGameRule4 = ViewBindings.findChildViewById(rootView, id);
      if (idSpinwheelGameRule4 == null) {
        break missingId;
      }

      id = R.id.id_teen_patti_game_rule_4;
      TextView idTeenPattiGameRule4 = ViewBindings.findChildViewById(rootView, id);
      if (idTeenPattiGameRule4 == null) {
        break missingId;
      }

      id = R.id.id_yes_no_game_rule_2;
      TextView idYesNoGameRule2 = ViewBindings.findChildViewById(rootView, id);
      if (idYesNoGameRule2 == null) {
        break missingId;
      }

      id = R.id.lucky_seven_game_rule_1;
      TextView luckySevenGameRule1 = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGameRule1 == null) {
        break missingId;
      }

      id = R.id.lucky_seven_game_rule_4;
      TextView luckySevenGameRule4 = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGameRule4 == null) {
        break missingId;
      }

      // If ludoGameRules and yesNoGameRules are both absent, luckySevenGameRules passes and the
      // failure names ludoGameRules, the next in order.
      id = R.id.luckySevenGameRules;
      LinearLayout luckySevenGameRules = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGameRules == null) {
        break missingId;
      }

      id = R.id.ludoGameRules;
      LinearLayout ludoGameRules = ViewBindings.findChildViewById(rootView, id);
      if (ludoGameRules == null) {
        break missingId;
      }

      id = R.id.spinGameRules;
      LinearLayout spinGameRules = ViewBindings.findChildViewById(rootView, id);
      if (spinGameRules == null) {
        break missingId;
      }

      id = R.id.teenPattiGameRules;
      LinearLayout teenPattiGameRules = ViewBindings.findChildViewById(rootView, id);
      if (teenPattiGameRules == null) {
        break missingId;
      }

      // yesNoGameRules is the last check, so passing it means all 18 lookups succeeded.
      id = R.id.yesNoGameRules;
      LinearLayout yesNoGameRules = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameRules == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a root of any other type throws
      // ClassCastException here.
      return new PlayEarnInfoBottomSheetLayoutBinding((ConstraintLayout) rootView, adviceTv,
          crossBtn, defaultBox, headerTv, idLudoGameRule1, idLudoGameRule2, idSpinwheelGameRule1,
          idSpinwheelGameRule3, idSpinwheelGameRule4, idTeenPattiGameRule4, idYesNoGameRule2,
          luckySevenGameRule1, luckySevenGameRule4, luckySevenGameRules, ludoGameRules,
          spinGameRules, teenPattiGameRules, yesNoGameRules);
    }
    // Reached only through a break, so id holds the first child that was not found, turned into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
