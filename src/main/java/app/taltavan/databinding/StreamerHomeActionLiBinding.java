/*
 * Holds typed references to the three children of the streamer_home_action_li layout under its
 * RelativeLayout root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. It builds the object only when all three are found, and otherwise throws a
 * NullPointerException that names the first absent id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class StreamerHomeActionLiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView requestTxt;

  @NonNull
  public final AppCompatButton uploadBtn;

  private StreamerHomeActionLiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView requestTxt,
      @NonNull AppCompatButton uploadBtn) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.requestTxt = requestTxt;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerHomeActionLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerHomeActionLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the call returns the new root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.streamer_home_action_li, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerHomeActionLiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.request_txt;
      TextView requestTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestTxt == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      AppCompatButton uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after all three children were found.
      return new StreamerHomeActionLiBinding((RelativeLayout) rootView, checkIcon, requestTxt,
          uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
