/*
 * Shows live streams in a two-column grid, with paging on scroll and pull to refresh, all through
 * the activity-scoped HomeViewModel. refresh clears the adapter and the view model's list and
 * paging fields, then asks for the first page; the scroll listener asks for the next page near the
 * end. Results come back through HomeTabEventCollector. A loading event shows the spinner only
 * when the grid is empty, and each success appends its page. A static flag set through setResume
 * makes the next resume reload.
 */
package app.taltavan.ui.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.adapters.LiveStreamerAdapter
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.databinding.FragmentLiveStreamersBinding
import app.taltavan.ui.home.HomeViewModel
import kotlinx.coroutines.launch

/**
 * The live tab (where the app's settings turn live streaming on): the streamers live now, two a
 * row, the next page on scroll, pull to refresh. A tap joins the stream; the live screen opens
 * once the join succeeds.
 */
class LiveStreamersFragment : Fragment() {
    private var _binding: FragmentLiveStreamersBinding? = null
    private val binding get() = _binding!!
    internal val viewModel: HomeViewModel by activityViewModels()
    private val adapter = LiveStreamerAdapter(itemClickListener = object : LiveStreamerAdapter.ItemClickListener {
        override fun onItemClick(liveStreamModel: LiveStreamModel) {
            // A stream without a streamerModel does nothing on tap.
            liveStreamModel.streamerModel?.let { viewModel.joinLiveStream(liveStreamModel.id, it) }
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveStreamersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the layout's match section.
        binding.matchLayout.showOrGone(false)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.onlineRv.layoutManager = layoutManager
        binding.onlineRv.adapter = adapter
        binding.onlineRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = layoutManager.findLastVisibleItemPosition()
                // Asks for the next page once the last visible item is within 3 of the end: with
                // 20 items, reaching position 17 triggers it. The flags block a second request
                // while one is running and any request after the last page.
                if (!viewModel.isLastPageLiveStreamersList && !viewModel.isLoadingLiveStreamers && last >= adapter.itemCount - 3) {
                    // Set before the call, so further scroll callbacks that follow skip the
                    // request.
                    viewModel.isLoadingLiveStreamers = true
                    viewModel.getLiveStreamersList(false)
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps results arriving while the tab is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect(HomeTabEventCollector(this@LiveStreamersFragment) { event ->
                    when (event) {
                        // The spinner appears only on an empty grid; paging loads show none.
                        HomeViewModel.UserEvent.LiveStreamersListLoading -> binding.progress.showOrGone(adapter.itemCount == 0)
                        is HomeViewModel.UserEvent.LiveStreamersListSuccess -> {
                            binding.progress.showOrGone(false)
                            binding.swipeRefresh.isRefreshing = false
                            // Appends the page; this relies on refresh having cleared the adapter
                            // before asking for the first page.
                            adapter.addItems(event.list)
                            binding.noDataFound.showOrGone(adapter.itemCount == 0)
                        }
                        else -> {}
                    }
                })
            }
        }
        refresh()
    }

    private fun refresh() {
        adapter.clear()
        // The view model's own list and paging fields are reset too, so its next request starts
        // over.
        viewModel.liveStreamersList.clear()
        viewModel.pageLiveStreamersList = -1L
        viewModel.isLastPageLiveStreamersList = false
        // Marked as loading so scrolling during the refresh does not ask for a second page.
        viewModel.isLoadingLiveStreamers = true
        viewModel.getLiveStreamersList(true)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one setResume(true) gives one reload.
        if (refreshOnResume) {
            refreshOnResume = false
            refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Static, so a flag set while the tab is gone still applies on the next resume of any
         * instance.
         */
        private var refreshOnResume = false

        /** The live screen closing asks the tab to reload its list when it is shown again. */
        @JvmStatic
        fun setResume(resume: Boolean) {
            refreshOnResume = resume
        }
    }
}
