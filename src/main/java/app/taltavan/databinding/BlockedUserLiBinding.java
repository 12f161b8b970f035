/*
 * Binds the four required children of the blocked_user_li layout, an avatar, two buttons and a
 * name label, to final fields. inflate loads the layout and hands the root to bind. bind looks up
 * each child by id in order and throws with the first missing id's resource name; otherwise it
 * returns an instance whose root is cast to ConstraintLayout.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockedUserLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final MaterialButton unblockBtn;

  @NonNull
  public final MaterialButton unhideBtn;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind. unblockBtn and unhideBtn share a type, so swapping
   * their order here or in the call would compile but wire the wrong button.
   */
  private BlockedUserLiBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull MaterialButton unblockBtn, @NonNull MaterialButton unhideBtn,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.unblockBtn = unblockBtn;
    this.unhideBtn = unhideBtn;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored. To keep them, use the
   * three-argument form with a parent and false.
   */
  @NonNull
  public static BlockedUserLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedUserLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout's root; when attachToParent is
    // true, the root is attached by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.blocked_user_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedUserLiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      MaterialButton unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      id = R.id.unhideBtn;
      MaterialButton unhideBtn = ViewBindings.findChildViewById(rootView, id);
      if (unhideBtn == null) {
        break missingId;
      }

      // The XML id is user_name; the field name userName is only its camel-case form.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new BlockedUserLiBinding((ConstraintLayout) rootView, avatar, unblockBtn, unhideBtn,
          userName);
    }
    // Reached only through a break. For example, with unhideBtn missing, the message names
    // unhideBtn and user_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
