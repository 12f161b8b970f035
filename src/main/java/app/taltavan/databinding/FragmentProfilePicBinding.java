/*
 * Gives the profile picture step typed access to its next and retry buttons and two custom picker
 * views, all inside a LinearLayout root. inflate produces the tree and hands it to bind. bind
 * resolves the four ids in a fixed order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers keep the binding
 * and use its public fields instead of searching the tree themselves.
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
import app.taltavan.common.utils.custom.FragmentPhotoPickerView;
import app.taltavan.common.utils.custom.ProfilePhotoPickerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_profile_pic (the onboarding profile picture page).
 */
public final class FragmentProfilePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * Declared as the custom FragmentPhotoPickerView type, so the view under photo_picker must be
   * that class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final FragmentPhotoPickerView photoPicker;

  /**
   * Likewise, the view under profile_pic_picker must be a ProfilePhotoPickerView.
   */
  @NonNull
  public final ProfilePhotoPickerView profilePicPicker;

  @NonNull
  public final MaterialButton retryBtn;

  private FragmentProfilePicBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton nextBtn,
      @NonNull FragmentPhotoPickerView photoPicker, @NonNull ProfilePhotoPickerView profilePicPicker,
      @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.photoPicker = photoPicker;
    this.profilePicPicker = profilePicPicker;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when asked to attach. Passing false keeps bind working on
    // the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_profile_pic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids use snake_case while fields use camelCase; for example, the field nextBtn is
      // filled from R.id.next_btn.
      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.photo_picker;
      FragmentPhotoPickerView photoPicker = ViewBindings.findChildViewById(rootView, id);
      if (photoPicker == null) {
        break missingId;
      }

      id = R.id.profile_pic_picker;
      ProfilePhotoPickerView profilePicPicker = ViewBindings.findChildViewById(rootView, id);
      if (profilePicPicker == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentProfilePicBinding((LinearLayout) rootView, nextBtn, photoPicker,
          profilePicPicker, retryBtn);
    }
    // Reached only through a break. At that point id still holds the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
