/*
 * Holds final references to the twelve views of the teenpatti_bet_view layout so callers skip
 * repeated lookups. Both inflate overloads build the view tree and end in bind, which is also the
 * entry point for a tree that already exists. bind resolves every id in field order and calls the
 * private constructor only after all of them are found, so a returned binding never has a null
 * field. Beyond those references it keeps no state, and nothing here reads or changes the views.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.TimerView;
import app.taltavan.ui.user.games.teenpatti.TeenPattiCardBetView;

/**
 * Binding for R.layout.teenpatti_bet_view: the Teen Patti betting panel (hands, stake, timer).
 */
public final class TeenpattiBetViewBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeenPattiCardBetView cardSet1;

  @NonNull
  public final TeenPattiCardBetView cardSet2;

  @NonNull
  public final TeenPattiCardBetView cardSet3;

  @NonNull
  public final ImageView ivBet;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivRedCountDown;

  @NonNull
  public final TextView tvRaceMybalance;

  @NonNull
  public final TextView tvRaceNumPeople;

  /**
   * Declared as TimerView rather than TextView like its tvRace neighbours, so callers get that
   * class's own API.
   */
  @NonNull
  public final TimerView tvRaceSurplus;

  @NonNull
  public final TextView tvRaceTotalbetEnergy;

  /**
   * An EditText despite the tv prefix, so getText() returns an Editable the caller can read or
   * change.
   */
  @NonNull
  public final EditText tvBet;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private TeenpattiBetViewBinding(@NonNull LinearLayout rootView, @NonNull TeenPattiCardBetView cardSet1, @NonNull TeenPattiCardBetView cardSet2, @NonNull TeenPattiCardBetView cardSet3, @NonNull ImageView ivBet, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ImageView ivRedCountDown, @NonNull TextView tvRaceMybalance, @NonNull TextView tvRaceNumPeople, @NonNull TimerView tvRaceSurplus, @NonNull TextView tvRaceTotalbetEnergy, @NonNull EditText tvBet) {
    this.rootView = rootView;
    this.cardSet1 = cardSet1;
    this.cardSet2 = cardSet2;
    this.cardSet3 = cardSet3;
    this.ivBet = ivBet;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivRedCountDown = ivRedCountDown;
    this.tvRaceMybalance = tvRaceMybalance;
    this.tvRaceNumPeople = tvRaceNumPeople;
    this.tvRaceSurplus = tvRaceSurplus;
    this.tvRaceTotalbetEnergy = tvRaceTotalbetEnergy;
    this.tvBet = tvBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenpattiBetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams for the root from, so the
    // root's layout_ attributes from the XML are dropped until a container sets new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenpattiBetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done by hand below; a non-null parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.teenpatti_bet_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the root is appended as the last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenpattiBetViewBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, which the code after the block turns into a name.
    missingId: {
      // Order matters: if cardSet2 and tvBet are both absent, the search stops at cardSet2 and
      // tvBet is never checked.
      id = R.id.cardSet1;
      TeenPattiCardBetView cardSet1 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet1 == null) {
        break missingId;
      }

      id = R.id.cardSet2;
      TeenPattiCardBetView cardSet2 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet2 == null) {
        break missingId;
      }

      id = R.id.cardSet3;
      TeenPattiCardBetView cardSet3 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet3 == null) {
        break missingId;
      }

      id = R.id.ivBet;
      ImageView ivBet = ViewBindings.findChildViewById(rootView, id);
      if (ivBet == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivRedCountDown;
      ImageView ivRedCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCountDown == null) {
        break missingId;
      }

      id = R.id.tvRaceMybalance;
      TextView tvRaceMybalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceMybalance == null) {
        break missingId;
      }

      id = R.id.tvRaceNumPeople;
      TextView tvRaceNumPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceNumPeople == null) {
        break missingId;
      }

      id = R.id.tvRaceSurplus;
      TimerView tvRaceSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceSurplus == null) {
        break missingId;
      }

      id = R.id.tvRaceTotalbetEnergy;
      TextView tvRaceTotalbetEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceTotalbetEnergy == null) {
        break missingId;
      }

      id = R.id.tvBet;
      EditText tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new TeenpattiBetViewBinding((LinearLayout) rootView, cardSet1, cardSet2, cardSet3, ivBet, ivMinus, ivPlus, ivRedCountDown, tvRaceMybalance, tvRaceNumPeople, tvRaceSurplus, tvRaceTotalbetEnergy, tvBet);
    }
    // Yields the full package:type/entry name, for example one ending in :id/tvBet when tvBet was
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
