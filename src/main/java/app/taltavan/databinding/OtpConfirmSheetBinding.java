/*
 * Holds typed references to the otp_confirm_sheet layout, whose LinearLayout root contains a
 * linearLayout2 container and two MaterialCardView views, smsBtn and whatsAppBtn. Both inflate
 * overloads end in bind, which builds the binding only when all three IDs resolve.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

public final class OtpConfirmSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialCardView smsBtn;

  @NonNull
  public final MaterialCardView whatsAppBtn;

  /**
   * Only bind calls this, once each view is known to exist.
   */
  private OtpConfirmSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialCardView smsBtn,
      @NonNull MaterialCardView whatsAppBtn) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.smsBtn = smsBtn;
    this.whatsAppBtn = whatsAppBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View equal to the sheet's own root; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.otp_confirm_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpConfirmSheetBinding bind(@NonNull View rootView) {
    int id;
    // If sms_btn is missing, the break leaves id at R.id.sms_btn and whats_app_btn is never
    // checked.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      MaterialCardView smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.whats_app_btn;
      MaterialCardView whatsAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new OtpConfirmSheetBinding((LinearLayout) rootView, linearLayout2, smsBtn, whatsAppBtn);
    }
    // Names the first missing ID in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
