/*
 * Shows one wallet's balance and, only for the talk-time wallet, its history. The FOR_GAMES extra
 * read in onCreate picks the wallet that every balance call and the recharge sheet use, and
 * decides whether the history list is set up at all. WalletViewModel does the loading. Its balance
 * LiveData feeds the header and the recharge sheet's starting balance. Its log LiveData holds the
 * whole list loaded so far. Its isLoading and isLastPage flags gate the scroll listener, so only
 * one page request runs at a time.
 */
package app.taltavan.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.WalletLogAdapter
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.Balance
import app.taltavan.databinding.ActivityWalletBinding
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The wallet: the balance (the game wallet's with "FOR_GAMES"), recharge through the plans sheet
 * (RechargeDialog, then PaymentDetailsActivity), and the talk-time wallet's history, paged as it
 * scrolls. The balance is fetched again each time the screen comes back (after a payment).
 */
@AndroidEntryPoint
class WalletActivity : BaseActivity<ActivityWalletBinding>() {
    private val viewModel: WalletViewModel by viewModels()
    private val adapter = WalletLogAdapter(itemClickListener = null)
    /**
     * Set once in onCreate from the intent and read again by onResume and the recharge callback.
     */
    private var forGames = false

    override fun inflateLayout(inflater: LayoutInflater) = ActivityWalletBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forGames = intent.getBooleanExtra("FOR_GAMES", false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(if (forGames) R.string.game_wallet else R.string.wallet)

        viewModel.balance.observe(this) { binding.balance.text = it.formatByNumberRupee(forGames) }
        viewModel.failure.observe(this) {
            binding.progress.isVisible = false
            toast(it)
        }
        binding.rechargeBtn.setOnClickListener {
            // The sheet starts from the last balance shown, or 0.0 before the first one arrives;
            // the other two Balance values are passed as zero.
            val balance = Balance(viewModel.balance.value ?: 0.0, 0, 0.0)
            // After a recharge the sheet asks for the same wallet's balance again, so the header
            // updates without leaving the screen.
            RechargeDialog(null, balance, null, forGames = forGames, onSuccess = {},
                onRefreshWallet = { viewModel.getBalance(forGames) }).show(supportFragmentManager, "RechargeDialog")
        }

        // The game wallet has no history here; the talk-time wallet's log pages in as it scrolls.
        binding.historyTitle.isVisible = !forGames
        binding.rv.isVisible = !forGames
        // Returning here leaves the log observer, the scroll listener and the first load unset, so
        // no log request is ever made for the game wallet.
        if (forGames) return
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        viewModel.log.observe(this) {
            binding.progress.isVisible = false
            // Each emission is the whole list loaded so far, because the model appends pages
            // itself. So the adapter is cleared and refilled; appending here would repeat earlier
            // pages.
            adapter.clear()
            adapter.addItems(it)
            binding.noDataFound.isVisible = adapter.itemCount == 0
        }
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 rows loaded, the next page is asked for once row 17 is visible. The
                // isLoading check stops repeated scroll callbacks from sending a second request
                // for the same fromId.
                if (!viewModel.isLoading && !viewModel.isLastPage && last >= adapter.itemCount - 3) loadLog()
            }
        })
        loadLog()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the balance is fetched when the screen opens
        // and again each time it returns.
        viewModel.getBalance(forGames)
    }

    private fun loadLog() {
        // The log observer or the failure observer hides it again.
        binding.progress.isVisible = true
        viewModel.getWalletLog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Reports every item as handled.
        return true
    }
}
