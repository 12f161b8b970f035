/*
 * Gives typed access to the two TextViews of the streamer_more_option_dialog_layout tree under a
 * LinearLayout root. Both inflate overloads pass the tree to bind, which requires both children
 * and reports the first absent one by resource name.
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

public final class StreamerMoreOptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFollowUser;

  @NonNull
  public final TextView btnKickUser;

  private StreamerMoreOptionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFollowUser, @NonNull TextView btnKickUser) {
    this.rootView = rootView;
    this.btnFollowUser = btnFollowUser;
    this.btnKickUser = btnKickUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerMoreOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerMoreOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps the return value as the inflated root even when a
    // parent is given. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.streamer_more_option_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerMoreOptionDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported.
    int id;
    // btnFollowUser is looked up first, so if both views are missing the message names
    // btnFollowUser.
    missingId: {
      id = R.id.btnFollowUser;
      TextView btnFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowUser == null) {
        break missingId;
      }

      id = R.id.btnKickUser;
      TextView btnKickUser = ViewBindings.findChildViewById(rootView, id);
      if (btnKickUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new StreamerMoreOptionDialogLayoutBinding((LinearLayout) rootView, btnFollowUser,
          btnKickUser);
    }
    // id still holds the value of the failed lookup here, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
