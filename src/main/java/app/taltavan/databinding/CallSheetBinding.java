/*
 * Wraps the call_sheet layout, whose root is a LinearLayout, in a typed holder of twenty child
 * views. inflate creates the tree and passes its root to bind. bind finds each view by id in a
 * fixed order and builds the binding through the private constructor only if every one is present.
 * A missing view ends bind with an exception naming the id, so a caller never gets a binding with
 * a null field. After construction the object only hands back the views it was built with.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Final with a private constructor, so bind is the sole way to get an instance; both inflate
 * overloads also finish in bind.
 */
public final class CallSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind. A different root element in call_sheet would
   * make that cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three MaterialCardView fields (audio, priority and video) are looked up like any other
   * view. bind checks their presence and, through the typed assignment, their class, but sets no
   * listeners.
   */
  @NonNull
  public final MaterialCardView audioCallBtn;

  @NonNull
  public final TextView audioCallText;

  @NonNull
  public final TextView audioCallVipText;

  @NonNull
  public final ImageView blockLogo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView oneMinuteTxt;

  @NonNull
  public final MaterialCardView priorityCallBtn;

  @NonNull
  public final TextView priorityCallDesText;

  @NonNull
  public final LinearLayout priorityCallParentLayout;

  @NonNull
  public final TextView priorityCallRateText;

  @NonNull
  public final TextView promotionalTitle;

  @NonNull
  public final TextView promotionalVideoCallText;

  /**
   * Declared as a plain View, so any view class under the shine id passes bind without a type
   * mismatch.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final RelativeLayout shineRL;

  @NonNull
  public final MaterialCardView videoCallBtn;

  @NonNull
  public final LinearLayout videoCallBtnParent;

  @NonNull
  public final TextView videoCallText;

  @NonNull
  public final TextView videoCallVipText;

  /**
   * Twenty-one parameters: the root first, then the children in the order bind locates them.
   * Arguments of the same type, such as two TextViews, would compile if swapped, so the argument
   * list in bind must stay aligned with this one.
   */
  private CallSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView audioCallBtn,
      @NonNull TextView audioCallText, @NonNull TextView audioCallVipText,
      @NonNull ImageView blockLogo, @NonNull ImageView close, @NonNull TextView intTxt,
      @NonNull LinearLayout linearLayout2, @NonNull TextView oneMinuteTxt,
      @NonNull MaterialCardView priorityCallBtn, @NonNull TextView priorityCallDesText,
      @NonNull LinearLayout priorityCallParentLayout, @NonNull TextView priorityCallRateText,
      @NonNull TextView promotionalTitle, @NonNull TextView promotionalVideoCallText,
      @NonNull View shine, @NonNull RelativeLayout shineRL, @NonNull MaterialCardView videoCallBtn,
      @NonNull LinearLayout videoCallBtnParent, @NonNull TextView videoCallText,
      @NonNull TextView videoCallVipText) {
    this.rootView = rootView;
    this.audioCallBtn = audioCallBtn;
    this.audioCallText = audioCallText;
    this.audioCallVipText = audioCallVipText;
    this.blockLogo = blockLogo;
    this.close = close;
    this.intTxt = intTxt;
    this.linearLayout2 = linearLayout2;
    this.oneMinuteTxt = oneMinuteTxt;
    this.priorityCallBtn = priorityCallBtn;
    this.priorityCallDesText = priorityCallDesText;
    this.priorityCallParentLayout = priorityCallParentLayout;
    this.priorityCallRateText = priorityCallRateText;
    this.promotionalTitle = promotionalTitle;
    this.promotionalVideoCallText = promotionalVideoCallText;
    this.shine = shine;
    this.shineRL = shineRL;
    this.videoCallBtn = videoCallBtn;
    this.videoCallBtnParent = videoCallBtnParent;
    this.videoCallText = videoCallText;
    this.videoCallVipText = videoCallVipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, now typed; it is never replaced.
    return rootView;
  }

  @NonNull
  public static CallSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created detached and without parent LayoutParams,
    // and the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Attaching inside the inflater
    // would make it return the parent instead of the call_sheet root that bind needs.
    View root = inflater.inflate(R.layout.call_sheet, parent, false);
    if (attachToParent) {
      // Adds the root after inflation. A null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every check below breaks out of this block on null. The single return at its end therefore
    // runs only when all twenty views were found; otherwise execution continues after the block.
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so the error path always
      // knows which id failed. For example, if only shine is missing, the lookups stop there and
      // id is left at R.id.shine.
      id = R.id.audio_call_btn;
      MaterialCardView audioCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioCallBtn == null) {
        break missingId;
      }

      id = R.id.audio_call_text;
      TextView audioCallText = ViewBindings.findChildViewById(rootView, id);
      if (audioCallText == null) {
        break missingId;
      }

      id = R.id.audio_call_vip_text;
      TextView audioCallVipText = ViewBindings.findChildViewById(rootView, id);
      if (audioCallVipText == null) {
        break missingId;
      }

      id = R.id.block_logo;
      ImageView blockLogo = ViewBindings.findChildViewById(rootView, id);
      if (blockLogo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      // Uses the same app-wide R.id constant as the linearLayout2 field in
      // BottomSheetNewFilterStyleBinding; each binding finds it only within its own tree.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.oneMinuteTxt;
      TextView oneMinuteTxt = ViewBindings.findChildViewById(rootView, id);
      if (oneMinuteTxt == null) {
        break missingId;
      }

      id = R.id.priority_call_btn;
      MaterialCardView priorityCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallBtn == null) {
        break missingId;
      }

      id = R.id.priority_call_des_text;
      TextView priorityCallDesText = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallDesText == null) {
        break missingId;
      }

      id = R.id.priority_call_parent_layout;
      LinearLayout priorityCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallParentLayout == null) {
        break missingId;
      }

      id = R.id.priority_call_rate_text;
      TextView priorityCallRateText = ViewBindings.findChildViewById(rootView, id);
      if (priorityCallRateText == null) {
        break missingId;
      }

      id = R.id.promotional_title;
      TextView promotionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionalTitle == null) {
        break missingId;
      }

      id = R.id.promotional_video_call_text;
      TextView promotionalVideoCallText = ViewBindings.findChildViewById(rootView, id);
      if (promotionalVideoCallText == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.shineRL;
      RelativeLayout shineRL = ViewBindings.findChildViewById(rootView, id);
      if (shineRL == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      MaterialCardView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.video_call_btn_parent;
      LinearLayout videoCallBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtnParent == null) {
        break missingId;
      }

      id = R.id.video_call_text;
      TextView videoCallText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallText == null) {
        break missingId;
      }

      id = R.id.video_call_vip_text;
      TextView videoCallVipText = ViewBindings.findChildViewById(rootView, id);
      if (videoCallVipText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all child lookups. A wrong root type is
      // therefore reported as ClassCastException rather than as a missing view.
      return new CallSheetBinding((LinearLayout) rootView, audioCallBtn, audioCallText,
          audioCallVipText, blockLogo, close, intTxt, linearLayout2, oneMinuteTxt, priorityCallBtn,
          priorityCallDesText, priorityCallParentLayout, priorityCallRateText, promotionalTitle,
          promotionalVideoCallText, shine, shineRL, videoCallBtn, videoCallBtnParent, videoCallText,
          videoCallVipText);
    }
    // Converts the numeric id into its resource name so the message is readable, e.g. ending in
    // id/shine when the shine view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
