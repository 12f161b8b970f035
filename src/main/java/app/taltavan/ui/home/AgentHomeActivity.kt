package app.taltavan.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.R
import app.taltavan.databinding.ActivityStreamerHomeBinding
import app.taltavan.ui.home.agent.fragments.AgentAccountFragment
import app.taltavan.ui.home.agent.fragments.EarningFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * An agent's home, on the streamer home's layout: a pager of the earnings tab (EarningFragment)
 * and the account tab (AgentAccountFragment), switched by the bottom navigation.
 */
@AndroidEntryPoint
class AgentHomeActivity : BaseActivity<ActivityStreamerHomeBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivityStreamerHomeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.title.setText(R.string.agent_home_title)
        binding.onlineToggle.visibility = View.GONE
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) EarningFragment() else AgentAccountFragment()
        }
        binding.bottomNavigation.menu.add(0, 0, 0, R.string.tab_earnings).setIcon(android.R.drawable.ic_menu_agenda)
        binding.bottomNavigation.menu.add(0, 1, 1, R.string.tab_account).setIcon(android.R.drawable.ic_menu_myplaces)
        binding.bottomNavigation.setOnItemSelectedListener {
            binding.viewPager.setCurrentItem(it.itemId, false)
            true
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.bottomNavigation.menu.getItem(position).isChecked = true
            }
        })
    }
}
