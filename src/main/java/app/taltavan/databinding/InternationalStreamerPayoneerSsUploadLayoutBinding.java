/*
 * Wraps a layout rooted in a MaterialCardView, exposing two text views, three images and an upload
 * MaterialButton as public final fields. inflate produces the view tree and passes it to bind.
 * bind checks six ids in a fixed order and either builds the holder through the private
 * constructor or throws, so callers never see a null field.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class InternationalStreamerPayoneerSsUploadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with the card type, so callers can use card-specific methods without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * The two sample images are both ImageViews; bind tells them apart only by id.
   */
  @NonNull
  public final ImageView sampleImageEpay;

  @NonNull
  public final ImageView sampleImagePayoneer;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton uploadPayoneerBtn;

  private InternationalStreamerPayoneerSsUploadLayoutBinding(
      @NonNull MaterialCardView rootView, @NonNull ImageView close,
      @NonNull TextView description, @NonNull ImageView sampleImageEpay,
      @NonNull ImageView sampleImagePayoneer, @NonNull TextView title,
      @NonNull MaterialButton uploadPayoneerBtn) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.sampleImageEpay = sampleImageEpay;
    this.sampleImagePayoneer = sampleImagePayoneer;
    this.title = title;
    this.uploadPayoneerBtn = uploadPayoneerBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, producing a detached root with no container layout params.
   */
  @NonNull
  public static InternationalStreamerPayoneerSsUploadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalStreamerPayoneerSsUploadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; the flag is handled by the addView below instead, keeping
    // root as the inflated card.
    View root = inflater.inflate(R.layout.international_streamer_payoneer_ss_upload_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalStreamerPayoneerSsUploadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // close and title are ids also bound in other layouts, but findChildViewById searches only
      // under this rootView, so views elsewhere do not interfere.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sample_image_epay;
      ImageView sampleImageEpay = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageEpay == null) {
        break missingId;
      }

      id = R.id.sample_image_payoneer;
      ImageView sampleImagePayoneer = ViewBindings.findChildViewById(rootView, id);
      if (sampleImagePayoneer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadPayoneerBtn;
      MaterialButton uploadPayoneerBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPayoneerBtn == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the MaterialCardView cast throws ClassCastException
      // if the layout's root is another type.
      return new InternationalStreamerPayoneerSsUploadLayoutBinding((MaterialCardView) rootView,
          close, description, sampleImageEpay, sampleImagePayoneer, title, uploadPayoneerBtn);
    }
    // Resolves the last id assigned before the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
