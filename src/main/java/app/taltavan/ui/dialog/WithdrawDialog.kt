/*
 * Shows a dialog where a streamer enters how many beans to withdraw, previews the money and the
 * tax withheld, and asks UserViewModel to make the withdrawal. A caller builds it with the
 * Metadata and four callbacks. onViewCreated then subscribes to view-model events, attaches the
 * amount watcher, fills the fields from Metadata and sets PAN visibility, in that order. Indian
 * streamers see rupees, computed with integer division and a rounded-up tax: a flat 20% when no
 * PAN is on file, otherwise the KYC slab. Others see fractional dollars taxed at the slab. The
 * view model's Loading, success and failure events drive the progress spinner, the callbacks and
 * the closing of the dialog.
 */
package app.taltavan.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.common.utils.extensions.formatByNumberDollar
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.WithdrawTxnPopupBinding
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

/**
 * Hilt injection lets viewModels() supply UserViewModel. The no-arg constructor is the one the
 * framework uses when it restores the dialog.
 */
@AndroidEntryPoint
class WithdrawDialog() : DialogFragment() {
    private var _binding: WithdrawTxnPopupBinding? = null
    /**
     * Throws if read before onCreateView sets _binding. Every click, watcher and event handler
     * reaches the views through it.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by viewModels()
    var onBankClick: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onSubmitPan: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    /**
     * Source of all amounts. When it is null, as on a restored instance, prefillData, the watcher
     * and isPanSubmitted do nothing.
     */
    var metadata: Metadata? = null
    var minBeanWithdrawalLimit: Int = 0
    /**
     * Set from SharedPref in initViews and false until then, so the rupee-or-dollar choice is only
     * right once prefillData has run.
     */
    var isIndianStreamer: Boolean = false
    /**
     * Upper bound for the entered amount, set to the balance in prefillData.
     */
    var mAvailableBeans: Int = 0
    var rupeeToBean: Int = 0
    var usdToBean: Int = 0
    /**
     * Raw number typed into the field, 0 when the field is empty. The withdraw button checks this
     * value.
     */
    var beansEntered: Int = 0
    /**
     * Entered value clamped to mAvailableBeans. This is the amount sent to withdrawAmount.
     */
    var beansToBeWithdrawn: Int = 0

    override fun onStart() {
        super.onStart()
        dialog?.let {
            try {
                val widthDp = ViewGroup.LayoutParams.MATCH_PARENT
                val margin = 6  // dp

                // calculate dp to px
                val scale = resources.displayMetrics.density
                // Converts 6 dp to whole pixels with rounding. For example, density 2.0 gives
                // 12.5, which becomes 12 px.
                val margins = (margin * scale + 0.5f).toInt()

                var params = it.window?.attributes
                params?.width = widthDp
                // horizontalMargin is a fraction of the screen width, so the pixel margin is
                // divided by widthPixels: 12 px on a 1080 px screen gives about 0.011.
                params?.horizontalMargin = margins.toFloat() / resources.displayMetrics.widthPixels
                // Assigning the attributes back is what applies the changed width and margin to
                // the window.
                it.window?.attributes = params
            } catch (e: Exception) {
                Timber.e(e.toString())
            }

        }


    }

    /**
     * Metadata and callbacks live only in fields. If the framework recreates the dialog through
     * the no-arg constructor, they are null, so the restored dialog closes in onCreate.
     */
    constructor(
        metadata: Metadata,
        onBankClick: () -> Unit,
        onSuccess: () -> Unit,
        onSubmitPan: () -> Unit,
        onError: () -> Unit
    ) : this() {
        this.metadata = metadata
        this.onBankClick = onBankClick
        this.onSuccess = onSuccess
        this.onSubmitPan = onSubmitPan
        this.onError = onError
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Resizes the window for the soft keyboard, so the amount field stays visible while
        // typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        _binding = WithdrawTxnPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvent()
        observeEt()
        // This runs after prefillData, which is where isIndianStreamer is read from SharedPref.
        prefillData()
        isPanSubmitted()
        onClick()
    }

    private fun initViews(accountType: String) {
        binding.bankType.visibility = View.VISIBLE
        // Read from SharedPref here rather than from Metadata. Every later choice between rupees
        // and dollars depends on this flag.
        isIndianStreamer = SharedPref.getBoolean(requireContext(), "USER_IS_INDIAN")

        // Indian streamers always see Bank. For others the label follows the KYC account type, and
        // any other type, including the INDIAN_BANK_ACCOUNT default passed by prefillData, shows
        // as Wallet ID.
        var bankType =
            if (isIndianStreamer) "Bank" else {
                if (accountType == "WALLET_EPAY")
                    "Epay Email ID"
                else if (accountType == "WALLET_PAYONEER")
                    "Payoneer Email ID"
                else
                    "Wallet ID"
            }

        binding.bankType.text = bankType
    }

    /**
     * Registered before prefillData, so the balance that prefillData writes into the field also
     * passes through this watcher and is recomputed.
     */
    private fun observeEt() {
        binding.beansToBeWithdrawn
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (metadata != null) {
                        try {
                            // An empty field counts as 0. Text that is not a valid Int, such as a
                            // number too long for Int, throws, and the catch below turns it into a
                            // toast.
                            beansEntered =
                                if (!binding.beansToBeWithdrawn.text.isNullOrEmpty()) binding.beansToBeWithdrawn.text.toString()
                                    .trim().toInt() else 0
                            // Typing more than the balance rewrites the field to the balance. That
                            // setText re-enters this method with a value equal to mAvailableBeans,
                            // which takes the else branch, so the recursion ends after one pass.
                            // With a balance of 500 and 700 typed, the field becomes 500 and
                            // beansEntered ends at 500.
                            if (beansEntered > mAvailableBeans) {
                                beansToBeWithdrawn = mAvailableBeans
                                binding.beansToBeWithdrawn.setText(mAvailableBeans.toString())
                            } else {
                                beansToBeWithdrawn = beansEntered
                            }

                            // An Indian streamer with no PAN on file pays a flat 20% tax.
                            if (metadata!!.user.kycData?.panNumber.isNullOrEmpty() && isIndianStreamer) {
                                // Integer division drops leftover beans. 1050 beans at rupeeToBean
                                // 100 gives 10 rupees, tax ceil(2.0) = 2, receivable 8. A
                                // rupeeToBean of 0 throws ArithmeticException, which the catch
                                // below turns into a toast.
                                val amount =
                                    beansToBeWithdrawn / metadata!!.rupeeToBean
                                val tds = ceil(amount * 0.2).toInt()
                                binding.availableBalance.setText(amount.formatByNumberRupee())
                                binding.tds.setText(tds.formatByNumberRupee())
                                binding.receivableAmount.setText((amount - tds).formatByNumberRupee())
                                binding.tdsPer.text = "(" + 20 + "%)"


                            } else {
                                if (isIndianStreamer) {
                                    val amount =
                                        beansToBeWithdrawn / metadata!!.rupeeToBean
                                    // Uses the KYC slab, or 1 when kycData or the slab is null,
                                    // and rounds up. Slab 10 on 15 rupees gives ceil(1.5) = 2,
                                    // receivable 13.
                                    val tds = ceil(
                                        (metadata!!.user.kycData?.tdsSlab ?: 1) * amount / 100.0
                                    ).toInt()
                                    binding.availableBalance.setText(amount.formatByNumberRupee())
                                    binding.tds.setText(tds.formatByNumberRupee())
                                    binding.receivableAmount.setText((amount - tds).formatByNumberRupee())
                                    binding.tdsPer.text =
                                        "(" + metadata!!.user.kycData?.tdsSlab + "%)"
                                } else {
                                    // The dollar amount and the tax both keep fractions. For
                                    // example, 1050 beans at usdToBean 100 gives 10.5, tds
                                    // 0.105, and receivable 10.395.
                                    val amount =
                                        beansToBeWithdrawn.toDouble() / metadata!!.usdToBean
                                    val tds =
                                        (metadata!!.user.kycData?.tdsSlab
                                            ?: 1) * amount / 100.0
                                    binding.availableBalance.setText(amount.formatByNumberDollar())
                                    binding.tds.setText(tds.formatByNumberDollar())
                                    binding.receivableAmount.setText((amount - tds).formatByNumberDollar())
                                    binding.tdsPer.text =
                                        "(" + metadata!!.user.kycData?.tdsSlab + "%)"
                                }
                            }
                        } catch (e: Exception) {
                            // Errors only show a toast and are logged; the preview values from the
                            // previous edit stay on screen.
                            toast(e.message ?: "Error")
                            Timber.e("Error: " + e)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }
            })
    }

    /**
     * Collects on the fragment's own lifecycleScope while the fragment is at least CREATED, so
     * events are handled for as long as the fragment exists, not only while its view is shown.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.StreamerSuccess -> {
                        // Restores the button before calling back. dismissAllowingStateLoss lets
                        // the close go through even after the state has been saved.
                        setProgressVisibility(false)
                        onSuccess?.invoke()
                        dismissAllowingStateLoss()
                    }

                    is UserViewModel.UserEvent.UserSuccess -> Unit
                    is UserViewModel.UserEvent.Failure -> {
                        setProgressVisibility(false)
                        onError?.invoke()
                        // The string concatenation turns the error into text, whatever its type.
                        Toast.makeText(requireContext(), "" + event.error, Toast.LENGTH_LONG)
                            .show()
                        Timber.e("Error: " + event.error)
                        // Unlike success, failure closes through dismissFragmentSafely, which
                        // skips the dismiss when the fragment is detached or already being
                        // removed.
                        dismissFragmentSafely()

                    }

                    is UserViewModel.UserEvent.Loading -> setProgressVisibility(true)
                    else -> {}
                }

            }
        }
    }

    /**
     * Reads isIndianStreamer as set by prefillData, which is why onViewCreated calls this method
     * afterwards.
     */
    private fun isPanSubmitted() {
        if (metadata != null) {
            // Only Indian streamers without a PAN get the submit button and the tax tooltip.
            // Everyone else has the whole PAN section hidden.
            if (metadata!!.user.kycData?.panNumber.isNullOrEmpty() && isIndianStreamer) {
                binding.submitPanBtn.visibility = View.VISIBLE
                binding.tooltip.visibility = View.VISIBLE

            } else {
                binding.panSubmitParent.visibility = View.GONE
                binding.tooltip.visibility = View.GONE

            }
        }
    }

    private fun prefillData() {
        if (metadata != null) {
            try {
                // Shows empty text when there is no KYC data.
                binding.bankAccountNo.setText(metadata!!.user.kycData?.bankAccountNo ?: "")

                minBeanWithdrawalLimit = metadata!!.minWithdrawLimit.toInt()
                rupeeToBean = metadata!!.rupeeToBean
                usdToBean = metadata!!.usdToBean

                // Must run before the branches below, because it sets isIndianStreamer, which they
                // test.
                initViews(metadata!!.user.kycData?.bankAccountType ?: "INDIAN_BANK_ACCOUNT")

                // Uses the same three cases as the watcher. Each sets the full balance as both the
                // limit and the amount, so the dialog opens with the whole balance selected.
                if (metadata!!.user.kycData?.panNumber.isNullOrEmpty() && isIndianStreamer) {
                    mAvailableBeans = metadata!!.balance.beans
                    beansToBeWithdrawn = metadata!!.balance.beans
                    beansEntered = metadata!!.balance.beans
                    val amount = mAvailableBeans / metadata!!.rupeeToBean
                    val tds = ceil(amount * 0.2).toInt()

                    binding.availableBeans.setText(mAvailableBeans.toString())
                    // This setText fires the watcher, which writes the same figures that the
                    // following lines write again.
                    binding.beansToBeWithdrawn.setText(metadata!!.balance.beans.toString())
                    binding.availableBalance.setText(amount.formatByNumberRupee())
                    binding.tds.setText(tds.formatByNumberRupee())
                    binding.receivableAmount.setText((amount - tds).formatByNumberRupee())
                    binding.tdsPer.text = "(" + 20 + "%)"


                } else {
                    if (isIndianStreamer) {
                        mAvailableBeans = metadata!!.balance.beans
                        beansToBeWithdrawn = metadata!!.balance.beans
                        beansEntered = metadata!!.balance.beans
                        val amount =
                            mAvailableBeans / metadata!!.rupeeToBean
                        val tds = ceil(
                            (metadata!!.user.kycData?.tdsSlab ?: 1) * amount / 100.0
                        ).toInt()
                        binding.availableBeans.setText(mAvailableBeans.toString())
                        binding.availableBalance.setText(amount.formatByNumberRupee())
                        binding.beansToBeWithdrawn.setText(
                           metadata!!.balance.beans.toString())
                        binding.tds.setText(tds.formatByNumberRupee())
                        binding.receivableAmount.setText((amount - tds).formatByNumberRupee())
                        binding.tdsPer.text =
                            "(" + metadata!!.user.kycData?.tdsSlab + "%)"

                    } else {
                        mAvailableBeans = metadata!!.balance.beans
                        beansToBeWithdrawn = metadata!!.balance.beans
                        beansEntered = metadata!!.balance.beans
                        // Same dollar calculation as in the watcher, with tds kept fractional.
                        val amount = mAvailableBeans.toDouble() / metadata!!.usdToBean
                        val tds =
                            (metadata!!.user.kycData?.tdsSlab ?: 1) * amount / 100.0
                        binding.availableBeans.setText(mAvailableBeans.toString())
                        binding.availableBalance.setText(amount.formatByNumberDollar())
                        binding.beansToBeWithdrawn.setText(
                          metadata!!.balance.beans.toString())
                        binding.tds.setText(tds.formatByNumberDollar())
                        binding.receivableAmount.setText((amount - tds).formatByNumberDollar())
                        binding.tdsPer.text =
                            "(" + metadata!!.user.kycData?.tdsSlab + "%)"

                    }
                }
            } catch (e: Exception) {
                toast(e.message ?: "Error")
                Timber.e(e)
            }

        }

    }

    fun onClick() {
        // Every button except withdraw closes the dialog. The bank and PAN buttons invoke their
        // callback first.
        binding.popupClose.setOnClickListener {
            dismiss()
        }

        binding.changeBankBtn.setOnClickListener {
            onBankClick?.invoke()
            dismiss()
        }

        binding.submitPanBtn.setOnClickListener{
            onSubmitPan?.invoke()
            dismiss()
        }

        binding.tooltip.setOnClickListener {
            // Builds a new tooltip on each tap, anchored on the icon and shown above it. A touch
            // anywhere closes it.
            val tooltip = Tooltip.Builder(requireActivity())
                .anchor(binding.tooltip, 0, 0, true)
                .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                .showDuration(0)
                .text("Please submit PAN and save 10% TDS").create()
            tooltip.show(binding.tooltip, Tooltip.Gravity.TOP, true)
        }

        binding.withdrawBtn.setOnClickListener {
            // Checks the typed value, not the clamped one. With a balance of 0, typing 5 rewrites
            // the field to 0, the watcher reruns and sets beansEntered to 0, so this check blocks
            // the request.
            if (beansEntered <= 0) {
                toast("Enter a value greater than 0")
                return@setOnClickListener
            }
            // The result comes back through userEvent and is handled in observeEvent.
            viewModel.withdrawAmount(beansToBeWithdrawn)

        }
    }

    /**
     * The progress indicator and the withdraw button are never visible at the same time.
     */
    fun setProgressVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.progress.visibility = View.VISIBLE
            binding.withdrawBtn.visibility = View.GONE
        } else {
            binding.progress.visibility = View.GONE
            binding.withdrawBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Safely dismiss the fragment
     */
    private fun dismissFragmentSafely() {
        try {
            // Check if the fragment is still attached to activity
            if (isAdded && !isRemoving) {
                try {
                    // Any exception from dismiss, such as the IllegalStateException raised after
                    // the state is saved, is logged instead of thrown.
                    dismiss()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
