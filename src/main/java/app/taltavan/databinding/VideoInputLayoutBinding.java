/*
 * Binds the two views of the video_input_layout row, an EditText and an AppCompatImageView, under
 * a LinearLayout root. The XML ids are snake_case, message_et and send_btn, while the fields are
 * camelCase, so a search for messageEt in the layout finds nothing. inflate builds the tree and
 * hands it to bind, which resolves both ids or throws.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Binding for video_input_layout, the in-call chat's input row: the message box and its send
 * button.
 */
public final class VideoInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final AppCompatImageView sendBtn;

  private VideoInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText messageEt,
      @NonNull AppCompatImageView sendBtn) {
    this.rootView = rootView;
    this.messageEt = messageEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams; addView below does the attaching.
    View root = inflater.inflate(R.layout.video_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInputLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // message_et is checked first; if both ids are missing, only message_et is named.
      id = R.id.message_et;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new VideoInputLayoutBinding((LinearLayout) rootView, messageEt, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
