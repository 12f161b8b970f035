/*
 * Holds direct references to the dialog_fragment_layout views that have ids: seven chips, the
 * submit button, two text views and two linear layouts, all under a LinearLayout root. inflate
 * creates the tree and delegates to bind, which resolves each id in a fixed order and either
 * returns a fully populated binding or throws. The public fields are final and set only by the
 * private constructor, so a binding stays tied to the one tree it was made from.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class DialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commodity;

  @NonNull
  public final LinearLayout commodityParent;

  @NonNull
  public final Chip fromButton;

  @NonNull
  public final Chip lastMonth;

  @NonNull
  public final Chip lastWeek;

  @NonNull
  public final TextView selectStatus;

  @NonNull
  public final LinearLayout statusParent;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Chip thisMonth;

  @NonNull
  public final Chip thisWeek;

  @NonNull
  public final Chip toButton;

  @NonNull
  public final Chip today;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private DialogFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView commodity,
      @NonNull LinearLayout commodityParent, @NonNull Chip fromButton, @NonNull Chip lastMonth,
      @NonNull Chip lastWeek, @NonNull TextView selectStatus, @NonNull LinearLayout statusParent,
      @NonNull MaterialButton submitButton, @NonNull Chip thisMonth, @NonNull Chip thisWeek,
      @NonNull Chip toButton, @NonNull Chip today) {
    this.rootView = rootView;
    this.commodity = commodity;
    this.commodityParent = commodityParent;
    this.fromButton = fromButton;
    this.lastMonth = lastMonth;
    this.lastWeek = lastWeek;
    this.selectStatus = selectStatus;
    this.statusParent = statusParent;
    this.submitButton = submitButton;
    this.thisMonth = thisMonth;
    this.thisWeek = thisWeek;
    this.toButton = toButton;
    this.today = today;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until the caller adds the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends its layout params type; bind still gets the layout root
    // itself, never the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id that was being looked up when a lookup failed
    // is still readable after the break.
    int id;
    missingId: {
      // Each step sets id before searching, so a null result leaves id on exactly that view; with
      // both commodity and today absent, the message names commodity, the first in this order.
      id = R.id.commodity;
      TextView commodity = ViewBindings.findChildViewById(rootView, id);
      if (commodity == null) {
        break missingId;
      }

      id = R.id.commodity_parent;
      LinearLayout commodityParent = ViewBindings.findChildViewById(rootView, id);
      if (commodityParent == null) {
        break missingId;
      }

      id = R.id.fromButton;
      Chip fromButton = ViewBindings.findChildViewById(rootView, id);
      if (fromButton == null) {
        break missingId;
      }

      id = R.id.last_month;
      Chip lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.last_week;
      Chip lastWeek = ViewBindings.findChildViewById(rootView, id);
      if (lastWeek == null) {
        break missingId;
      }

      id = R.id.select_status;
      TextView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      id = R.id.status_parent;
      LinearLayout statusParent = ViewBindings.findChildViewById(rootView, id);
      if (statusParent == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.this_month;
      Chip thisMonth = ViewBindings.findChildViewById(rootView, id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.this_week;
      Chip thisWeek = ViewBindings.findChildViewById(rootView, id);
      if (thisWeek == null) {
        break missingId;
      }

      id = R.id.toButton;
      Chip toButton = ViewBindings.findChildViewById(rootView, id);
      if (toButton == null) {
        break missingId;
      }

      id = R.id.today;
      Chip today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; binding any other view type throws
      // ClassCastException here, after all children were found.
      return new DialogFragmentLayoutBinding((LinearLayout) rootView, commodity, commodityParent,
          fromButton, lastMonth, lastWeek, selectStatus, statusParent, submitButton, thisMonth,
          thisWeek, toButton, today);
    }
    // getResourceName gives the full package:type/entry name, so the exception says which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
