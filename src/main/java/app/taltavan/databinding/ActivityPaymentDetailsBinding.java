/*
 * Holds direct, typed references to the views of the activity_payment_details layout, so callers
 * can use fields instead of looking views up one by one. An instance comes either from inflate,
 * which creates the layout's view tree and can attach it to a parent, or from bind on a tree that
 * already exists, and both inflate overloads end in bind. bind searches the tree for each id in a
 * fixed order and hands all the results to the private constructor, so an object exists only when
 * every lookup succeeded. The first id that cannot be found stops the work and becomes a
 * NullPointerException that names it. The object only holds references; it sets no text, adapters,
 * listeners or visibility, and all of that is left to the caller.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * All fields are final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from. Inflating the layout again gives a new binding, and views from an
 * older tree cannot be reached through the newer instance.
 */
public final class ActivityPaymentDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type is why bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching id in bind, and the field name is
   * that id in camel case. For example, apply_coupon_button becomes applyCouponButton and
   * ar_linearLayout becomes arLinearLayout, while ids that are already camel case, such as
   * chipOne, keep their spelling.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final MaterialCardView applyCouponButton;

  @NonNull
  public final LinearLayout arLinearLayout;

  @NonNull
  public final TextView availableOffer;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final LinearLayout bankParent;

  /**
   * The RadioButton fields are separate references: nothing in this class links them, unchecks one
   * when another is chosen, or registers listeners, so any selection logic across them must live
   * in the calling code.
   */
  @NonNull
  public final RadioButton bankRadioBtn;

  @NonNull
  public final MaterialCardView bonusParent;

  /**
   * Typed as LottieAnimationView, so callers can reach the animation methods directly. A view of a
   * different class under this id fails its assignment in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView btnGiftHost;

  @NonNull
  public final LinearLayout cardListParent;

  /**
   * This class sets no adapter on this field or on the other RecyclerView fields, so filling the
   * lists is left to the caller.
   */
  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final TextView couponBonusText;

  @NonNull
  public final LinearLayout couponBox;

  /**
   * Stored as found, with no adapter or selection set here, so its entries and selected item come
   * from the layout or from the caller.
   */
  @NonNull
  public final Spinner currencySelectorSpinner;

  @NonNull
  public final ImageView dropdownBtn;

  @NonNull
  public final LinearLayout freeCardParent;

  @NonNull
  public final TextView freeCards;

  @NonNull
  public final TextView gameDepositAmount;

  @NonNull
  public final TextView gameFreeCall;

  @NonNull
  public final LinearLayout gameFreeCallParent;

  @NonNull
  public final TextView gamePayableAmount;

  @NonNull
  public final TextView gamePromotionalBonus;

  @NonNull
  public final LinearLayout gameRechargeBox;

  @NonNull
  public final TextView gameTaxes;

  @NonNull
  public final ImageView gpayImage;

  @NonNull
  public final LinearLayout gpayParent;

  @NonNull
  public final RadioButton gpayRadioBtn;

  @NonNull
  public final TextView initialTalktimeAmount;

  /**
   * findChildViewById matches views whatever their visibility, so a section hidden with GONE in
   * the layout is still found and still required. If either this id or its neighbouring
   * internationalTwoTabsParent id is absent, bind fails, even when a caller only ever shows one of
   * them.
   */
  @NonNull
  public final LinearLayout internationalDropdownParent;

  @NonNull
  public final LinearLayout internationalTwoTabsParent;

  @NonNull
  public final LinearLayout internationalUI;

  /**
   * The view class comes from the imported konfetti library. Like every other field it is only
   * looked up, so any effect on it has to be started by the caller.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final LinearLayout newGstUiStyle;

  /**
   * The only RelativeLayout field: the element in the layout under this id must be that class, or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final LinearLayout otherParent;

  @NonNull
  public final ImageView otherUpiImage;

  @NonNull
  public final RadioButton otherUpiRadioBtn;

  @NonNull
  public final LinearLayout parentLinearLayoutAllPayments;

  @NonNull
  public final RecyclerView parentPgRv;

  @NonNull
  public final TextView payableAmount;

  @NonNull
  public final TextView paymentBenefitDetails;

  @NonNull
  public final ImageView phonePayImage;

  @NonNull
  public final RadioButton phonePayRadioBtn;

  @NonNull
  public final LinearLayout phonePeParent;

  /**
   * Only a reference: its visibility and progress are not initialised here, so its starting state
   * is whatever the layout declares.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final RadioButton qrCodeRadioBtn;

  @NonNull
  public final LinearLayout qrParent;

  @NonNull
  public final LinearLayout rechargeAmountParent;

  @NonNull
  public final TextView rechargeAmountTxt;

  @NonNull
  public final LinearLayout rechargeParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView removeCoupon;

  @NonNull
  public final LinearLayout secureMessageParent;

  @NonNull
  public final TextView talktimeAmount;

  @NonNull
  public final LinearLayout talktimeGstParent;

  @NonNull
  public final TextView talktimeGstTxt;

  @NonNull
  public final LinearLayout talktimeParent;

  @NonNull
  public final LinearLayout talktimeRechargeBox;

  @NonNull
  public final TextView title;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar. The element in the layout
   * must be the appcompat class for the assignment in bind to succeed, and this is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout upiListParent;

  @NonNull
  public final ImageView upiRechargeImage;

  @NonNull
  public final LinearLayout upiRechargeParent;

  @NonNull
  public final RadioButton upiRechargeRadioBtn;

  @NonNull
  public final LinearLayout vipParent;

  @NonNull
  public final TextView vipValidity;

  @NonNull
  public final ImageView walletImage;

  @NonNull
  public final LinearLayout walletParent;

  @NonNull
  public final RadioButton walletRadioBtn;

  @NonNull
  public final TextView youGetGameAmount;

  private ActivityPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull MaterialCardView applyCouponButton,
      @NonNull LinearLayout arLinearLayout, @NonNull TextView availableOffer,
      @NonNull ImageView bankImage, @NonNull LinearLayout bankParent,
      @NonNull RadioButton bankRadioBtn, @NonNull MaterialCardView bonusParent,
      @NonNull LottieAnimationView btnGiftHost, @NonNull LinearLayout cardListParent,
      @NonNull RecyclerView cardRecyclerView, @NonNull Chip chipOne, @NonNull Chip chipTwo,
      @NonNull TextView conversionText, @NonNull TextView couponBonusText,
      @NonNull LinearLayout couponBox, @NonNull Spinner currencySelectorSpinner,
      @NonNull ImageView dropdownBtn, @NonNull LinearLayout freeCardParent,
      @NonNull TextView freeCards, @NonNull TextView gameDepositAmount,
      @NonNull TextView gameFreeCall, @NonNull LinearLayout gameFreeCallParent,
      @NonNull TextView gamePayableAmount, @NonNull TextView gamePromotionalBonus,
      @NonNull LinearLayout gameRechargeBox, @NonNull TextView gameTaxes,
      @NonNull ImageView gpayImage, @NonNull LinearLayout gpayParent,
      @NonNull RadioButton gpayRadioBtn, @NonNull TextView initialTalktimeAmount,
      @NonNull LinearLayout internationalDropdownParent,
      @NonNull LinearLayout internationalTwoTabsParent, @NonNull LinearLayout internationalUI,
      @NonNull KonfettiView konfettiView, @NonNull LinearLayout newGstUiStyle,
      @NonNull RelativeLayout noDataFound, @NonNull LinearLayout otherParent,
      @NonNull ImageView otherUpiImage, @NonNull RadioButton otherUpiRadioBtn,
      @NonNull LinearLayout parentLinearLayoutAllPayments, @NonNull RecyclerView parentPgRv,
      @NonNull TextView payableAmount, @NonNull TextView paymentBenefitDetails,
      @NonNull ImageView phonePayImage, @NonNull RadioButton phonePayRadioBtn,
      @NonNull LinearLayout phonePeParent, @NonNull ProgressBar progress,
      @NonNull ImageView qrCodeImage, @NonNull RadioButton qrCodeRadioBtn,
      @NonNull LinearLayout qrParent, @NonNull LinearLayout rechargeAmountParent,
      @NonNull TextView rechargeAmountTxt, @NonNull LinearLayout rechargeParent,
      @NonNull RecyclerView recyclerView, @NonNull TextView removeCoupon,
      @NonNull LinearLayout secureMessageParent, @NonNull TextView talktimeAmount,
      @NonNull LinearLayout talktimeGstParent, @NonNull TextView talktimeGstTxt,
      @NonNull LinearLayout talktimeParent, @NonNull LinearLayout talktimeRechargeBox,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull LinearLayout upiListParent,
      @NonNull ImageView upiRechargeImage, @NonNull LinearLayout upiRechargeParent,
      @NonNull RadioButton upiRechargeRadioBtn, @NonNull LinearLayout vipParent,
      @NonNull TextView vipValidity, @NonNull ImageView walletImage,
      @NonNull LinearLayout walletParent, @NonNull RadioButton walletRadioBtn,
      @NonNull TextView youGetGameAmount) {
    // Plain reference assignments: no view is changed, measured or attached here, so building a
    // binding has no visible effect on the UI.
    this.rootView = rootView;
    this.amount = amount;
    this.applyCouponButton = applyCouponButton;
    this.arLinearLayout = arLinearLayout;
    this.availableOffer = availableOffer;
    this.bankImage = bankImage;
    this.bankParent = bankParent;
    this.bankRadioBtn = bankRadioBtn;
    this.bonusParent = bonusParent;
    this.btnGiftHost = btnGiftHost;
    this.cardListParent = cardListParent;
    this.cardRecyclerView = cardRecyclerView;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.conversionText = conversionText;
    this.couponBonusText = couponBonusText;
    this.couponBox = couponBox;
    this.currencySelectorSpinner = currencySelectorSpinner;
    this.dropdownBtn = dropdownBtn;
    this.freeCardParent = freeCardParent;
    this.freeCards = freeCards;
    this.gameDepositAmount = gameDepositAmount;
    this.gameFreeCall = gameFreeCall;
    this.gameFreeCallParent = gameFreeCallParent;
    this.gamePayableAmount = gamePayableAmount;
    this.gamePromotionalBonus = gamePromotionalBonus;
    this.gameRechargeBox = gameRechargeBox;
    this.gameTaxes = gameTaxes;
    this.gpayImage = gpayImage;
    this.gpayParent = gpayParent;
    this.gpayRadioBtn = gpayRadioBtn;
    this.initialTalktimeAmount = initialTalktimeAmount;
    this.internationalDropdownParent = internationalDropdownParent;
    this.internationalTwoTabsParent = internationalTwoTabsParent;
    this.internationalUI = internationalUI;
    this.konfettiView = konfettiView;
    this.newGstUiStyle = newGstUiStyle;
    this.noDataFound = noDataFound;
    this.otherParent = otherParent;
    this.otherUpiImage = otherUpiImage;
    this.otherUpiRadioBtn = otherUpiRadioBtn;
    this.parentLinearLayoutAllPayments = parentLinearLayoutAllPayments;
    this.parentPgRv = parentPgRv;
    this.payableAmount = payableAmount;
    this.paymentBenefitDetails = paymentBenefitDetails;
    this.phonePayImage = phonePayImage;
    this.phonePayRadioBtn = phonePayRadioBtn;
    this.phonePeParent = phonePeParent;
    this.progress = progress;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeRadioBtn = qrCodeRadioBtn;
    this.qrParent = qrParent;
    this.rechargeAmountParent = rechargeAmountParent;
    this.rechargeAmountTxt = rechargeAmountTxt;
    this.rechargeParent = rechargeParent;
    this.recyclerView = recyclerView;
    this.removeCoupon = removeCoupon;
    this.secureMessageParent = secureMessageParent;
    this.talktimeAmount = talktimeAmount;
    this.talktimeGstParent = talktimeGstParent;
    this.talktimeGstTxt = talktimeGstTxt;
    this.talktimeParent = talktimeParent;
    this.talktimeRechargeBox = talktimeRechargeBox;
    this.title = title;
    this.toolbar = toolbar;
    this.upiListParent = upiListParent;
    this.upiRechargeImage = upiRechargeImage;
    this.upiRechargeParent = upiRechargeParent;
    this.upiRechargeRadioBtn = upiRechargeRadioBtn;
    this.vipParent = vipParent;
    this.vipValidity = vipValidity;
    this.walletImage = walletImage;
    this.walletParent = walletParent;
    this.walletRadioBtn = walletRadioBtn;
    this.youGetGameAmount = youGetGameAmount;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows as a covariant return. A call such as setContentView(binding.getRoot()) receives the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Suits a caller that will call setContentView itself. It passes a null parent and false, so the
   * tree is created detached and gets no layout params from any parent.
   */
  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent is used only to build the root's
   * layout params, and the caller adds the view later. Passing true with a null parent reaches
   * parent.addView and throws NullPointerException, so true requires a parent.
   */
  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when the caller asked to attach, because LayoutInflater.inflate returns
    // the parent rather than the inflated root when it attaches itself, and bind needs the
    // layout's own root. Attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_payment_details, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater already built from parent, since parent was
      // passed to inflate even though it did not attach.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the exception is
    // thrown while the new root is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is the top of this layout, whether inflate just created it or it
   * was inflated elsewhere. Lookups run in the order the fields are declared, and the first one
   * that returns null ends the block.
   */
  @NonNull
  public static ActivityPaymentDetailsBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives every failure one exit: each break skips the constructor call and
    // falls through to the exception below, while a full pass returns from inside the block, so
    // the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup, so when the check that follows breaks out, id still holds
      // the view that was just searched for. Moving an assignment below its lookup would report
      // the previous id instead.
      id = R.id.amount;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants.
      // Its generic result is cast to the declared type of the local, so a view with this id but a
      // different class throws ClassCastException here rather than being reported as missing.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under the root carries this id. Every field is required and none has an
      // optional path, so a single absent view fails the whole bind.
      if (amount == null) {
        break missingId;
      }

      // When several views are absent, the one reported is the first in lookup order. For example,
      // with both toolbar and amount missing, the block stops at amount and never checks toolbar,
      // so fixing one missing view can reveal the next one on a later run.
      id = R.id.apply_coupon_button;
      MaterialCardView applyCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (applyCouponButton == null) {
        break missingId;
      }

      id = R.id.ar_linearLayout;
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
        break missingId;
      }

      id = R.id.available_offer;
      TextView availableOffer = ViewBindings.findChildViewById(rootView, id);
      if (availableOffer == null) {
        break missingId;
      }

      id = R.id.bank_image;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bank_parent;
      LinearLayout bankParent = ViewBindings.findChildViewById(rootView, id);
      if (bankParent == null) {
        break missingId;
      }

      id = R.id.bank_radio_btn;
      RadioButton bankRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankRadioBtn == null) {
        break missingId;
      }

      id = R.id.bonus_parent;
      MaterialCardView bonusParent = ViewBindings.findChildViewById(rootView, id);
      if (bonusParent == null) {
        break missingId;
      }

      id = R.id.btnGiftHost;
      LottieAnimationView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftHost == null) {
        break missingId;
      }

      id = R.id.card_list_parent;
      LinearLayout cardListParent = ViewBindings.findChildViewById(rootView, id);
      if (cardListParent == null) {
        break missingId;
      }

      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.chipOne;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chipTwo;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.conversion_text;
      TextView conversionText = ViewBindings.findChildViewById(rootView, id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.coupon_bonus_text;
      TextView couponBonusText = ViewBindings.findChildViewById(rootView, id);
      if (couponBonusText == null) {
        break missingId;
      }

      id = R.id.couponBox;
      LinearLayout couponBox = ViewBindings.findChildViewById(rootView, id);
      if (couponBox == null) {
        break missingId;
      }

      id = R.id.currencySelectorSpinner;
      Spinner currencySelectorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySelectorSpinner == null) {
        break missingId;
      }

      id = R.id.dropdownBtn;
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      id = R.id.free_card_parent;
      LinearLayout freeCardParent = ViewBindings.findChildViewById(rootView, id);
      if (freeCardParent == null) {
        break missingId;
      }

      id = R.id.free_cards;
      TextView freeCards = ViewBindings.findChildViewById(rootView, id);
      if (freeCards == null) {
        break missingId;
      }

      id = R.id.gameDepositAmount;
      TextView gameDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (gameDepositAmount == null) {
        break missingId;
      }

      id = R.id.gameFreeCall;
      TextView gameFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (gameFreeCall == null) {
        break missingId;
      }

      id = R.id.gameFreeCallParent;
      LinearLayout gameFreeCallParent = ViewBindings.findChildViewById(rootView, id);
      if (gameFreeCallParent == null) {
        break missingId;
      }

      id = R.id.gamePayableAmount;
      TextView gamePayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (gamePayableAmount == null) {
        break missingId;
      }

      id = R.id.gamePromotionalBonus;
      TextView gamePromotionalBonus = ViewBindings.findChildViewById(rootView, id);
      if (gamePromotionalBonus == null) {
        break missingId;
      }

      id = R.id.gameRechargeBox;
      LinearLayout gameRechargeBox = ViewBindings.findChildViewById(rootView, id);
      if (gameRechargeBox == null) {
        break missingId;
      }

      id = R.id.gameTaxes;
      TextView gameTaxes = ViewBindings.findChildViewById(rootView, id);
      if (gameTaxes == null) {
        break missingId;
      }

      id = R.id.gpay_image;
      ImageView gpayImage = ViewBindings.findChildViewById(rootView, id);
      if (gpayImage == null) {
        break missingId;
      }

      id = R.id.gpay_parent;
      LinearLayout gpayParent = ViewBindings.findChildViewById(rootView, id);
      if (gpayParent == null) {
        break missingId;
      }

      id = R.id.gpay_radio_btn;
      RadioButton gpayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpayRadioBtn == null) {
        break missingId;
      }

      id = R.id.initial_talktime_amount;
      TextView initialTalktimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (initialTalktimeAmount == null) {
        break missingId;
      }

      id = R.id.internationalDropdownParent;
      LinearLayout internationalDropdownParent = ViewBindings.findChildViewById(rootView, id);
      if (internationalDropdownParent == null) {
        break missingId;
      }

      id = R.id.internationalTwoTabsParent;
      LinearLayout internationalTwoTabsParent = ViewBindings.findChildViewById(rootView, id);
      if (internationalTwoTabsParent == null) {
        break missingId;
      }

      id = R.id.internationalUI;
      LinearLayout internationalUI = ViewBindings.findChildViewById(rootView, id);
      if (internationalUI == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.new_gst_ui_style;
      LinearLayout newGstUiStyle = ViewBindings.findChildViewById(rootView, id);
      if (newGstUiStyle == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.other_parent;
      LinearLayout otherParent = ViewBindings.findChildViewById(rootView, id);
      if (otherParent == null) {
        break missingId;
      }

      id = R.id.other_upi_image;
      ImageView otherUpiImage = ViewBindings.findChildViewById(rootView, id);
      if (otherUpiImage == null) {
        break missingId;
      }

      id = R.id.other_upi_radio_btn;
      RadioButton otherUpiRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherUpiRadioBtn == null) {
        break missingId;
      }

      id = R.id.parentLinearLayoutAllPayments;
      LinearLayout parentLinearLayoutAllPayments = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayoutAllPayments == null) {
        break missingId;
      }

      id = R.id.parentPgRv;
      RecyclerView parentPgRv = ViewBindings.findChildViewById(rootView, id);
      if (parentPgRv == null) {
        break missingId;
      }

      id = R.id.payable_amount;
      TextView payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = R.id.paymentBenefitDetails;
      TextView paymentBenefitDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentBenefitDetails == null) {
        break missingId;
      }

      id = R.id.phone_pay_image;
      ImageView phonePayImage = ViewBindings.findChildViewById(rootView, id);
      if (phonePayImage == null) {
        break missingId;
      }

      id = R.id.phone_pay_radio_btn;
      RadioButton phonePayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (phonePayRadioBtn == null) {
        break missingId;
      }

      id = R.id.phone_pe_parent;
      LinearLayout phonePeParent = ViewBindings.findChildViewById(rootView, id);
      if (phonePeParent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_code_radio_btn;
      RadioButton qrCodeRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRadioBtn == null) {
        break missingId;
      }

      id = R.id.qr_parent;
      LinearLayout qrParent = ViewBindings.findChildViewById(rootView, id);
      if (qrParent == null) {
        break missingId;
      }

      id = R.id.recharge_amount_parent;
      LinearLayout rechargeAmountParent = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountParent == null) {
        break missingId;
      }

      id = R.id.rechargeAmountTxt;
      TextView rechargeAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountTxt == null) {
        break missingId;
      }

      id = R.id.recharge_parent;
      LinearLayout rechargeParent = ViewBindings.findChildViewById(rootView, id);
      if (rechargeParent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_coupon;
      TextView removeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (removeCoupon == null) {
        break missingId;
      }

      id = R.id.secure_message_parent;
      LinearLayout secureMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (secureMessageParent == null) {
        break missingId;
      }

      id = R.id.talktime_amount;
      TextView talktimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (talktimeAmount == null) {
        break missingId;
      }

      id = R.id.talktime_gst_parent;
      LinearLayout talktimeGstParent = ViewBindings.findChildViewById(rootView, id);
      if (talktimeGstParent == null) {
        break missingId;
      }

      id = R.id.talktimeGstTxt;
      TextView talktimeGstTxt = ViewBindings.findChildViewById(rootView, id);
      if (talktimeGstTxt == null) {
        break missingId;
      }

      id = R.id.talktime_parent;
      LinearLayout talktimeParent = ViewBindings.findChildViewById(rootView, id);
      if (talktimeParent == null) {
        break missingId;
      }

      id = R.id.talktimeRechargeBox;
      LinearLayout talktimeRechargeBox = ViewBindings.findChildViewById(rootView, id);
      if (talktimeRechargeBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upi_list_parent;
      LinearLayout upiListParent = ViewBindings.findChildViewById(rootView, id);
      if (upiListParent == null) {
        break missingId;
      }

      id = R.id.upi_recharge_image;
      ImageView upiRechargeImage = ViewBindings.findChildViewById(rootView, id);
      if (upiRechargeImage == null) {
        break missingId;
      }

      id = R.id.upi_recharge_parent;
      LinearLayout upiRechargeParent = ViewBindings.findChildViewById(rootView, id);
      if (upiRechargeParent == null) {
        break missingId;
      }

      id = R.id.upi_recharge_radio_btn;
      RadioButton upiRechargeRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (upiRechargeRadioBtn == null) {
        break missingId;
      }

      id = R.id.vip_parent;
      LinearLayout vipParent = ViewBindings.findChildViewById(rootView, id);
      if (vipParent == null) {
        break missingId;
      }

      id = R.id.vip_validity;
      TextView vipValidity = ViewBindings.findChildViewById(rootView, id);
      if (vipValidity == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      ImageView walletImage = ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      id = R.id.wallet_parent;
      LinearLayout walletParent = ViewBindings.findChildViewById(rootView, id);
      if (walletParent == null) {
        break missingId;
      }

      id = R.id.wallet_radio_btn;
      RadioButton walletRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (walletRadioBtn == null) {
        break missingId;
      }

      // Last lookup: getting past it means every id was found, so no field of the new instance is
      // null.
      id = R.id.youGetGameAmount;
      TextView youGetGameAmount = ViewBindings.findChildViewById(rootView, id);
      if (youGetGameAmount == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, so a root of the wrong class
      // surfaces as ClassCastException only when every child view exists. A missing child is
      // always reported first.
      return new ActivityPaymentDetailsBinding((ConstraintLayout) rootView, amount,
          applyCouponButton, arLinearLayout, availableOffer, bankImage, bankParent, bankRadioBtn,
          bonusParent, btnGiftHost, cardListParent, cardRecyclerView, chipOne, chipTwo,
          conversionText, couponBonusText, couponBox, currencySelectorSpinner, dropdownBtn,
          freeCardParent, freeCards, gameDepositAmount, gameFreeCall, gameFreeCallParent,
          gamePayableAmount, gamePromotionalBonus, gameRechargeBox, gameTaxes, gpayImage, gpayParent,
          gpayRadioBtn, initialTalktimeAmount, internationalDropdownParent,
          internationalTwoTabsParent, internationalUI, konfettiView, newGstUiStyle, noDataFound,
          otherParent, otherUpiImage, otherUpiRadioBtn, parentLinearLayoutAllPayments, parentPgRv,
          payableAmount, paymentBenefitDetails, phonePayImage, phonePayRadioBtn, phonePeParent,
          progress, qrCodeImage, qrCodeRadioBtn, qrParent, rechargeAmountParent, rechargeAmountTxt,
          rechargeParent, recyclerView, removeCoupon, secureMessageParent, talktimeAmount,
          talktimeGstParent, talktimeGstTxt, talktimeParent, talktimeRechargeBox, title, toolbar,
          upiListParent, upiRechargeImage, upiRechargeParent, upiRechargeRadioBtn, vipParent,
          vipValidity, walletImage, walletParent, walletRadioBtn, youGetGameAmount);
    }
    // Reached only when a lookup broke out of the block; id still holds the id of that first
    // missing view, so the message names it, for example "app.taltavan:id/amount" if the amount view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and names only the first missing view. It propagates out of bind
    // and out of both inflate overloads unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
