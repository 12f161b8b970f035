/*
 * Wraps the activity_device_testing layout, binding a ConstraintLayout root to an ImageView, a
 * FaceUnityView and a LocalRtcVideoView. inflate builds the tree and passes its root to bind,
 * which runs three lookups in order. bind either returns a binding holding all three views or
 * throws with the resource name of the first missing one.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.rtc.components.LocalRtcVideoView;

import com.faceunity.nama.ui.FaceUnityView;

public final class ActivityDeviceTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final LocalRtcVideoView previewLayout;

  /**
   * Only bind calls this, once all three looked-up views are known to be non-null.
   */
  private ActivityDeviceTestingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull FaceUnityView faceUnityView, @NonNull LocalRtcVideoView previewLayout) {
    this.rootView = rootView;
    this.close = close;
    this.faceUnityView = faceUnityView;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which is what bind
    // casts and searches.
    View root = inflater.inflate(R.layout.activity_device_testing, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTestingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run close, then faceUnityView, then preview_layout, so a layout missing both close
    // and preview_layout reports close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.faceUnityView;
      // The generic result is cast to FaceUnityView on assignment, so a view with this id of
      // another class throws ClassCastException instead of yielding null.
      FaceUnityView faceUnityView = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityView == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LocalRtcVideoView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      return new ActivityDeviceTestingBinding((ConstraintLayout) rootView, close, faceUnityView,
          previewLayout);
    }
    // id holds the id of the lookup that just failed, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
