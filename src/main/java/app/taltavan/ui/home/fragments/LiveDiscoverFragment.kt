/*
 * Shows the streamers who are live now in a vertical, page-snapping list. Data comes from the
 * activity-scoped HomeViewModel. onViewCreated resets its page field and asks for a fresh list.
 * Each LiveStreamersListSuccess event then updates a local list of StreamerModel, each entry
 * marked live and tagged with its stream id. Taps call joinLiveStream, and HomeTabEventCollector
 * opens the live screen when the join event arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.adapters.LiveDiscoverStreamerAdapter
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.LiveDiscoverFragmentBinding
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.StreamerDetailActivity
import kotlinx.coroutines.launch

/**
 * Live discover (where the app's settings turn it on): the streamers live now, one a page with
 * their stream's preview. A tap joins the stream (the live screen opens once the join succeeds);
 * the call button opens the streamer's profile; the heart follows them.
 */
class LiveDiscoverFragment : Fragment() {
    private var _binding: LiveDiscoverFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared with the activity, so list events requested by other tabs, such as the live tab's
     * pages, also arrive here.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Kept apart from the adapter so a page can be appended or the list cleared before it is
     * handed over.
     */
    private val streamers = ArrayList<StreamerModel>()
    private val adapter = LiveDiscoverStreamerAdapter(itemClickListener = object : LiveDiscoverStreamerAdapter.ItemClickListener {
        override fun onItemClick(streamer: StreamerModel) = join(streamer)
        override fun onLiveVideoItemClick(streamer: StreamerModel, position: Int) = join(streamer)
        override fun onCallClick(streamer: StreamerModel) = StreamerDetailActivity.openScreen(requireActivity(), streamer)
        override fun onMarkFavouriteClick(streamer: StreamerModel, position: Int) =
            viewModel.followStreamer(!streamer.currentUserFollowingThisUser, streamer.id, position)
    })

    private fun join(streamer: StreamerModel) {
        // A streamer without a livestreamId does nothing on tap.
        streamer.livestreamId?.let { viewModel.joinLiveStream(it, streamer) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LiveDiscoverFragmentBinding.inflate(inflater, container, false)
        // The list is built in code and added to rvContainer to fill it.
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Snaps to one item per swipe, which gives one streamer per page.
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = adapter
        binding.rvContainer.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the tab is stopped, so results arriving then still
            // fill the list; the live screen still opens only while the tab is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userEvent.collect(HomeTabEventCollector(this@LiveDiscoverFragment) { event ->
                    if (event is HomeViewModel.UserEvent.LiveStreamersListSuccess) {
                        binding.progress.showOrGone(false)
                        // true starts over; false appends, so a second page of 10 after 10 gives
                        // 20.
                        if (event.refresh) streamers.clear()
                        // Entries without a streamerModel are skipped; the rest are changed in
                        // place to carry live and livestreamId for the join tap.
                        event.list.mapNotNullTo(streamers) { live ->
                            live.streamerModel?.also { it.live = true; it.livestreamId = live.id }
                        }
                        // The whole local list is handed to the adapter on every event.
                        adapter.setStreamer(streamers)
                        binding.noDataFound.showOrGone(streamers.isEmpty())
                    }
                })
            }
        }
        // Sets the page field to the same value the live tab's refresh uses, then asks for a fresh
        // list; there is no scroll listener here asking for more.
        viewModel.pageLiveStreamersList = -1L
        viewModel.getLiveStreamersList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
