/*
 * Gives typed access to the login screen's views so callers never look them up by id themselves.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind; both paths end in bind. bind finds every required view by id, wraps the two included
 * sub-layouts in their own binding objects and hands everything to the private constructor. If any
 * view is absent no instance is created, so a caller holding a binding can use every field without
 * null checks. All fields are final and set once, so an instance never changes after bind returns
 * it.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.ClickableTextView;

import com.ak.ui.CountryCodePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Wraps one inflated login layout whose root must be a LinearLayout, because bind casts the root
 * to that type before constructing. The root and all 34 child references stay fixed for the
 * object's lifetime.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot replace the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton agentLoginBtn;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final CountryCodePicker ccpPhone;

  /**
   * Holds a nested binding rather than a raw view, so views inside the included country-code
   * layout are reached through this object.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final MaterialButton createAgentBtn;

  @NonNull
  public final TextInputEditText customerId;

  @NonNull
  public final MaterialCardView fastLoginBtn;

  @NonNull
  public final ProgressBar fastLoginProgress;

  @NonNull
  public final MaterialCardView googleLoginBtn;

  @NonNull
  public final ProgressBar googleLoginProgress;

  @NonNull
  public final CardView inputParent;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final MaterialCardView loginBtn;

  @NonNull
  public final ImageView loginBtnImg;

  @NonNull
  public final LinearLayout loginBtnLl;

  @NonNull
  public final TextView loginBtnText;

  @NonNull
  public final MaterialCardView loginBtnWhatsapp;

  @NonNull
  public final ImageView loginBtnWhatsappImg;

  @NonNull
  public final LinearLayout loginBtnWhatsappLl;

  @NonNull
  public final TextView loginBtnWhatsappText;

  @NonNull
  public final Toolbar loginLayoutToolbar;

  @NonNull
  public final LinearLayout loginParent;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ClickableTextView myTextview;

  /**
   * Also a nested binding: the footer include's root view is wrapped by
   * LoginScreenBackgroundBinding.bind inside bind below.
   */
  @NonNull
  public final LoginScreenBackgroundBinding newAppFooterView;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextInputLayout phoneHint;

  @NonNull
  public final MaterialButton streamerLoginBtn;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final MaterialCardView trueCallerLoginBtn;

  @NonNull
  public final LinearLayout userLoginButtons;

  @NonNull
  public final LinearLayout vitokLoginParent;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null. Many parameters share a type, for example several MaterialCardView and
   * LinearLayout ones, so swapping two of them in the call in bind would still compile but attach
   * the wrong view to a field; the argument order there must match this signature exactly.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton agentLoginBtn,
      @NonNull TextView appNameTv, @NonNull CountryCodePicker ccpPhone,
      @NonNull CountryCodeViewBinding countryCodeView, @NonNull MaterialButton createAgentBtn,
      @NonNull TextInputEditText customerId, @NonNull MaterialCardView fastLoginBtn,
      @NonNull ProgressBar fastLoginProgress, @NonNull MaterialCardView googleLoginBtn,
      @NonNull ProgressBar googleLoginProgress, @NonNull CardView inputParent, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout lineView, @NonNull MaterialCardView loginBtn,
      @NonNull ImageView loginBtnImg, @NonNull LinearLayout loginBtnLl,
      @NonNull TextView loginBtnText, @NonNull MaterialCardView loginBtnWhatsapp,
      @NonNull ImageView loginBtnWhatsappImg, @NonNull LinearLayout loginBtnWhatsappLl,
      @NonNull TextView loginBtnWhatsappText, @NonNull Toolbar loginLayoutToolbar,
      @NonNull LinearLayout loginParent, @NonNull ProgressBar loginProgress,
      @NonNull ClickableTextView myTextview,
      @NonNull LoginScreenBackgroundBinding newAppFooterView, @NonNull TextView orTv,
      @NonNull TextInputLayout phoneHint, @NonNull MaterialButton streamerLoginBtn,
      @NonNull CheckBox termsCheckbox, @NonNull MaterialCardView trueCallerLoginBtn,
      @NonNull LinearLayout userLoginButtons, @NonNull LinearLayout vitokLoginParent) {
    this.rootView = rootView;
    this.agentLoginBtn = agentLoginBtn;
    this.appNameTv = appNameTv;
    this.ccpPhone = ccpPhone;
    this.countryCodeView = countryCodeView;
    this.createAgentBtn = createAgentBtn;
    this.customerId = customerId;
    this.fastLoginBtn = fastLoginBtn;
    this.fastLoginProgress = fastLoginProgress;
    this.googleLoginBtn = googleLoginBtn;
    this.googleLoginProgress = googleLoginProgress;
    this.inputParent = inputParent;
    this.line1 = line1;
    this.line2 = line2;
    this.lineView = lineView;
    this.loginBtn = loginBtn;
    this.loginBtnImg = loginBtnImg;
    this.loginBtnLl = loginBtnLl;
    this.loginBtnText = loginBtnText;
    this.loginBtnWhatsapp = loginBtnWhatsapp;
    this.loginBtnWhatsappImg = loginBtnWhatsappImg;
    this.loginBtnWhatsappLl = loginBtnWhatsappLl;
    this.loginBtnWhatsappText = loginBtnWhatsappText;
    this.loginLayoutToolbar = loginLayoutToolbar;
    this.loginParent = loginParent;
    this.loginProgress = loginProgress;
    this.myTextview = myTextview;
    this.newAppFooterView = newAppFooterView;
    this.orTv = orTv;
    this.phoneHint = phoneHint;
    this.streamerLoginBtn = streamerLoginBtn;
    this.termsCheckbox = termsCheckbox;
    this.trueCallerLoginBtn = trueCallerLoginBtn;
    this.userLoginButtons = userLoginButtons;
    this.vitokLoginParent = vitokLoginParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the layout's root, so
    // the root's layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout params. Attaching, if requested, is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root has already been added to the parent, so if a required view
    // is absent the exception is thrown with the root still attached.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The block ends in a return, so control only reaches the lines after it through a break,
    // which means some lookup returned null and id still holds that lookup's id.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, if both login_btn and or_tv are absent, login_btn is reported
      // because it is checked first.
      id = R.id.agent_login_btn;
      MaterialButton agentLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (agentLoginBtn == null) {
        break missingId;
      }

      id = R.id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.ccp_phone;
      CountryCodePicker ccpPhone = ViewBindings.findChildViewById(rootView, id);
      if (ccpPhone == null) {
        break missingId;
      }

      // An include is first found as a plain View and only then wrapped. The null check must come
      // before the wrap so an absent include is reported by its own id.
      id = R.id.countryCodeView;
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      CountryCodeViewBinding countryCodeViewBinding = CountryCodeViewBinding.bind(countryCodeView);

      id = R.id.create_agent_btn;
      MaterialButton createAgentBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAgentBtn == null) {
        break missingId;
      }

      id = R.id.customer_id;
      TextInputEditText customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.fast_login_btn;
      MaterialCardView fastLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginBtn == null) {
        break missingId;
      }

      id = R.id.fastLoginProgress;
      ProgressBar fastLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginProgress == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      MaterialCardView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.google_login_progress;
      ProgressBar googleLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginProgress == null) {
        break missingId;
      }

      id = R.id.input_parent;
      CardView inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_view;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialCardView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_img;
      ImageView loginBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnImg == null) {
        break missingId;
      }

      id = R.id.login_btn_ll;
      LinearLayout loginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLl == null) {
        break missingId;
      }

      id = R.id.login_btn_text;
      TextView loginBtnText = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnText == null) {
        break missingId;
      }

      id = R.id.login_btn_whatsapp;
      MaterialCardView loginBtnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsapp == null) {
        break missingId;
      }

      id = R.id.login_btn_whatsapp_img;
      ImageView loginBtnWhatsappImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappImg == null) {
        break missingId;
      }

      id = R.id.login_btn_whatsapp_ll;
      LinearLayout loginBtnWhatsappLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappLl == null) {
        break missingId;
      }

      id = R.id.login_btn_whatsapp_text;
      TextView loginBtnWhatsappText = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsappText == null) {
        break missingId;
      }

      id = R.id.login_layout_Toolbar;
      Toolbar loginLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.login_parent;
      LinearLayout loginParent = ViewBindings.findChildViewById(rootView, id);
      if (loginParent == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.my_textview;
      ClickableTextView myTextview = ViewBindings.findChildViewById(rootView, id);
      if (myTextview == null) {
        break missingId;
      }

      id = R.id.newAppFooterView;
      View newAppFooterView = ViewBindings.findChildViewById(rootView, id);
      if (newAppFooterView == null) {
        break missingId;
      }
      LoginScreenBackgroundBinding newAppFooterViewBinding = LoginScreenBackgroundBinding.bind(newAppFooterView);

      id = R.id.or_tv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      TextInputLayout phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.streamer_login_btn;
      MaterialButton streamerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (streamerLoginBtn == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.true_caller_login_btn;
      MaterialCardView trueCallerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueCallerLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_buttons;
      LinearLayout userLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (userLoginButtons == null) {
        break missingId;
      }

      id = R.id.vitok_login_parent;
      LinearLayout vitokLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (vitokLoginParent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayout is where a root of
      // another type fails.
      return new ActivityLoginBinding((LinearLayout) rootView, agentLoginBtn, appNameTv, ccpPhone,
          countryCodeViewBinding, createAgentBtn, customerId, fastLoginBtn, fastLoginProgress,
          googleLoginBtn, googleLoginProgress, inputParent, line1, line2, lineView, loginBtn,
          loginBtnImg, loginBtnLl, loginBtnText, loginBtnWhatsapp, loginBtnWhatsappImg,
          loginBtnWhatsappLl, loginBtnWhatsappText, loginLayoutToolbar, loginParent, loginProgress,
          myTextview, newAppFooterViewBinding, orTv, phoneHint, streamerLoginBtn, termsCheckbox,
          trueCallerLoginBtn, userLoginButtons, vitokLoginParent);
    }
    // getResourceName yields the full package:type/entry form. For example, an absent terms
    // checkbox produces "Missing required view with ID: app.taltavan:id/termsCheckbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
