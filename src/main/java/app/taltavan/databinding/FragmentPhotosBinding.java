/*
 * Binds the views of the fragment_photos layout to typed fields, following the same
 * inflate-then-bind path as the other bindings. bind looks up each required id under the root,
 * throws on the first one that is absent, and otherwise builds an immutable holder whose root must
 * be a FrameLayout.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lockedGalleryListImage;

  /**
   * Here R.id.no_data_found is a TextView, unlike the RelativeLayout under the same id in the
   * online layout.
   */
  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton rechargeBtn;

  @NonNull
  public final FrameLayout streamerPhotosLocked;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private FragmentPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lockedGalleryListImage, @NonNull TextView noDataFound,
      @NonNull RecyclerView photoRv, @NonNull ProgressBar progress,
      @NonNull MaterialButton rechargeBtn, @NonNull FrameLayout streamerPhotosLocked) {
    this.rootView = rootView;
    this.lockedGalleryListImage = lockedGalleryListImage;
    this.noDataFound = noDataFound;
    this.photoRv = photoRv;
    this.progress = progress;
    this.rechargeBtn = rechargeBtn;
    this.streamerPhotosLocked = streamerPhotosLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own FrameLayout root comes back; attaching then happens
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; the id of the last lookup is reported below.
    int id;
    // A failed lookup breaks out with id still set to that view's id; the six lookups run in field
    // order, so only the first absent one is named.
    missingId: {
      id = R.id.locked_gallery_list_image;
      ImageView lockedGalleryListImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedGalleryListImage == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.photoRv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      MaterialButton rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.streamer_photos_locked;
      FrameLayout streamerPhotosLocked = ViewBindings.findChildViewById(rootView, id);
      if (streamerPhotosLocked == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new FragmentPhotosBinding((FrameLayout) rootView, lockedGalleryListImage, noDataFound,
          photoRv, progress, rechargeBtn, streamerPhotosLocked);
    }
    // Turns the failing id into its full resource name for the message, e.g. the entry
    // recharge_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
