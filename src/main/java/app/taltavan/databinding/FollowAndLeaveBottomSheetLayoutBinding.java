/*
 * Binds the follow_and_leave_bottom_sheet_layout tree: a ConstraintLayout root containing a cross
 * image, two MaterialButtons, a LinearLayout, an inner ConstraintLayout and a CircleImageView.
 * inflate creates the views and defers to bind, which finds the six children by id in a fixed
 * order. It returns them together with the root, or throws naming the first id it could not find.
 * The binding keeps no other state, so a new one can be made for each inflation.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FollowAndLeaveBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final MaterialButton followAndLeaveBtn;

  @NonNull
  public final LinearLayout followAndLeaveParentLayout;

  @NonNull
  public final MaterialButton leaveBtn;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from rootView although both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * CircleImageView from the de.hdodenhof library. The lookup result is assigned to this type, so
   * a view of another type under streamer_pic throws ClassCastException at that assignment, not
   * the missing-id error.
   */
  @NonNull
  public final CircleImageView streamerPic;

  private FollowAndLeaveBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossBtn, @NonNull MaterialButton followAndLeaveBtn,
      @NonNull LinearLayout followAndLeaveParentLayout, @NonNull MaterialButton leaveBtn,
      @NonNull ConstraintLayout parentContainer, @NonNull CircleImageView streamerPic) {
    this.rootView = rootView;
    this.crossBtn = crossBtn;
    this.followAndLeaveBtn = followAndLeaveBtn;
    this.followAndLeaveParentLayout = followAndLeaveParentLayout;
    this.leaveBtn = leaveBtn;
    this.parentContainer = parentContainer;
    this.streamerPic = streamerPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowAndLeaveBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowAndLeaveBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps bind's argument the layout
    // root itself; passing a parent still lets the inflater apply its layout params.
    View root = inflater.inflate(R.layout.follow_and_leave_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowAndLeaveBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.followAndLeaveBtn;
      MaterialButton followAndLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (followAndLeaveBtn == null) {
        break missingId;
      }

      id = R.id.followAndLeaveParentLayout;
      LinearLayout followAndLeaveParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (followAndLeaveParentLayout == null) {
        break missingId;
      }

      id = R.id.leaveBtn;
      MaterialButton leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // Last lookup; a missing streamer_pic is reported only when the five earlier ids were all
      // found.
      id = R.id.streamer_pic;
      CircleImageView streamerPic = ViewBindings.findChildViewById(rootView, id);
      if (streamerPic == null) {
        break missingId;
      }

      return new FollowAndLeaveBottomSheetLayoutBinding((ConstraintLayout) rootView, crossBtn,
          followAndLeaveBtn, followAndLeaveParentLayout, leaveBtn, parentContainer, streamerPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
