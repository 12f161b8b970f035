/*
 * Inflates the cohost_call_sheet layout and keeps direct references to its views, so callers use
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind finds all seven
 * child views by id in a fixed order and builds an instance only when every one is found. If a
 * view is missing, binding stops with a NullPointerException that names the resource of the first
 * id that failed. A root that is not a LinearLayout fails at the cast instead. The constructor is
 * private, so bind is the only place instances come from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

public final class CohostCallSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialCardView cohostAudioCallBtn;

  @NonNull
  public final TextView cohostCallText;

  @NonNull
  public final TextView cohostCallVipText;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView ludoMessage;

  private CohostCallSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull MaterialCardView cohostAudioCallBtn, @NonNull TextView cohostCallText,
      @NonNull TextView cohostCallVipText, @NonNull TextView intTxt,
      @NonNull LinearLayout linearLayout2, @NonNull TextView ludoMessage) {
    this.rootView = rootView;
    this.close = close;
    this.cohostAudioCallBtn = cohostAudioCallBtn;
    this.cohostCallText = cohostCallText;
    this.cohostCallVipText = cohostCallVipText;
    this.intTxt = intTxt;
    this.linearLayout2 = linearLayout2;
    this.ludoMessage = ludoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CohostCallSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CohostCallSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is given, it still supplies the root's
    // layout params, and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.cohost_call_sheet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached, so both paths give identical
    // field values.
    return bind(root);
  }

  @NonNull
  public static CohostCallSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup either succeeds and moves on or breaks out of this block, so reaching the return
    // means all seven views exist. Example: if close and cohost_audio_call_btn are found but
    // cohost_call_text is absent, the block is left with id holding R.id.cohost_call_text.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cohost_audio_call_btn;
      MaterialCardView cohostAudioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cohostAudioCallBtn == null) {
        break missingId;
      }

      id = R.id.cohost_call_text;
      TextView cohostCallText = ViewBindings.findChildViewById(rootView, id);
      if (cohostCallText == null) {
        break missingId;
      }

      id = R.id.cohost_call_vip_text;
      TextView cohostCallVipText = ViewBindings.findChildViewById(rootView, id);
      if (cohostCallVipText == null) {
        break missingId;
      }

      id = R.id.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ludoMessage;
      TextView ludoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ludoMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CohostCallSheetBinding((LinearLayout) rootView, close, cohostAudioCallBtn,
          cohostCallText, cohostCallVipText, intTxt, linearLayout2, ludoMessage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
