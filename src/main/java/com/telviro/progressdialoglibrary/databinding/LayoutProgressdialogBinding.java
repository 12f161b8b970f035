/*
 * Binds a progress-dialog layout to typed fields, so callers reach its title, texts, progress bars
 * and button without repeated view lookups. Both inflate overloads build the tree from
 * R.layout.layout_progressdialog and hand its root to bind. bind finds each of the ten required
 * children by id and builds an instance only when all are present. getRoot returns the outer
 * ConstraintLayout, which bind gets by casting the view it was given. Every field is final and set
 * once in the private constructor, so an instance always describes a single inflated tree.
 */
package com.telviro.progressdialoglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telviro.progressdialoglibrary.R;

public final class LayoutProgressdialogBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ProgressBar progressbarDeterminate;

  @NonNull
  public final ProgressBar progressbarIndeterminate;

  @NonNull
  public final TextView textViewDeterminate;

  @NonNull
  public final TextView textViewIndeterminate;

  @NonNull
  public final TextView timeElapsedTextView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, after each child lookup has returned a non-null
   * view.
   */
  private LayoutProgressdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull ConstraintLayout layoutContent,
      @NonNull MaterialButton negativeButton, @NonNull TextView progressTextView,
      @NonNull ProgressBar progressbarDeterminate, @NonNull ProgressBar progressbarIndeterminate,
      @NonNull TextView textViewDeterminate, @NonNull TextView textViewIndeterminate,
      @NonNull TextView timeElapsedTextView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.layoutContent = layoutContent;
    this.negativeButton = negativeButton;
    this.progressTextView = progressTextView;
    this.progressbarDeterminate = progressbarDeterminate;
    this.progressbarIndeterminate = progressbarIndeterminate;
    this.textViewDeterminate = textViewDeterminate;
    this.textViewIndeterminate = textViewIndeterminate;
    this.timeElapsedTextView = timeElapsedTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params to the root, but attaching is always done by hand
    // below; when attachToParent is true the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_progressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent at this point, so an exception from bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static LayoutProgressdialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the search
    // and its id is reported in the exception below.
    int id;
    // A break from this labeled block skips the return and falls through to the message code, with
    // id still holding the lookup that failed. For example, a missing progressTextView leaves id
    // equal to R.id.progressTextView. The block's only normal exit is the return, so the code
    // after it runs only after a break.
    missingId: {
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressbar_determinate;
      ProgressBar progressbarDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDeterminate == null) {
        break missingId;
      }

      id = R.id.progressbar_indeterminate;
      ProgressBar progressbarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressbarIndeterminate == null) {
        break missingId;
      }

      id = R.id.textView_determinate;
      TextView textViewDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeterminate == null) {
        break missingId;
      }

      id = R.id.textView_indeterminate;
      TextView textViewIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndeterminate == null) {
        break missingId;
      }

      id = R.id.timeElapsedTextView;
      TextView timeElapsedTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Assumes the view given to bind is a ConstraintLayout; any other view type throws
      // ClassCastException here, after every child has been found.
      return new LayoutProgressdialogBinding((ConstraintLayout) rootView, dialogLayout,
          layoutContent, negativeButton, progressTextView, progressbarDeterminate,
          progressbarIndeterminate, textViewDeterminate, textViewIndeterminate, timeElapsedTextView,
          titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
