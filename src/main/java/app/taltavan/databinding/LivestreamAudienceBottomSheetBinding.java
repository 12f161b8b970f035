/*
 * Binds livestream_audience_bottom_sheet to typed fields. inflate creates the view tree and passes
 * its root to bind. bind finds the list, the empty-state text and the progress bar by id, and only
 * then calls the private constructor.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Binding for the live stream's audience sheet: a LinearLayout root with the audience list, the
 * text shown while nobody has joined, and a progress bar.
 */
public final class LivestreamAudienceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields hold views only; the RecyclerView's adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView audienceRV;

  @NonNull
  public final TextView noUserJoined;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private, so only bind can create a binding, and only after all three views
   * are found.
   */
  private LivestreamAudienceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView audienceRV, @NonNull TextView noUserJoined,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audienceRV = audienceRV;
    this.noUserJoined = noUserJoined;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivestreamAudienceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivestreamAudienceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent has to be non-null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.livestream_audience_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivestreamAudienceBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run in the order audienceRV, noUserJoined, progressBar, so only the first
    // missing one reaches the message.
    missingId: {
      id = R.id.audienceRV;
      RecyclerView audienceRV = ViewBindings.findChildViewById(rootView, id);
      if (audienceRV == null) {
        break missingId;
      }

      id = R.id.noUserJoined;
      TextView noUserJoined = ViewBindings.findChildViewById(rootView, id);
      if (noUserJoined == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws a ClassCastException after all three
      // lookups have succeeded.
      return new LivestreamAudienceBottomSheetBinding((LinearLayout) rootView, audienceRV,
          noUserJoined, progressBar);
    }
    // If progressBar is missing, for example, the message ends in "id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
