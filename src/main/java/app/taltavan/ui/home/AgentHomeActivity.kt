/*
 * Agent home screen built on the streamer home layout. It sets the agent title, hides the online
 * toggle and fills the pager with an earnings tab and an account tab through setUpTabs.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
        // Each tab is a title resource paired with a fragment constructor reference.
        binding.setUpTabs(this, R.string.tab_earnings to ::EarningFragment, R.string.tab_account to ::AgentAccountFragment)
    }
}
