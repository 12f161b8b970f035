/*
 * Binds nav_header_layout_one: a LinearLayout root plus four descendants, a CircleImageView, a
 * MaterialButton and two TextViews. inflate builds the tree and bind looks up the four IDs in
 * order, calling the private constructor only when all exist. The first absent ID is thrown as a
 * NullPointerException carrying its resource name.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderLayoutOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field here is required: bind fails if any of the four IDs is absent, so callers need no
   * null checks.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final MaterialButton userInitial;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private NavHeaderLayoutOneBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView profilePicture, @NonNull MaterialButton userInitial,
      @NonNull TextView userName, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.userInitial = userInitial;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, the same object on each call.
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.nav_header_layout_one, parent, false);
    // parent is used without a null check when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutOneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it pointing at the view that failed.
      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.user_initial;
      MaterialButton userInitial = ViewBindings.findChildViewById(rootView, id);
      if (userInitial == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException replaces
      // the missing-view error.
      return new NavHeaderLayoutOneBinding((LinearLayout) rootView, profilePicture, userInitial,
          userName, userNumber);
    }
    // Example: a missing user_number leaves id at R.id.user_number, giving a message that ends in
    // id/user_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
