/*
 * Shows a bottom sheet whose text states the bonus amount passed to newInstance, formatted as
 * rupees.
 */
package app.taltavan.ui.livestreaming.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.databinding.CouponAppliedSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Tells the user a coupon added its bonus to the recharge. */
class CouponAppliedSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CouponAppliedSheetBinding.inflate(inflater, container, false)
        // Throws if the sheet was built without newInstance, since then there are no arguments; a
        // missing key reads as 0.
        val amount = requireArguments().getInt(COUPON_BONUS_AMOUNT)
        binding.mainText.text = "${amount.formatByNumberRupee()} bonus added"
        return binding.root
    }

    companion object {
        private const val COUPON_BONUS_AMOUNT = "couponBonusAmount"

        /**
         * The amount travels in the arguments bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(couponBonusAmount: Int) =
            CouponAppliedSheet().apply { arguments = bundleOf(COUPON_BONUS_AMOUNT to couponBonusAmount) }
    }
}
