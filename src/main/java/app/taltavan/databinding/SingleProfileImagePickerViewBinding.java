/*
 * Binds the single_profile_image_picker_view layout to three ImageViews found beneath its
 * LinearLayout root, and exposes that same root a second time as the customViewContainer field.
 * inflate builds the tree and calls bind. bind looks up the three image ids, reuses the root for
 * the container, and returns a binding or throws naming the first absent id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class SingleProfileImagePickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButtonX;

  @NonNull
  public final LinearLayout customViewContainer;

  @NonNull
  public final ImageView deleteButtonX;

  @NonNull
  public final ImageView profileImageX;

  private SingleProfileImagePickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addButtonX, @NonNull LinearLayout customViewContainer,
      @NonNull ImageView deleteButtonX, @NonNull ImageView profileImageX) {
    this.rootView = rootView;
    this.addButtonX = addButtonX;
    this.customViewContainer = customViewContainer;
    this.deleteButtonX = deleteButtonX;
    this.profileImageX = profileImageX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleProfileImagePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProfileImagePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the LinearLayout root that bind casts. addView
    // attaches it afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_profile_image_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleProfileImagePickerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run as add_button_x, delete_button_x, profile_image_x. For example, if only
    // profile_image_x is absent, id is left at R.id.profile_image_x for the message.
    missingId: {
      id = R.id.add_button_x;
      ImageView addButtonX = ViewBindings.findChildViewById(rootView, id);
      if (addButtonX == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than looked up and can never
      // be the absent view. This cast runs after the first lookup, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout customViewContainer = (LinearLayout) rootView;

      id = R.id.delete_button_x;
      ImageView deleteButtonX = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonX == null) {
        break missingId;
      }

      id = R.id.profile_image_x;
      ImageView profileImageX = ViewBindings.findChildViewById(rootView, id);
      if (profileImageX == null) {
        break missingId;
      }

      // rootView and customViewContainer are the same object, so getRoot and the container field
      // return one view.
      return new SingleProfileImagePickerViewBinding((LinearLayout) rootView, addButtonX,
          customViewContainer, deleteButtonX, profileImageX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
