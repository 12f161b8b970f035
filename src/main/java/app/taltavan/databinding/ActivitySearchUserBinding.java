/*
 * Binds the activity_search_user layout, a LinearLayout holding an EditText userId, a
 * MaterialButton btnS, a ProgressBar progressBar2, a LinearLayout searchedUserResultView, a
 * CircleImageView avatar, and the TextViews userName and streamer. inflate() produces the view
 * tree, and bind() resolves the seven views in field order before the private constructor stores
 * them. After that, callers use the fields and no lookup is repeated.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binds activity_search_user.xml. All its views are required. */
public final class ActivitySearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userId;

  @NonNull
  public final MaterialButton btnS;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * avatar, userName and streamer are each found from the root, not through this view, so their
   * lookups do not depend on where they sit in the tree.
   */
  @NonNull
  public final LinearLayout searchedUserResultView;

  /**
   * Assigning the lookup result throws a ClassCastException if the layout declares a different
   * view class under this id.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView streamer;

  /**
   * Stores views that bind() has already checked; being private, it leaves bind() as the only way
   * to create an instance.
   */
  private ActivitySearchUserBinding(@NonNull LinearLayout rootView, @NonNull EditText userId, @NonNull MaterialButton btnS, @NonNull ProgressBar progressBar2, @NonNull LinearLayout searchedUserResultView, @NonNull CircleImageView avatar, @NonNull TextView userName, @NonNull TextView streamer) {
    this.rootView = rootView;
    this.userId = userId;
    this.btnS = btnS;
    this.progressBar2 = progressBar2;
    this.searchedUserResultView = searchedUserResultView;
    this.avatar = avatar;
    this.userName = userName;
    this.streamer = streamer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind() then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    // Attaching is manual here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id the error names: with both userName and streamer
    // absent, the break at userName leaves id at R.id.userName.
    missingId: {
      id = R.id.userId;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.btnS;
      MaterialButton btnS = ViewBindings.findChildViewById(rootView, id);
      if (btnS == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.searchedUserResultView;
      LinearLayout searchedUserResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchedUserResultView == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.streamer;
      TextView streamer = ViewBindings.findChildViewById(rootView, id);
      if (streamer == null) {
        break missingId;
      }
      // All seven lookups passed, so every constructor argument is non-null.
      return new ActivitySearchUserBinding((LinearLayout) rootView, userId, btnS, progressBar2, searchedUserResultView, avatar, userName, streamer);
    }
    // Runs only after a break; the resource name of id identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
