/*
 * Bottom sheet in which a viewer picks a gift and a count and sends it, or a streamer picks a gift
 * and requests it. Gifts are shown in tabs, one per bracket, built by ViewPager2Adapter as
 * TabFragment pages. The selected gift, the selected count and the wallet balance live in the
 * activity-scoped HomeViewModel. submitClick reads them and routes the action by the fromChat,
 * isStreamer and fromLivestream flags, either to caller callbacks or to view model calls, and then
 * dismisses. A streamer's requests inside a livestream are throttled by the shared
 * GiftTimerManager countdown; its listener relabels the button and is removed in onDestroy.
 */
package app.taltavan.ui.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.GiftCountAdapter
import app.taltavan.common.utils.GiftTimerManager
import app.taltavan.common.utils.custom.TabFragment
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GiftBracketItem
import app.taltavan.data.model.GiftCount
import app.taltavan.data.model.GiftModel
import app.taltavan.databinding.FragmentGiftBottomSheetBinding
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.payment.WalletActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class GiftBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Filled in onCreateView; the non-null binding accessor throws if it is read before the layout
     * has been inflated.
     */
    private var _binding: FragmentGiftBottomSheetBinding? = null
    /**
     * Countdown length in seconds, started after a successful livestream gift request.
     */
    private val GIFT_REQUEST_COUNTDOWN_TIMER = 60
    internal val binding get() = _binding!!

    /**
     * Set by the caller after construction. -1 means unset, and submitClick skips the matching
     * branch while the value is still -1.
     */
    var streamerId: Long = -1
    var userId: Long = -1
    private var livestreamId: Long = -1
    private var gifts = arrayListOf<GiftModel>()
    private var giftBrackets = arrayListOf<GiftBracketItem>()
    private var isStreamer = false
    private var fromLivestream: Boolean = false
    private var fromChat: Boolean = false
    /**
     * Both callbacks default to no-ops, so a caller that passes neither gets no callback.
     */
    private var giftSent: (GiftModel) -> Unit = {}
    private var giftRequest: (Long) -> Unit = {}
    private var mViewPagerAdapter: ViewPager2Adapter? = null
    private var mTabLayout: TabLayout? = null
    private var giftCountAdapter: GiftCountAdapter? = null


    private var viewPager: ViewPager2? = null

    /**
     * Activity-scoped, so the selected gift held here outlives this sheet; that is why both
     * dismiss paths clear selectedGiftModel.
     */
    internal val viewModel: HomeViewModel by activityViewModels()

    /**
     * Used for chat and direct use: it sets giftRequest but leaves fromLivestream false and
     * livestreamId at -1. Values are kept in fields, not fragment arguments, so an instance
     * created by the framework through the no-argument constructor starts with the defaults.
     */
    constructor(
        gifts: java.util.ArrayList<GiftModel>,
        giftBrackets: java.util.ArrayList<GiftBracketItem>,
        isStreamer: Boolean,
        fromChat: Boolean = false,
        giftSent: (GiftModel) -> Unit = {},
        giftRequest: (Long) -> Unit = {},
    ) : this() {
        this.gifts = gifts
        this.giftBrackets = giftBrackets
        this.isStreamer = isStreamer
        this.fromChat = fromChat
        this.giftSent = giftSent
        this.giftRequest = giftRequest
    }

    /**
     * Used for livestreams: null flags fall back to false and -1, and giftRequest stays a no-op.
     */
    constructor(
        gifts: java.util.ArrayList<GiftModel>,
        giftBrackets: java.util.ArrayList<GiftBracketItem>,
        isStreamer: Boolean,
        fromChat: Boolean = false,
        giftSent: (GiftModel) -> Unit = {},
        fromLivestream: Boolean? = false,
        livestreamId: Long? = -1,
    ) : this() {
        this.gifts = gifts
        this.giftBrackets = giftBrackets
        this.isStreamer = isStreamer
        this.fromChat = fromChat
        this.giftSent = giftSent
        this.fromLivestream = fromLivestream ?: false
        this.livestreamId = livestreamId ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so onCreate is the place that applies
        // the bottom sheet theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGiftBottomSheetBinding.inflate(inflater, container, false);

        return binding.root
    }

    /**
     * setUpTabLayout may dismiss the sheet when there are no brackets, yet the remaining setup
     * still runs on the inflated binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add Timer Listener
        addGiftRequestTimerListener()

        setUpTabLayout()
        setValue()
        setUpGiftCountRv()
        refresh()
        observeEvents()
        onClick()
        setValue()
    }

    /**
     * Only a streamer inside a livestream listens. A countdown started from an earlier sheet that
     * is still running is resumed on this sheet's lifecycleScope, so the button can show the time
     * that remains.
     */
    private fun addGiftRequestTimerListener() {
        if (isStreamer && fromLivestream) {
            GiftTimerManager.addTimerUpdateListener(timerListener)

            // If timer is currently running, maintain its state
            if (GiftTimerManager.isTimerRunning()) {
                GiftTimerManager.resumeTimer(lifecycleScope)
            }
        }
    }

    /**
     * Held as a property so that onDestroy removes the same lambda instance that was registered; a
     * new lambda would not match.
     */
    private val timerListener = { remainingSeconds: Int ->
        updateGiftButton(remainingSeconds)
    }

    /**
     * For example, 45 gives a disabled grey button reading "Request gift in 45 seconds", and 0
     * gives the enabled pink "REQUEST GIFT" button.
     */
    private fun updateGiftButton(remainingSeconds: Int) {
        if (isStreamer && fromLivestream) {
            binding.giftBtn.apply {
                if (remainingSeconds > 0) {
                    isEnabled = false
                    text = "Request gift in $remainingSeconds seconds"
                    isAllCaps = false
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_500))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                } else {
                    isEnabled = true
                    text = "Request Gift"
                    isAllCaps = true
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pink_400))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }
    }

    /**
     * repeatOnLifecycle starts the inner collection whenever the lifecycle reaches CREATED and
     * cancels it when the lifecycle drops below that state.
     */
    private fun observeEvents() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.apply {
                launch {
                    observeEventsBlock()
                }
            }
        }
    }

    private fun refresh() {
        // submitClick later compares viewModel.balance with the gift total, and it sends without
        // any check when the balance is still null.
        viewModel.getUserWallet()
    }

    /**
     * Viewers only. Counts come from a comma-separated preference, and entries that fail toInt are
     * skipped, so "1,10,x" yields counts 1 and 10.
     */
    private fun setUpGiftCountRv() {
        if (!isStreamer) {
            val giftCounts: List<String> =
                SharedPref.getString(requireContext(), "GIFT_COUNTS").split(",")

            val giftCountList = ArrayList<GiftCount>()
            giftCounts.forEach {
                try {
                    giftCountList.add(GiftCount(it.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val linearLayoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerGroup.layoutManager = linearLayoutManager
            // A click is forwarded to viewModel.giftCountClick, and submitClick then reads
            // selectedGiftCount. selectItem(0) highlights the first count.
            giftCountAdapter = GiftCountAdapter(giftCountList, object : GiftCountAdapter.ItemClickListener {
                override fun onItemClick(count: GiftCount) {
                    lifecycleScope.launch {
                        viewModel.giftCountClick(count)
                    }
                }
            })
            binding.recyclerGroup.adapter = giftCountAdapter
            giftCountAdapter?.selectItem(0)

        }
    }

    /**
     * Without brackets there are no tabs, so the sheet dismisses itself and returns before any
     * adapter is set.
     */
    private fun setUpTabLayout() {
        mTabLayout = binding.giftTypeTab
        viewPager = binding.giftViewPager
        val tabTitles = giftBrackets.map { it.name }
        if (tabTitles.isEmpty()) {
            dismissFragmentSafely()
            return
        }



        // When a tab reports a selection, every other tab has its selection reset, so only one
        // gift stays highlighted across all tabs.
        mViewPagerAdapter = ViewPager2Adapter(
            fm = childFragmentManager,
            giftBrackets = giftBrackets,
            gifts = gifts,
            lifecycle = lifecycle,
            listener = { selectedPosition ->
                mViewPagerAdapter?.resetFragmentsExcept(selectedPosition)
            }
        )
        viewPager?.adapter = mViewPagerAdapter
        // Keeps every bracket's page attached instead of letting ViewPager2 release the off-screen
        // pages.
        viewPager?.offscreenPageLimit = giftBrackets.size

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        // create Tab Layout Mediator with viewpager
        TabLayoutMediator(
            mTabLayout!!,
            viewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            }).attach()


    }

    private fun setValue() {
        // Streamers see only the request button; viewers see the send area and the count list.
        binding.giftBtn.visibility = if (isStreamer) View.VISIBLE else View.GONE
        binding.userBottomParent.visibility = if (isStreamer) View.GONE else View.VISIBLE
    }

    private fun onClick() {

        binding.sendTv.setOnClickListener {
            submitClick()
        }

        binding.giftBtn.setOnClickListener {
            submitClick()
        }

        // Opening the wallet also closes the sheet.
        binding.balanceParentLayout.setOnClickListener {
            startActivity(Intent(requireContext(), WalletActivity::class.java))
            dismissFragmentSafely()
        }

    }

    /**
     * Takes the gift from the view model; with no selection it shows a toast and returns, and the
     * sheet stays open.
     */
    private fun submitClick() {
        val selectedGiftModel = viewModel.selectedGiftModel
        if (selectedGiftModel == null) {
            toast("Please select gift.")
            return
        }
        // Changes the shared model in place. An amount of 10 with a count of 5 becomes 50 with a
        // count of 5, so the balance check and the callbacks see the total.
        selectedGiftModel.apply {
            amount *= viewModel.selectedGiftCount
            count = viewModel.selectedGiftCount
        }

        when {
            fromChat -> {
                if (isStreamer) {
                    giftRequest(selectedGiftModel.id)
                } else {
                    giftSent(selectedGiftModel)
                }
            }

            isStreamer -> {
                when {
                    // Both outcomes return early, skipping the final dismiss, so the sheet stays
                    // open and shows the countdown.
                    fromLivestream && livestreamId != -1L -> {
                        if (!GiftTimerManager.isTimerRunning()) {
                            viewModel.requestGiftInLivestream(selectedGiftModel.id, livestreamId)
                            GiftTimerManager.startTimer(
                                durationSeconds = GIFT_REQUEST_COUNTDOWN_TIMER,
                                coroutineScope = lifecycleScope
                            )
                            toast("Gift requested")
                        } else
                            toast("try after some time")
                        return
                    }

                    // A direct request to a user; it is not throttled.
                    userId != -1L -> {
                        viewModel.requestGift(selectedGiftModel.id, userId)
                        toast("Gift requested!")
                    }
                }
            }

            // A viewer in a livestream hands the gift to the caller's giftSent, with no balance
            // check here.
            fromLivestream && livestreamId != -1L -> {
                giftSent(selectedGiftModel)
            }

            else -> {
                // With streamerId still -1 nothing is sent, but the sheet is still dismissed at
                // the end.
                if (streamerId != -1L) {
                    if (viewModel.balance != null) {
                        // For example, a balance of 40 against a total of 50 fails the check, and
                        // the recharge dialog is shown.
                        if (viewModel.balance!!.balance >= selectedGiftModel.amount) {
                            viewModel.sendGift(
                                giftBracketId = selectedGiftModel.id,
                                streamerId = streamerId,
                                giftQuantity = viewModel.selectedGiftCount
                            )
                            toast(R.string.gift_sent)
                        } else {
                            try {
                                var rechargeMessage =
                                    getString(R.string.recharge_message_with_gift)
                                // The rupee sign in the template is swapped for
                                // App.talktimeCurrencySign unless App.useRupeeSign is set, and the
                                // result is then formatted with the total amount.
                                rechargeMessage = rechargeMessage.replace(
                                    "₹",
                                    if (App.useRupeeSign) "₹" else App.talktimeCurrencySign
                                )
                                val finalRechargeMessage =
                                    String.format(rechargeMessage, selectedGiftModel.amount)
                                val rechargeDialog = RechargeDialog(
                                    null,
                                    balance = viewModel.balance!!,
                                    null,
                                    rechargeText = finalRechargeMessage,
                                    rate = selectedGiftModel.amount,
                                    onSuccess = {}
                                ) {
                                    // Runs the view model's getUserDetails.
                                    viewModel.getUserDetails()
                                }
                                rechargeDialog.apply {
                                    isCancelable = true
                                    // If the dialog is already added or visible, the whole of
                                    // submitClick returns and the sheet is not dismissed.
                                    if (isAdded || isVisible) {
                                        return
                                    }
                                    show(this@GiftBottomSheet.parentFragmentManager, "RechargeDialog")
                                }
                                dismissFragmentSafely()
                            } catch (e: Exception) {
                                toast(getString(R.string.error_unknown))
                            }
                        }
                    } else {
                        // With an unknown balance the gift is sent without a balance check.
                        viewModel.sendGift(
                            giftBracketId = selectedGiftModel.id,
                            streamerId = streamerId,
                            giftQuantity = viewModel.selectedGiftCount
                        )
                        toast(R.string.gift_sent)
                    }
                }
            }
        }

        // Reached by every path except the livestream request and the early returns.
        dismissFragmentSafely()
    }

    /**
     * Acts only while the sheet is attached and not already being removed. The selection is
     * cleared before dismiss, and any exception from dismiss is logged instead of thrown.
     */
    private fun dismissFragmentSafely() {
        if (isAdded && !isRemoving) {
            try {
                viewModel.selectedGiftModel = null
                dismiss()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Also covers closes that skip dismissFragmentSafely, such as back or swipe, so that a stale
     * gift is not left selected in the shared view model.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            viewModel.selectedGiftModel = null
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The removal runs whether or not the listener was ever added.
     */
    override fun onDestroy() {
        super.onDestroy()
        GiftTimerManager.removeTimerUpdateListener(timerListener)
    }

    /**
     * Builds one TabFragment per bracket. Each page gets the full gift and bracket lists plus its
     * own bracket name as the type, and takes isStreamer from BaseActivity rather than from this
     * sheet.
     */
    class ViewPager2Adapter(
        fm: FragmentManager,
        private var giftBrackets: java.util.ArrayList<GiftBracketItem>,
        private var gifts: ArrayList<GiftModel>,
        lifecycle: Lifecycle,
        private val listener: (Int) -> Unit,
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Maps each position to the fragment last created for it; a recreated page replaces its
         * entry.
         */
        private val fragmentMap = mutableMapOf<Int, Fragment>()

        override fun getItemCount(): Int {
            return giftBrackets.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = TabFragment.newInstance(
                gifts = gifts,
                giftTypes = giftBrackets,
                type = giftBrackets[position].name,
                isStreamer = BaseActivity.isStreamer
            )
            // Gives each tab the shared listener together with its position, which is the position
            // later passed to resetFragmentsExcept.
            fragment.onSelectedItemClick(listener, position)
            fragmentMap[position] = fragment
            return fragment
        }

        /**
         * Tabs that were never created have no entry in the map and are skipped.
         */
        fun resetFragmentsExcept(positionToKeep: Int) {
            fragmentMap.forEach { (position, fragment) ->
                if (position != positionToKeep) {
                    (fragment as? TabFragment)?.resetSelection()
                }
            }
        }
    }

}
