/*
 * Shows the details of one recharge plan, lets the user apply a bonus coupon, and starts a
 * checkout screen for the chosen payment method. The plan arrives as JSON in the launching intent.
 * getTopUpPlan decodes it into the shared AccountViewModel and renders either the talktime
 * breakdown (prefillData) or the game breakdown (prefillGameData). Coupon and payment-method lists
 * come back asynchronously through PaymentEventCollector, which fills the adapter and may
 * auto-apply the best coupon. Results from the coupon and checkout screens return through three
 * activity-result launchers, which re-render the plan or finish the screen.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.adapters.CardAppAdapter
import app.taltavan.adapters.CurrencyAdapter
import app.taltavan.adapters.ParentPaymentMethodsAdapter
import app.taltavan.adapters.UPIAppAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.formatByNumber2DecimalRupee
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toArrayList
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.data.model.ExcludedApp
import app.taltavan.data.model.PaymentMethodChildV3
import app.taltavan.data.model.PaymentMethodParentV3
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.UPIApp
import app.taltavan.data.model.UpiType
import app.taltavan.databinding.ActivityPaymentDetailsBinding
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.home.fragments.ChatListFragment
import app.taltavan.ui.home.fragments.HomeFragment
import app.taltavan.ui.home.fragments.SystemChatListFragment
import app.taltavan.ui.livestreaming.bottomsheet.CouponAppliedSheet
import app.taltavan.ui.misc.BlockListActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import timber.log.Timber

@AndroidEntryPoint
class PaymentDetailsActivity : BaseActivity<ActivityPaymentDetailsBinding>() {

    /**
     * PaymentMethod lists the method names, but the click handlers below compare the raw strings
     * ("UPI", "QR_CODE", "SCREENSHOT", "CARD") that come from the server data.
     */
    companion object {
        enum class PaymentMethod {
            UPI, QR_CODE, NETBANKING, CARD, WALLET, SCREENSHOT
        }

        const val PAYMENT_SUCCESS_EVENT = "PAYMENT_SUCCESS_EVENT"
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityPaymentDetailsBinding {
        return ActivityPaymentDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initViews, so setUpToolbar must run after it.
     */
    private lateinit var toolbar: Toolbar
    private var parentPgAdapter: ParentPaymentMethodsAdapter? = null
    private var adapter: UPIAppAdapter? = null
    private var cardAppAdapter: CardAppAdapter? = null
    private var currencyAdapter: CurrencyAdapter? = null
    private var bonusPercentage = 0

    private var upiAppAvailable = false
    val viewModel by viewModels<AccountViewModel>()
    /**
     * -1 means no coupon is selected; any other value overrides the plan's own coupon each time
     * getTopUpPlan runs.
     */
    private var couponCodeId: Long = -1
    private var isPhonePe = false
    private var isRazorPay = false
    private var isEaseBuzz = false
    /**
     * Package name mapped to its display rank; refilled by getUpiApps on every getUPIAppList call.
     */
    private val upiAppsUpi = HashMap<String, Int>()
    private val cardsMap = HashMap<String, Int>()
    /**
     * Used as a set of package names that must not be listed; rebuilt from server data in
     * handlePaymentMethodsV3.
     */
    private val excludedApps = HashMap<String, String>()

    /**
     * Integer bonus from the current coupon: bonusPercentage percent of lastPayableAmount, or 0
     * when no coupon is active.
     */
    private var extraAmountWhenCouponApplied = 0
    /**
     * Plan amount truncated to an Int, used as the base for coupon bonuses and for coupon
     * eligibility.
     */
    private var lastPayableAmount = 0
    /**
     * Plan talktime before any coupon bonus; used to restore the text when a coupon is removed.
     */
    private var finalAmountBeforeCouponBonus = 0
    private var finalPayableAmountByUser = 0.0

    private var newGstUI = false
    private var forGames = false
    /**
     * Kept so a second coupon sheet is not shown while one is already visible.
     */
    private var couponAppliedSheet: CouponAppliedSheet? = null

    /**
     * The order of steps matters. newGstUI and forGames must be known before getTopUpPlan renders
     * the plan. The toolbar is bound in initViews before setUpToolbar uses it. The event collector
     * is started before refresh requests the payment methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = ContextCompat.getColor(this,R.color.home_screen_color)

        // A restored state takes precedence over the intent extra, and the flag falls back to
        // false when neither exists.
        forGames = savedInstanceState?.let { it.getBoolean("FOR_GAMES") }
            ?: intent?.getBooleanExtra("FOR_GAMES", false) ?: false
        assignSharedPrefValues()
        initViews()
        getTopUpPlan()
        setUpToolbar()
        observeEvent()
        refresh()
        onClicks()
    }

    private fun assignSharedPrefValues() {
        // Also read by prefillData to choose which rows are visible, so it must be set before
        // getTopUpPlan.
        newGstUI = SharedPref.getBoolean(this, "NEW_GST_UI")
        binding.newGstUiStyle.isVisible = newGstUI
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("FOR_GAMES", forGames)
        super.onSaveInstanceState(outState)
    }

    private fun setUpToolbar() {
        // If toolbar were not yet assigned, the lateinit access would throw; the catch logs it
        // instead of crashing.
        try {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
            Timber.e(ex, "setUpToolbar: Error ")
        }
    }

    /**
     * With updatedPlan, the new JSON is written back into the intent, so later calls without an
     * argument render the updated plan. Without a plan, the screen finishes. If Gson yields null,
     * the method returns and leaves earlier state untouched.
     */
    private fun getTopUpPlan(updatedPlan: String? = null) {
        isPhonePe = SharedPref.getBoolean(this, "IS_PHONE_PE")
        isRazorPay = SharedPref.getBoolean(this, "IS_RAZORPAY")
        isEaseBuzz = SharedPref.getBoolean(this, "IS_EASE_BUZZ")
        val topUpId = intent?.getLongExtra("topUpId", -1)
        val plan = if (updatedPlan != null) {
            intent?.putExtra("plan", updatedPlan)
            updatedPlan
        } else {
            intent?.getStringExtra("plan")
        }
        if (plan != null) {
            val topUpModel = Gson().fromJson(plan, TopUpModel::class.java)

            topUpModel?.let {
                viewModel.topUpPlan = it
                viewModel.topUpId = it.id
                viewModel.upiPgId = it.upiPgId
                viewModel.couponCode = it.couponCode
            } ?: return

            // A coupon chosen on this screen overrides the couponCode carried inside the plan
            // JSON.
            if (couponCodeId != -1L) {
                viewModel.couponCode = couponCodeId
            }
            if (forGames) {
                prefillGameData(topUpModel)
            } else {
                prefillData(topUpModel)
            }
        } else {
            finish()
        }
    }

    private fun prefillGameData(plan: TopUpModel) {
        // Splits the amount by dividing it by 1.28. For example, an amount of 128 gives a deposit
        // of 100 and taxes of 28.
        val depositAmount = plan.amount / 1.28
        val texes = plan.amount - depositAmount
        val payableAmount = plan.amount
        val youGetAmount = plan.talktime
        // Can be negative when talktime is below the deposit part. For example, with amount 128
        // and talktime 90, the result is -10, which is shown as "- " followed by the formatted 10.
        val promotionBonus = plan.talktime - depositAmount

        binding.gameDepositAmount.text = depositAmount.formatByNumber2DecimalRupee(true)
        binding.gameTaxes.text = texes.formatByNumber2DecimalRupee(true)
        binding.gamePayableAmount.text = payableAmount.toInt().formatByNumberRupee(true)
        binding.youGetGameAmount.text = youGetAmount.formatByNumberRupee(true)

        binding.gamePromotionalBonus.text = if (promotionBonus >= 0.0) {
            promotionBonus.formatByNumber2DecimalRupee(true)
        } else {
            "- ${abs(promotionBonus).formatByNumber2DecimalRupee(true)}"
        }
        viewModel.payableAmount = payableAmount.formatByNumberDecimalRupee(true)
        handleAmountText(plan)
    }

    /**
     * Fills the talktime screen from the plan. It also records lastPayableAmount and
     * finalAmountBeforeCouponBonus, which the coupon code reads afterwards. The benefit sentence
     * includes extraAmountWhenCouponApplied, so re-running this after a coupon changes the text.
     */
    private fun prefillData(plan: TopUpModel) {
        finalPayableAmountByUser = plan.amount
        val payableAmount = plan.amount
        val talkTimeAmount = plan.talktime
        val talktimeAmountText = talkTimeAmount.formatByNumberRupee()
        val finalPayableAmount = payableAmount.formatByNumberDecimalRupee(true)
        val amountText = payableAmount.formatByNumberDecimalRupee()
        binding.freeCards.text = plan.freeCards.toString()

        binding.talktimeAmount.text = talktimeAmountText
        binding.initialTalktimeAmount.text = amountText
        viewModel.payableAmount = finalPayableAmount

        // Under the new GST layout, only the recharge-amount and GST rows show. Otherwise, the
        // type decides between the talktime row and the VIP row, and the VIP row also shows
        // talktime when the plan has any.
        if (newGstUI) {
            binding.talktimeParent.isVisible = false
            binding.freeCardParent.isVisible = false
            binding.vipParent.isVisible = false
            binding.rechargeAmountParent.isVisible = true
            binding.talktimeGstParent.isVisible = true
        } else {
            binding.rechargeAmountParent.isVisible = false
            binding.talktimeGstParent.isVisible = false
            if (plan.topupType == "TALKTIME") {
                binding.talktimeParent.isVisible = true
                binding.vipParent.isVisible = false
            } else {
                binding.vipValidity.text = "${plan.validity} ${getString(R.string.days)}"
                binding.talktimeParent.isVisible = plan.talktime > 0
                binding.vipParent.isVisible = true
            }
        }

        // The payable amount includes 18% GST; split it into recharge amount and tax
        val rechargeAmount = (10000 * payableAmount) / 118 / 100.0
        // Worked in hundredths to keep two decimals. For a payable amount of 118, rechargeAmount
        // is 1180000 / 118 / 100.0 = 100.0 and gstAmount is 11800 − 10000 = 1800, shown as 18.00.
        val gstAmount = (100*payableAmount) - (100 * rechargeAmount)
        val rechargeAmountText = rechargeAmount.formatByNumber2DecimalRupee(true)
        val gstAmountText = (gstAmount / 100).formatByNumber2DecimalRupee(true)
        binding.rechargeAmountTxt.text = rechargeAmountText
        binding.talktimeGstTxt.text = gstAmountText

        // Talktime plus any coupon bonus. For example, 500 talktime with a 49 bonus is shown as
        // the formatted 549.
        val talktimeText =
            ( talkTimeAmount + extraAmountWhenCouponApplied).formatByNumberRupee()
        if (plan.topupType == "TALKTIME") {
            paymentBenefitDetails = if (plan.freeCards != 0) {
                "You'll get $talktimeText talktime, and ${plan.freeCards} free call on this recharge."
            } else {
                "You'll get $talktimeText talktime on this recharge."
            }
        } else {
            val vipDuringText = "${plan.validity} ${getString(R.string.days)}"
            paymentBenefitDetails = if (plan.talktime > 0) {
                if (plan.freeCards != 0) {
                    "You'll get $vipDuringText of VIP membership, $talktimeText talktime, and ${plan.freeCards} free call on this recharge."
                } else {
                    "You'll get $vipDuringText of VIP membership, and $talktimeText talktime on this recharge."
                }
            } else {
                if (plan.freeCards != 0) {
                    "You'll get $vipDuringText of VIP membership, and ${plan.freeCards} free call on this recharge."
                } else {
                    "You'll get $vipDuringText of VIP on this recharge."
                }
            }
        }
        // The talktime text, the free-card count and the validity days are drawn bold and black
        // wherever they occur in the sentence.
        binding.paymentBenefitDetails.text = highlightTextsInFullText(
            paymentBenefitDetails,
            talktimeText,
            plan.freeCards.toString(),
            plan.validity.toString()
        )

        if (!newGstUI) {
            plan.freeCards.let {
                if (it != 0) {
                    binding.freeCardParent.isVisible = true
                } else {
                    binding.freeCardParent.isVisible = false
                }
            }
        }

        // Read later by paymentSuccess to decide whether to send the "plus499" analytics event.
        viewModel.is499Plus = plan.amount >= 499.0
        if (viewModel.couponCode != null) {
            binding.initialTalktimeAmount.isVisible = true
        } else {
            binding.initialTalktimeAmount.isVisible = false
        }

        // The fractional part is dropped, so 499.99 becomes 499 here.
        lastPayableAmount = plan.amount.toInt()
        finalAmountBeforeCouponBonus = talkTimeAmount

        handleAmountText(plan)
    }

    /**
     * Scans left to right for each highlight text. After each match, the search resumes past it,
     * so overlapping repeats of the same text are not marked twice. Any exception returns the
     * sentence without styling.
     */
    private fun highlightTextsInFullText(fullText: String, vararg highlightTexts: String): SpannableString {
        return try {
            val spannable = SpannableString(fullText)
            for (text in highlightTexts) {
                var startIndex = 0
                while (startIndex < fullText.length) {
                    val index = fullText.indexOf(text, startIndex)
                    if (index == -1) {
                        break
                    }
                    val endIndex = index + text.length
                    // Guards the span end so setSpan is never given a range past the string.
                    if (endIndex <= fullText.length) {
                        spannable.setSpan(ForegroundColorSpan(Color.BLACK), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(StyleSpan(Typeface.BOLD), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    startIndex = index + text.length
                }
            }
            spannable
        } catch (e: Exception) {
            e.printStackTrace()
            SpannableString(fullText)
        }
    }

    /**
     * getTopUpPlan runs twice. The first pass renders the plan, possibly updated, and sets
     * lastPayableAmount. The bonus is then computed from that amount, and the second pass redraws
     * the benefit sentence with it. Integer division truncates the bonus: 10% of 499 gives 4990 /
     * 100 = 49.
     */
    private fun setUpCouponAppliedUI(updatedPlan: String? = null) {

        getTopUpPlan(updatedPlan)
        binding.bonusParent.isVisible = true
        binding.applyCouponButton.isVisible = false

        extraAmountWhenCouponApplied = ((bonusPercentage * lastPayableAmount) / 100)
        getTopUpPlan() // renders the benefit sentence again, now with this bonus
        val text = "${extraAmountWhenCouponApplied.formatByNumberRupee()} bonus added"
        binding.couponBonusText.text = text
        binding.initialTalktimeAmount.isVisible = true
        binding.initialTalktimeAmount.text = finalAmountBeforeCouponBonus.formatByNumberRupee()
        val finalAmount = finalAmountBeforeCouponBonus + extraAmountWhenCouponApplied
        binding.talktimeAmount.text = finalAmount.formatByNumberRupee()
        Timber.d(
            "initial amount = $finalAmountBeforeCouponBonus\n coupon bonus amount = $extraAmountWhenCouponApplied\n finalAmount = $finalAmount"
        )

        // getTopUpPlan may have reset viewModel.couponCode from the plan JSON. This puts the
        // selected coupon back whenever the two differ.
        val lastCouponValue = couponCodeId
        val viewModelValue = viewModel.couponCode
        if (viewModelValue == null || lastCouponValue != viewModelValue) {
            viewModel.couponCode = couponCodeId
        }

        showCouponAddedDialog(extraAmountWhenCouponApplied)
    }

    private fun onClicks() {
        // The coupon screen receives the truncated plan amount and the payment gateway id. Its
        // answer is handled by couponCodeLauncher.
        binding.applyCouponButton.setOnClickListener {
            val intent = Intent(this, CouponCodeActivity::class.java).apply {
                putExtra("topupAmount", lastPayableAmount)
                putExtra("upiPgId", viewModel.upiPgId)
            }
            couponCodeLauncher.launch(intent)
        }

        // Clears every piece of coupon state, then re-renders the plan. getTopUpPlan then reloads
        // viewModel.couponCode from the plan JSON, because couponCodeId is -1 at that point.
        binding.removeCoupon.setOnClickListener {
            extraAmountWhenCouponApplied = 0
            binding.bonusParent.isVisible = false
            binding.applyCouponButton.isVisible = true
            viewModel.couponCode = null
            couponCodeId = -1
            binding.initialTalktimeAmount.isVisible = false
            binding.initialTalktimeAmount.text = ""
            binding.talktimeAmount.text = finalAmountBeforeCouponBonus.formatByNumberRupee()
            getTopUpPlan()
        }
    }

    /**
     * Game top-ups show the game box and hide the coupon box. Talktime top-ups show the talktime
     * box, and the coupon box stays in its layout state.
     */
    private fun initViews() {
        this.toolbar = binding.toolbar
        setRecycler()
        if (forGames) {
            binding.talktimeRechargeBox.isVisible = false
            binding.gameRechargeBox.isVisible = true
            binding.couponBox.isVisible = false
        } else {
            binding.talktimeRechargeBox.isVisible = true
            binding.gameRechargeBox.isVisible = false
        }
    }

    /**
     * Requests the payment methods for the current gateway id. The answer arrives as an
     * AccountEvent in PaymentEventCollector, and the Failure snackbar calls this again on retry.
     */
    internal fun refresh() {
        viewModel.getAllowedPaymentMethodV3(viewModel.upiPgId)
    }

    private fun observeEvent(): Job {
        return lifecycleScope.launch {
            // Collection stays active from CREATED until the activity is destroyed. Each
            // AccountEvent goes to PaymentEventCollector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.collectAccountEvents(PaymentEventCollector(this@PaymentDetailsActivity))
            }
        }
    }

    /**
     * Shows the offer count, then applies the coupon with the highest bonusPercentage among those
     * whose minRechargeAmount is at most lastPayableAmount. For a payable amount of 299 with
     * coupons (min 199, 10%) and (min 499, 25%), only the first qualifies and is applied. If none
     * qualifies, nothing is applied.
     */
    internal fun applyCoupon(discountCoupons: ArrayList<CouponCodeModel>) {
        binding.availableOffer.text = if (discountCoupons.size == 1) {
            "(${discountCoupons.size} offer available)"
        } else {
            "(${discountCoupons.size} offers available)"
        }

        val filteredCoupons =
            discountCoupons.filter { lastPayableAmount >= it.minRechargeAmount }
                .sortedByDescending { it.bonusPercentage }
        if (filteredCoupons.isNotEmpty()) {
            val bestCoupon = filteredCoupons.first()
            couponCodeId = bestCoupon.id
            viewModel.couponCode = couponCodeId
            bonusPercentage = bestCoupon.bonusPercentage
            setUpCouponAppliedUI()
        }
    }

    /**
     * Rebuilds the excluded-package set from the server list and replaces the children of the
     * "UPI" method with every installed UPI app (showAll). The whole method list is then added to
     * the adapter.
     */
    internal fun handlePaymentMethodsV3(
        methods: ArrayList<PaymentMethodParentV3>,
        cardTypes: ArrayList<String>,
        excludedApps: ArrayList<ExcludedApp>?
    ) {
        this.excludedApps.clear()
        excludedApps?.forEach {
            if (!this.excludedApps.containsKey(it.packageId)) {
                this.excludedApps[it.packageId] = it.packageId
            }
        }
        // Each app becomes a child whose value is its package name, which onChildItemClick later
        // passes as "packageName".
        methods.find { it.paymentMethod == "UPI" }?.let { upiMethod ->
            val upiList = getUPIAppList(true)
            upiMethod.items =
                upiList.map { PaymentMethodChildV3(it.name, "", it.packageName ?: "", it.iconDrawable) }
                    .toArrayList()
        }
        parentPgAdapter?.addItems(methods)
    }

    private fun getContext(): Context = this

    private fun setRecycler() {

        binding.parentPgRv.let { recyclerView ->
            recyclerView.layoutManager = CustomLinearLayoutManager(this)

            // Both click paths open a checkout activity chosen by method name, pass the plan,
            // coupon and method extras, and wait for the result in launcher.
            parentPgAdapter =
                ParentPaymentMethodsAdapter(arrayListOf(), object : ParentPaymentMethodsAdapter.ItemClickListener {

                    override fun onParentItemClick(parentPaymentMethod: PaymentMethodParentV3) {
                        // A parent with children only acts through its children, so a click on it
                        // starts nothing.
                        if (parentPaymentMethod.items.isNullOrEmpty()) {
                            val activity =
                                when (parentPaymentMethod.paymentMethod) {
                                    "UPI" -> UPICheckoutActivity::class.java
                                    "QR_CODE" -> QRPaymentActivity::class.java
                                    "SCREENSHOT" -> ScreenshotUpiActivity::class.java
                                    else -> CheckoutActivity::class.java
                                }

                            val intent = Intent(this@PaymentDetailsActivity, activity)
                            intent.putExtra("topUpId", viewModel.topUpId)
                            intent.putExtra("upiPgId", viewModel.upiPgId)
                            intent.putExtra("couponCode", viewModel.couponCode)
                            // Without a child to pick a card type, card payments default to
                            // "VISA". Screenshot payments get the formatted payable amount instead
                            // of a card type.
                            if (parentPaymentMethod.paymentMethod == "CARD") {
                                intent.putExtra(
                                    "cardType",
                                    "VISA"
                                )
                            } else if (parentPaymentMethod.paymentMethod == "SCREENSHOT") {
                                intent.putExtra(
                                    "payableAmount",viewModel.payableAmount
                                )
                            } else {
                                intent.putExtra(
                                    "upiPgId",viewModel.upiPgId
                                )
                            }
                            intent.putExtra("paymentMethod", parentPaymentMethod.paymentMethod)
                            launcher.launch(intent)
                        }
                    }

                    // The child's value holds the card type for CARD and the package name for UPI.
                    // Its label is passed as the app name.
                    override fun onChildItemClick(
                        childParentMethod: PaymentMethodChildV3,
                        paymentMethod: String
                    ) {
                        val activity =
                            when (paymentMethod) {
                                "UPI" -> UPICheckoutActivity::class.java
                                "QR_CODE" -> QRPaymentActivity::class.java
                                "SCREENSHOT" -> ScreenshotUpiActivity::class.java
                                else -> CheckoutActivity::class.java
                            }

                        val intent = Intent(
                            this@PaymentDetailsActivity,
                            activity
                        )
                        intent.putExtra("topUpId", viewModel.topUpId)
                        intent.putExtra("couponCode", viewModel.couponCode)

                        when (paymentMethod) {
                            "CARD" -> {
                                intent.putExtra("cardType", childParentMethod.value)
                            }
                            "UPI" -> {
                                intent.putExtra("packageName", childParentMethod.value ?: "")
                                intent.putExtra("appName", childParentMethod.label ?: "")
                            }

                            "SCREENSHOT" -> {
                                intent.putExtra("payableAmount", viewModel.payableAmount)
                            }

                            else -> {
                                intent.putExtra("upiPgId",viewModel.upiPgId)
                            }
                        }
                        intent.putExtra("paymentMethod", paymentMethod)
                        launcher.launch(intent)
                    }
                })

            recyclerView.adapter = parentPgAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both amount labels show the plan's payButtonLabel as given. The rupee note is shown unless
     * the USER_IS_INDIAN preference is true, and it defaults to shown.
     */
    private fun handleAmountText(plan: TopUpModel) {
        val text = plan.payButtonLabel
        binding.payableAmount.text = text
        binding.amount.text = text

        val currencyText = getString(R.string.rupee_sign) + " represents Indian Rupees (INR)"

        val isIndian = SharedPref.getBoolean(this, "USER_IS_INDIAN", false)
        binding.conversionText.isVisible = !isIndian
        binding.conversionText.text = currencyText
    }

    /**
     * Returns true for every item, so no menu item falls through to the superclass; only the home
     * button finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    private fun getUPIAppList(showAll: Boolean = false): ArrayList<UPIApp> {
        getUpiApps()
        val primaryList = ArrayList<UPIApp>()
        try {
            val pm: PackageManager = getPackageManager()
            val baseIntent = Intent(Intent.ACTION_VIEW)
            baseIntent.data = Uri.parse(String.format("%s://%s", "upi", "pay"))
            val list: MutableList<ResolveInfo> = pm.queryIntentActivities(baseIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Known UPI apps first, in their configured order
            list.sortWith(Comparator { first, second ->
                val pkg1 = first?.activityInfo?.packageName ?: ""
                // Ranked packages come before unranked ones. Unranked packages compare equal, so
                // the sort keeps their query order among themselves.
                val pkg2 = second?.activityInfo?.packageName ?: ""
                val idx1 = upiAppsUpi[pkg1]
                val idx2 = upiAppsUpi[pkg2]
                when {
                    idx1 != null && idx2 != null -> {
                        return@Comparator idx1.compareTo(idx2)
                    }

                    idx1 != null -> {
                        return@Comparator -1
                    }

                    idx2 != null -> {
                        return@Comparator 1
                    }

                    else -> return@Comparator 0
                }
            })
            for (resolveInfo in list) {
                val packageName: String = resolveInfo.activityInfo?.packageName ?: ""
                Timber.i("packageName $packageName")
                if (upiAppsUpi.containsKey(packageName) && !excludedApps.containsKey(packageName)) {
                    val appName = resolveInfo.loadLabel(pm)
                    // One ranked package gets a bundled drawable instead of the icon the system
                    // reports.
                    val icon: Drawable? = if (packageName == "com.google.android.apps.nbu.paisa.user") {
                        ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.ic_gpay
                        )
                    } else {
                        resolveInfo.loadIcon(pm)
                    }
                    val position = upiAppsUpi[packageName]
                    Timber.i("position $position")
                    // The insert index is capped at the current size. Because the list is already
                    // sorted by rank, this appends in rank order. For example, installed ranks 0
                    // and 2 land at indexes 0 and 1.
                    if (position != null) {
                        primaryList.add(
                            position.coerceAtMost(primaryList.size),
                            UPIApp(icon, appName.toString(), packageName, UpiType.SECONDARY)
                        )
                    }
                }
            }

            val secondaryList = ArrayList<UPIApp>()
            for (resolveInfo in list) {
                val packageName: String = resolveInfo.activityInfo?.packageName ?: ""
                Timber.i("packageName $packageName")
                if (!upiAppsUpi.containsKey(packageName) && !excludedApps.containsKey(packageName)) {
                    val appName = resolveInfo.loadLabel(pm)
                    val icon = resolveInfo.loadIcon(pm)
                    secondaryList.add(UPIApp(icon, appName.toString(), packageName, UpiType.SECONDARY))
                }
            }
            // Counted before any trimming, so the flag reflects every non-excluded UPI app found.
            upiAppAvailable = primaryList.isNotEmpty() || secondaryList.isNotEmpty()

            if (!showAll) {
                if (primaryList.size > 2) {
                    if (secondaryList.isNotEmpty()) {
                        primaryList.add(
                            UPIApp(
                                ContextCompat.getDrawable(
                                    getContext(),
                                    R.drawable.ic_upi
                                ),
                                "Others",
                                "",
                                UpiType.OTHER
                            )
                        )
                    }
                    return primaryList
                }
            }

            // Reached when showAll is true or when at most two ranked apps exist, so unranked apps
            // follow the ranked ones.
            primaryList.addAll(secondaryList)

        } catch (e: Exception) {
            toast(e.message ?: "Error")
        }

        return primaryList
    }

    /**
     * Clears and refills the rank map so each call starts from the same six entries, ranked 0 to
     * 5.
     */
    private fun getUpiApps() {
        upiAppsUpi.clear()
        upiAppsUpi["com.google.android.apps.nbu.paisa.user"] = 0
        upiAppsUpi["com.phonepe.app"] = 1
        upiAppsUpi["net.one97.paytm"] = 2
        upiAppsUpi["com.dreamplug.androidapp"] = 3
        upiAppsUpi["in.org.npci.upiapp"] = 4
        upiAppsUpi["com.bharatpe.app"] = 5
    }

    /**
     * Clears and refills the card-type rank map with six entries ranked 0 to 5.
     */
    private fun getCards() {
        cardsMap.clear()
        cardsMap["VISA"] = 0
        cardsMap["RUPAY"] = 1
        cardsMap["MAESTRO"] = 2
        cardsMap["MASTERCARD"] = 3
        cardsMap["AMEX"] = 4
        cardsMap["OTHER"] = 5
    }

    /**
     * Result of a checkout started from the method list. Success records the full success (flags,
     * preference, analytics, user refresh, RESULT_OK). The screen finishes whatever the result.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            paymentSuccess(true)
        }
        finish()
    }

    /**
     * Success here only raises the refresh flags, because paymentSuccess runs with its default
     * false. The screen finishes whatever the result.
     */
    private val upiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            paymentSuccess()
        }
        finish()
    }

    /**
     * Both branches store the coupon id and bonus percentage from the result, with the bonus
     * defaulting to 0. When a valid topUpId comes back, the returned plan JSON replaces the
     * current plan before the UI is rebuilt; otherwise the current plan is kept.
     */
    private val couponCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    val topUpId = it.getLongExtra("topUpId", -1)
                    if (topUpId != -1L) {
                        val plan = it.getStringExtra("plan")
                        couponCodeId = it.getLongExtra("couponCodeId", -1)
                        viewModel.couponCode = couponCodeId
                        bonusPercentage = it.getIntExtra("bonusPercentage", 0)
                        setUpCouponAppliedUI(plan)
                    } else {
                        couponCodeId = it.getLongExtra("couponCodeId", -1)
                        viewModel.couponCode = couponCodeId
                        bonusPercentage = it.getIntExtra("bonusPercentage", 0)
                        setUpCouponAppliedUI()
                    }
                }
            }
        }

    /**
     * Always raises the refresh flags held statically by several other screens. Only with
     * resultSuccess does it store FIRST_RECHARGE_DONE, send analytics for amounts of 499 or more,
     * reload user details and set RESULT_OK for the caller.
     */
    private fun paymentSuccess(resultSuccess: Boolean = false) {
        UserAccountFragment.setRefresh(true)
        ChatActivity.refresh = true
        ChatListFragment.refreshScreen = true
        StreamerDetailActivity.refresh = true
        BlockListActivity.refreshScreen = true
        SupportChatActivity.refresh = true
        SystemChatListFragment.refreshScreen = true
        HomeFragment.setResume(true)
        if (resultSuccess) {
            SharedPref.setBoolean(
                this,
                "FIRST_RECHARGE_DONE",
                true
            )
            if (viewModel.is499Plus) {
                AnalyticsHelper.sendEvent("plus499", this)
            }
            // Its answer arrives as AccountEvent.Success, where the collector sends the first- or
            // second-recharge analytics event.
            viewModel.getUserDetails()
            setResult(Activity.RESULT_OK)
        }
    }


    /**
     * Built by prefillData and rendered through highlightTextsInFullText.
     */
    private var paymentBenefitDetails = ""

    /**
     * The snackbar stays until dismissed, and its "Retry" action runs the given function.
     */
    internal fun showSnackbar(message: String, function: () -> Unit) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_INDEFINITE
        ).setAction("Retry") {
            function.invoke()
        }.show()
    }

    /**
     * Runs on lifecycleScope, so the wait and the hide stop if the activity is destroyed. If a
     * coupon sheet is already visible, nothing new is shown.
     */
    private fun showCouponAddedDialog(couponBonusAmount: Int) {
        try {
            lifecycleScope.launch {
                try {
                    binding.konfettiView.isVisible = true
                    if (couponAppliedSheet != null) {
                        if (couponAppliedSheet?.isVisible == true) {
                            return@launch
                        }
                    }
                    couponAppliedSheet = CouponAppliedSheet.newInstance(couponBonusAmount)
                    couponAppliedSheet?.show(supportFragmentManager, couponAppliedSheet?.tag)

                    // Four RGB colour values passed to the confetti party.
                    val colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def)
                    // The emitter runs for 1000 ms and releases at most 200 particles from 50%
                    // across and 40% down the view, spreading in every direction.
                    binding.konfettiView.start(
                        Party(
                            spread = 360,
                            speed = 0f,
                            maxSpeed = 30f,
                            damping = 0.9f,
                            colors = colors,
                            emitter = Emitter(1000, TimeUnit.MILLISECONDS).max(200),
                            position = Position.Relative(0.5, 0.4)
                        )
                    )
                    // Keeps the confetti view on screen for 3.5 seconds before hiding it.
                    delay(3500)
                    try {
                        binding.konfettiView.isVisible = false
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Maps each AccountEvent to UI changes on the activity it holds, toggling the progress view
     * for loading, success and failure. Any other event type is ignored.
     */
    private class PaymentEventCollector(private val activity: PaymentDetailsActivity) : FlowCollector<AccountViewModel.AccountEvent> {

        override suspend fun emit(value: AccountViewModel.AccountEvent) {
            when (value) {
                is AccountViewModel.AccountEvent.PaymentMethodV3Success -> {
                    activity.binding.progress.isVisible = false

                    // An empty or null method list leaves the adapter as it was.
                    if (!value.methods.paymentMethods.isNullOrEmpty()) {
                        activity.handlePaymentMethodsV3(
                            value.methods.paymentMethods,
                            value.methods.cardTypes,
                            value.methods.excludedApps
                        )
                    }

                    // Coupons are offered and auto-applied unless the screen was opened with
                    // fromVipScreen. With that flag, all coupon state is cleared instead.
                    if (!activity.intent.getBooleanExtra("fromVipScreen", false)) {
                        if (!value.methods.discountCoupons.isNullOrEmpty()) {
                            activity.binding.applyCouponButton.isVisible = true
                            activity.applyCoupon(value.methods.discountCoupons)
                        }
                    } else {
                        activity.viewModel.couponCode = null
                        activity.couponCodeId = -1
                        activity.extraAmountWhenCouponApplied = 0
                    }
                }
                is AccountViewModel.AccountEvent.Success -> {
                    activity.binding.progress.isVisible = false
                    // Only a recharge count of exactly 1 or 2 sends an event. The first also calls
                    // HomeActivity.setAppOpenForOTP(false).
                    if (value.data.user.rechargeCount == 1) {
                        AnalyticsHelper.sendEvent("firstRecharge", activity)
                        HomeActivity.setAppOpenForOTP(false)
                    } else if (value.data.user.rechargeCount == 2) {
                        AnalyticsHelper.sendEvent("secondRecharge", activity)
                    }
                }
                is AccountViewModel.AccountEvent.Loading -> {
                    activity.binding.progress.isVisible = true
                }
                is AccountViewModel.AccountEvent.Failure -> {
                    activity.binding.progress.isVisible = false
                    Timber.e("Error: " + value.error)
                    // Retry calls refresh, which requests the payment methods again.
                    activity.showSnackbar(value.error) { activity.refresh() }
                }
                else -> {}
            }
        }
    }
}
