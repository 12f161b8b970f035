/*
 * Shows the user's current agency commission and a list of agent level details. On create it asks
 * the view model for user details, starts collecting its events and attaches an empty list
 * adapter. A user-success event fills in the commission and then requests the "AGENT" level
 * details, whose result goes to the adapter. Pull-to-refresh reruns the same chain. Loading and
 * failure events toggle the progress view, and failures also show a toast.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.taltavan.adapters.AgentLevelDetailsAdapter
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.ActivityAgentLevelDetailsBinding
import app.taltavan.ui.home.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class AgentLevelDetailsActivity : BaseActivity<ActivityAgentLevelDetailsBinding>() {
    private val viewModel: UserViewModel by viewModels()
    /**
     * Stays null until setRv runs, so the event handler reaches it only through a safe call.
     */
    var adapter: AgentLevelDetailsAdapter?=null
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityAgentLevelDetailsBinding {
        return ActivityAgentLevelDetailsBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpToolbar()
        viewModel.getUserDetails()
        observeEvent()
        setRv()
        swipeRefresh()
    }

    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, and the progress view driven by Loading events
            // shows the reload instead.
            binding.swipeRefresh.isRefreshing=false
            viewModel.getUserDetails()
        }
    }

    private fun setRv() {
        val linearLayoutManager = CustomLinearLayoutManager(this)
        binding.rv.layoutManager = linearLayoutManager
        adapter = AgentLevelDetailsAdapter(ArrayList())
        binding.rv.adapter = adapter
    }

    private fun setUpToolbar() {
        try {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Timber.e(e, "setUpToolbar: Error ")
        }
    }

    fun setValues(metadata: Metadata) {
        // For example, a commission of 5 is shown as "5%".
        binding.commission.text="${metadata.agencyCurrentCommission}%"
    }

    private fun observeEvent() = lifecycleScope.launch {
        // With CREATED, collection keeps running while the screen is stopped and is cancelled only
        // when the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect {
                when (it) {
                    is UserViewModel.UserEvent.UserLevelDetailsSuccess -> {
                        adapter?.addItems(it.level)
                        binding.progress.visibility = View.GONE
                    }

                    is UserViewModel.UserEvent.UserSuccess -> {
                        setValues(it.data)
                        // The level list is requested only after user details succeed, so each
                        // refresh reloads both in order.
                        viewModel.getLevelDetails("AGENT")
                    }

                    is UserViewModel.UserEvent.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                    }

                    is UserViewModel.UserEvent.Failure -> {
                        binding.progress.visibility = View.GONE
                        Toast.makeText(this@AgentLevelDetailsActivity, "${it.error}", Toast.LENGTH_SHORT)
                            .show()
                        Timber.e("Error: ${it.error}")
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so any menu selection counts as handled, not only Up.
        return true
    }
}
