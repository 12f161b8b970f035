/*
 * Turns the activity_call_wait layout into typed references: a ConstraintLayout root, three
 * ImageViews and a LocalRtcVideoView. inflate builds the tree and hands its root to bind, which
 * looks up each view below that root. bind either returns the binding or throws with the resource
 * name of the first missing id.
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

public final class ActivityCallWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView incomingAccept;

  @NonNull
  public final ImageView incomingReject;

  @NonNull
  public final ImageView outgoingCancel;

  @NonNull
  public final LocalRtcVideoView videoView;

  /**
   * Only bind calls this, and only after all four looked-up views have proved non-null.
   */
  private ActivityCallWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView incomingAccept, @NonNull ImageView incomingReject,
      @NonNull ImageView outgoingCancel, @NonNull LocalRtcVideoView videoView) {
    this.rootView = rootView;
    this.incomingAccept = incomingAccept;
    this.incomingReject = incomingReject;
    this.outgoingCancel = outgoingCancel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind searches and casts it rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_call_wait, parent, false);
    // Adding by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so when several ids are missing the exception names the earliest
    // one, for example incoming_accept before video_view.
    missingId: {
      id = R.id.incoming_accept;
      ImageView incomingAccept = ViewBindings.findChildViewById(rootView, id);
      if (incomingAccept == null) {
        break missingId;
      }

      id = R.id.incoming_reject;
      ImageView incomingReject = ViewBindings.findChildViewById(rootView, id);
      if (incomingReject == null) {
        break missingId;
      }

      id = R.id.outgoing_cancel;
      ImageView outgoingCancel = ViewBindings.findChildViewById(rootView, id);
      if (outgoingCancel == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The assignment casts to LocalRtcVideoView, so a view with this id but another class throws
      // ClassCastException before the null check.
      LocalRtcVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCallWaitBinding((ConstraintLayout) rootView, incomingAccept,
          incomingReject, outgoingCancel, videoView);
    }
    // id still holds the value set just before the failed lookup, so the name matches the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
