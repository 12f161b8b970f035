/*
 * Lists the discount coupons from the view model's payment-method answer in a RecyclerView whose
 * adapter reads the activity's coupons list directly. The list is therefore refilled in place and
 * the adapter told to redraw. Apply calls pick, which compares the intent's recharge amount with
 * the coupon's minimum and either finishes at once or first opens a plan dialog. The result Intent
 * is built once, so both paths return the coupon's id and bonus.
 */
package app.taltavan.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.databinding.ActivityCouponCodeBinding
import app.taltavan.databinding.CouponCodeLiBinding
import app.taltavan.ui.dialog.CouponRechargeListDialog
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.BaseActivity
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Picking a coupon for a recharge of "topupAmount" (coupons of the payment methods for "upiPgId").
 * A coupon the recharge reaches is handed back at once ("couponCodeId", "bonusPercentage"); for one
 * it does not, the user picks a plan big enough (CouponRechargeListDialog), handed back with it
 * ("topUpId", "plan"). Closing the screen hands back no coupon.
 */
@AndroidEntryPoint
class CouponCodeActivity : BaseActivity<ActivityCouponCodeBinding>() {
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Filled only from PaymentMethodV3Success and read by the adapter by position.
     */
    private val coupons = arrayListOf<CouponCodeModel>()

    override fun inflateLayout(inflater: LayoutInflater) = ActivityCouponCodeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.coupons)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = CouponAdapter()
        observeEvents()
        // The caller must put "upiPgId" as a Long; an absent extra becomes null.
        viewModel.getAllowedPaymentMethodV3(intent.extras?.get("upiPgId") as Long?)
    }

    private fun pick(coupon: CouponCodeModel) {
        val result = Intent().putExtra("couponCodeId", coupon.id).putExtra("bonusPercentage", coupon.bonusPercentage)
        // A missing amount counts as 0. With an amount of 500 and a minimum of 300, the coupon is
        // returned at once; with 200, the dialog is opened with the minimum of 300.
        if (intent.getIntExtra("topupAmount", 0) >= coupon.minRechargeAmount) {
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }
        // The screen finishes only inside this callback, once a plan has been picked.
        CouponRechargeListDialog(coupon.minRechargeAmount) { plan ->
            setResult(Activity.RESULT_OK, result.putExtra("topUpId", plan.id).putExtra("plan", Gson().toJson(plan)))
            finish()
        }.show(supportFragmentManager, "CouponRechargeListDialog")
    }

    private fun observeEvents() = lifecycleScope.launch {
        // CREATED keeps the collection running as long as the activity exists, stopped or not.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect {
                // The spinner is shown for Loading only; every other event hides it.
                binding.progress.isVisible = it is AccountViewModel.AccountEvent.Loading
                when (it) {
                    is AccountViewModel.AccountEvent.PaymentMethodV3Success -> {
                        coupons.clear()
                        // A null coupon list counts as empty, which shows the no-data view.
                        coupons.addAll(it.methods.discountCoupons.orEmpty())
                        binding.rv.adapter?.notifyDataSetChanged()
                        binding.noDataFound.isVisible = coupons.isEmpty()
                    }
                    is AccountViewModel.AccountEvent.Failure -> toast(it.error)
                    else -> {}
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled; only Up does anything.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    /** A coupon a row: its bonus, the recharge it needs, and Apply. */
    private inner class CouponAdapter : RecyclerView.Adapter<CouponAdapter.Holder>() {
        inner class Holder(val binding: CouponCodeLiBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CouponCodeLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val coupon = coupons[position]
            holder.binding.bonusText.text = getString(R.string.coupon_bonus, coupon.bonusPercentage)
            holder.binding.minRechargeText.text = coupon.minRechargeAmountLabel
            /**
             * The coupon is captured at bind time, so Apply picks the coupon the row was bound to.
             */
            holder.binding.applyBtn.setOnClickListener { pick(coupon) }
        }

        override fun getItemCount() = coupons.size
    }
}
