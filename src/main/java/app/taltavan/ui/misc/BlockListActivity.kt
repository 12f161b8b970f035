/*
 * Shows one of three user lists fetched from ApiService, picked by chips that call load with a tab
 * index. load records the tab, updates the chips and replaces the adapter's list. The adapter
 * reads the same tab to decide which row button to show. Unblock and unhide go through
 * UserViewModel, whose success events reload the current tab, as do swipe-to-refresh and the
 * refreshScreen flag on resume.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.ActivityBlockListBinding
import app.taltavan.databinding.BlockedUserLiBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.user.UserViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The people I blocked (unblock), I hid (unhide) and who blocked me, one chip each; a change
 * reloads the list shown.
 */
@AndroidEntryPoint
class BlockListActivity : BaseActivity<ActivityBlockListBinding>() {
    @Inject
    lateinit var apiService: ApiService
    private val viewModel: UserViewModel by viewModels()
    private val adapter = Adapter()
    /** 0 my blocks, 1 hidden, 2 who blocked me */
    private var tab = 0

    override fun inflateLayout(inflater: LayoutInflater) = ActivityBlockListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payment and glow-button views are not used by this list, so they start hidden.
        binding.paymentLayout.visibility = View.GONE
        binding.glowBtnParent.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        binding.chipMyBlocks.setOnClickListener { load(0) }
        binding.chipHiddenUsers.setOnClickListener { load(1) }
        binding.chipUserBlocks.setOnClickListener { load(2) }
        // The swipe spinner is cleared at once; load shows its own progress view instead.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false; load(tab) }
        lifecycleScope.launch {
            // Collection runs for the activity's lifetime in lifecycleScope; events other than the
            // two success results and failures are ignored.
            viewModel.userEvent.collect {
                when (it) {
                    is UserViewModel.UserEvent.UnblockSuccess, is UserViewModel.UserEvent.UnhideSuccess -> load(tab)
                    is UserViewModel.UserEvent.Failure -> Toast.makeText(this@BlockListActivity, it.error, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
        }
        load(0)
    }

    override fun onResume() {
        super.onResume()
        // The flag is shared through the companion object, so it is cleared before reloading and
        // one set value triggers a single reload.
        if (refreshScreen) {
            refreshScreen = false
            load(tab)
        }
    }

    /**
     * Any index other than 0 or 1 fetches who blocked me, so load(2) checks only chipUserBlocks
     * and calls getBlockedByUser.
     */
    private fun load(tab: Int) {
        this.tab = tab
        binding.chipMyBlocks.isChecked = tab == 0
        binding.chipHiddenUsers.isChecked = tab == 1
        binding.chipUserBlocks.isChecked = tab == 2
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = apiCall {
                when (tab) {
                    0 -> apiService.getBlockedUser()
                    1 -> apiService.getHiddenUserList()
                    else -> apiService.getBlockedByUser()
                }
            }
            binding.progress.visibility = View.GONE
            if (result is Resource.Success) {
                // Null data counts as an empty list, which shows the no-data view.
                adapter.list = result.data.orEmpty()
                adapter.notifyDataSetChanged()
                binding.noDataFound.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
            } else Toast.makeText(this@BlockListActivity, result.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inner so rows can read the activity's tab and viewModel; tab 2 rows show neither button.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        var list: List<StreamerModel> = emptyList()

        inner class Holder(val b: BlockedUserLiBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BlockedUserLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = list[position]
            Glide.with(holder.b.avatar).load(item.getProfile()).into(holder.b.avatar)
            holder.b.userName.text = item.name
            // The tab is read at bind time, so load's notifyDataSetChanged rebinds rows with the
            // buttons for the new tab.
            holder.b.unblockBtn.visibility = if (tab == 0) View.VISIBLE else View.GONE
            holder.b.unhideBtn.visibility = if (tab == 1) View.VISIBLE else View.GONE
            // Each click sends the id of the row's item as bound; the list changes only after the
            // success event reloads it.
            holder.b.unblockBtn.setOnClickListener { viewModel.unblockStreamer(item.id) }
            holder.b.unhideBtn.setOnClickListener { viewModel.unhideStreamer(item.id) }
        }
    }

    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false
    }
}
