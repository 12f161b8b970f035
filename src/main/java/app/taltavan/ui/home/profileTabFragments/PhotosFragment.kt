/*
 * Shows the streamer's media URLs in a three-column grid, fed by the UserViewModel scoped to the
 * activity and so shared across its fragments. The list is requested from onResume while the
 * adapter is still empty, and it arrives as a MediaListSuccess event collected while the view is
 * started; only events flagged refresh are taken. The lock overlay starts from a stored flag and
 * can change later through updateFirstRecharge.
 */
package app.taltavan.ui.home.profileTabFragments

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
import app.taltavan.adapters.ProfileViewAdapter
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.FragmentPhotosBinding
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.user.UserViewModel
import kotlinx.coroutines.launch

/**
 * The profile's gallery tab: the shown streamer's media, loaded when the tab is first shown; locked
 * until the user's first recharge, with a button to the recharge sheet.
 */
class PhotosFragment : Fragment() {
    /**
     * Null outside the view's lifetime; updateFirstRecharge reaches it through safe calls, so a
     * call after onDestroyView does nothing.
     */
    private var _binding: FragmentPhotosBinding? = null
    private val viewModel: UserViewModel by activityViewModels()
    private val adapter = ProfileViewAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPhotosBinding.inflate(inflater, container, false).also { _binding = it }
        binding.photoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.photoRv.adapter = adapter
        binding.streamerPhotosLocked.showOrGone(!SharedPref.getBoolean(requireContext(), "FIRST_RECHARGE_DONE"))
        binding.rechargeBtn.setOnClickListener {
            RechargeDialog(null, viewModel.balance, viewModel.streamerModel?.getProfile(), onSuccess = {}, onRefreshWallet = {})
                .show(parentFragmentManager, "RechargeDialog")
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userEvent.collect {
                    // Other events and non-refresh lists are skipped, and the empty message
                    // follows the size of this batch, not the adapter's item count.
                    if (it is UserViewModel.UserEvent.MediaListSuccess && it.refresh) {
                        binding.progress.showOrGone(false)
                        adapter.addItems(ArrayList(it.list.map { media -> media.url }))
                        binding.noDataFound.showOrGone(it.list.isEmpty())
                    }
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks again on every resume until something has been added, so an empty result is fetched
        // once more each time the tab comes back.
        if (adapter.itemCount == 0) viewModel.getMediaList(fromPhotoTab = true, forceRefresh = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun updateFirstRecharge(data: Metadata) {
        _binding?.streamerPhotosLocked?.showOrGone(!data.user.firstRechargeDone)
    }
}
