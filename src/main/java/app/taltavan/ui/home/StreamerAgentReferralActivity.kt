/*
 * One load function drives both lists. It checks the chip for the list asked for, shows that
 * RecyclerView and hides the other, then fetches the list through apiCall and refills the matching
 * adapter. The chosen list and the streamer filter are kept, so pull-to-refresh repeats the last
 * load and a dismissed filter sheet reloads the streamers with the new filter.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.adapters.MyFollowersAdapter
import app.taltavan.common.utils.Resource
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.ActivityStreamerAgentReferralBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.bottomsheet.AgentStreamerFilterBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The streamers and the agents I referred, a chip each; the streamers can be filtered by their
 * status (AgentStreamerFilterBottomSheet), a dot telling that a filter is on.
 */
@AndroidEntryPoint
class StreamerAgentReferralActivity : BaseActivity<ActivityStreamerAgentReferralBinding>() {
    @Inject
    lateinit var apiService: ApiService
    /**
     * Each list has its own adapter, so switching chips keeps the other list's last rows until
     * that list is reloaded.
     */
    private val streamers = MyFollowersAdapter(ArrayList(), null)
    private val agents = MyFollowersAdapter(ArrayList(), null)
    /**
     * Remembers which list is shown, so a pull reloads that same list.
     */
    private var showAgents = false
    /**
     * Null means no filter; it is sent as an empty string.
     */
    private var filter: String? = null

    override fun inflateLayout(inflater: LayoutInflater) = ActivityStreamerAgentReferralBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.referBtn.visibility = View.GONE
        binding.rvStreamerReferrals.layoutManager = LinearLayoutManager(this)
        binding.rvStreamerReferrals.adapter = streamers
        binding.rvAgentReferrals.layoutManager = LinearLayoutManager(this)
        binding.rvAgentReferrals.adapter = agents
        binding.myStreamersBtn.setOnClickListener { load(false) }
        binding.myAgentsBtn.setOnClickListener { load(true) }
        binding.agentFilterParent.setOnClickListener {
            // The sheet opens with the current filter. Whatever it returns on dismiss, null
            // included, replaces that filter and shows the streamers again.
            AgentStreamerFilterBottomSheet.newInstance(filter).apply {
                listener = object : AgentStreamerFilterBottomSheet.BottomSheetDialogListener {
                    override fun onBottomSheetDismissed(filter: String?) {
                        this@StreamerAgentReferralActivity.filter = filter
                        load(false)
                    }
                }
            }.show(supportFragmentManager, "agent_streamer_filter")
        }
        // The pull indicator stops at once, and the progress view shows the load instead.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false; load(showAgents) }
        load(false)
    }

    private fun load(agentList: Boolean) {
        showAgents = agentList
        binding.myStreamersBtn.isChecked = !agentList
        binding.myAgentsBtn.isChecked = agentList
        binding.rvStreamerReferrals.visibility = if (agentList) View.GONE else View.VISIBLE
        binding.rvAgentReferrals.visibility = if (agentList) View.VISIBLE else View.GONE
        binding.agentFilterParent.visibility = if (agentList) View.GONE else View.VISIBLE
        binding.dot.visibility = if (filter != null) View.VISIBLE else View.GONE
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The agent request takes no filter, while the streamer request always sends one.
            val result = apiCall { if (agentList) apiService.getMySubAgents() else apiService.getMyStreamers(filter.orEmpty()) }
            binding.progress.visibility = View.GONE
            // Any result other than Success keeps the rows already shown and only toasts its
            // message.
            if (result is Resource.Success) {
                val adapter = if (agentList) agents else streamers
                adapter.clear()
                // A null body counts as no rows, so the empty notice shows.
                adapter.addItems(result.data ?: arrayListOf())
                binding.noDataFound.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            } else Toast.makeText(this@StreamerAgentReferralActivity, result.message, Toast.LENGTH_SHORT).show()
        }
    }
}
