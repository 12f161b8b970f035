/*
 * The screen builds a StreamerListAdapter backed by HomeViewModel, lays it out with the grid
 * manager for BaseActivity.currentListViewType and asks for the first page. A scroll listener asks
 * for further pages as the end nears. The event collector appends each page and switches the
 * progress and empty views. Favourite taps go to followStreamer with the row's position.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.common.utils.custom.CustomGridLayoutManager
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.StreamerDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * All premium streamers (the home list's view-all, extra screenType "PREMIUM", the only list it
 * opens): pages of [HomeViewModel.getPremiumStreamerList] (20 a page, the next as the list nears its
 * end), rows as the home list draws them; a row or its call button opens the streamer's profile.
 */
@AndroidEntryPoint
class PremiumStreamerActivity : AppCompatActivity() {
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var adapter: StreamerListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_streamer)
        adapter = StreamerListAdapter(itemClickListener = object : StreamerListAdapter.ItemClickListener {
            override fun onCallClick(streamer: StreamerModel) = StreamerDetailActivity.openScreen(this@PremiumStreamerActivity, streamer)
            override fun onMarkFavouriteClick(streamer: StreamerModel, position: Int) =
                viewModel.followStreamer(!streamer.currentUserFollowingThisUser, streamer.id, position)
            override fun onItemClick(streamer: StreamerModel) = StreamerDetailActivity.openScreen(this@PremiumStreamerActivity, streamer)
            override fun onLongItemClick(streamer: StreamerModel, position: Int) {}
        }, isVip = viewModel.isVip)
        // The adapter's shared-pref text and payment mode flag are set before the list is
        // attached, so every row is drawn with them.
        adapter.interestKeyText = SharedPref.getString(this, "INTEREST_KEY_TEXT")
        adapter.isPaymentAppMode = BaseActivity.isPaymentAppMode
        val layoutManager = CustomGridLayoutManager(this, BaseActivity.currentListViewType)
        val list = findViewById<RecyclerView>(R.id.premium_list)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The item count when the last page was asked for: one request a list size, as on home.
            var cpsi = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val pos = layoutManager.findLastCompletelyVisibleItemPosition()
                val total = adapter.itemCount
                // A page is asked for when the last fully visible row is among the final five,
                // more pages remain, and none was asked at this item count. With 20 items,
                // reaching position 16 asks once (15 < 16) and sets cpsi to 20; further scrolls
                // ask nothing until the list grows.
                if (pos != RecyclerView.NO_POSITION && !viewModel.isLastPagePremiumStreamer && (total - 5) < pos && cpsi != total) {
                    cpsi = total
                    viewModel.getPremiumStreamerList(true)
                }
            }
        })
        observeEvent()
        viewModel.getPremiumStreamerList(true)
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Collection starts at CREATED, so events are received until the activity is destroyed,
        // including while it is in the background.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                val progress = findViewById<View>(R.id.premium_progress)
                when (event) {
                    is HomeViewModel.UserEvent.Loading -> progress.visibility = View.VISIBLE
                    is HomeViewModel.UserEvent.PremiumStreamerSuccess -> {
                        progress.visibility = View.GONE
                        // Pages are appended, never replaced. The empty view shows only when the
                        // list is still empty after a page arrives.
                        adapter.addItems(event.list)
                        findViewById<View>(R.id.premium_empty).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                    is HomeViewModel.UserEvent.Failure -> {
                        progress.visibility = View.GONE
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
    }
}
