/*
 * Binds the item_live_cover layout, a FrameLayout root with nine descendant views: a name text and
 * circular picture for the streamer, an audience count, an image, a Lottie loading animation,
 * three LinearLayout rows and a ConstraintLayout held as streamEndedText. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up each view by id in a fixed order.
 * The first id not found ends the search and is reported in a NullPointerException; otherwise all
 * nine references go to the private constructor, and callers reach the root through getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLiveCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView audienceCount;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final ImageView image;

  /**
   * A Lottie view; the binding holds the reference but does not start or stop any animation.
   */
  @NonNull
  public final LottieAnimationView loadingWavy;

  @NonNull
  public final LinearLayout middleLL;

  /**
   * Typed as a ConstraintLayout, so it is a container under the id stream_ended_text, not a
   * TextView.
   */
  @NonNull
  public final ConstraintLayout streamEndedText;

  @NonNull
  public final TextView streamerName;

  @NonNull
  public final CircleImageView streamerPic;

  @NonNull
  public final LinearLayout topLL;

  /**
   * Stores references unchecked; being private, it is reached only through bind, which has already
   * confirmed every view is non-null.
   */
  private ItemLiveCoverBinding(@NonNull FrameLayout rootView, @NonNull TextView audienceCount,
      @NonNull LinearLayout bottomLL, @NonNull ImageView image,
      @NonNull LottieAnimationView loadingWavy, @NonNull LinearLayout middleLL,
      @NonNull ConstraintLayout streamEndedText, @NonNull TextView streamerName,
      @NonNull CircleImageView streamerPic, @NonNull LinearLayout topLL) {
    this.rootView = rootView;
    this.audienceCount = audienceCount;
    this.bottomLL = bottomLL;
    this.image = image;
    this.loadingWavy = loadingWavy;
    this.middleLL = middleLL;
    this.streamEndedText = streamEndedText;
    this.streamerName = streamerName;
    this.streamerPic = streamerPic;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps attachToRoot false so the returned view is the FrameLayout; parent layout
    // params still apply, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_live_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only streamer_pic is absent, the first seven lookups succeed, id is left as
    // R.id.streamer_pic, the break skips topLL, and the message names streamer_pic.
    missingId: {
      id = R.id.audienceCount;
      TextView audienceCount = ViewBindings.findChildViewById(rootView, id);
      if (audienceCount == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingWavy;
      LottieAnimationView loadingWavy = ViewBindings.findChildViewById(rootView, id);
      if (loadingWavy == null) {
        break missingId;
      }

      id = R.id.middleLL;
      LinearLayout middleLL = ViewBindings.findChildViewById(rootView, id);
      if (middleLL == null) {
        break missingId;
      }

      id = R.id.stream_ended_text;
      ConstraintLayout streamEndedText = ViewBindings.findChildViewById(rootView, id);
      if (streamEndedText == null) {
        break missingId;
      }

      id = R.id.streamer_name;
      TextView streamerName = ViewBindings.findChildViewById(rootView, id);
      if (streamerName == null) {
        break missingId;
      }

      id = R.id.streamer_pic;
      CircleImageView streamerPic = ViewBindings.findChildViewById(rootView, id);
      if (streamerPic == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemLiveCoverBinding((FrameLayout) rootView, audienceCount, bottomLL, image,
          loadingWavy, middleLL, streamEndedText, streamerName, streamerPic, topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
