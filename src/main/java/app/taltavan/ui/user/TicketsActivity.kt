/*
 * TicketsViewModel owns ticketList and the page counter. The adapter is bound to that same list,
 * so this screen only clears it and notifies the adapter. reload empties the list, sets page back
 * to 0 and asks for the tickets; the collector notifies the adapter on MyTicketsListSuccess.
 * reload runs at start, on swipe refresh, after any Success, after a created ticket returns
 * RESULT_OK, and on the TICKET_RESOLVED local broadcast. notificationTickerId chooses which ticket
 * to scroll to once the list has loaded.
 */
package app.taltavan.ui.user

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.adapters.RaisedTicketsAdapter
import app.taltavan.common.utils.extensions.toast
import app.taltavan.databinding.ActivityTicketsBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.user.games.TicketsViewModel
import app.taltavan.ui.user.games.TicketsViewModel.TicketEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The user's support tickets: the list (scrolled to the ticket a notification is about, "ticketId"),
 * delete one, create one (CreateNewTicketActivity); a TICKET_RESOLVED broadcast, sent while this
 * screen is in front, reloads the list.
 */
@AndroidEntryPoint
class TicketsActivity : BaseActivity<ActivityTicketsBinding>() {
    private val viewModel: TicketsViewModel by viewModels()
    /**
     * The adapter is created on first use in onCreate. It shares viewModel.ticketList, and a
     * delete tap sends that ticket's id.
     */
    private val adapter by lazy { RaisedTicketsAdapter(viewModel.ticketList) { viewModel.deleteTicket(it.id) } }

    /**
     * The launcher is registered as a property, which comes before the activity starts, as the
     * result API requires. Only RESULT_OK triggers a reload.
     */
    private val createLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) reload()
    }

    private val resolvedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The ticket to scroll to after the reload comes from the broadcast's extra. It is -1
            // when the extra is absent or the intent is null.
            viewModel.notificationTickerId = intent?.getLongExtra("tickedId", -1L) ?: -1L
            reload()
        }
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityTicketsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 when the extra is absent.
        viewModel.notificationTickerId = intent.getLongExtra("ticketId", -1L)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.myTicketsRv.layoutManager = LinearLayoutManager(this)
        binding.myTicketsRv.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { reload() }
        binding.createTicket.setOnClickListener {
            createLauncher.launch(Intent(this, CreateNewTicketActivity::class.java))
        }
        // The receiver is registered here and removed in onDestroy, so it receives broadcasts for
        // the whole life of the activity, including while it is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(resolvedReceiver, IntentFilter("TICKET_RESOLVED"))
        observeEvents()
        reload()
    }

    private fun reload() {
        // The list is emptied and the adapter told before the request, so no stale rows stay on
        // screen while page 0 is fetched again.
        viewModel.ticketList.clear()
        adapter.notifyDataSetChanged()
        viewModel.page = 0
        viewModel.getMyRaisedTickets()
    }

    private fun observeEvents() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.ticketEvent.collect {
                // The progress view shows only while loading and not during a swipe refresh, whose
                // own spinner covers that. Any event other than Loading ends the refresh spinner.
                binding.progress.isVisible = it is TicketEvent.Loading && !binding.swipeRefresh.isRefreshing
                if (it !is TicketEvent.Loading) binding.swipeRefresh.isRefreshing = false
                when (it) {
                    is TicketEvent.MyTicketsListSuccess -> {
                        adapter.notifyDataSetChanged()
                        binding.noDataFound.isVisible = viewModel.ticketList.isEmpty()
                        // With ticket ids [9, 7, 4] and a notification id of 7, the list scrolls
                        // to position 1. An id that is not in the list causes no scroll.
                        val at = viewModel.ticketList.indexOfFirst { t -> t.id == viewModel.notificationTickerId }
                        if (at >= 0) binding.myTicketsRv.scrollToPosition(at)
                    }
                    is TicketEvent.Success -> {
                        // A Success, such as after a delete, reloads the whole list from page 0.
                        toast(it.data.message ?: "")
                        reload()
                    }
                    is TicketEvent.Failure -> toast(it.error)
                    else -> {}
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, and only the home button closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onDestroy() {
        // The receiver is removed before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resolvedReceiver)
        super.onDestroy()
    }
}
