/*
 * Binds the streamer_language_test_layout view tree to twenty-two typed, final fields plus its
 * LinearLayout root, so callers reach each child without further lookups. Either inflate overload
 * creates the tree and hands it to bind. bind resolves every child id in a fixed order and calls
 * the private constructor only once all are present. Because the fields are final and set once
 * there, an instance keeps referring to the views it was bound with for its whole life.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class StreamerLanguageTestLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioClipParent;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final LinearLayout buttonsParent;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final LinearLayout cancelSubmitParent;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout imageParent;

  @NonNull
  public final MaterialCardView nextBtn;

  @NonNull
  public final TextView nextTxt;

  @NonNull
  public final TextView nextTxtDes;

  @NonNull
  public final MaterialCardView prevBtn;

  @NonNull
  public final TextView prevTxt;

  @NonNull
  public final TextView prevTxtDes;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to the id progress_bar, which is a different resource from the id progressBar behind the
   * field above. Each field follows its own id in bind, not the order the bars appear on screen.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final TextView questionTxt;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final MaterialButton submitBtn;

  private StreamerLanguageTestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioClipParent, @NonNull ImageView btnPlayPause,
      @NonNull LinearLayout buttonsParent, @NonNull MaterialButton cancelBtn,
      @NonNull LinearLayout cancelSubmitParent, @NonNull ImageView crossBtn,
      @NonNull TextView heading, @NonNull LinearLayout imageParent,
      @NonNull MaterialCardView nextBtn, @NonNull TextView nextTxt, @NonNull TextView nextTxtDes,
      @NonNull MaterialCardView prevBtn, @NonNull TextView prevTxt, @NonNull TextView prevTxtDes,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar1,
      @NonNull TextView questionCount, @NonNull ImageView questionImageView,
      @NonNull TextView questionTxt, @NonNull RadioGroup radioGroup, @NonNull SeekBar seekBar,
      @NonNull MaterialButton submitBtn) {
    this.rootView = rootView;
    this.audioClipParent = audioClipParent;
    this.btnPlayPause = btnPlayPause;
    this.buttonsParent = buttonsParent;
    this.cancelBtn = cancelBtn;
    this.cancelSubmitParent = cancelSubmitParent;
    this.crossBtn = crossBtn;
    this.heading = heading;
    this.imageParent = imageParent;
    this.nextBtn = nextBtn;
    this.nextTxt = nextTxt;
    this.nextTxtDes = nextTxtDes;
    this.prevBtn = prevBtn;
    this.prevTxt = prevTxt;
    this.prevTxtDes = prevTxtDes;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.questionCount = questionCount;
    this.questionImageView = questionImageView;
    this.questionTxt = questionTxt;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerLanguageTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a container, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerLanguageTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the inflated root and not parent. A given parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.streamer_language_test_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerLanguageTestLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported.
    int id;
    // Each step assigns id before its lookup, so after a break the id still names the view that
    // was absent. Lookups run in field order. With both cancelBtn (fourth) and heading (seventh)
    // missing, the error reports cancelBtn, and heading is never searched.
    missingId: {
      id = R.id.audio_clip_parent;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here instead of reaching the null check.
      LinearLayout audioClipParent = ViewBindings.findChildViewById(rootView, id);
      if (audioClipParent == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonsParent;
      LinearLayout buttonsParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonsParent == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelSubmitParent;
      LinearLayout cancelSubmitParent = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubmitParent == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_parent;
      LinearLayout imageParent = ViewBindings.findChildViewById(rootView, id);
      if (imageParent == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialCardView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_txt;
      TextView nextTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextTxt == null) {
        break missingId;
      }

      id = R.id.next_txt_des;
      TextView nextTxtDes = ViewBindings.findChildViewById(rootView, id);
      if (nextTxtDes == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      MaterialCardView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.prev_txt;
      TextView prevTxt = ViewBindings.findChildViewById(rootView, id);
      if (prevTxt == null) {
        break missingId;
      }

      id = R.id.prev_txt_des;
      TextView prevTxtDes = ViewBindings.findChildViewById(rootView, id);
      if (prevTxtDes == null) {
        break missingId;
      }

      // Looks up the id progressBar. The next step looks up progress_bar, and both must exist for
      // bind to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.questionCount;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.questionImageView;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.questionTxt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a LinearLayout throws
      // ClassCastException only after all twenty-two children were found.
      return new StreamerLanguageTestLayoutBinding((LinearLayout) rootView, audioClipParent,
          btnPlayPause, buttonsParent, cancelBtn, cancelSubmitParent, crossBtn, heading,
          imageParent, nextBtn, nextTxt, nextTxtDes, prevBtn, prevTxt, prevTxtDes, progressBar,
          progressBar1, questionCount, questionImageView, questionTxt, radioGroup, seekBar,
          submitBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception propagates out of bind and, through it, out of either inflate overload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
