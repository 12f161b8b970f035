/*
 * Lets a user send beans from their balance to an agency. prefillData copies the balance from
 * metadata into mAvailableBeans, beansToBeTransfered and the input field. A TextWatcher on that
 * field caps each typed amount at mAvailableBeans and stores it in beansToBeTransfered. The
 * transfer button sends that amount to UserViewModel, and the view-model's events toggle the
 * progress bar. On success or failure those events run the caller's callback and close the dialog.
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
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.TransferTxnPopupBinding
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class TransferDialog() : DialogFragment() {

    /**
     * Set in onCreateView; reading binding before then throws because of the !! assertion.
     */
    private var _binding: TransferTxnPopupBinding? = null
    private val binding get() = _binding!!
    var metadata: Metadata? = null
    var onBankClick: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onSubmitPan: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    /**
     * The amount to send. prefillData and the watcher write it, and the transfer button reads it;
     * zero blocks the request.
     */
    var beansToBeTransfered = 0
    /**
     * Upper bound for the amount, taken from the metadata balance in prefillData.
     */
    var mAvailableBeans = 0

    private val viewModel: UserViewModel by viewModels()

    /**
     * The no-arg constructor remains for the framework. Values passed here live only in these
     * fields and are not put in the arguments bundle, so a restored dialog closes in onCreate.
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

    override fun onStart() {
        super.onStart()

        // fetch the dialog
        val d = dialog

        // make sure not null (won't be)
        if (d != null) {
            try {
                val window = d.window

                // fetch the attributes
                val lp = window?.attributes

                // 6dp margins to left & right
                val marginInPx = (6f * resources.displayMetrics.density + 0.5f).toInt()

                // set the width: To get margins -> [dialog_width = screen_width - total_margin]
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                // horizontalMargin is a fraction of screen width, not pixels: 12 px on a 1080 px
                // wide screen gives about 0.011.
                lp?.horizontalMargin =
                    marginInPx.toFloat() / resources.displayMetrics.widthPixels.toFloat()

                // commit the layout
                if (window != null) {
                    window.attributes = lp
                }
            } catch (e: Exception) {
                // If changing the window fails, the error is logged and the dialog keeps its
                // default size.
                Timber.e("$e")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val window = dialog?.window
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the input field and
        // buttons stay reachable.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        _binding = TransferTxnPopupBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeEt runs before prefillData, so the balance that prefillData writes into the field
        // also passes through the watcher.
        observeEvent()
        observeEt()
        isPanSubmitted()
        prefillData()
        onClick()
    }


    private fun observeEt() {
        binding.beansToBeTransferred.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Empty text gives 0. Text that does not parse as an Int throws, so it is only logged
            // and beansToBeTransfered keeps its last value. Example: with a balance of 500, typing
            // 800 rewrites the field to 500 and stores 500.
            override fun afterTextChanged(ss: Editable) {
                try {
                    var beans = 0
                    if(binding.beansToBeTransferred.text?.isNotEmpty() == true) {
                        beans = binding.beansToBeTransferred.text.toString().trim().toInt()
                    }
                    // never allow more than the available balance
                    if (beans > mAvailableBeans) {
                        // setText calls afterTextChanged again with the capped value, which equals
                        // mAvailableBeans, so the cap does not repeat.
                        binding.beansToBeTransferred.setText(mAvailableBeans.toString())
                        beans = mAvailableBeans
                    }
                    beansToBeTransfered = beans
                } catch (e: Exception) {
                    Timber.e("Error: $e")
                }
            }
        })
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Collection runs while the fragment is at least CREATED and restarts if it drops below
        // that state and comes back.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.Loading -> {
                        // Hiding the transfer button while a request runs stops repeated taps from
                        // sending more transfers.
                        setProgressVisibility(true)
                    }
                    is UserViewModel.UserEvent.UserSuccess -> {
                    }
                    is UserViewModel.UserEvent.StreamerSuccess -> {
                        setProgressVisibility(false)
                        // The success callback runs before dismiss, while the dialog is still
                        // attached; the dismiss also holds after the state is saved.
                        onSuccess?.invoke()
                        dismissAllowingStateLoss()
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        // Failure restores the button, runs onError, shows the error text and
                        // closes the dialog only if it is still attached.
                        setProgressVisibility(false)
                        onError?.invoke()
                        Toast.makeText(requireContext(), "${event.error}", Toast.LENGTH_SHORT)
                            .show()
                        Timber.e("Error: ${event.error}")
                        dismissFragmentSafely()
                    }
                    else -> {}
                }
            }
        }
    }


    private fun prefillData() {
        val metadata = metadata
        if (metadata != null) {
            try{
                // The full balance is the starting amount, so the user can transfer everything
                // without typing.
                mAvailableBeans = metadata.balance.beans
                beansToBeTransfered=mAvailableBeans
                binding.availableBeans.setText(
                    metadata.balance.beans.toString()
                )
                binding.beansToBeTransferred.setText(
                    metadata.balance.beans.toString()
                )
                binding.agentName.setText(
                    metadata.user.referredByName ?: ""
                )
            }catch (e:Exception){
                // Any failure while filling the fields is shown as its message, or as "Error" when
                // there is no message, and is also logged.
                toast("${e.message?:"Error"}")
                Timber.e(e)
            }
        }
    }

    fun onClick() {
        binding.popupClose.setOnClickListener {
            dismiss()
        }
        binding.submitPanBtn.setOnClickListener {
            // The PAN callback runs first, then the dialog closes.
            onSubmitPan?.invoke()
            dismiss()
        }
        binding.tooltip.setOnClickListener {
            // Builds a new tooltip on each tap, anchored above the icon; any touch closes it and
            // that touch is consumed.
            Tooltip.Builder(requireActivity())
                .anchor(binding.tooltip, 0, 0, true)
                .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                .showDuration(0)
                .text("Please submit PAN and save 10% TDS")
                .create()
                .show(binding.tooltip, Tooltip.Gravity.TOP, true)
        }
        binding.transferBtn.setOnClickListener {
            // This check catches both an empty field and a zero balance, because both leave the
            // amount at 0.
            if(beansToBeTransfered==0){
                toast("Beans cannot be empty")
                return@setOnClickListener
            }
            // The outcome comes back as a userEvent and is handled in observeEvent.
            viewModel.transferBeansToAgency(beansToBeTransfered)
        }
    }

    /**
     * The progress bar and the transfer button are never shown together.
     */
    private fun setProgressVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.progress.visibility = View.VISIBLE
            binding.transferBtn.visibility = View.GONE
        } else {
            binding.progress.visibility = View.GONE
            binding.transferBtn.visibility = View.VISIBLE
        }
    }

    private fun dismissFragmentSafely() {
        try {
            // Dismisses only while the fragment is added and not being removed. Errors from
            // dismiss are logged rather than thrown.
            if (isAdded && !isRemoving) {
                try {
                    dismiss()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun isPanSubmitted() {}

}
