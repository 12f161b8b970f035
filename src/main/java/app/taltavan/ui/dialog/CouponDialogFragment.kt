/*
 * Coupon popup built from a CouponCodeModel passed as JSON in its arguments. It shows the bonus
 * percentage and a minimum-recharge line, using the server's label when there is one. Its recharge
 * button opens a plan list starting from that minimum, and picking a plan starts
 * PaymentDetailsActivity with a copy of the plan that carries the coupon's id.
 */
package app.taltavan.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.databinding.CouponDialogUiBinding
import app.taltavan.ui.payment.PaymentDetailsActivity
import com.google.gson.Gson

/**
 * The discount-coupon popup: the coupon's extra talktime and its minimum recharge. "Recharge"
 * lists the plans from that minimum (CouponRechargeListDialog); the plan picked opens the payment
 * with the coupon applied.
 */
class CouponDialogFragment : DialogFragment() {
    /**
     * Parses the JSON argument again on every read.
     */
    private val coupon: CouponCodeModel
        get() = Gson().fromJson(requireArguments().getString(COUPON), CouponCodeModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CouponDialogUiBinding.inflate(inflater, container, false)
        // Read once into a local, so the parse runs a single time and every listener below shares
        // the same object.
        val coupon = coupon
        binding.progress.showOrGone(false)
        binding.percentageExtra.text = getString(R.string.coupon_percentage_extra, coupon.bonusPercentage)
        binding.percentageExtraText.text = coupon.minRechargeAmountLabel
            ?: getString(R.string.coupon_min_recharge, coupon.minRechargeAmount)
        binding.close.setOnClickListener { dismiss() }
        binding.rechargeBtn.setOnClickListener {
            // The activity is captured now because the plan callback runs after this dialog has
            // been dismissed, when requireActivity would throw.
            val activity = requireActivity()
            CouponRechargeListDialog(coupon.minRechargeAmount) { plan ->
                activity.startActivity(Intent(activity, PaymentDetailsActivity::class.java)
                    .putExtra("topUpId", plan.id)
                    .putExtra("plan", Gson().toJson(plan.copy(couponCode = coupon.id))))
            }.show(parentFragmentManager, "CouponRechargeListDialog")
            // The list is shown on the parent's manager, so it stays up after this dialog closes.
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val COUPON = "coupon"

        fun newInstance(coupon: CouponCodeModel) = CouponDialogFragment().apply {
            // The coupon goes into the arguments as JSON, so it survives the fragment being
            // recreated.
            arguments = Bundle().apply { putString(COUPON, Gson().toJson(coupon)) }
        }
    }
}
