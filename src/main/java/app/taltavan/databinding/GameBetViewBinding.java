/*
 * Gives the car race betting panel typed access to its controls. These are minus, plus and bet
 * images; balance, player count, total bet and stake texts; a TimerView with a red countdown
 * image; and one CarBetView plus one CarTrackView for each of vehicles A, B and C. inflate
 * produces the LinearLayout tree, and bind resolves fifteen ids in a fixed order, building the
 * binding only when all exist. Callers drive the race display through these fields; the binding
 * keeps no game state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.TimerView;
import app.taltavan.ui.user.games.carrace.CarBetView;
import app.taltavan.ui.user.games.carrace.CarTrackView;

/**
 * Binding for R.layout.game_bet_view: the car race betting panel (tracks, vehicle rows, stake, timer).
 */
public final class GameBetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * The panel's only TimerView. The view under this id must be a TimerView or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TimerView tvRaceSurplus;

  @NonNull
  public final TextView tvRaceTotalbetEnergy;

  @NonNull
  public final TextView tvBet;

  /**
   * Vehicles A, B and C each get a CarBetView here and a CarTrackView below. The pairing by letter
   * exists only in the names, so callers must keep A with A when updating both.
   */
  @NonNull
  public final CarBetView vehicleABetView;

  @NonNull
  public final CarBetView vehicleBBetView;

  @NonNull
  public final CarBetView vehicleCBetView;

  @NonNull
  public final CarTrackView vehicleATrackView;

  @NonNull
  public final CarTrackView vehicleBTrackView;

  @NonNull
  public final CarTrackView vehicleCTrackView;

  /**
   * Parameters repeat types: four ImageViews, three CarBetViews and three CarTrackViews. The order
   * must match the call at the end of bind, or views would be wired to the wrong fields with no
   * compile error.
   */
  private GameBetViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBet, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ImageView ivRedCountDown, @NonNull TextView tvRaceMybalance, @NonNull TextView tvRaceNumPeople, @NonNull TimerView tvRaceSurplus, @NonNull TextView tvRaceTotalbetEnergy, @NonNull TextView tvBet, @NonNull CarBetView vehicleABetView, @NonNull CarBetView vehicleBBetView, @NonNull CarBetView vehicleCBetView, @NonNull CarTrackView vehicleATrackView, @NonNull CarTrackView vehicleBTrackView, @NonNull CarTrackView vehicleCTrackView) {
    this.rootView = rootView;
    this.ivBet = ivBet;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivRedCountDown = ivRedCountDown;
    this.tvRaceMybalance = tvRaceMybalance;
    this.tvRaceNumPeople = tvRaceNumPeople;
    this.tvRaceSurplus = tvRaceSurplus;
    this.tvRaceTotalbetEnergy = tvRaceTotalbetEnergy;
    this.tvBet = tvBet;
    this.vehicleABetView = vehicleABetView;
    this.vehicleBBetView = vehicleBBetView;
    this.vehicleCBetView = vehicleCBetView;
    this.vehicleATrackView = vehicleATrackView;
    this.vehicleBTrackView = vehicleBTrackView;
    this.vehicleCTrackView = vehicleCTrackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root, so bind always receives this layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.game_bet_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBetViewBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    missingId: {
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

      // A view under this id that is not a TimerView throws ClassCastException at this assignment
      // rather than breaking out.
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
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      // All three bet views are checked before any track view. So a layout missing both
      // vehicleBBetView and vehicleATrackView reports vehicleBBetView.
      id = R.id.vehicleABetView;
      CarBetView vehicleABetView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleABetView == null) {
        break missingId;
      }

      id = R.id.vehicleBBetView;
      CarBetView vehicleBBetView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBBetView == null) {
        break missingId;
      }

      id = R.id.vehicleCBetView;
      CarBetView vehicleCBetView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCBetView == null) {
        break missingId;
      }

      id = R.id.vehicleATrackView;
      CarTrackView vehicleATrackView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleATrackView == null) {
        break missingId;
      }

      id = R.id.vehicleBTrackView;
      CarTrackView vehicleBTrackView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBTrackView == null) {
        break missingId;
      }

      id = R.id.vehicleCTrackView;
      CarTrackView vehicleCTrackView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCTrackView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GameBetViewBinding((LinearLayout) rootView, ivBet, ivMinus, ivPlus, ivRedCountDown, tvRaceMybalance, tvRaceNumPeople, tvRaceSurplus, tvRaceTotalbetEnergy, tvBet, vehicleABetView, vehicleBBetView, vehicleCBetView, vehicleATrackView, vehicleBTrackView, vehicleCTrackView);
    }
    // id still holds the id whose lookup failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
