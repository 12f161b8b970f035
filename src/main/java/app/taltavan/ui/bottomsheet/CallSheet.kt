/*
 * Inflates the call sheet layout and shows only the video call option with its price per minute.
 * On a tap it compares the balance with the rate to choose which callback runs.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.CallSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The call offer for a streamer at their rate. A call the balance covers (a minute at the rate)
 * closes the sheet with [onDismiss] (true: the user's number is still to be verified); a short or
 * unknown balance closes it with [onBalanceDismiss], which leads to a recharge.
 */
class CallSheet(
    private val balance: Balance?,
    private val model: StreamerModel,
    private val onDismiss: (Boolean) -> Unit,
    private val onBalanceDismiss: (Boolean) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CallSheetBinding.inflate(inflater, container, false)
        // displayRate is formatted with the rupee formatter and followed by a slash and the
        // abbreviation for minute.
        binding.videoCallText.text = "${model.displayRate.formatByNumberRupee()}/${getString(R.string.abv_min)}"
        // Audio and priority calls are hidden, which leaves video as the only offer.
        binding.audioCallBtn.showOrGone(false)
        binding.priorityCallParentLayout.showOrGone(false)
        binding.close.setOnClickListener { dismiss() }
        binding.videoCallBtn.setOnClickListener {
            // Dismissed first, so the sheet is gone before either callback opens its next screen.
            dismiss()
            // A balance equal to the rate is enough: a balance of 50 at a rate of 50 places the
            // call, while 49 leads to recharge. A null balance always leads to recharge.
            if (balance != null && balance.balance >= model.displayRate) {
                val context = requireContext()
                // True only when the number is unverified and the verification prompt is not
                // hidden; a verified number gives false whatever the other flag holds.
                onDismiss(
                    !SharedPref.getBoolean(context, "MOBILE_NUMBER_VERIFIED") &&
                            !SharedPref.getBoolean(context, "VERIFICATION_HIDE_POPUP")
                )
            } else onBalanceDismiss(true)
        }
        return binding.root
    }
}
