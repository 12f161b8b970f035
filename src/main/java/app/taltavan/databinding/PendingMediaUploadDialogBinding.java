/*
 * Wraps a layout with a LinearLayout root holding a MaterialButton and a TextView, and returns
 * typed final references to them. inflate builds the tree and passes the root to bind, which looks
 * up both views and throws a NullPointerException naming the first id missing.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class PendingMediaUploadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final TextView titleTextView;

  private PendingMediaUploadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton allowButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingMediaUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingMediaUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the LinearLayout root itself is returned and passed to bind;
    // attaching, if asked for, follows with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pending_media_upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingMediaUploadDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set.
    int id;
    missingId: {
      // allowButton is checked before titleTextView, so a tree missing both reports allowButton.
      id = R.id.allowButton;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new PendingMediaUploadDialogBinding((LinearLayout) rootView, allowButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
