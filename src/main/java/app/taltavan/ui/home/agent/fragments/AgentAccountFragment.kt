/*
 * Builds the agent's account tab: a click handler per row, where most rows open a screen and four
 * fetch a chat first. Account data comes from AccountViewModel. onResume calls getUserDetails, and
 * each Success event reaches show, which fills the id, beans, referral code and KYC card and
 * stores the id in the view model for the copy tap. Events are collected only while the view is at
 * least started. Failures from the view model or from a chat fetch appear as toasts.
 */
package app.taltavan.ui.home.agent.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.data.model.GroupListModel
import app.taltavan.data.model.Metadata
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.FragmentAgentAccountBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.chat.AgentBroadcastChatActivity
import app.taltavan.ui.chat.NotificationChatActivity
import app.taltavan.ui.chat.StreamerBroadcastChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.StreamerAgentReferralActivity
import app.taltavan.ui.home.WithdrawActivity
import app.taltavan.ui.misc.ReferralDetailActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.user.AgentLevelDetailsActivity
import app.taltavan.ui.user.KycSubmitActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The agent's account tab: id (tap copies it), beans, referral code, KYC card, and the screens
 * for my streamers and sub-agents, the level table, withdrawing or transferring beans to the
 * agency, the referral code and the settings (with search a user); the agent and streamer
 * broadcasts, the important notifications and the support chat.
 */
@AndroidEntryPoint
class AgentAccountFragment : Fragment() {
    @Inject
    lateinit var apiService: ApiService
    private lateinit var binding: FragmentAgentAccountBinding
    private val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAgentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides four rows of the layout that this tab does not offer.
        listOf(binding.bindAgency, binding.myRefEarn, binding.myEarningBtn, binding.callRate).forEach { it.visibility = View.GONE }
        // Each chat row gets its own fetch lambda, and the fetch runs on every tap rather than up
        // front.
        openChat(binding.agentBroadcastBtn, AgentBroadcastChatActivity::class.java) { apiService.getAgentBroadcastChat() }
        openChat(binding.broadcastBtn, StreamerBroadcastChatActivity::class.java) { apiService.getBroadcastChat() }
        openChat(binding.importantNotificationBtn, NotificationChatActivity::class.java) { apiService.getAgentImportantNotification() }
        openChat(binding.supportNotificationBtn, SupportChatActivity::class.java) { apiService.getAgentSupportNotification() }
        // These three rows open the same referral screen with no extra telling them apart.
        open(binding.myStreamerBtn, StreamerAgentReferralActivity::class.java)
        open(binding.myAgentBtn, StreamerAgentReferralActivity::class.java)
        open(binding.myReferrals, StreamerAgentReferralActivity::class.java)
        open(binding.levelBtn, AgentLevelDetailsActivity::class.java)
        open(binding.myWithdrawBtn, WithdrawActivity::class.java)
        open(binding.myRefCode, ReferralDetailActivity::class.java)
        open(binding.settingBtn, SettingsActivity::class.java)
        binding.userId.setOnClickListener {
            // The tap copies nothing while userId is -1.
            if (viewModel.userId != -1L) Helper.copyToClipboard(requireContext(), viewModel.userId.toString())
        }
        // The swipe spinner stops at once; the new data arrives later as an accountEvent.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false; viewModel.getUserDetails() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountEvent.collect {
                    when (it) {
                        is AccountViewModel.AccountEvent.Success -> show(it.data)
                        is AccountViewModel.AccountEvent.Failure -> Toast.makeText(requireContext(), it.error, Toast.LENGTH_SHORT).show()
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the tab updates after the KYC, withdraw or other screens
        // close.
        viewModel.getUserDetails()
    }

    /**
     * Plain navigation that passes no extras.
     */
    private fun open(view: View, screen: Class<*>) = view.setOnClickListener { startActivity(Intent(requireContext(), screen)) }

    /** A tap fetches the chat ([chat]) and opens it in [screen]. */
    private fun openChat(view: View, screen: Class<*>, chat: suspend () -> Response<GroupListModel>) = view.setOnClickListener {
        // Launched in the view's scope, so the fetch is cancelled if the view is destroyed before
        // it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = requireContext().apiCall(chat)
            // A null data field ends the tap with a toast of the result's message instead of
            // opening the screen.
            val data = result.data ?: return@launch Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            // The chat screen receives the chat's id and name as extras.
            startActivity(Intent(requireContext(), screen).putExtra("chatId", data.id).putExtra("chatName", data.name))
        }
    }

    private fun show(data: Metadata) {
        // Stored in the view model so the copy tap uses the last loaded id.
        viewModel.userId = data.user.id
        binding.userId.text = getString(R.string.id) + ":" + data.user.id
        binding.myEarnings.text = data.balance.beans.toString()
        binding.referralCode.text = data.user.referralCode.orEmpty()
        val status = data.user.kycData?.kycStatus
        binding.kycParent.visibility = if (status == "APPROVED") View.GONE else View.VISIBLE
        // A null or unlisted status shows as pending, for example none yet or any new status name.
        binding.kycStatus.setText(if (status == "SUBMITTED") R.string.submitted else if (status == "REJECTED") R.string.rejected else R.string.pending)
        // The listener is set again on each show so it captures the latest status. While the
        // status is SUBMITTED the tap does nothing; other visible statuses open the KYC form in
        // edit mode.
        binding.kycParent.setOnClickListener {
            if (status != "SUBMITTED") startActivity(Intent(requireContext(), KycSubmitActivity::class.java).putExtra("edit", true))
        }
    }
}
