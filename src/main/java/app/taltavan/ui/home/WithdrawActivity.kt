/*
 * Shows the user's beans and withdrawal history, and opens the withdraw and transfer dialogs. Each
 * refresh starts two loads. The first is the view model's user details, whose UserSuccess event
 * reaches show and fills the balance, KYC card and transfer button. The second is a direct API
 * call for the withdrawal log, which refills the list. The withdraw and transfer buttons do
 * nothing until show has stored the metadata. A static reload flag lets another screen ask for a
 * refresh on the next resume.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.adapters.WithdrawLogAdapter
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.WithdrawLogModel
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.ActivityWithdrawBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.dialog.TransferDialog
import app.taltavan.ui.dialog.WithdrawDialog
import app.taltavan.ui.user.KycSubmitActivity
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The streamer's beans: withdraw them (WithdrawDialog) or transfer them to the agency
 * (TransferDialog), the withdrawal history, and the KYC card until KYC is approved.
 */
@AndroidEntryPoint
class WithdrawActivity : BaseActivity<ActivityWithdrawBinding>() {
    @Inject
    lateinit var apiService: ApiService
    private val viewModel: UserViewModel by viewModels()
    /**
     * Null until the first UserSuccess event, so taps on withdraw or transfer before then are
     * ignored.
     */
    private var metadata: Metadata? = null
    /**
     * Lazy, so the shared-preference read that uses this activity as a context waits until
     * onCreate first touches the adapter.
     */
    private val adapter by lazy {
        WithdrawLogAdapter(ArrayList(), SharedPref.getBoolean(this, "USER_IS_INDIAN"), object : WithdrawLogAdapter.ItemClickListener {
            override fun onItemClick(model: WithdrawLogModel?) {}
            override fun onOpenInvoiceClick(model: WithdrawLogModel?) {}
        })
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityWithdrawBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        binding.kycBtn.setOnClickListener { openKyc() }
        binding.updateKycBtn.setOnClickListener { openKyc() }
        binding.withdrawBtn.setOnClickListener {
            // The dialog receives openKyc for two callbacks and refresh for one, so the dialog can
            // ask for a reload of balance and log.
            metadata?.let { WithdrawDialog(it, ::openKyc, ::refresh, ::openKyc, {}).show(supportFragmentManager, "withdraw") }
        }
        binding.transferBtn.setOnClickListener {
            metadata?.let { TransferDialog(it, ::openKyc, ::refresh, ::openKyc, {}).show(supportFragmentManager, "transfer") }
        }
        // The swipe spinner stops at once; the progress view that refresh shows covers the load
        // instead.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false; refresh() }
        lifecycleScope.launch {
            // Collected in lifecycleScope without repeatOnLifecycle, so events are handled for as
            // long as the activity exists, even while it is stopped.
            viewModel.userEvent.collect {
                when (it) {
                    is UserViewModel.UserEvent.UserSuccess -> show(it.data)
                    is UserViewModel.UserEvent.Failure -> Toast.makeText(this@WithdrawActivity, it.error, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
        }
        // First load; later loads come from a swipe, a dialog callback or a resume after
        // setResume(true).
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so one setResume(true) gives exactly one reload.
        if (reload) {
            reload = false
            refresh()
        }
    }

    /**
     * Both loads start together, but only the log load drives the progress view.
     */
    private fun refresh() {
        viewModel.getUserDetails()
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = apiCall { apiService.getWithdrawLog(-1, 50) }
            binding.progress.visibility = View.GONE
            // The list is replaced only on success; any other result keeps the old rows and shows
            // no message.
            if (result is Resource.Success) {
                adapter.clear()
                // A null body counts as an empty list, which makes the no-data view appear.
                adapter.addItems(result.data ?: arrayListOf())
                binding.noDataFound.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun show(data: Metadata) {
        metadata = data
        binding.balance.text = data.balance.beans.toString()
        // Any status other than APPROVED, including a null kycData, keeps the KYC card visible.
        binding.kycParent.visibility = if (data.user.kycData?.kycStatus == "APPROVED") View.GONE else View.VISIBLE
        // Transfer is offered only when the user has a referrer; a null or empty referredBy hides
        // it.
        binding.transferBtn.visibility = if (data.user.referredBy.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun openKyc() {
        startActivity(Intent(this, KycSubmitActivity::class.java).putExtra("edit", true))
    }

    companion object {
        /**
         * Static, so it is shared by all instances and outlives them; onResume resets it after
         * use.
         */
        private var reload = false

        /** Set by another screen (the contract page): the screen reloads when it shows next. */
        fun setResume(resume: Boolean) {
            reload = resume
        }
    }
}
