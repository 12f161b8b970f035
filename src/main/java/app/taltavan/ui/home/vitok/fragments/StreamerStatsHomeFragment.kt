/*
 * Drives the stats screen from two sources: direct apiCall requests for the earning figures, and
 * HomeViewModel events for the user and the top three. refresh starts both, and the top three are
 * asked for only once the user event or a failure arrives, guarded by a one-shot flag. The chip
 * state (tabType, week) is read by every request, so a chip change re-runs only the requests that
 * depend on it. The last stats reply is kept so the rules sheet can be built without another
 * request.
 */
package app.taltavan.ui.home.vitok.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.adapters.EarningRulesAdapter
import app.taltavan.common.utils.extensions.convertToTimeDuration
import app.taltavan.common.utils.extensions.showToast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatsModel
import app.taltavan.data.model.User
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.FragmentStreamerStatsHomeBinding
import app.taltavan.databinding.StreamerDailyWeeklyEarningBottomSheetBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.fragments.PopularFragment
import app.taltavan.ui.home.vitok.UnblockRequestsActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The streamer's stats tab: today's and the week's earnings with their parts, calls, online time,
 * missed calls and next week's level (one-to-one), or the live stream's gifts (live stream); the
 * daily and weekly earning rules; the week's top three performers; the unblock requests. A streamer
 * not yet approved sees their application's status instead: from their `streamerStatus`, or until
 * that comes, from the `status_created` / `status_rejected` extras that onboarding hands on through
 * Splash. It reloads on a swipe, and when shown after another screen called [setResume].
 */
@AndroidEntryPoint
class StreamerStatsHomeFragment : Fragment() {
    /**
     * CALLS picks the one-to-one endpoint and rules, LIVESTREAM the live-stream ones; the value
     * also goes with the top-three request.
     */
    enum class StreamerTabType { CALLS, LIVESTREAM }

    @Inject
    lateinit var apiService: ApiService
    lateinit var binding: FragmentStreamerStatsHomeBinding
    private val viewModel: HomeViewModel by viewModels()
    private var tabType = StreamerTabType.CALLS
    private var week = PopularFragment.POPULAR_TYPE.THIS_WEEK
    /**
     * Null until the first successful stats reply; showRules does nothing before then.
     */
    private var stats: StreamerStatsModel? = null
    /** Set by [refresh]: the top three are asked for once the user's answer is seen, as the view model keeps only its latest event. */
    private var topThreeAfterUser = false
    /**
     * Back the inline daily and weekly rule lists; the sheet builds its own adapter.
     */
    private val dailyAdapter = EarningRulesAdapter()
    private val weeklyAdapter = EarningRulesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStreamerStatsHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.unblockRequestBox.visibility = View.VISIBLE
        binding.unblockRequestBtn.setOnClickListener {
            startActivity(Intent(requireContext(), UnblockRequestsActivity::class.java))
        }
        binding.dailyEarningRV.adapter = dailyAdapter
        binding.weeklyEarningRV.adapter = weeklyAdapter
        binding.chipOneToOne.setOnClickListener { switchTab(StreamerTabType.CALLS) }
        binding.chipLivestream.setOnClickListener { switchTab(StreamerTabType.LIVESTREAM) }
        binding.chipThisWeek.setOnClickListener { switchWeek(PopularFragment.POPULAR_TYPE.THIS_WEEK) }
        binding.chipLastWeek.setOnClickListener { switchWeek(PopularFragment.POPULAR_TYPE.LAST_WEEK) }
        binding.dailyBtn.setOnClickListener { showRules(daily = true) }
        binding.weeklyBtn.setOnClickListener { showRules(daily = false) }
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        // Rejected is checked first, so with both extras set the screen shows REJECTED; a later
        // user event with a status replaces either.
        val extras = requireActivity().intent
        when {
            extras.getBooleanExtra("status_rejected", false) -> showStatus("REJECTED")
            extras.getBooleanExtra("status_created", false) -> showStatus("CREATED")
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from CREATED, so events still arrive while the fragment is stopped behind
            // another screen, until its view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { viewModel.userEvent.collect(::onEvent) }
        }
        // Cleared because the load just below covers any pending reload, so onResume doesn't load
        // a second time.
        reload = false
        refresh()
    }

    override fun onResume() {
        super.onResume()
        if (reload) {
            reload = false
            refresh()
        }
    }

    private fun refresh() {
        // Set before the user request goes out, so whichever of UserMetaData or Failure arrives
        // first triggers exactly one top-three request.
        topThreeAfterUser = true
        viewModel.getUserDetails()
        loadStats()
    }

    private fun onEvent(event: HomeViewModel.UserEvent) {
        when (event) {
            is HomeViewModel.UserEvent.UserMetaData -> {
                showUser(event.data.user)
                loadTopThreeAfterUser()
            }
            is HomeViewModel.UserEvent.PopularSuccess -> showTopThree(event.list)
            is HomeViewModel.UserEvent.Failure -> {
                // A failure releases the top-three request too, so a failed user fetch doesn't
                // leave the list unloaded; a failure of the top-three call itself finds the flag
                // already clear.
                showToast(event.error)
                loadTopThreeAfterUser()
            }
            else -> {}
        }
    }

    private fun loadTopThreeAfterUser() {
        // One-shot: the flag is cleared before the call, so a second UserMetaData doesn't ask
        // again.
        if (!topThreeAfterUser) return
        topThreeAfterUser = false
        viewModel.getPopularStreamerList(true, week, tabType)
    }

    private fun switchTab(type: StreamerTabType) {
        // Tapping the chip already chosen does nothing.
        if (type == tabType) return
        tabType = type
        // Stats and top three both depend on the tab, so both are asked for again; here the top
        // three don't wait for a user event.
        loadStats()
        viewModel.getPopularStreamerList(true, week, tabType)
    }

    private fun switchWeek(type: PopularFragment.POPULAR_TYPE) {
        if (type == week) return
        week = type
        // Only the top three depend on the week; the stats don't take it.
        viewModel.getPopularStreamerList(true, week, tabType)
    }

    /** The stats of the chosen chip; an answer for a chip no longer chosen is dropped. */
    private fun loadStats() = viewLifecycleOwner.lifecycleScope.launch {
        // Captured before the request so the reply can be checked against the chip chosen by then:
        // a CALLS reply arriving after a switch to LIVESTREAM is dropped, leaving the spinner to
        // the newer request.
        val type = tabType
        binding.progress.visibility = View.VISIBLE
        val result = requireContext().apiCall {
            if (type == StreamerTabType.LIVESTREAM) apiService.getStreamerEarningsStatForLivestream()
            else apiService.getStreamerEarningsStat()
        }
        // A dropped reply leaves the progress bar and refresh indicator alone; the newer request's
        // reply clears them.
        if (type != tabType) return@launch
        binding.progress.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        // On failure the previous figures stay on screen and only the message is shown.
        result.data?.let(::showStats) ?: showToast(result.message)
    }

    private fun showStats(data: StreamerStatsModel) {
        stats = data
        val live = tabType == StreamerTabType.LIVESTREAM
        // The weekly total depends on the tab, with missing fields as 0: on CALLS, gifts 120 plus
        // video 80 give 200; on LIVESTREAM only the live gift figure counts.
        val weekTotal = if (live) data.weeklyLivestreamGiftEarning ?: 0
        else (data.weeklyGiftEarning ?: 0) + (data.weeklyVideoEarning ?: 0)
        binding.earning.text = (data.todayEarning ?: 0).toString()
        binding.weekEarning.text = weekTotal.toString()
        binding.giftEarning.text = (data.todayGiftEarning ?: 0).toString()
        binding.todayLivestreamGiftEarning.text = (data.todayLivestreamGiftEarning ?: 0).toString()
        binding.videoCallEarning.text = (data.todayVideoEarning ?: 0).toString()
        binding.otherBonus.text = (data.todayOtherEarning ?: 0).toString()
        binding.callDetailsParent.visibility = if (live) View.GONE else View.VISIBLE
        binding.livestreamDetailsParent.visibility = if (live) View.VISIBLE else View.GONE
        binding.totalCalls.text = (data.totalCalls ?: 0).toString()
        binding.todayOnlineTime.text = (data.todayOnlineTime ?: 0L).convertToTimeDuration(requireContext())
        binding.missedCallsCount.text = (data.missCalls ?: 0L).toString()
        // The whole row hides when no level is sent; its texts then keep their earlier values.
        binding.nextCallRateParent.visibility = if (data.nextWeekLevel == null) View.GONE else View.VISIBLE
        data.nextWeekLevel?.let { level ->
            binding.nextWeek.text = level.name
            binding.nextWeekCallRate.text = getString(R.string.stats_rate_per_min, level.displayRate ?: level.streamerRate)
        }
        binding.livestreamWeekGiftEarning.text = (data.weeklyLivestreamGiftEarning ?: 0).toString()
        // The same figures again for the rules section; showRules reads these texts back for its
        // sheet.
        binding.dailyEarning.text = (data.todayEarning ?: 0).toString()
        binding.weeklyEarning.text = weekTotal.toString()
        dailyAdapter.setRules(dailyRules(data))
        weeklyAdapter.setRules(weeklyRules(data))
    }

    /**
     * Each rule becomes an (earning, bonus) pair, and a null list gives an empty one; tabType is
     * read at call time, so the rules follow the current chip.
     */
    private fun dailyRules(data: StreamerStatsModel) =
        (if (tabType == StreamerTabType.LIVESTREAM) data.dailyLivestreamRules else data.dailyRules).orEmpty().map { it.earning to it.bonus }

    private fun weeklyRules(data: StreamerStatsModel) =
        (if (tabType == StreamerTabType.LIVESTREAM) data.weeklyLivestreamRules else data.weeklyRules).orEmpty().map { it.earning to it.bonus }

    /** The daily or weekly rules in a sheet, under what was earned so far. */
    private fun showRules(daily: Boolean) {
        val data = stats ?: return
        val sheet = StreamerDailyWeeklyEarningBottomSheetBinding.inflate(layoutInflater)
        sheet.earningType.setText(if (daily) R.string.stats_daily_rules else R.string.stats_weekly_rules)
        // Reuses the text already on screen, so the sheet shows exactly the figure shown above it.
        sheet.dailyWeeklyEarning.text = getString(R.string.stats_earned_so_far,
            (if (daily) binding.dailyEarning else binding.weeklyEarning).text)
        sheet.title1.setText(R.string.stats_rule_earning)
        sheet.title2.setText(R.string.stats_rule_bonus)
        sheet.dailyWeeklyEarningRV.adapter = EarningRulesAdapter().apply { setRules(if (daily) dailyRules(data) else weeklyRules(data)) }
        BottomSheetDialog(requireContext()).apply { setContentView(sheet.root) }.show()
    }

    private fun showUser(user: User) {
        // profilePic may hold several comma-separated URLs; only the first is loaded, or the whole
        // string when there is no comma.
        Glide.with(this).load(user.profilePic?.substringBefore(',')).into(binding.profilePic)
        (user.streamerStatus ?: SharedPref.getString(requireContext(), "STREAMER_STATUS").ifEmpty { null })?.let(::showStatus)
    }

    /** A streamer approved (or of no known status) sees the stats; an applicant their application. */
    private fun showStatus(status: String?) {
        // A null or APPROVED status shows the stats; CREATED shows the review text with the timer,
        // REJECTED the rejection text with the timer and pending-data views hidden.
        val applicant = status != null && status != "APPROVED"
        binding.ll.visibility = if (applicant) View.GONE else View.VISIBLE
        binding.streamerStatusParent.visibility = if (applicant) View.VISIBLE else View.GONE
        val rejected = status == "REJECTED"
        binding.statusText.setText(if (rejected) R.string.stats_status_rejected else R.string.stats_status_review)
        binding.approvalTimer.visibility = if (rejected) View.GONE else View.VISIBLE
        binding.dataPendingParent.visibility = if (rejected) View.GONE else View.VISIBLE
    }

    private fun showTopThree(list: List<StreamerModel>) {
        val slots = listOf(
            Slot(binding.firstTitleHeading, binding.streamerFirstPic, binding.streamerFirstName, binding.streamerFirstEarning,
                binding.firstStreamerScore, binding.streamerFirstStatusIcon, binding.streamerFirstStatus),
            Slot(binding.secondTitleHeading, binding.streamerSecondPic, binding.streamerSecondName, binding.streamerSecondEarning,
                binding.secondStreamerScore, binding.streamerSecondStatusIcon, binding.streamerSecondStatus),
            Slot(binding.thirdTitleHeading, binding.streamerThirdPic, binding.streamerThirdName, binding.streamerThirdEarning,
                binding.thirdStreamerScore, binding.streamerThirdStatusIcon, binding.streamerThirdStatus),
        )
        slots.forEachIndexed { i, slot ->
            val streamer = list.getOrNull(i)
            // INVISIBLE rather than GONE, so the slots keep their places when fewer than three
            // streamers come back.
            slot.parent.visibility = if (streamer == null) View.INVISIBLE else View.VISIBLE
            streamer ?: return@forEachIndexed
            Glide.with(this).load(streamer.getProfile()).into(slot.pic)
            slot.name.text = streamer.getDisplayName()
            slot.earning.text = (streamer.weeklyBeansEarning ?: 0L).toString()
            slot.score.text = streamer.score?.let { getString(R.string.stats_score, it) }
            // The first match wins: a live streamer reads live even when also busy or online.
            slot.status.setText(when {
                streamer.isLive -> R.string.live
                streamer.busy -> R.string.busy
                streamer.online -> R.string.online
                else -> R.string.offline
            })
            slot.icon.setImageResource(if (streamer.online) android.R.drawable.presence_online else android.R.drawable.presence_invisible)
        }
    }

    private class Slot(val parent: LinearLayout, val pic: CircleImageView, val name: TextView, val earning: TextView,
                       val score: TextView, val icon: ImageView, val status: TextView)

    companion object {
        private var reload = false

        /** Set by another screen (the contract page): the tab reloads when it shows next. */
        fun setResume(resume: Boolean) {
            // Static, so a value set while the tab isn't shown is read on the next onResume;
            // onViewCreated clears it because it loads anyway.
            reload = resume
        }
    }
}
