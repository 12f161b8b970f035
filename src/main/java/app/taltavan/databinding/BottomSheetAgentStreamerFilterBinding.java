/*
 * Exposes the views of the inflated layout bottom_sheet_agent_streamer_filter as typed, non-null
 * fields: seven Chip views and one LinearLayout. Both inflate overloads lead to bind. bind looks
 * up each required view under the root in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first view it could not find. The object keeps no
 * other state, and its fields are final and set once.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.chip.Chip;

/**
 * The constructor is private, so an instance can only come from bind. Holding one therefore means
 * every field below refers to a view that was found under the root.
 */
public final class BottomSheetAgentStreamerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip all;

  @NonNull
  public final Chip approved;

  @NonNull
  public final Chip banned;

  @NonNull
  public final Chip created;

  @NonNull
  public final LinearLayout horizontalScrollView;

  @NonNull
  public final Chip inactive;

  @NonNull
  public final Chip passed;

  @NonNull
  public final Chip rejected;

  private BottomSheetAgentStreamerFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip all, @NonNull Chip approved, @NonNull Chip banned, @NonNull Chip created,
      @NonNull LinearLayout horizontalScrollView, @NonNull Chip inactive, @NonNull Chip passed,
      @NonNull Chip rejected) {
    this.rootView = rootView;
    this.all = all;
    this.approved = approved;
    this.banned = banned;
    this.created = created;
    this.horizontalScrollView = horizontalScrollView;
    this.inactive = inactive;
    this.passed = passed;
    this.rejected = rejected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAgentStreamerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAgentStreamerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, even when attachToParent is true, so that any
    // attachment happens once, through addView below. The parent is still passed so the root gets
    // LayoutParams that match it.
    View root = inflater.inflate(R.layout.bottom_sheet_agent_streamer_filter, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException. Callers
    // that ask for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAgentStreamerFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all;
      // The generic result of findChildViewById is cast to Chip at this assignment. A view with
      // this id but of an unrelated class throws ClassCastException here and never reaches the
      // null check.
      Chip all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.approved;
      Chip approved = ViewBindings.findChildViewById(rootView, id);
      if (approved == null) {
        break missingId;
      }

      id = R.id.banned;
      Chip banned = ViewBindings.findChildViewById(rootView, id);
      if (banned == null) {
        break missingId;
      }

      id = R.id.created;
      Chip created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      LinearLayout horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.inactive;
      Chip inactive = ViewBindings.findChildViewById(rootView, id);
      if (inactive == null) {
        break missingId;
      }

      id = R.id.passed;
      Chip passed = ViewBindings.findChildViewById(rootView, id);
      if (passed == null) {
        break missingId;
      }

      id = R.id.rejected;
      Chip rejected = ViewBindings.findChildViewById(rootView, id);
      if (rejected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only succeeds on a root of that class. Any
      // other root throws ClassCastException, and only after all eight lookups have passed.
      return new BottomSheetAgentStreamerFilterBinding((ConstraintLayout) rootView, all, approved,
          banned, created, horizontalScrollView, inactive, passed, rejected);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. If
    // approved were missing, for example, the message would end in <package>:id/approved, since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
