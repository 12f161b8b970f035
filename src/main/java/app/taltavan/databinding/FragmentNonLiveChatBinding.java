/*
 * Binds the two required children of the fragment_non_live_chat layout, profilePic and
 * supportChat, to final fields next to its LinearLayout root. Both inflate forms end in bind,
 * which looks up profilePic before supportChat and throws a NullPointerException naming the first
 * absent ID instead of returning a partial binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentNonLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final LinearLayout supportChat;

  private FragmentNonLiveChatBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView profilePic, @NonNull LinearLayout supportChat) {
    this.rootView = rootView;
    this.profilePic = profilePic;
    this.supportChat = supportChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching happens
    // below, and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_non_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonLiveChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.profile_pic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.support_chat;
      LinearLayout supportChat = ViewBindings.findChildViewById(rootView, id);
      if (supportChat == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another class fails with
      // ClassCastException after both lookups have passed.
      return new FragmentNonLiveChatBinding((LinearLayout) rootView, profilePic, supportChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
