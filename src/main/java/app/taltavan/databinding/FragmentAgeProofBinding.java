/*
 * Turns the fragment_age_proof layout into typed references to fifteen child views, held in final
 * fields alongside the ConstraintLayout root. inflate builds the tree without attaching it, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up each view by id in
 * a fixed order and throws a NullPointerException naming the first missing id. Only a complete set
 * of views reaches the private constructor, so every field is non-null once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentAgeProofBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acceptableImage;

  @NonNull
  public final MaterialButton addVideoBtn;

  /**
   * Found under the id add_video__gallery_btn, which has a double underscore that the field name
   * drops, so search the layout by that id, not by this name.
   */
  @NonNull
  public final MaterialButton addVideoGalleryBtn;

  @NonNull
  public final TextView adviceTv;

  @NonNull
  public final TextView adviceTvDes;

  @NonNull
  public final TextView headerTv;

  /**
   * A ConstraintLayout like the root, but a separate descendant found by its own id. The same
   * holds for selectBox, so neither can be mistaken for getRoot.
   */
  @NonNull
  public final ConstraintLayout imageBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final LinearLayout sampleAgeProofLayout;

  @NonNull
  public final ConstraintLayout selectBox;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView unacceptableImage;

  /**
   * Several parameters share a type: four MaterialButtons, four TextViews and three ImageViews.
   * The positional order bind uses is the only thing that keeps each view in its own field.
   */
  private FragmentAgeProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acceptableImage, @NonNull MaterialButton addVideoBtn,
      @NonNull MaterialButton addVideoGalleryBtn, @NonNull TextView adviceTv,
      @NonNull TextView adviceTvDes, @NonNull TextView headerTv,
      @NonNull ConstraintLayout imageBox, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout23, @NonNull MaterialButton nextBtn,
      @NonNull MaterialButton removeBtn, @NonNull LinearLayout sampleAgeProofLayout,
      @NonNull ConstraintLayout selectBox, @NonNull TextView tipTv,
      @NonNull ImageView unacceptableImage) {
    this.rootView = rootView;
    this.acceptableImage = acceptableImage;
    this.addVideoBtn = addVideoBtn;
    this.addVideoGalleryBtn = addVideoGalleryBtn;
    this.adviceTv = adviceTv;
    this.adviceTvDes = adviceTvDes;
    this.headerTv = headerTv;
    this.imageBox = imageBox;
    this.imageView = imageView;
    this.linearLayout23 = linearLayout23;
    this.nextBtn = nextBtn;
    this.removeBtn = removeBtn;
    this.sampleAgeProofLayout = sampleAgeProofLayout;
    this.selectBox = selectBox;
    this.tipTv = tipTv;
    this.unacceptableImage = unacceptableImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already narrowed to ConstraintLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static FragmentAgeProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Inflating with attach set to true would return
    // the parent rather than this layout's root, so the explicit addView below is used instead.
    View root = inflater.inflate(R.layout.fragment_age_proof, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search stays within rootView's subtree. An id that also appears in other layouts, such as
   * next_btn, only matches views inside this hierarchy.
   */
  @NonNull
  public static FragmentAgeProofBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A break from any check leaves id at the lookup that failed. For example, a layout lacking
    // both tip_tv and unacceptableImage reports tip_tv, because it is checked earlier.
    missingId: {
      id = R.id.acceptableImage;
      ImageView acceptableImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptableImage == null) {
        break missingId;
      }

      id = R.id.add_video_btn;
      MaterialButton addVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVideoBtn == null) {
        break missingId;
      }

      id = R.id.add_video__gallery_btn;
      MaterialButton addVideoGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVideoGalleryBtn == null) {
        break missingId;
      }

      id = R.id.advice_tv;
      TextView adviceTv = ViewBindings.findChildViewById(rootView, id);
      if (adviceTv == null) {
        break missingId;
      }

      id = R.id.advice_tv_des;
      TextView adviceTvDes = ViewBindings.findChildViewById(rootView, id);
      if (adviceTvDes == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.image_box;
      ConstraintLayout imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      MaterialButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.sampleAgeProofLayout;
      LinearLayout sampleAgeProofLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleAgeProofLayout == null) {
        break missingId;
      }

      id = R.id.select_box;
      ConstraintLayout selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.unacceptableImage;
      ImageView unacceptableImage = ViewBindings.findChildViewById(rootView, id);
      if (unacceptableImage == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast to ConstraintLayout throws
      // ClassCastException if the given view has another type.
      return new FragmentAgeProofBinding((ConstraintLayout) rootView, acceptableImage, addVideoBtn,
          addVideoGalleryBtn, adviceTv, adviceTvDes, headerTv, imageBox, imageView, linearLayout23,
          nextBtn, removeBtn, sampleAgeProofLayout, selectBox, tipTv, unacceptableImage);
    }
    // Converts the numeric id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and ends bind without returning, so no partly built binding is
    // ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
