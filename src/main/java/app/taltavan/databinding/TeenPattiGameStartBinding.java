/*
 * Binds the teen_patti_game_start layout, whose LinearLayout root holds three TeenPattiCardBetView
 * views, cardSet1 to cardSet3. inflate builds the tree and calls bind, which resolves the three
 * ids in order and, when all are found, wraps them with the root; the binding only holds the views
 * and sets nothing on them.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.ui.user.games.teenpatti.TeenPattiCardBetView;

/**
 * Binding for R.layout.teen_patti_game_start: the three hands dealt when the bets close.
 */
public final class TeenPattiGameStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeenPattiCardBetView cardSet1;

  @NonNull
  public final TeenPattiCardBetView cardSet2;

  @NonNull
  public final TeenPattiCardBetView cardSet3;

  private TeenPattiGameStartBinding(@NonNull LinearLayout rootView, @NonNull TeenPattiCardBetView cardSet1, @NonNull TeenPattiCardBetView cardSet2, @NonNull TeenPattiCardBetView cardSet3) {
    this.rootView = rootView;
    this.cardSet1 = cardSet1;
    this.cardSet2 = cardSet2;
    this.cardSet3 = cardSet3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenPattiGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenPattiGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching; the addView below attaches when asked
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.teen_patti_game_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenPattiGameStartBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it at the failed one; with
      // cardSet1 and cardSet2 found and cardSet3 absent, the message names cardSet3.
      id = R.id.cardSet1;
      // The generic lookup's result is cast to TeenPattiCardBetView on assignment, so a different
      // view type with this id throws ClassCastException here.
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

      return new TeenPattiGameStartBinding((LinearLayout) rootView, cardSet1, cardSet2, cardSet3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
