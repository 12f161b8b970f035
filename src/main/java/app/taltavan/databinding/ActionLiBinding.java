/*
 * Gives typed access to the three views of the action_li layout. inflate builds the layout
 * unattached, optionally adds it to a parent, then hands it to bind. bind finds each view by id
 * and fails at once with the resource name of the missing id. The layout's root must be a
 * LinearLayout, because bind casts it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Typed references to the views of action_li (a request to upload a document again, and its state), with a LinearLayout root.
 */
public final class ActionLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView requestTxt;

  @NonNull
  public final AppCompatButton uploadBtn;

  private ActionLiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcon,
      @NonNull TextView requestTxt,
      @NonNull AppCompatButton uploadBtn) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.requestTxt = requestTxt;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind gets the layout's own root rather than
    // the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.action_li, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first missing one is named in the error.
   */
  @NonNull
  public static ActionLiBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any break jumps to the error below, with id still holding the view that was
    // not found.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActionLiBinding((LinearLayout) rootView, checkIcon, requestTxt, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
