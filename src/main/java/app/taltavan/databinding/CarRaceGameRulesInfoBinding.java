/*
 * Wraps the car_race_game_rules_info layout, which has a ConstraintLayout root, in a holder of
 * fifteen typed child views. inflate builds the tree and always finishes through bind. bind looks
 * up each id in order and either constructs the binding with all views or throws, naming the first
 * id it could not find. The resulting object is immutable and exposes the children as public final
 * fields and the root through getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances can only be made by bind, so each one has passed the full set of lookups.
 */
public final class CarRaceGameRulesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adviceTv;

  @NonNull
  public final LinearLayout carRaceGameRules;

  @NonNull
  public final LinearLayout carRaceVehicleInfo;

  /**
   * chipRules and chipVehicleInfo are bound as separate Chip fields alongside statusGroup. bind
   * confirms that each exists but does not check that they sit inside that ChipGroup.
   */
  @NonNull
  public final Chip chipRules;

  @NonNull
  public final Chip chipVehicleInfo;

  @NonNull
  public final ImageView crossBtn;

  /**
   * defaultBox is also a ConstraintLayout, but it is a child found by id; getRoot returns
   * rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout defaultBox;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView idCarRaceGameRule4;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView raceInfoLine2Text;

  @NonNull
  public final ChipGroup statusGroup;

  @NonNull
  public final TextView vehicleInfo;

  /**
   * Bound as a RecyclerView; bind only finds it and attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView vehicleInfoRv;

  /**
   * Parameters follow the lookup order in bind, with the root first; same-typed arguments must not
   * be swapped in the call.
   */
  private CarRaceGameRulesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adviceTv, @NonNull LinearLayout carRaceGameRules,
      @NonNull LinearLayout carRaceVehicleInfo, @NonNull Chip chipRules,
      @NonNull Chip chipVehicleInfo, @NonNull ImageView crossBtn,
      @NonNull ConstraintLayout defaultBox, @NonNull TextView headerTv,
      @NonNull TextView idCarRaceGameRule4, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress, @NonNull TextView raceInfoLine2Text,
      @NonNull ChipGroup statusGroup, @NonNull TextView vehicleInfo,
      @NonNull RecyclerView vehicleInfoRv) {
    this.rootView = rootView;
    this.adviceTv = adviceTv;
    this.carRaceGameRules = carRaceGameRules;
    this.carRaceVehicleInfo = carRaceVehicleInfo;
    this.chipRules = chipRules;
    this.chipVehicleInfo = chipVehicleInfo;
    this.crossBtn = crossBtn;
    this.defaultBox = defaultBox;
    this.headerTv = headerTv;
    this.idCarRaceGameRule4 = idCarRaceGameRule4;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.raceInfoLine2Text = raceInfoLine2Text;
    this.statusGroup = statusGroup;
    this.vehicleInfo = vehicleInfo;
    this.vehicleInfoRv = vehicleInfoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRaceGameRulesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRaceGameRulesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind
    // requires. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.car_race_game_rules_info, parent, false);
    if (attachToParent) {
      // Manual attach. It needs a non-null parent when attachToParent is true; otherwise addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRaceGameRulesInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path while id keeps the
    // failing value. With advice_tv missing, the first check breaks out and the message names
    // advice_tv.
    missingId: {
      id = R.id.advice_tv;
      TextView adviceTv = ViewBindings.findChildViewById(rootView, id);
      if (adviceTv == null) {
        break missingId;
      }

      id = R.id.carRaceGameRules;
      LinearLayout carRaceGameRules = ViewBindings.findChildViewById(rootView, id);
      if (carRaceGameRules == null) {
        break missingId;
      }

      id = R.id.carRaceVehicleInfo;
      LinearLayout carRaceVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (carRaceVehicleInfo == null) {
        break missingId;
      }

      id = R.id.chip_rules;
      Chip chipRules = ViewBindings.findChildViewById(rootView, id);
      if (chipRules == null) {
        break missingId;
      }

      id = R.id.chip_vehicle_info;
      Chip chipVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (chipVehicleInfo == null) {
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

      id = R.id.id_car_race_game_rule_4;
      TextView idCarRaceGameRule4 = ViewBindings.findChildViewById(rootView, id);
      if (idCarRaceGameRule4 == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      // Typed as RelativeLayout. A view of another class under no_data_found throws
      // ClassCastException here instead of reaching the missing-view message.
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.race_info_line_2_text;
      TextView raceInfoLine2Text = ViewBindings.findChildViewById(rootView, id);
      if (raceInfoLine2Text == null) {
        break missingId;
      }

      id = R.id.status_group;
      ChipGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.vehicleInfo;
      TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }

      id = R.id.vehicleInfoRv;
      RecyclerView vehicleInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoRv == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the ConstraintLayout cast of the root is the
      // last check.
      return new CarRaceGameRulesInfoBinding((ConstraintLayout) rootView, adviceTv, carRaceGameRules,
          carRaceVehicleInfo, chipRules, chipVehicleInfo, crossBtn, defaultBox, headerTv,
          idCarRaceGameRule4, noDataFound, progress, raceInfoLine2Text, statusGroup, vehicleInfo,
          vehicleInfoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, e.g.
    // package:id/vehicleInfoRv when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
