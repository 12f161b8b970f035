/*
 * Inflates the coupon_applied_sheet layout and holds typed references to eight child views,
 * several of them third-party widgets. The inflate overloads create the root and pass it to bind.
 * bind resolves each view by id in a fixed order and gives a fully populated instance or nothing.
 * The first missing id ends binding with a NullPointerException that names it. Each field's type
 * comes from its lookup, so a view present under the right id but of another class fails with a
 * ClassCastException instead.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.uzairiqbal.circulartimerview.CircularTimerView;

public final class CouponAppliedSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView btnGiftHost;

  @NonNull
  public final CircularProgressBar circularProgressBarCross;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final CircularTimerView progressCircular;

  @NonNull
  public final LinearLayout unblockLL;

  @NonNull
  public final TextView yayText;

  private CouponAppliedSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView btnGiftHost,
      @NonNull CircularProgressBar circularProgressBarCross, @NonNull ImageView dialogIcon,
      @NonNull TextView mainText, @NonNull MaterialCardView mcv,
      @NonNull CircularTimerView progressCircular, @NonNull LinearLayout unblockLL,
      @NonNull TextView yayText) {
    this.rootView = rootView;
    this.btnGiftHost = btnGiftHost;
    this.circularProgressBarCross = circularProgressBarCross;
    this.dialogIcon = dialogIcon;
    this.mainText = mainText;
    this.mcv = mcv;
    this.progressCircular = progressCircular;
    this.unblockLL = unblockLL;
    this.yayText = yayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponAppliedSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponAppliedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies the root's layout params. Attaching is done separately so the
    // returned view is always the new root.
    View root = inflater.inflate(R.layout.coupon_applied_sheet, parent, false);
    // Callers must pass a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponAppliedSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Eight lookups run in the order below. A null result breaks out and leaves id on that lookup.
    // Example: if btnGiftHost, circularProgressBarCross and dialog_icon are found but main_text is
    // missing, the exception names main_text and the remaining four ids are never checked.
    missingId: {
      id = R.id.btnGiftHost;
      // The generic lookup casts to LottieAnimationView at this assignment, so a view with this id
      // of another class throws ClassCastException here.
      LottieAnimationView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftHost == null) {
        break missingId;
      }

      id = R.id.circularProgressBarCross;
      CircularProgressBar circularProgressBarCross = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarCross == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // Same generic cast, here to CircularTimerView. This is a different class from the
      // CircularProgressBar stored in circularProgressBarCross.
      CircularTimerView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.unblockLL;
      LinearLayout unblockLL = ViewBindings.findChildViewById(rootView, id);
      if (unblockLL == null) {
        break missingId;
      }

      id = R.id.yay_text;
      TextView yayText = ViewBindings.findChildViewById(rootView, id);
      if (yayText == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast needs the layout's top element to be a
      // ConstraintLayout.
      return new CouponAppliedSheetBinding((ConstraintLayout) rootView, btnGiftHost,
          circularProgressBarCross, dialogIcon, mainText, mcv, progressCircular, unblockLL,
          yayText);
    }
    // Reached only through a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
