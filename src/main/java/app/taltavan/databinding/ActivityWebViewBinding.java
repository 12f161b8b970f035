/*
 * Binds the activity_web_view layout to final typed view fields. inflate builds the tree from that
 * layout and hands its root to bind, which looks up four child views by ID and, only if all four
 * are found, wraps them with the root in one object. A missing child makes bind throw rather than
 * return a partial binding.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout pageNotFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton saveAsPdfBtn;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pageNotFound, @NonNull ProgressBar progress,
      @NonNull MaterialButton saveAsPdfBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pageNotFound = pageNotFound;
    this.progress = progress;
    this.saveAsPdfBtn = saveAsPdfBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and done by addView below when asked, so bind
    // receives the inflated root itself; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.page_not_found;
      LinearLayout pageNotFound = ViewBindings.findChildViewById(rootView, id);
      if (pageNotFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.saveAsPdfBtn;
      MaterialButton saveAsPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAsPdfBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, pageNotFound, progress,
          saveAsPdfBtn, webView);
    }
    // Only reached through a break, so id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
