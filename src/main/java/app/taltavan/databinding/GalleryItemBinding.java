/*
 * Gives typed access to the gallery_item layout, whose ConstraintLayout root must hold a delete
 * ImageView, a media3 PlayerView and a PhotoView. The inflate overloads create the tree and then
 * call bind. bind looks up the three ids in order. It either returns a binding with all three set
 * or throws on the first one that is absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtnIcon;

  /**
   * Both introVideo and photoView are required lookups, so the layout must declare a player and an
   * image view together even if a caller only ever shows one of them.
   */
  @NonNull
  public final PlayerView introVideo;

  @NonNull
  public final PhotoView photoView;

  private GalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtnIcon, @NonNull PlayerView introVideo,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.deleteBtnIcon = deleteBtnIcon;
    this.introVideo = introVideo;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent.
    // addView below runs only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the error.
    int id;
    // If deleteBtnIcon is present but intro_video is missing, id still holds intro_video when the
    // block is left, and that is the name that goes into the exception.
    missingId: {
      id = R.id.deleteBtnIcon;
      ImageView deleteBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnIcon == null) {
        break missingId;
      }

      id = R.id.intro_video;
      PlayerView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new GalleryItemBinding((ConstraintLayout) rootView, deleteBtnIcon, introVideo,
          photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
