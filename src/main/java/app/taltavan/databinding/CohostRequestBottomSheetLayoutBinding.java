/*
 * Inflates the cohost_request_bottom_sheet_layout layout and holds typed references to its eight
 * named child views. The two inflate overloads produce a root view and pass it to bind. bind looks
 * up each view in turn and gives a fully populated instance only when none is missing. A missing
 * id ends binding with a NullPointerException that names that id. The root is kept as a
 * ConstraintLayout and returned by getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CohostRequestBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptCohostBtn;

  @NonNull
  public final LinearLayout cohostRequestParentLayout;

  @NonNull
  public final ImageView crossBtn;

  /**
   * Found by id below the root rather than taken from it, so it is a separate ConstraintLayout
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final MaterialButton rejectCohostBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final CircleImageView userPic;

  private CohostRequestBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptCohostBtn, @NonNull LinearLayout cohostRequestParentLayout,
      @NonNull ImageView crossBtn, @NonNull ConstraintLayout parentContainer,
      @NonNull MaterialButton rejectCohostBtn, @NonNull TextView titleTxt,
      @NonNull TextView userLevel, @NonNull CircleImageView userPic) {
    this.rootView = rootView;
    this.acceptCohostBtn = acceptCohostBtn;
    this.cohostRequestParentLayout = cohostRequestParentLayout;
    this.crossBtn = crossBtn;
    this.parentContainer = parentContainer;
    this.rejectCohostBtn = rejectCohostBtn;
    this.titleTxt = titleTxt;
    this.userLevel = userLevel;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CohostRequestBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CohostRequestBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below. When a parent is given, it is still used to build the
    // root's layout params, and the inflater returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.cohost_request_bottom_sheet_layout, parent, false);
    // With the flag true, parent must not be null, or addView fails on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CohostRequestBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below, and the first null breaks out with id still holding that
    // lookup's id. Example: if acceptCohostBtn, cohostRequestParentLayout and crossBtn are present
    // but parentContainer is absent, the message names parentContainer and the later five ids are
    // never checked.
    missingId: {
      id = R.id.acceptCohostBtn;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      MaterialButton acceptCohostBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptCohostBtn == null) {
        break missingId;
      }

      id = R.id.cohostRequestParentLayout;
      LinearLayout cohostRequestParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cohostRequestParentLayout == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.rejectCohostBtn;
      MaterialButton rejectCohostBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectCohostBtn == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_pic;
      CircleImageView userPic = ViewBindings.findChildViewById(rootView, id);
      if (userPic == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root cast requires the layout's top element to
      // be a ConstraintLayout.
      return new CohostRequestBottomSheetLayoutBinding((ConstraintLayout) rootView, acceptCohostBtn,
          cohostRequestParentLayout, crossBtn, parentContainer, rejectCohostBtn, titleTxt,
          userLevel, userPic);
    }
    // The name comes from the id of the failed lookup, not from the view type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
