/*
 * Collects the fourteen child views of the activity_phone_verification layout into final fields,
 * so callers reach them without repeated lookups. Instances come only from bind(), reached
 * directly or through either inflate() overload. bind() resolves the views in declaration order,
 * from a1 to verifyProgress, and fails on the first one that is absent. The constructor simply
 * stores each argument, so every field is non-null for the binding's lifetime.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for activity_phone_verification (root LinearLayout): the number, the six OTP boxes, the
 * verify button, the resend countdown and the fast-login option.
 */
public final class ActivityPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AutoCompleteTextView a1;
  @NonNull
  public final AutoCompleteTextView a2;
  @NonNull
  public final AutoCompleteTextView a3;
  @NonNull
  public final AutoCompleteTextView a4;
  @NonNull
  public final AutoCompleteTextView a5;
  @NonNull
  public final AutoCompleteTextView a6;
  /**
   * Held as a MaterialCardView rather than a button type, so any click or state handling goes
   * through the card view API.
   */
  @NonNull
  public final MaterialCardView fastLoginBtn;
  @NonNull
  public final LinearLayout fastLoginParent;
  @NonNull
  public final ProgressBar fastLoginProgress;
  @NonNull
  public final TextView mobileNumber;
  @NonNull
  public final TextView optTime;
  @NonNull
  public final TextView resendOtp;
  @NonNull
  public final MaterialButton verify;
  /**
   * Despite its name this is a LinearLayout, not a ProgressBar, so ProgressBar methods are not
   * available on it; only container operations such as visibility apply.
   */
  @NonNull
  public final LinearLayout verifyProgress;
  /**
   * Receives views that bind() has already checked for null; it does no checks of its own, and
   * being private it leaves bind() as the only way to build an instance.
   */
  private ActivityPhoneVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView a1,
      @NonNull AutoCompleteTextView a2,
      @NonNull AutoCompleteTextView a3,
      @NonNull AutoCompleteTextView a4,
      @NonNull AutoCompleteTextView a5,
      @NonNull AutoCompleteTextView a6,
      @NonNull MaterialCardView fastLoginBtn,
      @NonNull LinearLayout fastLoginParent,
      @NonNull ProgressBar fastLoginProgress,
      @NonNull TextView mobileNumber,
      @NonNull TextView optTime,
      @NonNull TextView resendOtp,
      @NonNull MaterialButton verify,
      @NonNull LinearLayout verifyProgress) {
    this.rootView = rootView;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
    this.a5 = a5;
    this.a6 = a6;
    this.fastLoginBtn = fastLoginBtn;
    this.fastLoginParent = fastLoginParent;
    this.fastLoginProgress = fastLoginProgress;
    this.mobileNumber = mobileNumber;
    this.optTime = optTime;
    this.resendOtp = resendOtp;
    this.verify = verify;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to look up, and a null result breaks out with that id
    // still set; if a1 to a5 exist but a6 does not, id equals R.id.a6 at the throw.
    missingId: {
      id = R.id.a1;
      AutoCompleteTextView a1 = ViewBindings.findChildViewById(rootView, id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.a2;
      AutoCompleteTextView a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a3;
      AutoCompleteTextView a3 = ViewBindings.findChildViewById(rootView, id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.a4;
      AutoCompleteTextView a4 = ViewBindings.findChildViewById(rootView, id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.a5;
      AutoCompleteTextView a5 = ViewBindings.findChildViewById(rootView, id);
      if (a5 == null) {
        break missingId;
      }

      id = R.id.a6;
      AutoCompleteTextView a6 = ViewBindings.findChildViewById(rootView, id);
      if (a6 == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase (fast_login_btn, fastLoginProgress); each lookup uses
      // the id exactly as declared in the layout, so renaming one there means changing its lookup
      // here too.
      id = R.id.fast_login_btn;
      MaterialCardView fastLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginBtn == null) {
        break missingId;
      }

      id = R.id.fast_login_parent;
      LinearLayout fastLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginParent == null) {
        break missingId;
      }

      id = R.id.fastLoginProgress;
      ProgressBar fastLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginProgress == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.opt_time;
      TextView optTime = ViewBindings.findChildViewById(rootView, id);
      if (optTime == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.verify;
      MaterialButton verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.verify_progress;
      LinearLayout verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      // All fourteen lookups passed; the root is cast to LinearLayout, which throws a
      // ClassCastException for any other root type.
      return new ActivityPhoneVerificationBinding((LinearLayout) rootView, a1, a2, a3, a4, a5, a6, fastLoginBtn, fastLoginParent, fastLoginProgress, mobileNumber, optTime, resendOtp, verify, verifyProgress);
    }
    // Only reached through a break, so id is always the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
