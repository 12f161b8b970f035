/*
 * Wraps one streamer_earning_rule_li row and its two TextViews, bonus and earning. There is only
 * the three-argument inflate, so callers always choose the parent and the attach flag; it builds
 * the row and calls bind, which checks both ids and returns a binding or throws.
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

/** Binds streamer_earning_rule_li: one earning rule of the stats tab, its earning and its bonus. */
public final class StreamerEarningRuleLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView earning;

  private StreamerEarningRuleLiBinding(@NonNull LinearLayout rootView, @NonNull TextView bonus,
      @NonNull TextView earning) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.earning = earning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerEarningRuleLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it; the addView below
    // attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.streamer_earning_rule_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerEarningRuleLiBinding bind(@NonNull View rootView) {
    // Nested ifs take the place of a labelled block: id changes to R.id.earning only once bonus is
    // found, so the throw below names bonus if it is absent and earning otherwise.
    int id = R.id.bonus;
    TextView bonus = ViewBindings.findChildViewById(rootView, id);
    if (bonus != null) {
      id = R.id.earning;
      TextView earning = ViewBindings.findChildViewById(rootView, id);
      if (earning != null) {
        return new StreamerEarningRuleLiBinding((LinearLayout) rootView, bonus, earning);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
