/*
 * Holds the views of the image_li layout, whose LinearLayout root contains a RelativeLayout, a
 * photo image, three icon images and a marker text. Views come from inflate or from an existing
 * tree passed to bind. bind fills every field or throws a NullPointerException naming the first
 * absent id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class ImageLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePhotos;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Unlike rootView, this is a child container found by id; it must sit below the root, since the
   * lookup searches the root's children and their descendants.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView profilePicMarkerText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Called only from bind, with views already confirmed non-null.
   */
  private ImageLiBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhotos,
      @NonNull ImageView lockIcon, @NonNull RelativeLayout parentLayout,
      @NonNull TextView profilePicMarkerText, @NonNull ImageView statusIcon,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imagePhotos = imagePhotos;
    this.lockIcon = lockIcon;
    this.parentLayout = parentLayout;
    this.profilePicMarkerText = profilePicMarkerText;
    this.statusIcon = statusIcon;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent and without attaching it.
   */
  @NonNull
  public static ImageLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from that parent
    // while the inflater still returns the layout's own root.
    View root = inflater.inflate(R.layout.image_li, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.image_photos;
      ImageView imagePhotos = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotos == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.profilePicMarkerText;
      TextView profilePicMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (profilePicMarkerText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ImageLiBinding((LinearLayout) rootView, imagePhotos, lockIcon, parentLayout,
          profilePicMarkerText, statusIcon, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
