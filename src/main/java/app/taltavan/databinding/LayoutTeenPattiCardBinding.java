/*
 * Binds the layout_teen_patti_card view tree to typed fields. inflate creates the views and always
 * passes the root to bind. bind looks up seven children by id under that root and gives them, with
 * the root cast to LinearLayout, to the private constructor. If any child is missing, or the root
 * is of another type, no binding is returned.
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

/**
 * Binding for R.layout.layout_teen_patti_card: one Teen Patti hand (three cards) with its odds and bets.
 */
public final class LayoutTeenPattiCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three card images are separate fields rather than an array, so code that handles all cards
   * has to touch ivCard1, ivCard2 and ivCard3 one by one.
   */
  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivSelectLine;

  @NonNull
  public final TextView tvCardOdds;

  @NonNull
  public final TextView tvMyBet;

  @NonNull
  public final TextView tvTotalBet;

  /**
   * The constructor is private, so the fields are only ever filled by bind with views it has
   * already found.
   */
  private LayoutTeenPattiCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2, @NonNull ImageView ivCard3, @NonNull ImageView ivSelectLine, @NonNull TextView tvCardOdds, @NonNull TextView tvMyBet, @NonNull TextView tvTotalBet) {
    this.rootView = rootView;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivSelectLine = ivSelectLine;
    this.tvCardOdds = tvCardOdds;
    this.tvMyBet = tvMyBet;
    this.tvTotalBet = tvTotalBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeenPattiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeenPattiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root; attaching, when asked, is done next by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_teen_patti_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeenPattiCardBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is named in the exception.
    int id;
    // Lookups go in the order ivCard1 to tvTotalBet, so if ivCard2 and tvMyBet are both missing,
    // only ivCard2 is named.
    missingId: {
      id = R.id.ivCard1;
      // Only descendants of rootView are searched, so the root's own id never satisfies these
      // lookups.
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.ivCard2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.ivCard3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.ivSelectLine;
      ImageView ivSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLine == null) {
        break missingId;
      }

      id = R.id.tvCardOdds;
      TextView tvCardOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOdds == null) {
        break missingId;
      }

      id = R.id.tvMyBet;
      TextView tvMyBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBet == null) {
        break missingId;
      }

      id = R.id.tvTotalBet;
      TextView tvTotalBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBet == null) {
        break missingId;
      }

      // The cast takes place only after all seven lookups succeed, and it throws a
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutTeenPattiCardBinding((LinearLayout) rootView, ivCard1, ivCard2, ivCard3, ivSelectLine, tvCardOdds, tvMyBet, tvTotalBet);
    }
    // The id left over from the failed lookup becomes a full resource name such as one ending in
    // "id/ivCard3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
