/*
 * Binds the fragment_kyc layout: a form of text inputs for name, date of birth, PAN, GST number,
 * bank account number and IFSC, plus a photo picker and a next button. Either inflate overload
 * creates the view tree and passes its root to bind. bind requires all nine children, stops at the
 * first absent id and throws with that id's resource name. A returned instance therefore holds a
 * non-null reference in every field.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.FragmentPhotoPickerView;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentKycBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText bankAccountNo;

  @NonNull
  public final LinearLayout buttonParent;

  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final TextInputEditText gstNumber;

  @NonNull
  public final TextInputEditText ifsc;

  /**
   * A custom view class. bind's assignment casts to it, so the layout element with id kyc_picker
   * must be that class or a subclass of it.
   */
  @NonNull
  public final FragmentPhotoPickerView kycPicker;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final TextInputEditText pan;

  @NonNull
  public final TextInputEditText realName;

  private FragmentKycBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText bankAccountNo, @NonNull LinearLayout buttonParent,
      @NonNull TextInputEditText dob, @NonNull TextInputEditText gstNumber,
      @NonNull TextInputEditText ifsc, @NonNull FragmentPhotoPickerView kycPicker,
      @NonNull AppCompatButton nextBtn, @NonNull TextInputEditText pan,
      @NonNull TextInputEditText realName) {
    this.rootView = rootView;
    this.bankAccountNo = bankAccountNo;
    this.buttonParent = buttonParent;
    this.dob = dob;
    this.gstNumber = gstNumber;
    this.ifsc = ifsc;
    this.kycPicker = kycPicker;
    this.nextBtn = nextBtn;
    this.pan = pan;
    this.realName = realName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied against any container,
    // and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns this layout's root, which is the view bind
    // needs. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break leaves id holding the first missing one in this
    // fixed order; for example, a layout lacking both dob and pan reports dob.
    missingId: {
      id = R.id.bankAccountNo;
      TextInputEditText bankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNo == null) {
        break missingId;
      }

      id = R.id.button_parent;
      LinearLayout buttonParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonParent == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.gstNumber;
      TextInputEditText gstNumber = ViewBindings.findChildViewById(rootView, id);
      if (gstNumber == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextInputEditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.kyc_picker;
      FragmentPhotoPickerView kycPicker = ViewBindings.findChildViewById(rootView, id);
      if (kycPicker == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pan;
      TextInputEditText pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextInputEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new FragmentKycBinding((ConstraintLayout) rootView, bankAccountNo, buttonParent, dob,
          gstNumber, ifsc, kycPicker, nextBtn, pan, realName);
    }
    // The name lookup makes the message show the element's resource name instead of its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
