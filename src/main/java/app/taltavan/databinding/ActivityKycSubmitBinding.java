/*
 * Binds the KYC submit screen layout to typed view references. `inflate` builds the layout from
 * its resource, adds it to a parent only when asked, and hands the new tree to `bind`. `bind`
 * looks up 31 required child views by id. It either passes them all to the private constructor or
 * throws, naming the first id it could not find. Once built, a binding only holds references and
 * never changes the views, so callers read the public final fields after inflating or binding.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.PhotoPickerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * An instance can only come from `bind`, directly or through `inflate`, so every field is set
 * exactly once and is non-null for the binding's whole life.
 */
public final class ActivityKycSubmitBinding implements ViewBinding {
  /**
   * Holds the view that was handed to `bind`, cast to `RelativeLayout`, and is returned unchanged
   * by `getRoot`. A layout whose top element is any other view type fails with a
   * `ClassCastException` in `bind`.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the descendant view found under its matching resource id. `bind`
   * builds nothing when any lookup returns null, so code reading these fields never needs a null
   * check.
   */
  @NonNull
  public final TextInputEditText bankAccountNo;

  @NonNull
  public final LinearLayout bankAccountNoBox;

  @NonNull
  public final TextView bankAccountNoText;

  @NonNull
  public final TextView bankTypeHeading;

  @NonNull
  public final LinearLayout bankWalletScreenshotBox;

  @NonNull
  public final PhotoPickerView bankWalletScreenshotPicker;

  @NonNull
  public final MaterialCardView bankWalletScreenshotPickerBtn;

  @NonNull
  public final TextView bankWalletScreenshotTxt;

  @NonNull
  public final TextView codeTypeNameText;

  @NonNull
  public final TextInputEditText confirmBankAccountNo;

  @NonNull
  public final LinearLayout confirmBankAccountNoBox;

  @NonNull
  public final TextView confirmBankAccountNoText;

  @NonNull
  public final LinearLayout gstBox;

  @NonNull
  public final TextInputEditText gstNumber;

  @NonNull
  public final LinearLayout idProofBox;

  @NonNull
  public final TextView idProofTitle;

  @NonNull
  public final TextInputEditText ifsc;

  @NonNull
  public final LinearLayout ifscBox;

  @NonNull
  public final PhotoPickerView kycPicker;

  @NonNull
  public final TextView mismatchWarning;

  @NonNull
  public final TextInputEditText pan;

  @NonNull
  public final LinearLayout panNumberBox;

  @NonNull
  public final ScrollView parentBox;

  @NonNull
  public final ImageView payoneerAccountScreenshotImg;

  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText realName;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ImageView spinnerDropIcon;

  @NonNull
  public final AppCompatButton submitBtn;

  @NonNull
  public final LinearLayout walletTypeChooserParent;

  /**
   * Takes its arguments by position, and many share a type (several `TextView`, `LinearLayout` and
   * `TextInputEditText` views). Swapping two same-typed arguments here or in `bind` would still
   * compile but would wire a field to the wrong view.
   */
  private ActivityKycSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText bankAccountNo, @NonNull LinearLayout bankAccountNoBox,
      @NonNull TextView bankAccountNoText, @NonNull TextView bankTypeHeading,
      @NonNull LinearLayout bankWalletScreenshotBox,
      @NonNull PhotoPickerView bankWalletScreenshotPicker,
      @NonNull MaterialCardView bankWalletScreenshotPickerBtn,
      @NonNull TextView bankWalletScreenshotTxt, @NonNull TextView codeTypeNameText,
      @NonNull TextInputEditText confirmBankAccountNo,
      @NonNull LinearLayout confirmBankAccountNoBox,
      @NonNull TextView confirmBankAccountNoText, @NonNull LinearLayout gstBox,
      @NonNull TextInputEditText gstNumber, @NonNull LinearLayout idProofBox,
      @NonNull TextView idProofTitle, @NonNull TextInputEditText ifsc, @NonNull LinearLayout ifscBox,
      @NonNull PhotoPickerView kycPicker, @NonNull TextView mismatchWarning,
      @NonNull TextInputEditText pan, @NonNull LinearLayout panNumberBox,
      @NonNull ScrollView parentBox, @NonNull ImageView payoneerAccountScreenshotImg,
      @NonNull ImageView popupClose, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText realName, @NonNull Spinner spinner,
      @NonNull ImageView spinnerDropIcon, @NonNull AppCompatButton submitBtn,
      @NonNull LinearLayout walletTypeChooserParent) {
    // Only stores references, with no listener or state set on any view, so building a binding has
    // no visible effect on the view tree.
    this.rootView = rootView;
    this.bankAccountNo = bankAccountNo;
    this.bankAccountNoBox = bankAccountNoBox;
    this.bankAccountNoText = bankAccountNoText;
    this.bankTypeHeading = bankTypeHeading;
    this.bankWalletScreenshotBox = bankWalletScreenshotBox;
    this.bankWalletScreenshotPicker = bankWalletScreenshotPicker;
    this.bankWalletScreenshotPickerBtn = bankWalletScreenshotPickerBtn;
    this.bankWalletScreenshotTxt = bankWalletScreenshotTxt;
    this.codeTypeNameText = codeTypeNameText;
    this.confirmBankAccountNo = confirmBankAccountNo;
    this.confirmBankAccountNoBox = confirmBankAccountNoBox;
    this.confirmBankAccountNoText = confirmBankAccountNoText;
    this.gstBox = gstBox;
    this.gstNumber = gstNumber;
    this.idProofBox = idProofBox;
    this.idProofTitle = idProofTitle;
    this.ifsc = ifsc;
    this.ifscBox = ifscBox;
    this.kycPicker = kycPicker;
    this.mismatchWarning = mismatchWarning;
    this.pan = pan;
    this.panNumberBox = panNumberBox;
    this.parentBox = parentBox;
    this.payoneerAccountScreenshotImg = payoneerAccountScreenshotImg;
    this.popupClose = popupClose;
    this.progressBar = progressBar;
    this.realName = realName;
    this.spinner = spinner;
    this.spinnerDropIcon = spinnerDropIcon;
    this.submitBtn = submitBtn;
    this.walletTypeChooserParent = walletTypeChooserParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The layout is inflated standalone, and root layout
    // params from the XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. A non-null
    // parent is still passed so its type can produce the root's layout params.
    View root = inflater.inflate(R.layout.activity_kyc_submit, parent, false);
    // Attaching is done by hand after inflation. Callers passing `true` must also pass a non-null
    // parent, because `parent` is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root whether or not it was attached. The returned binding
    // therefore points at the same tree that was added to `parent`.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere. Ids are searched among the descendants of
   * `rootView`, and no view is created or changed.
   */
  @NonNull
  public static ActivityKycSubmitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the exception below.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest one in
    // this sequence is reported. For example, if both `ifsc` and `pan` are absent, the message
    // names `ifsc`, since it is checked first.
    missingId: {
      id = R.id.bankAccountNo;
      // The generic lookup's return type is taken from the declared local. If a view with this id
      // exists but has another class, the assignment throws `ClassCastException` instead of taking
      // the `missingId` path.
      TextInputEditText bankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNo == null) {
        break missingId;
      }

      id = R.id.bankAccountNoBox;
      LinearLayout bankAccountNoBox = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNoBox == null) {
        break missingId;
      }

      id = R.id.bankAccountNoText;
      TextView bankAccountNoText = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNoText == null) {
        break missingId;
      }

      id = R.id.bankTypeHeading;
      TextView bankTypeHeading = ViewBindings.findChildViewById(rootView, id);
      if (bankTypeHeading == null) {
        break missingId;
      }

      id = R.id.bank_wallet_screenshot_box;
      LinearLayout bankWalletScreenshotBox = ViewBindings.findChildViewById(rootView, id);
      if (bankWalletScreenshotBox == null) {
        break missingId;
      }

      id = R.id.bank_wallet_screenshot_picker;
      PhotoPickerView bankWalletScreenshotPicker = ViewBindings.findChildViewById(rootView, id);
      if (bankWalletScreenshotPicker == null) {
        break missingId;
      }

      id = R.id.bank_wallet_screenshot_picker_btn;
      MaterialCardView bankWalletScreenshotPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankWalletScreenshotPickerBtn == null) {
        break missingId;
      }

      id = R.id.bank_wallet_screenshot_txt;
      TextView bankWalletScreenshotTxt = ViewBindings.findChildViewById(rootView, id);
      if (bankWalletScreenshotTxt == null) {
        break missingId;
      }

      id = R.id.codeTypeNameText;
      TextView codeTypeNameText = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeNameText == null) {
        break missingId;
      }

      id = R.id.confirmBankAccountNo;
      TextInputEditText confirmBankAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (confirmBankAccountNo == null) {
        break missingId;
      }

      id = R.id.confirmBankAccountNoBox;
      LinearLayout confirmBankAccountNoBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmBankAccountNoBox == null) {
        break missingId;
      }

      id = R.id.confirmBankAccountNoText;
      TextView confirmBankAccountNoText = ViewBindings.findChildViewById(rootView, id);
      if (confirmBankAccountNoText == null) {
        break missingId;
      }

      id = R.id.gstBox;
      LinearLayout gstBox = ViewBindings.findChildViewById(rootView, id);
      if (gstBox == null) {
        break missingId;
      }

      id = R.id.gstNumber;
      TextInputEditText gstNumber = ViewBindings.findChildViewById(rootView, id);
      if (gstNumber == null) {
        break missingId;
      }

      id = R.id.id_proof_box;
      LinearLayout idProofBox = ViewBindings.findChildViewById(rootView, id);
      if (idProofBox == null) {
        break missingId;
      }

      id = R.id.idProofTitle;
      TextView idProofTitle = ViewBindings.findChildViewById(rootView, id);
      if (idProofTitle == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextInputEditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.ifscBox;
      LinearLayout ifscBox = ViewBindings.findChildViewById(rootView, id);
      if (ifscBox == null) {
        break missingId;
      }

      id = R.id.kyc_picker;
      // `PhotoPickerView` is an app-level custom view. It is looked up like the platform widgets,
      // so it must carry this exact id and class in the layout.
      PhotoPickerView kycPicker = ViewBindings.findChildViewById(rootView, id);
      if (kycPicker == null) {
        break missingId;
      }

      id = R.id.mismatchWarning;
      TextView mismatchWarning = ViewBindings.findChildViewById(rootView, id);
      if (mismatchWarning == null) {
        break missingId;
      }

      id = R.id.pan;
      TextInputEditText pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.panNumberBox;
      LinearLayout panNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (panNumberBox == null) {
        break missingId;
      }

      id = R.id.parent_box;
      // The `ScrollView` is found as a descendant of the `RelativeLayout` root, not as the root
      // itself. Views it contains are still reachable because the search covers the whole subtree.
      ScrollView parentBox = ViewBindings.findChildViewById(rootView, id);
      if (parentBox == null) {
        break missingId;
      }

      id = R.id.payoneer_account_screenshot_img;
      ImageView payoneerAccountScreenshotImg = ViewBindings.findChildViewById(rootView, id);
      if (payoneerAccountScreenshotImg == null) {
        break missingId;
      }

      id = R.id.popup_close;
      ImageView popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextInputEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerDropIcon;
      ImageView spinnerDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropIcon == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.walletTypeChooserParent;
      LinearLayout walletTypeChooserParent = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeChooserParent == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The `RelativeLayout` cast comes last, so a
      // wrongly typed root is only detected once every child id has been found.
      return new ActivityKycSubmitBinding((RelativeLayout) rootView, bankAccountNo,
          bankAccountNoBox, bankAccountNoText, bankTypeHeading, bankWalletScreenshotBox,
          bankWalletScreenshotPicker, bankWalletScreenshotPickerBtn, bankWalletScreenshotTxt,
          codeTypeNameText, confirmBankAccountNo, confirmBankAccountNoBox, confirmBankAccountNoText,
          gstBox, gstNumber, idProofBox, idProofTitle, ifsc, ifscBox, kycPicker, mismatchWarning,
          pan, panNumberBox, parentBox, payoneerAccountScreenshotImg, popupClose, progressBar,
          realName, spinner, spinnerDropIcon, submitBtn, walletTypeChooserParent);
    }
    // Converts the numeric id kept from the block above into its full resource name, so the
    // message names the layout id instead of a raw integer. The id always comes from the generated
    // R class, so it resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers get either a fully populated binding
    // or an exception, never a partial one with some fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
