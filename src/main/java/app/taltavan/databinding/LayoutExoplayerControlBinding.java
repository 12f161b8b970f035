/*
 * Holds typed references to the views of the layout_exoplayer_control layout, whose root is a
 * ConstraintLayout and which includes a media3 DefaultTimeBar. Both inflate overloads create the
 * view tree and pass it to bind. bind finds all eleven required children by ID before calling the
 * private constructor. Unlike the binding with separate play, pause, rewind and fast-forward
 * buttons, this one holds a single exo_play_pause ImageButton.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LayoutExoplayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView crossIm;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageView exoFullscreenIcon;

  @NonNull
  public final AppCompatTextView exoGoLive;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * Bound as a media3 DefaultTimeBar, so the view with ID exo_progress in the layout has to be of
   * that class or a subclass.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatTextView headerTv;

  @NonNull
  public final ConstraintLayout layoutHeaderView;

  @NonNull
  public final AppCompatImageView toggleInfoIm;

  @NonNull
  public final LinearLayout videoTimeContainer;

  private LayoutExoplayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView crossIm, @NonNull TextView exoDuration,
      @NonNull AppCompatImageView exoFullscreenIcon, @NonNull AppCompatTextView exoGoLive,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull AppCompatTextView headerTv,
      @NonNull ConstraintLayout layoutHeaderView, @NonNull AppCompatImageView toggleInfoIm,
      @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.crossIm = crossIm;
    this.exoDuration = exoDuration;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoGoLive = exoGoLive;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.headerTv = headerTv;
    this.layoutHeaderView = layoutHeaderView;
    this.toggleInfoIm = toggleInfoIm;
    this.videoTimeContainer = videoTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams; pass the
    // container through the other overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater would otherwise return the parent and
    // bind would look in the wrong view. The manual addView below gives the same result while
    // keeping the new root.
    View root = inflater.inflate(R.layout.layout_exoplayer_control, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoplayerControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labelled block for the throw below, with id set to the first ID not
    // found. For example, if cross_im resolves but the duration view does not, id holds the
    // exo_duration ID from app.k4m3t.R when the block is left.
    missingId: {
      id = R.id.cross_im;
      AppCompatImageView crossIm = ViewBindings.findChildViewById(rootView, id);
      if (crossIm == null) {
        break missingId;
      }

      // This ID and exo_position come from app.k4m3t.R and not app.taltavan.R. The layout must use
      // the IDs from that package, or these lookups return null.
      id = app.k4m3t.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      AppCompatImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_go_live;
      AppCompatTextView exoGoLive = ViewBindings.findChildViewById(rootView, id);
      if (exoGoLive == null) {
        break missingId;
      }

      // Only one ImageButton is bound for playback here, under exo_play_pause. A layout that uses
      // separate exo_play and exo_pause IDs fails at this lookup.
      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = app.k4m3t.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // findChildViewById is generic, so the result is cast to DefaultTimeBar on assignment. A
      // view with this ID but of another class throws ClassCastException instead of being treated
      // as missing.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.header_tv;
      AppCompatTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.layout_header_view;
      ConstraintLayout layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }

      id = R.id.toggleInfo_im;
      AppCompatImageView toggleInfoIm = ViewBindings.findChildViewById(rootView, id);
      if (toggleInfoIm == null) {
        break missingId;
      }

      id = R.id.videoTimeContainer;
      LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, matching the layout's root, or this cast throws
      // ClassCastException.
      return new LayoutExoplayerControlBinding((ConstraintLayout) rootView, crossIm, exoDuration,
          exoFullscreenIcon, exoGoLive, exoPlayPause, exoPosition, exoProgress, headerTv,
          layoutHeaderView, toggleInfoIm, videoTimeContainer);
    }
    // The numeric ID is turned into its full resource name, so the exception text points at the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
