/*
 * Binds the user level details screen's layout to typed view references. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind, the only code that
 * creates an instance. bind looks up each required child by ID in a fixed order, keeping the
 * current ID in a local, and the first lookup that returns null ends the method with a
 * NullPointerException naming that ID. Only when every lookup succeeds is the root cast to
 * ConstraintLayout and the binding built.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

public final class ActivityUserLevelDetailsBinding implements ViewBinding {
  /**
   * Outermost view returned by getRoot; bind casts it from its argument rather than finding it by
   * ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView level;

  @NonNull
  public final LinearLayout levelListTitle;

  @NonNull
  public final MaterialCardView maxLevelBox;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView requiredRechargeTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalRechargeAmount;

  /**
   * Private, so a binding only exists once bind has found every view passed here; the constructor
   * just stores them.
   */
  private ActivityUserLevelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balance, @NonNull TextView level, @NonNull LinearLayout levelListTitle,
      @NonNull MaterialCardView maxLevelBox, @NonNull ProgressBar progress,
      @NonNull TextView requiredRechargeTitle, @NonNull RecyclerView rv, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView totalRechargeAmount) {
    this.rootView = rootView;
    this.balance = balance;
    this.level = level;
    this.levelListTitle = levelListTitle;
    this.maxLevelBox = maxLevelBox;
    this.progress = progress;
    this.requiredRechargeTitle = requiredRechargeTitle;
    this.rv = rv;
    this.title = title;
    this.toolbar = toolbar;
    this.totalRechargeAmount = totalRechargeAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityUserLevelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLevelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than parent,
    // which is what bind searches; a non-null parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_user_level_details, parent, false);
    // Attaching happens by hand here; with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLevelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block to the throw below, skipping the return; id keeps
    // the ID that failed, so if maxLevelBox is missing, id is R.id.maxLevelBox and the lookups
    // from progress onward never run.
    missingId: {
      id = R.id.balance;
      // findChildViewById searches below rootView and its result is cast to the declared type, so
      // a view with the right ID but a different class throws ClassCastException instead of
      // breaking to the throw.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelListTitle;
      LinearLayout levelListTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelListTitle == null) {
        break missingId;
      }

      id = R.id.maxLevelBox;
      MaterialCardView maxLevelBox = ViewBindings.findChildViewById(rootView, id);
      if (maxLevelBox == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requiredRechargeTitle;
      TextView requiredRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredRechargeTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalRechargeAmount;
      TextView totalRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRechargeAmount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast then throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ActivityUserLevelDetailsBinding((ConstraintLayout) rootView, balance, level,
          levelListTitle, maxLevelBox, progress, requiredRechargeTitle, rv, title, toolbar,
          totalRechargeAmount);
    }
    // Converts the failing integer ID into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
