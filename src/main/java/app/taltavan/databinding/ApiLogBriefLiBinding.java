/*
 * Binds the api_log_brief_li layout, whose LinearLayout root contains one MaterialButton, five
 * TextViews and an inner LinearLayout. inflate creates the tree from that layout resource and
 * passes its root to bind, which finds the seven children by ID in sequence and either wraps them
 * all in one object or throws naming the first that is absent. The binding holds no state beyond
 * these final references.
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

public final class ApiLogBriefLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton copyCurl;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView methodAndStatusCode;

  /**
   * A LinearLayout found below the root, not the root itself: findChildViewById searches the
   * children of rootView, so the root is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final TextView requestTime;

  @NonNull
  public final TextView responseTime;

  @NonNull
  public final TextView url;

  /**
   * Private and reached only from bind, after every lookup has succeeded.
   */
  private ApiLogBriefLiBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton copyCurl,
      @NonNull TextView duration, @NonNull TextView methodAndStatusCode,
      @NonNull LinearLayout parentLL, @NonNull TextView requestTime,
      @NonNull TextView responseTime, @NonNull TextView url) {
    this.rootView = rootView;
    this.copyCurl = copyCurl;
    this.duration = duration;
    this.methodAndStatusCode = methodAndStatusCode;
    this.parentLL = parentLL;
    this.requestTime = requestTime;
    this.responseTime = responseTime;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiLogBriefLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller adds the returned root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiLogBriefLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent; attaching happens by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.api_log_brief_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiLogBriefLiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.copy_curl;
      MaterialButton copyCurl = ViewBindings.findChildViewById(rootView, id);
      if (copyCurl == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.method_and_status_code;
      TextView methodAndStatusCode = ViewBindings.findChildViewById(rootView, id);
      if (methodAndStatusCode == null) {
        break missingId;
      }

      id = R.id.parentLL;
      LinearLayout parentLL = ViewBindings.findChildViewById(rootView, id);
      if (parentLL == null) {
        break missingId;
      }

      id = R.id.request_time;
      TextView requestTime = ViewBindings.findChildViewById(rootView, id);
      if (requestTime == null) {
        break missingId;
      }

      id = R.id.response_time;
      TextView responseTime = ViewBindings.findChildViewById(rootView, id);
      if (responseTime == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Reached once all seven lookups are non-null; the cast requires the layout root to be a
      // LinearLayout.
      return new ApiLogBriefLiBinding((LinearLayout) rootView, copyCurl, duration,
          methodAndStatusCode, parentLL, requestTime, responseTime, url);
    }
    // id still holds the ID that failed; getResourceName yields package:type/name, e.g. a name
    // ending in id/copy_curl when the first lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
