/*
 * Binds the views of the layout R.layout.activity_settings to typed final fields, so callers can
 * reach each widget without calling findViewById themselves. Either inflate overload builds the
 * view tree and passes its root to bind. A caller that already holds an inflated root can call
 * bind directly instead. bind looks up every required ID in a fixed sequence and stops at the
 * first ID it cannot find, throwing a NullPointerException that names that resource; when all IDs
 * are found, it passes the views to the private constructor. The class only holds references and
 * never registers listeners or changes view state.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding, whose one required method is getRoot. The other public members are the
 * static factories and the final view fields. Those fields are assigned once in the constructor
 * and never reassigned, so an instance stays tied to the single view tree it was built from.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot. Its LinearLayout type is
   * enforced only by the cast in bind, so a layout whose root element is another class fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set by the constructor, which only bind calls, and bind calls it
   * only after each lookup returned non-null. So no field is null in a constructed binding. The
   * field order matches both the constructor parameter order and the lookup sequence in bind.
   */
  @NonNull
  public final TextView aboutUsBtn;

  /**
   * Declared as the Material checkbox class, as is cityBtn, while aiEffectsCheckbox and the other
   * checkbox fields are plain CheckBox. Code that needs Material-specific methods can only use
   * them on these two fields without a cast.
   */
  @NonNull
  public final MaterialCheckBox ageBtn;

  @NonNull
  public final CheckBox aiEffectsCheckbox;

  @NonNull
  public final LinearLayout aiEffectsParentLayout;

  @NonNull
  public final TextView aiEffectsTv;

  @NonNull
  public final CheckBox audioCallCheckbox;

  @NonNull
  public final LinearLayout audioCallParentLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView blockListBtn;

  /**
   * SwitchMaterial, as is logsSwitch. This class never reads or writes their checked state, so a
   * fresh binding shows whatever state the layout XML declares until the caller changes it.
   */
  @NonNull
  public final SwitchMaterial btnSwitch;

  @NonNull
  public final LinearLayout changeUiStyleParent;

  @NonNull
  public final MaterialCheckBox cityBtn;

  @NonNull
  public final TextView communityGuidelines;

  @NonNull
  public final TextView complianceStatement;

  @NonNull
  public final TextView contentModerationPolicy;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final LinearLayout gridLay;

  @NonNull
  public final LinearLayout hideMyAgeParent;

  @NonNull
  public final LinearLayout listGridLayoutParent;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final LinearLayout listLay;

  @NonNull
  public final TextView logOutBtn;

  @NonNull
  public final SwitchMaterial logsSwitch;

  @NonNull
  public final LinearLayout logsSwitchParent;

  @NonNull
  public final CheckBox noLivestreamCallCheckbox;

  @NonNull
  public final LinearLayout noLivestreamCallParentLayout;

  @NonNull
  public final TextView noLivestreamCallTv;

  @NonNull
  public final LinearLayout onlineParentLayout;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView onlyPremiumCallTv;

  @NonNull
  public final CheckBox onlyPremiumUserCallCheckbox;

  @NonNull
  public final LinearLayout onlyPremiumUserCallParentLayout;

  /**
   * Declared as a LinearLayout despite the Btn suffix, so this field offers no text or button API.
   * A click listener set through View applies to the whole layout.
   */
  @NonNull
  public final LinearLayout ourPolicyBtn;

  @NonNull
  public final LinearLayout policiesList;

  @NonNull
  public final TextView pricingPolicyBtn;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final CheckBox randomCallCheckbox;

  @NonNull
  public final LinearLayout randomCallParentLayout;

  @NonNull
  public final TextView reportProblem;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout showMyCityParent;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView streamerAgreement;

  @NonNull
  public final TextView streamerCodeOfConduct;

  @NonNull
  public final LinearLayout streamerUrls;

  @NonNull
  public final TextView supportServiceBtn;

  @NonNull
  public final LinearLayout supportServiceParent;

  @NonNull
  public final TextView termsofUseBtn;

  /**
   * The only MaterialButton field. The element with this ID must be a MaterialButton or a
   * subclass, or the typed lookup in bind fails with a cast error.
   */
  @NonNull
  public final MaterialButton testingBtn;

  @NonNull
  public final TextView uploadLog;

  @NonNull
  public final CheckBox userDndCheckbox;

  @NonNull
  public final LinearLayout userUrls;

  /**
   * Typed only as View, like v12, v2, v3 and the three viewBelow fields. Callers must cast to
   * reach any subclass API, and any element class with these IDs satisfies the lookup.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v12;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View viewBelowNoLivestreamCall;

  @NonNull
  public final View viewBelowOnlyPremiumCall;

  @NonNull
  public final View viewBelowReportAProblem;

  /**
   * Private, so bind is the only way to obtain an instance. Many neighbouring parameters share a
   * type (dozens of TextView and LinearLayout), so the compiler cannot catch two same-typed
   * arguments passed in swapped order.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutUsBtn,
      @NonNull MaterialCheckBox ageBtn, @NonNull CheckBox aiEffectsCheckbox,
      @NonNull LinearLayout aiEffectsParentLayout, @NonNull TextView aiEffectsTv,
      @NonNull CheckBox audioCallCheckbox, @NonNull LinearLayout audioCallParentLayout,
      @NonNull ImageView back, @NonNull TextView blockListBtn, @NonNull SwitchMaterial btnSwitch,
      @NonNull LinearLayout changeUiStyleParent, @NonNull MaterialCheckBox cityBtn,
      @NonNull TextView communityGuidelines, @NonNull TextView complianceStatement,
      @NonNull TextView contentModerationPolicy, @NonNull TextView deleteAccount,
      @NonNull ImageView dropDownIcon, @NonNull ImageView gridIcon,
      @NonNull LinearLayout gridLay, @NonNull LinearLayout hideMyAgeParent,
      @NonNull LinearLayout listGridLayoutParent, @NonNull ImageView listIcon,
      @NonNull LinearLayout listLay, @NonNull TextView logOutBtn, @NonNull SwitchMaterial logsSwitch,
      @NonNull LinearLayout logsSwitchParent, @NonNull CheckBox noLivestreamCallCheckbox,
      @NonNull LinearLayout noLivestreamCallParentLayout, @NonNull TextView noLivestreamCallTv,
      @NonNull LinearLayout onlineParentLayout, @NonNull TextView onlineTv,
      @NonNull TextView onlyPremiumCallTv, @NonNull CheckBox onlyPremiumUserCallCheckbox,
      @NonNull LinearLayout onlyPremiumUserCallParentLayout, @NonNull LinearLayout ourPolicyBtn,
      @NonNull LinearLayout policiesList, @NonNull TextView pricingPolicyBtn,
      @NonNull TextView privacyPolicyBtn, @NonNull CheckBox randomCallCheckbox,
      @NonNull LinearLayout randomCallParentLayout, @NonNull TextView reportProblem,
      @NonNull TextView searchBtn, @NonNull LinearLayout showMyCityParent,
      @NonNull TextView statusTxt, @NonNull TextView streamerAgreement,
      @NonNull TextView streamerCodeOfConduct, @NonNull LinearLayout streamerUrls,
      @NonNull TextView supportServiceBtn, @NonNull LinearLayout supportServiceParent,
      @NonNull TextView termsofUseBtn, @NonNull MaterialButton testingBtn,
      @NonNull TextView uploadLog, @NonNull CheckBox userDndCheckbox, @NonNull LinearLayout userUrls,
      @NonNull View v1, @NonNull View v12, @NonNull View v2, @NonNull View v3,
      @NonNull View viewBelowNoLivestreamCall, @NonNull View viewBelowOnlyPremiumCall,
      @NonNull View viewBelowReportAProblem) {
    // Plain reference copies with no checks. The non-null guarantee of every field rests entirely
    // on the null checks in bind, which is this constructor's sole caller.
    this.rootView = rootView;
    this.aboutUsBtn = aboutUsBtn;
    this.ageBtn = ageBtn;
    this.aiEffectsCheckbox = aiEffectsCheckbox;
    this.aiEffectsParentLayout = aiEffectsParentLayout;
    this.aiEffectsTv = aiEffectsTv;
    this.audioCallCheckbox = audioCallCheckbox;
    this.audioCallParentLayout = audioCallParentLayout;
    this.back = back;
    this.blockListBtn = blockListBtn;
    this.btnSwitch = btnSwitch;
    this.changeUiStyleParent = changeUiStyleParent;
    this.cityBtn = cityBtn;
    this.communityGuidelines = communityGuidelines;
    this.complianceStatement = complianceStatement;
    this.contentModerationPolicy = contentModerationPolicy;
    this.deleteAccount = deleteAccount;
    this.dropDownIcon = dropDownIcon;
    this.gridIcon = gridIcon;
    this.gridLay = gridLay;
    this.hideMyAgeParent = hideMyAgeParent;
    this.listGridLayoutParent = listGridLayoutParent;
    this.listIcon = listIcon;
    this.listLay = listLay;
    this.logOutBtn = logOutBtn;
    this.logsSwitch = logsSwitch;
    this.logsSwitchParent = logsSwitchParent;
    this.noLivestreamCallCheckbox = noLivestreamCallCheckbox;
    this.noLivestreamCallParentLayout = noLivestreamCallParentLayout;
    this.noLivestreamCallTv = noLivestreamCallTv;
    this.onlineParentLayout = onlineParentLayout;
    this.onlineTv = onlineTv;
    this.onlyPremiumCallTv = onlyPremiumCallTv;
    this.onlyPremiumUserCallCheckbox = onlyPremiumUserCallCheckbox;
    this.onlyPremiumUserCallParentLayout = onlyPremiumUserCallParentLayout;
    this.ourPolicyBtn = ourPolicyBtn;
    this.policiesList = policiesList;
    this.pricingPolicyBtn = pricingPolicyBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.randomCallCheckbox = randomCallCheckbox;
    this.randomCallParentLayout = randomCallParentLayout;
    this.reportProblem = reportProblem;
    this.searchBtn = searchBtn;
    this.showMyCityParent = showMyCityParent;
    this.statusTxt = statusTxt;
    this.streamerAgreement = streamerAgreement;
    this.streamerCodeOfConduct = streamerCodeOfConduct;
    this.streamerUrls = streamerUrls;
    this.supportServiceBtn = supportServiceBtn;
    this.supportServiceParent = supportServiceParent;
    this.termsofUseBtn = termsofUseBtn;
    this.testingBtn = testingBtn;
    this.uploadLog = uploadLog;
    this.userDndCheckbox = userDndCheckbox;
    this.userUrls = userUrls;
    this.v1 = v1;
    this.v12 = v12;
    this.v2 = v2;
    this.v3 = v3;
    this.viewBelowNoLivestreamCall = viewBelowNoLivestreamCall;
    this.viewBelowOnlyPremiumCall = viewBelowOnlyPremiumCall;
    this.viewBelowReportAProblem = viewBelowReportAProblem;
  }

  /**
   * Returns the exact LinearLayout passed to bind. On the inflate paths, that is the freshly
   * inflated root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. Without a parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root's layout_ attributes have no effect until the view is
   * added to a container that supplies params.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because parent.addView is called
   * directly below.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater create LayoutParams suited
    // to the parent's type without adding the view. The call then returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand after inflation, so root is the layout's root in both branches. A
    // true flag with a null parent fails at addView with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a lookup then fails, the view has already been
    // added to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any root the caller already holds. rootView must be the layout's root LinearLayout
   * and must contain every ID looked up below.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out to the exception naming its ID.
    int id;
    // id is written before each lookup, so on a break it still holds the ID of the lookup that
    // failed. For example, if aboutUsBtn and ageBtn are found but ai_effects_checkbox is not, id
    // equals R.id.ai_effects_checkbox when control leaves the block.
    missingId: {
      id = R.id.aboutUsBtn;
      // Each result goes into a typed local, and the generic return is cast at this assignment. A
      // view with a matching ID but an incompatible class therefore throws ClassCastException here
      // instead of reaching the null check.
      TextView aboutUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBtn == null) {
        break missingId;
      }

      id = R.id.ageBtn;
      MaterialCheckBox ageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ageBtn == null) {
        break missingId;
      }

      id = R.id.ai_effects_checkbox;
      CheckBox aiEffectsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectsCheckbox == null) {
        break missingId;
      }

      id = R.id.ai_effects_parent_layout;
      LinearLayout aiEffectsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectsParentLayout == null) {
        break missingId;
      }

      id = R.id.ai_effects_tv;
      TextView aiEffectsTv = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectsTv == null) {
        break missingId;
      }

      id = R.id.audio_call_checkbox;
      CheckBox audioCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (audioCallCheckbox == null) {
        break missingId;
      }

      id = R.id.audio_call_parent_layout;
      LinearLayout audioCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioCallParentLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blockListBtn;
      TextView blockListBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockListBtn == null) {
        break missingId;
      }

      // The checks run in field order, not layout order. When several views are absent, only the
      // first in this sequence is reported, so adding back one missing ID can reveal the next one
      // on the following run.
      id = R.id.btnSwitch;
      SwitchMaterial btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.changeUiStyleParent;
      LinearLayout changeUiStyleParent = ViewBindings.findChildViewById(rootView, id);
      if (changeUiStyleParent == null) {
        break missingId;
      }

      id = R.id.cityBtn;
      MaterialCheckBox cityBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityBtn == null) {
        break missingId;
      }

      id = R.id.communityGuidelines;
      TextView communityGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelines == null) {
        break missingId;
      }

      id = R.id.complianceStatement;
      TextView complianceStatement = ViewBindings.findChildViewById(rootView, id);
      if (complianceStatement == null) {
        break missingId;
      }

      id = R.id.contentModerationPolicy;
      TextView contentModerationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (contentModerationPolicy == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.drop_down_icon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.grid_icon;
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      id = R.id.grid_lay;
      LinearLayout gridLay = ViewBindings.findChildViewById(rootView, id);
      if (gridLay == null) {
        break missingId;
      }

      id = R.id.hideMyAgeParent;
      LinearLayout hideMyAgeParent = ViewBindings.findChildViewById(rootView, id);
      if (hideMyAgeParent == null) {
        break missingId;
      }

      id = R.id.list_grid_layout_parent;
      LinearLayout listGridLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (listGridLayoutParent == null) {
        break missingId;
      }

      id = R.id.list_icon;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.list_lay;
      LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
      if (listLay == null) {
        break missingId;
      }

      id = R.id.logOutBtn;
      TextView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.logsSwitch;
      SwitchMaterial logsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logsSwitch == null) {
        break missingId;
      }

      id = R.id.logsSwitchParent;
      LinearLayout logsSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (logsSwitchParent == null) {
        break missingId;
      }

      id = R.id.no_livestream_call_checkbox;
      CheckBox noLivestreamCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noLivestreamCallCheckbox == null) {
        break missingId;
      }

      id = R.id.no_livestream_call_parent_layout;
      LinearLayout noLivestreamCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLivestreamCallParentLayout == null) {
        break missingId;
      }

      id = R.id.no_livestream_call_tv;
      TextView noLivestreamCallTv = ViewBindings.findChildViewById(rootView, id);
      if (noLivestreamCallTv == null) {
        break missingId;
      }

      id = R.id.online_parent_layout;
      LinearLayout onlineParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineParentLayout == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.only_premium_call_tv;
      TextView onlyPremiumCallTv = ViewBindings.findChildViewById(rootView, id);
      if (onlyPremiumCallTv == null) {
        break missingId;
      }

      id = R.id.only_premium_user_call_checkbox;
      CheckBox onlyPremiumUserCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlyPremiumUserCallCheckbox == null) {
        break missingId;
      }

      id = R.id.only_premium_user_call_parent_layout;
      LinearLayout onlyPremiumUserCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyPremiumUserCallParentLayout == null) {
        break missingId;
      }

      // Looked up as a LinearLayout. The XML element with this ID must be a LinearLayout or a
      // subclass, or the cast at this assignment fails.
      id = R.id.ourPolicyBtn;
      LinearLayout ourPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ourPolicyBtn == null) {
        break missingId;
      }

      id = R.id.policies_list;
      LinearLayout policiesList = ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      id = R.id.pricingPolicyBtn;
      TextView pricingPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pricingPolicyBtn == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.random_call_checkbox;
      CheckBox randomCallCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (randomCallCheckbox == null) {
        break missingId;
      }

      id = R.id.random_call_parent_layout;
      LinearLayout randomCallParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomCallParentLayout == null) {
        break missingId;
      }

      id = R.id.reportProblem;
      TextView reportProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblem == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.showMyCityParent;
      LinearLayout showMyCityParent = ViewBindings.findChildViewById(rootView, id);
      if (showMyCityParent == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.streamerAgreement;
      TextView streamerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (streamerAgreement == null) {
        break missingId;
      }

      id = R.id.streamerCodeOfConduct;
      TextView streamerCodeOfConduct = ViewBindings.findChildViewById(rootView, id);
      if (streamerCodeOfConduct == null) {
        break missingId;
      }

      id = R.id.streamerUrls;
      LinearLayout streamerUrls = ViewBindings.findChildViewById(rootView, id);
      if (streamerUrls == null) {
        break missingId;
      }

      id = R.id.supportServiceBtn;
      TextView supportServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportServiceBtn == null) {
        break missingId;
      }

      id = R.id.supportServiceParent;
      LinearLayout supportServiceParent = ViewBindings.findChildViewById(rootView, id);
      if (supportServiceParent == null) {
        break missingId;
      }

      id = R.id.termsofUseBtn;
      TextView termsofUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsofUseBtn == null) {
        break missingId;
      }

      // Looked up as MaterialButton, which is a stricter type than the TextView lookups around it.
      // A plain Button with this ID fails the cast rather than the null check.
      id = R.id.testing_btn;
      MaterialButton testingBtn = ViewBindings.findChildViewById(rootView, id);
      if (testingBtn == null) {
        break missingId;
      }

      id = R.id.uploadLog;
      TextView uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      id = R.id.userDndCheckbox;
      CheckBox userDndCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userDndCheckbox == null) {
        break missingId;
      }

      id = R.id.userUrls;
      LinearLayout userUrls = ViewBindings.findChildViewById(rootView, id);
      if (userUrls == null) {
        break missingId;
      }

      // From here to the end of the lookups the locals are plain View, so only the absence of an
      // ID can make these checks fail.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v12;
      View v12 = ViewBindings.findChildViewById(rootView, id);
      if (v12 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.viewBelowNoLivestreamCall;
      View viewBelowNoLivestreamCall = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowNoLivestreamCall == null) {
        break missingId;
      }

      id = R.id.viewBelowOnlyPremiumCall;
      View viewBelowOnlyPremiumCall = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowOnlyPremiumCall == null) {
        break missingId;
      }

      // The last check. Reaching the return below means every lookup in the sequence found a view,
      // which is the only path that constructs a binding.
      id = R.id.viewBelowReportAProblem;
      View viewBelowReportAProblem = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowReportAProblem == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups have passed. A root that is not
      // a LinearLayout but contains every ID throws ClassCastException at this point instead of
      // the missing-view exception. Arguments must stay in constructor parameter order.
      return new ActivitySettingsBinding((LinearLayout) rootView, aboutUsBtn, ageBtn,
          aiEffectsCheckbox, aiEffectsParentLayout, aiEffectsTv, audioCallCheckbox,
          audioCallParentLayout, back, blockListBtn, btnSwitch, changeUiStyleParent, cityBtn,
          communityGuidelines, complianceStatement, contentModerationPolicy, deleteAccount,
          dropDownIcon, gridIcon, gridLay, hideMyAgeParent, listGridLayoutParent, listIcon, listLay,
          logOutBtn, logsSwitch, logsSwitchParent, noLivestreamCallCheckbox,
          noLivestreamCallParentLayout, noLivestreamCallTv, onlineParentLayout, onlineTv,
          onlyPremiumCallTv, onlyPremiumUserCallCheckbox, onlyPremiumUserCallParentLayout,
          ourPolicyBtn, policiesList, pricingPolicyBtn, privacyPolicyBtn, randomCallCheckbox,
          randomCallParentLayout, reportProblem, searchBtn, showMyCityParent, statusTxt,
          streamerAgreement, streamerCodeOfConduct, streamerUrls, supportServiceBtn,
          supportServiceParent, termsofUseBtn, testingBtn, uploadLog, userDndCheckbox, userUrls, v1,
          v12, v2, v3, viewBelowNoLivestreamCall, viewBelowOnlyPremiumCall,
          viewBelowReportAProblem);
    }
    // Reached only through a break out of the labeled block. getResourceName turns the numeric ID
    // into its package:type/entry form, so in the case traced above the message ends in
    // id/ai_effects_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and no partial binding is ever
    // returned. A caller that must survive an incomplete layout has to catch this around inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
