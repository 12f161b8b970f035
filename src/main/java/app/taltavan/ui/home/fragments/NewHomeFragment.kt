/*
 * Hosts the home header and a pager with a single tab, whose page is a StreamerListFragment. Other
 * code sets the header's balance and filter mark through setBalance and showFilterDot, which do
 * nothing while no view exists.
 */
package app.taltavan.ui.home.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.taltavan.R
import app.taltavan.common.utils.extensions.showOrGone
import app.taltavan.databinding.FragmentNewHomeBinding
import app.taltavan.ui.payment.WalletActivity
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The home tab: the wallet balance (a tap opens the wallet), the filters-on mark, and the pages
 * (the streamer list) that set them through [setBalance] and [showFilterDot].
 */
class NewHomeFragment : Fragment() {
    private var _binding: FragmentNewHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A local binding keeps this setup non-null; _binding is kept for the setters and cleared
        // in onDestroyView.
        val binding = FragmentNewHomeBinding.inflate(inflater, container, false).also { _binding = it }
        binding.balanceParent.setOnClickListener { startActivity(Intent(requireContext(), WalletActivity::class.java)) }
        // FragmentStateAdapter(this) puts the page under this fragment's child manager and
        // lifecycle.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment = streamerList()
        }
        // attach needs the adapter set first; the single tab gets the streamers title.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, _ -> tab.setText(R.string.home_tab_streamers) }.attach()
        return binding.root
    }

    /** The page that lists the streamers. */
    private fun streamerList(): Fragment = StreamerListFragment()

    fun setBalance(balance: String) {
        // The null check drops calls made before onCreateView or after onDestroyView.
        _binding?.userBalanceLeft?.text = balance
    }

    fun showFilterDot(show: Boolean) {
        _binding?.apply {
            // The filter parent and its dot are always shown or hidden together.
            filterParent.showOrGone(show)
            filterDot.showOrGone(show)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
