package app.taltavan.ui.home.profileTabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.FragmentPhotosBinding

/** The profile's gallery tab: locked until the user's first recharge. */
class PhotosFragment : Fragment() {
    private var _binding: FragmentPhotosBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPhotosBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun updateFirstRecharge(data: Metadata) {
        _binding?.streamerPhotosLocked?.showOrGone(!data.user.firstRechargeDone)
    }
}
