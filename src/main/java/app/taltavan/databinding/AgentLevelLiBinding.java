/*
 * Binds the agent_level_li layout, whose LinearLayout root holds three TextViews. inflate builds
 * the tree from that layout resource, adds it to a parent when asked, and passes the root to bind,
 * which finds the three text views by ID and returns them with the root, or throws naming the
 * first one absent.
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

public final class AgentLevelLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commission;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView weeklyEarning;

  /**
   * Private; bind is the only caller, so all three TextViews are non-null by the time they are
   * stored.
   */
  private AgentLevelLiBinding(@NonNull LinearLayout rootView, @NonNull TextView commission,
      @NonNull TextView levelName, @NonNull TextView weeklyEarning) {
    this.rootView = rootView;
    this.commission = commission;
    this.levelName = levelName;
    this.weeklyEarning = weeklyEarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentLevelLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentLevelLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root even though it is not attached here;
    // attaching waits for addView so bind is given the inflated root.
    View root = inflater.inflate(R.layout.agent_level_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentLevelLiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      // A view under R.id.levelName that is not a TextView fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      id = R.id.levelName;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.weekly_earning;
      TextView weeklyEarning = ViewBindings.findChildViewById(rootView, id);
      if (weeklyEarning == null) {
        break missingId;
      }

      return new AgentLevelLiBinding((LinearLayout) rootView, commission, levelName,
          weeklyEarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
