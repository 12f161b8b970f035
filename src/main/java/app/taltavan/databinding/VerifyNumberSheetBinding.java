/*
 * Holds final references to the views of the verify_number_sheet layout, with one difference from
 * a flat binding: the view under R.id.countryCodeView is wrapped in its own
 * CountryCodeViewBinding, so callers reach that row's views through a nested binding. inflate
 * creates the tree and passes its root to bind. bind looks up the eight ids in field order and
 * builds this binding only after all of them, the nested one included, have resolved.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

/** View binding for R.layout.verify_number_sheet. */
public final class VerifyNumberSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView intTxt;

  /**
   * A nested binding built from the view found under R.id.countryCodeView, not that view itself.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final MaterialButton verifyOtp;

  @NonNull
  public final MaterialButton verifyWhatsappOtp;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView hideTv;

  /**
   * Only bind calls this, with every argument already found.
   */
  private VerifyNumberSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView intTxt, @NonNull CountryCodeViewBinding countryCodeView, @NonNull EditText inputNumber, @NonNull MaterialButton verifyOtp, @NonNull MaterialButton verifyWhatsappOtp, @NonNull TextView skip, @NonNull TextView hideTv) {
    this.rootView = rootView;
    this.close = close;
    this.intTxt = intTxt;
    this.countryCodeView = countryCodeView;
    this.inputNumber = inputNumber;
    this.verifyOtp = verifyOtp;
    this.verifyWhatsappOtp = verifyWhatsappOtp;
    this.skip = skip;
    this.hideTv = hideTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyNumberSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyNumberSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a non-null parent only supplies LayoutParams to the
    // inflater.
    View root = inflater.inflate(R.layout.verify_number_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyNumberSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.countryCodeView;
      // Fetched as a plain View, since only its nested binding, not its own type, is kept.
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      // Runs before inputNumber and the later ids are looked up; if this nested bind throws, those
      // lookups never happen.
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = R.id.inputNumber;
      EditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.verifyOtp;
      MaterialButton verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      id = R.id.verifyWhatsappOtp;
      MaterialButton verifyWhatsappOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyWhatsappOtp == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.hideTv;
      TextView hideTv = ViewBindings.findChildViewById(rootView, id);
      if (hideTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VerifyNumberSheetBinding((LinearLayout) rootView, close, intTxt, binding_countryCodeView, inputNumber, verifyOtp, verifyWhatsappOtp, skip, hideTv);
    }
    // Turns the failing id into its full resource name, for example one ending in :id/skip if skip
    // was the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
