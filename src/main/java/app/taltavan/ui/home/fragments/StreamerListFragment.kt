/*
 * Runs the home screen's streamer list. It inflates the view binding and sets up three
 * RecyclerViews: a paged main list, a horizontal premium strip and an auto-advancing banner
 * slider. It also renders the state flows of the activity-scoped HomeViewModel into these views.
 * onViewCreated runs a fixed setup order that ends in refresh, which resets all paging state and
 * requests the list, wallet, banners, languages and metadata again; the results come back through
 * the collectors that observeEvent starts. Filter choices are stored in two places, as SharedPref
 * keys and through view-model setters, and both are kept in step. Companion flags such as resume
 * are set from other screens and read in onResume to force a reload. The call, random-call and
 * game buttons check balance, first recharge and phone verification before they ask for camera and
 * microphone permissions.
 */
package app.taltavan.ui.home.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.PremiumStreamerOnHomeScreenAdapter
import app.taltavan.adapters.SliderAdapter
import app.taltavan.adapters.StreamerListAdapter
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.NetworkResult
import app.taltavan.common.utils.OnDelayClickListener
import app.taltavan.common.utils.custom.CustomGridLayoutManager
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.convertToTimeDurationInSeconds
import app.taltavan.common.utils.extensions.showToast
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.extensions.addLeftMargin
import app.taltavan.common.utils.extensions.addRightMargin
import app.taltavan.common.utils.extensions.removeLeftMargin
import app.taltavan.common.utils.extensions.removeRightMargin
import app.taltavan.common.utils.extensions.removeTopMargin
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.BannerModel
import app.taltavan.data.model.CardModel
import app.taltavan.data.model.CouponCodeModel
import app.taltavan.data.model.FilterSelection
import app.taltavan.data.model.LanguageCountryFilterTopSheetFilterSelection
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.DialogNoProfilesBinding
import app.taltavan.databinding.FragmentStreamerListBinding
import app.taltavan.db.LocalDB
import app.taltavan.ui.bottomsheet.BlockStreamerBottomSheet
import app.taltavan.ui.bottomsheet.CallSheet
import app.taltavan.ui.bottomsheet.FilterAndSortBottomSheet
import app.taltavan.ui.bottomsheet.NewStyleFilterAndSortBottomSheet
import app.taltavan.ui.bottomsheet.ScratchCardSheet
import app.taltavan.ui.bottomsheet.StreamerDetailBottomSheet
import app.taltavan.ui.bottomsheet.VerifyNumberSheet
import app.taltavan.ui.call.CallActivity
import app.taltavan.ui.dialog.CouponDialogFragment
import app.taltavan.ui.dialog.LanguageCountryFilterTopSheet
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.home.UserProfileStates
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.PremiumStreamerActivity
import app.taltavan.ui.user.StreamerSearchActivity
import app.taltavan.ui.user.games.bottomsheet.LuckySevenDiceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.LudoGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.RaceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.TeenPattiGameBottomSheet
import app.taltavan.ui.user.games.common.GameWebViewActivity
import app.taltavan.ui.user.games.yesnogame.YesNoGameActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class StreamerListFragment : Fragment() {

    /**
     * Assigned in onCreateView and read through the binding getter, which force-unwraps it, so any
     * binding access before onCreateView throws.
     */
    private var _binding: FragmentStreamerListBinding? = null

    /**
     * Created in setupRv. removeItemFromList, add, updateOnlineStatus, randomCallFlow and
     * handleListGridSelection check or catch the uninitialized case. refresh and the status
     * polling loop use it directly, so they depend on setupRv having run first, which the order in
     * onViewCreated provides.
     */
    private lateinit var adapter: StreamerListAdapter
    /**
     * Created in setupRv. It is cleared and reloaded by refresh only when live is set, and it
     * receives online-status updates together with the main adapter.
     */
    private var premiumStreamerAdapter: PremiumStreamerOnHomeScreenAdapter? = null
    private var sliderAdapter: SliderAdapter? = null
    /**
     * Kept index-aligned with the slider images: showBannerImages appends both from the same data,
     * and the slider click handler reads banners[pos].url for the tapped position. refresh clears
     * it.
     */
    private val banners: ArrayList<BannerModel> = arrayListOf()
    /**
     * activityViewModels gives this fragment the view-model instance owned by the host activity,
     * so the paging counters, balance and filter values read here are the ones other fragments of
     * that activity see.
     */
    internal val viewModel: HomeViewModel by activityViewModels()
    private var gridLayoutManager: CustomGridLayoutManager? = null
    /**
     * Sent as the "userLevel" extra when YesNoGameActivity is opened; this class only reads it.
     */
    internal var userLevel = ""
    /**
     * Reached only through getGames and setGames; nothing else in this class reads it.
     */
    private var games: Boolean = false
    internal var threePicUI = false
    /**
     * Read from SharedPref in initValues together with the other feature flags.
     */
    internal var liveStreaming: Boolean = false
    /**
     * Controls two things: initValues hides the toolbar when it is set, and refresh reloads the
     * premium strip only when it is set.
     */
    internal var live: Boolean = false
    /**
     * Copied into hideStreamerCallRate in initValues.
     */
    private var hideCallRate: Boolean = false
    /**
     * Combined with hideStreamerCallRate: when the rate is hidden and this is false, the call and
     * random-call buttons show the unpaid recharge dialog instead of starting a call.
     */
    private var firstRechargeDone = false
    private var hidePremiumStreamers: Boolean = false
    /**
     * True between onResume and onPause.
     */
    internal var screenVisible = false
    internal var showLowRates: Boolean = false
    /**
     * When true, the game buttons use viewModel.gameBalance instead of the main balance and
     * require a verified mobile number first.
     */
    internal var useGameWallet = false
    /**
     * Refreshed from the MOBILE_NUMBER_VERIFIED preference in onResume and whenever the
     * verify-number sheet is dismissed.
     */
    private var mobileNumberVerified = false
    /**
     * Passed into both adapters at construction, so a later change to the preference only reaches
     * them when the view is created again.
     */
    private var hideStreamerCallRate: Boolean = false
    /**
     * Kept so that openVerifyNumberBottomSheet does not open a second sheet while one is added or
     * visible, and so that onDestroy can dismiss it.
     */
    private var verifyNumberFragment: VerifyNumberSheet? = null
    /**
     * The last coupon dialog shown; it is checked for visibility before a new one is shown and
     * dismissed in onDestroy.
     */
    private var couponUiDialogSheet: CouponDialogFragment? = null
    /**
     * Only read in this class. It decides whether playAndEarnBtn is shown, both in
     * handleHighlightedGameVisibility and in the app-bar offset listener.
     */
    internal var showHighlightedGames: Boolean = false
    private val binding get() = _binding!!
    /**
     * The banner auto-scroll coroutine. It runs in its own Main-dispatcher scope, not in
     * lifecycleScope, so it is cancelled explicitly in refresh, startSliderCoroutine and
     * onDestroy.
     */
    private var sliderJob: Job? = null
    /**
     * The image URLs currently in the slider. Its size drives the indicator count and the modulo
     * in the auto-scroll loop.
     */
    private var sliderImages: ArrayList<String> = arrayListOf()
    /**
     * The app-bar offset from the previous callback; the play-button listener compares each new
     * offset with it to tell the scroll direction.
     */
    private var previousVerticalOffset: Int = 0
    /**
     * Limits the coupon dialog to one showing per fragment instance. showCouponsIfAny sets it back
     * to false only if showing throws.
     */
    private var discountCouponDialogAlreadyShown: Boolean = false
    /**
     * Replaced with each successful language-list result; this class stores it but does not read
     * it.
     */
    var languageList: ArrayList<LanguageResponse> = arrayListOf()
    /**
     * Set only when fetchCoupons reaches its end. The early returns for a null balance or a low
     * balance leave it false, so a later call can still run.
     */
    private var fetchCouponMethodAlreadyCalled = false

    @Inject
    lateinit var localDB: LocalDB
    /**
     * Camera and microphone are always requested together. What each call path does on denial
     * differs: the payment-mode audio call only checks that the microphone was granted.
     */
    val permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. It is passed to CallActivity.userCall in the CallSheet path.
     * On RESULT_OK it flags UserAccountFragment for refresh and asks HomeActivity to reload
     * metadata.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.resultCode == Activity.RESULT_OK) {
                UserAccountFragment.refresh = true
                if (activity != null && activity is HomeActivity) {
                    (activity as HomeActivity).getMetaData()
                }
            }
        }

    /**
     * Process-wide flags shared by every instance of this fragment; other screens write them, and
     * this class reads them in onResume.
     */
    companion object {
        /**
         * Set by other screens and by a coupon-list error. onResume runs refresh once and clears
         * it; onDestroy also clears it.
         */
        var resume = false
        var refreshMetaData = false
        var refreshMyLanguageStreamersOnly = false
        /**
         * Set from other list screens after the list/grid choice changes there. onResume then
         * re-reads CURRENT_LIST_VIEW_TYPE, reapplies the layout and refreshes.
         */
        var gridUiUpdatedForStreamerListScreen = false

        /**
         * Fast path: if every permission is already granted, the callback gets (true, all
         * permissions, empty list) right away and PermissionX is not involved. Otherwise
         * PermissionX requests the missing ones and can show a rationale dialog and a
         * go-to-settings dialog. requestCallback may be null, in which case the result is dropped.
         */
        @SuppressLint("InlinedApi")
        fun requestPermissionIfNeeded(
            context: Context,
            activity: FragmentActivity,
            permissions: List<String>,
            requestCallback: RequestCallback?
        ) {
            if (permissions.all {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                }) {
                requestCallback?.onResult(true, permissions, arrayListOf())
                return
            }
            PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason { scope, deniedList ->
                    val rationale = when {
                        // Rationale text: a single-permission request, or a two-permission request
                        // where only one was denied, gets the text for that one permission.
                        // Example: asking for both and being denied only RECORD_AUDIO skips the
                        // first branch, matches deniedList.size == 1, and gives the microphone
                        // text. Two denials give the combined text.
                        permissions.size == 1 -> when {
                            deniedList.contains(Manifest.permission.CAMERA) -> context.getString(
                                R.string.permission_explain_camera
                            )

                            deniedList.contains(Manifest.permission.RECORD_AUDIO) -> context.getString(
                                R.string.permission_explain_mic
                            )

                            else -> ""
                        }

                        deniedList.size == 1 -> when {
                            deniedList.contains(Manifest.permission.CAMERA) -> context.getString(
                                R.string.permission_explain_camera
                            )

                            deniedList.contains(Manifest.permission.RECORD_AUDIO) -> context.getString(
                                R.string.permission_explain_mic
                            )

                            else -> ""
                        }

                        else -> context.getString(R.string.permission_explain_camera_mic)
                    }
                    // The rationale dialog lets the user request the denied permissions again,
                    // with the resource string R.string.ok as the button.
                    scope.showRequestReasonDialog(deniedList, rationale, context.getString(R.string.ok))
                }
                .onForwardToSettings { scope, deniedList ->
                    val message = when {
                        permissions.size == 1 -> when {
                            deniedList.contains(Manifest.permission.CAMERA) -> context.getString(
                                R.string.settings_camera
                            )

                            deniedList.contains(Manifest.permission.RECORD_AUDIO) -> context.getString(
                                R.string.settings_mic
                            )

                            else -> ""
                        }

                        deniedList.size == 1 -> when {
                            deniedList.contains(Manifest.permission.CAMERA) -> context.getString(
                                R.string.settings_camera
                            )

                            deniedList.contains(Manifest.permission.RECORD_AUDIO) -> context.getString(
                                R.string.settings_mic
                            )

                            else -> ""
                        }

                        else -> context.getString(R.string.settings_camera_mic)
                    }
                    scope.showForwardToSettingsDialog(deniedList, message, context.getString(R.string.settings))
                }
                .request { allGranted, grantedList, deniedList ->
                    requestCallback?.onResult(allGranted, grantedList, deniedList)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentStreamerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. initValues only adjusts margins and does not touch the adapter. setupRv
     * creates the adapter that later steps read. selectedFilterValues loads the saved filters into
     * the view model. The collectors start before refresh issues its requests, and
     * pollStreamerStatus reads the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValues()
        setupRv()
        selectedFilterValues()
        observeEvent()
        onClicks()
        swipeRefresh()
        pollStreamerStatus()
        // The string argument is only used as a tag in the refresh log line.
        refresh("A")
    }

    /**
     * Shows at most one coupon dialog per fragment instance. A null coupon, an earlier successful
     * show, or a sheet that is still visible all return early. If showing throws, the flag goes
     * back to false so a later coupon result can try again.
     */
    private fun showCouponsIfAny(myCoupon: CouponCodeModel?) {

        if (myCoupon == null) return
        try {
            if (discountCouponDialogAlreadyShown) return
            if (couponUiDialogSheet != null && couponUiDialogSheet?.isVisible == true) {
                return
            }
            couponUiDialogSheet = CouponDialogFragment.newInstance(
                myCoupon
            )

            // Shown through parentFragmentManager, and the dialog's own tag is passed as the
            // transaction tag.
            couponUiDialogSheet?.show(parentFragmentManager, couponUiDialogSheet?.tag)
            discountCouponDialogAlreadyShown = true

        } catch (e: Exception) {
            discountCouponDialogAlreadyShown = false
            Timber.e(e)
        }
    }

    /**
     * Runs each time the view is created: reads feature flags from SharedPref, applies toolbar and
     * premium-box visibility, and sets the list margins for the saved view type. refresh is passed
     * as false here, so the saved type and span count are left unchanged.
     */
    private fun initValues() {
        useGameWallet = SharedPref.getBoolean(requireContext(), "USE_GAME_WALLET")
        showLowRates = SharedPref.getBoolean(requireContext(), "SHOW_LOW_RATE")
        threePicUI = SharedPref.getBoolean(requireContext(), "THREE_PIC_UI")
        live = SharedPref.getBoolean(requireContext(), "LIVE")
        liveStreaming = SharedPref.getBoolean(requireContext(), "LIVE_STREAMING")
        binding.toolbar.isVisible = !live
        hideCallRate = SharedPref.getBoolean(requireContext(), "HIDE_CALL_RATE")
        firstRechargeDone = SharedPref.getBoolean(requireContext(), "FIRST_RECHARGE_DONE")
        hideStreamerCallRate = hideCallRate
        Timber.d("hide call rate: $hideStreamerCallRate")
        hidePremiumStreamers = SharedPref.getBoolean(requireContext(), "HIDE_PREMIUM_STREAMERS")
        // The stored list view type decides whether grid margins are applied.
        handleListGridSelection(BaseActivity.currentListViewType == StreamerListAdapter.GRID_VIEW, false)
        binding.premiumBox.isVisible = !hidePremiumStreamers
    }

    /**
     * Builds all three lists. In payment mode it also sets up the header and the interest chips.
     * The main list and the premium strip each request their next page as the user nears the end.
     * The banner slider snaps one page at a time and keeps horizontal drags away from the parent.
     */
    private fun setupRv() {
        //Filters
        viewModel.paymentMode = BaseActivity.isPaymentAppMode

        if (BaseActivity.isPaymentAppMode) {

            binding.homeTitle.text = getString(R.string.app_name)
            binding.filterParent.isVisible = true
            binding.spacer.isVisible = false
            binding.statusGroup.isVisible = true
            binding.searchBtn.isVisible = true

            // "social" is selected first, and createChip marks the chip whose lowercase name is
            // "social" as checked, so the view model and the chip start in agreement.
            viewModel.setCurrentSelectedInterest("social")
            binding.onlineRv.removeTopMargin()

            // Each generated id becomes the chip's view id; the chip's checked listener looks the
            // name up again by that id.
            interestsList.add(InterestFilter(View.generateViewId(), "Social"))
            interestsList.add(InterestFilter(View.generateViewId(), "Astrology"))
            interestsList.add(InterestFilter(View.generateViewId(), "Finance"))
            interestsList.add(InterestFilter(View.generateViewId(), "Mental Wellness"))

            for (filter in interestsList) {
                createChip(binding.statusGroup, filter.id, filter.name)
            }
        }


        binding.userBalanceLeft.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.dms)

        // The list view type value is given as the span count, here and in every later
        // setSpanCount call.
        gridLayoutManager = CustomGridLayoutManager(requireContext(), BaseActivity.currentListViewType)
        binding.onlineRv.layoutManager = gridLayoutManager
        adapter = StreamerListAdapter(
            itemClickListener = object : StreamerListAdapter.ItemClickListener {
            // Payment mode runs its own checks (unpaid, low balance, busy or offline, microphone)
            // and starts an audio call directly. Every other mode opens CallSheet and lets its
            // dismissal decide what happens next.
            override fun onCallClick(streamer: StreamerModel) {
                if (BaseActivity.isPaymentAppMode) {
                    // The unpaid gate: when the rate is hidden and no first recharge has been
                    // made, only the generic recharge dialog is shown and no call starts.
                    if (hideStreamerCallRate && !firstRechargeDone) {
                        try {
                            val dialog = RechargeDialog(
                                null,
                                null,
                                null,
                                getString(R.string.recharge_message_unpaid),
                                null,
                                onSuccess = {},
                                onRefreshWallet = {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            WalletActivity::class.java
                                        )
                                    )
                                }
                            )
                            dialog.isCancelable = true
                            if (dialog.isAdded || dialog.isVisible) {
                                return
                            }
                            dialog.show(parentFragmentManager, "RechargeDialog")
                        } catch (e: Exception) {
                            toast(getString(R.string.error_unknown))
                        }
                        return
                    }
                    try {
                        // The minimum balance needed to call is the per-minute rate times the
                        // required number of minutes. Example: a VIP rate of 12 with 3 minutes
                        // gives 36, so a balance of 30 opens the recharge dialog.
                        val callMinRate = if (viewModel.isVip) {
                            streamer.audioVipRate * BaseActivity.minUserBalanceToCallInMinutes
                        } else {
                            streamer.audioUserRate * BaseActivity.minUserBalanceToCallInMinutes
                        }
                        // A null balance skips this check, and the flow goes on to the busy and
                        // permission steps.
                        if (viewModel.balance != null && viewModel.balance!!.balance < callMinRate) {
                            try {
                                val msg =
                                    getString(R.string.recharge_message_with_rate).let { String.format(it, callMinRate.formatByNumberRupee()) }
                                // A minimum of more than one minute uses the longer message, which
                                // also states the minute count. Otherwise the message states only
                                // the amount.
                                val text = if (BaseActivity.minUserBalanceToCallInMinutes > 1) {
                                    getString(R.string.recharge_message_with_rate_min_minute)
                                        .let {
                                            String.format(
                                                it,
                                                BaseActivity.minUserBalanceToCallInMinutes.toString(),
                                                callMinRate.formatByNumberRupee()
                                            )
                                        }
                                } else {
                                    msg
                                }
                                val dialog = RechargeDialog(
                                    null,
                                    viewModel.balance!!,
                                    null,
                                    text,
                                    callMinRate,
                                    onSuccess = {},
                                    onRefreshWallet = {
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                WalletActivity::class.java
                                            )
                                        )
                                    }
                                )
                                dialog.isCancelable = true
                                if (dialog.isAdded || dialog.isVisible) {
                                    return
                                }
                                dialog.show(childFragmentManager, "RechargeDialog")
                            } catch (e: Exception) {
                                toast(getString(R.string.error_unknown))
                            }
                            return
                        }

                        // Busy or offline streamers are refused with a toast before any permission
                        // prompt.
                        if (streamer.busy || !streamer.online) {
                            toast("Streamer is busy or offline right now.")
                            return
                        }

                        // The call goes ahead only if the microphone was granted.
                        requestPermissionIfNeeded(
                            requireContext(),
                            requireActivity(),
                            permissions
                        ) { _, _, deniedList ->
                            if (Manifest.permission.RECORD_AUDIO in deniedList) return@requestPermissionIfNeeded
                            // This path passes callType and no launcher, unlike the CallSheet
                            // path, which passes isVip and the launcher.
                            CallActivity.userCall(requireActivity(), streamer, callType = "AUDIO")
                        }
                    } catch (e: Exception) {
                        // Any exception in the rate checks or the call start is logged and the tap
                        // is dropped.
                        Timber.e(e)
                    }

                    return
                }
                // Non-payment path. If CallSheet reports on dismissal that the number must be
                // verified, VerifyNumberSheet opens. Otherwise both permissions must be granted
                // before CallActivity starts with the launcher, so a RESULT_OK return reloads
                // metadata.
                val callSheet = CallSheet(
                    balance = viewModel.balance,
                    model = streamer,
                    onDismiss = { showVerifyPhoneNumber ->
                        if (showVerifyPhoneNumber) {
                            VerifyNumberSheet().show(childFragmentManager, "bottomSheet")
                        } else requestPermissionIfNeeded(requireContext(), requireActivity(), permissions) { allGranted, _, _ ->
                            if (!allGranted) return@requestPermissionIfNeeded
                            CallActivity.userCall(requireActivity(), streamer, isVip = viewModel.isVip, launcher = launcher)
                        }
                    },
                    onBalanceDismiss = {
                        startActivity(Intent(requireContext(), WalletActivity::class.java))
                    }
                )
                if (callSheet.isAdded || callSheet.isVisible) {
                    return
                }
                callSheet.show(childFragmentManager, "bottomSheet")
            }

            override fun onMarkFavouriteClick(streamer: StreamerModel, position: Int) {
                // Passes the inverted current follow state, together with the row position for the
                // view model's update.
                viewModel.followStreamer(!streamer.currentUserFollowingThisUser, streamer.id, position)
            }

            // A live streamer with a null livestreamId does nothing when tapped. A streamer who is
            // not live opens the detail screen.
            override fun onItemClick(streamer: StreamerModel) {
                if (streamer.isLive) {
                    streamer.livestreamId?.let {
                        viewModel.joinLiveStream(it, streamer)
                    }
                } else
                    StreamerDetailActivity.openScreen(requireActivity(), streamer)
            }

            // Disabled in payment mode. The detail sheet rebinds the row when it closes. Its block
            // action opens a second sheet, and closing that one removes the row at the original
            // position.
            override fun onLongItemClick(streamer: StreamerModel, position: Int) {
                if (BaseActivity.isPaymentAppMode) {
                    return
                }
                val bottomSheet = StreamerDetailBottomSheet(streamer = streamer, onDismiss = {
                    adapter.notifyItemChanged(position)
                },
                    streamerBlock = {
                        val bottomSheetNew = BlockStreamerBottomSheet(
                            blockType = "Stream Block",
                            description = "You would not be able to receive call from ${streamer.getDisplayName()}",
                            buttonText = "Block",
                            cancelText = "Cancel",
                            streamerId = streamer.id,
                            isFromProfile = true,
                            onDismiss = { _ ->
                                removeItemFromList(streamer, position)
                            }
                        )
                        if (bottomSheetNew.isAdded || bottomSheetNew.isVisible) {
                            return@StreamerDetailBottomSheet
                        }
                        bottomSheetNew.show(parentFragmentManager, "BlockStreamerBottomSheet")
                    })
                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return
                }
                bottomSheet.show(parentFragmentManager, "StreamerDetailBottomSheet")
            }
        },
            isVip = viewModel.isVip,
            hideStreamerCallRate = hideStreamerCallRate,
            firstRechargeDone = firstRechargeDone
        )
        // Adapter settings are assigned after construction and before the adapter is attached to
        // the RecyclerView.
        adapter.interestKeyText = SharedPref.getString(requireContext(), "INTEREST_KEY_TEXT")
        adapter.isPaymentAppMode = BaseActivity.isPaymentAppMode
        adapter.isMainTab = true
        binding.onlineRv.adapter = adapter
        // Main-list paging. cpsi stores the item count at the last request, so a second request
        // for the same count is skipped until more items arrive.
        binding.onlineRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var cpsi = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pos = gridLayoutManager?.findLastCompletelyVisibleItemPosition()
                if (pos == null || pos == RecyclerView.NO_POSITION) return
                val total = adapter.itemCount
                // A page is requested once the last fully visible position is within the last four
                // items. Example: with 20 items, positions 16 to 19 trigger a request; cpsi
                // becomes 20, and nothing more is requested until the count changes.
                // lastPageTopRated stops paging altogether.
                if (!viewModel.lastPageTopRated && pos < total && (total - 5) < pos && cpsi != total) {
                    cpsi = total
                    viewModel.getTopRatedStreamerList(false)
                }
            }
        })
        //Premium
        val premiumLayoutManager = CustomLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.premiumRv.layoutManager = premiumLayoutManager
        premiumStreamerAdapter = PremiumStreamerOnHomeScreenAdapter(
            itemListener = object : PremiumStreamerOnHomeScreenAdapter.ItemClickListener {
            override fun onItemClick(streamer: StreamerModel) {
                if (streamer.isLive) {
                    streamer.livestreamId?.let {
                        viewModel.joinLiveStream(it, streamer)
                    }
                } else
                    StreamerDetailActivity.openScreen(requireActivity(), streamer)
            }
        },
            isVip = viewModel.isVip,
            liveCamera = hideStreamerCallRate,
            firstRechargeDone = firstRechargeDone
        )
        binding.premiumRv.adapter = premiumStreamerAdapter
        binding.premiumRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var cpsiForPremium = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pos = premiumLayoutManager.findLastCompletelyVisibleItemPosition()
                if (pos == RecyclerView.NO_POSITION) return
                // premiumStreamerAdapter is assigned a few statements above, before this listener
                // can run.
                val total = premiumStreamerAdapter!!.itemCount
                if (!viewModel.lastPagePremiumStreamer && pos < total && (total - 5) < pos && cpsiForPremium != total) {
                    cpsiForPremium = total
                    viewModel.getPremiumStreamerList(false)
                }
            }
        })

        // PagerSnapHelper makes the slider settle on exactly one banner per swipe.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.imageSliderRecyclerView)
        binding.imageSliderRecyclerView.layoutManager = CustomLinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        // Tapping a banner with a URL opens that URL in the browser. Tapping one without a URL
        // opens ImageShowActivity with every slider image joined by commas and the tapped index.
        // Example: images a, b, c and a tap on the second gives pics "a,b,c" and position 1.
        sliderAdapter = SliderAdapter(arrayListOf()) { pos ->
            val array = sliderImages.joinToString(",")
            val intentDetail = Intent(requireContext(), ImageShowActivity::class.java)
            try {
                // Banners can be empty after refresh while the adapter still has a stale item, so
                // the handler returns before indexing.
                if (banners.isEmpty()) return@SliderAdapter
                val url = banners[pos].url
                if (url.isNullOrEmpty()) {
                    intentDetail.putExtra("pics", array)
                    intentDetail.putExtra("position", pos)
                    startActivity(intentDetail)
                } else {
                    Helper.openUrlInBrowser(requireContext(), url)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        binding.imageSliderRecyclerView.adapter = sliderAdapter

        // Keeps the dot indicators in step with manual swipes; the auto-scroll loop sets them
        // itself.
        binding.imageSliderRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateCurrentIndicator()
            }
        })
        // Decides who owns each drag from its direction. A mostly horizontal move stops the parent
        // views from intercepting, so the slider can scroll. A mostly vertical move gives the
        // gesture back to the parent. Example: dx 30 and dy 10 counts as horizontal. Returning
        // false leaves normal RecyclerView handling in place.
        binding.imageSliderRecyclerView.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                var downX = 0f
                var downY = 0f

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = e.x
                            downY = e.y
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = e.x - downX
                            val dy = e.y - downY
                            if (abs(dx) > abs(dy)) {
                                // Horizontal scroll
                                rv.parent?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // Vertical scroll
                                rv.parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        }

                        // Releasing or cancelling the touch lets the parents intercept again for
                        // the next gesture.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            rv.parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
        )
    }

    /**
     * A valid position removes just that row. Any negative position triggers a full reload
     * instead.
     */
    internal fun removeItemFromList(item: StreamerModel, position: Int) {
        if (position > -1) {
            if (::adapter.isInitialized) adapter.removeStreamerAtIndex(position)
        } else {
            refresh("B")
        }
    }

    /**
     * Pull-to-refresh works only while the app bar is fully expanded, which is an offset of 0, so
     * swiping down inside the collapsed list does not start a refresh.
     */
    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refresh("C")
        }
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        }

        // The app bar's offset is 0 when expanded and negative while collapsing. So a falling
        // offset (collapsing) hides the play button, and a rising or unchanged offset shows it.
        // Both happen only when showHighlightedGames is set.
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset > previousVerticalOffset) {
                // Scrolling up (content moving down)
                if (showHighlightedGames) binding.playAndEarnBtn.isVisible = true
            } else if (verticalOffset < previousVerticalOffset) {
                // Scrolling down (content moving up)
                if (showHighlightedGames) binding.playAndEarnBtn.isVisible = false
            } else {
                // No scrolling
                if (showHighlightedGames) binding.playAndEarnBtn.isVisible = true
            }
            previousVerticalOffset = verticalOffset
        }
    }

    /**
     * Does nothing in payment mode. With no cards, only the plain random-match box is shown.
     * Otherwise scratch cards take precedence: any SCRATCH_CARD entry shows the scratch box. With
     * none, the free box shows the number of FREE_CARD entries, and its duration and call id come
     * from the first entry in data.
     */
    internal fun randomCallFlow(data: ArrayList<CardModel>) {
        if (BaseActivity.isPaymentAppMode) {
            return
        }
        if (data.isEmpty()) {
            binding.let {
                it.freeMatchLayout.isVisible = false
                it.scratchMatchLayout.isVisible = false
                it.randomMatchLayout.isVisible = true
            }
        } else {
            binding.let {
                it.randomMatchLayout.isVisible = false
                it.freeMatchLayout.isVisible = false
                it.scratchMatchLayout.isVisible = false
            }
            val freeCards = data.filter {
                it.cardType == "FREE_CARD"
            }
            val scratchCards = data.filter {
                it.cardType == "SCRATCH_CARD"
            }
            // Example: two FREE_CARD entries and one SCRATCH_CARD entry show only the scratch box,
            // with a count of 1.
            if (scratchCards.isNotEmpty()) {
                binding.let {
                    it.scratchCouponCount.text = scratchCards.size.toString()
                    it.scratchMatchLayout.isVisible = true

                    it.scratchBtn.setOnClickListener {
                        try {
                            val dialog = ScratchCardSheet(
                                cards = scratchCards
                            )
                            dialog.isCancelable = true
                            if (dialog.isAdded || dialog.isVisible) {
                                return@setOnClickListener
                            }
                            dialog.show(childFragmentManager, "RechargeDialog")
                        } catch (e: Exception) {
                            toast(getString(R.string.error_unknown))
                        }
                    }
                }
            } else {
                binding.let {
                    it.freeMatchLayout.isVisible = true
                    it.couponCount.text = freeCards.size.toString()
                    // Duration and card id both come from the first card, whatever its type.
                    it.duration.text = data.first().freeCallDuration.convertToTimeDurationInSeconds(requireContext())
                    it.freeCallBtn.setOnClickListener {
                        requestPermissionIfNeeded(
                            requireContext(),
                            requireActivity(),
                            permissions
                        ) { allGranted, _, _ ->
                            if (!allGranted) return@requestPermissionIfNeeded
                            CallActivity.userRandomCall(
                                requireActivity(),
                                data.first().id,
                                true
                            )
                        }
                    }

                }
            }
        }
        // Set after either branch has run, as long as payment mode is off.
        if (::adapter.isInitialized) adapter.forCard = true
    }

    /**
     * Resets everything for a fresh first page. The slider job is cancelled before its images are
     * cleared. The paging flags and page index are reset before the first-page request. The
     * adapters and banners are cleared so results append onto empty lists. The premium strip is
     * hidden until its Success arrives and is reloaded only when live is set. The method ends by
     * re-reading the saved filters and filter dots.
     */
    private fun refresh(place: String = "") {
        Timber.d("REFRESH: refresh called from $place")
        sliderJob?.cancel()
        viewModel.lastPageTopRated = false
        viewModel.loadingTopRated = false
        viewModel.streamerListTopRated.clear()
        binding.sliderParent.isVisible = false
        // adapter must already be initialized here, which onViewCreated's order provides.
        adapter.clear()
        viewModel.pageTopRated = 0
        // The old dots are removed because showBannerImages creates a new set for the next banner
        // result.
        binding.indicatorLayout.removeAllViews()
        viewModel.getTopRatedStreamerList(true)
        viewModel.getUserWallet()
        sliderAdapter?.clear()
        banners.clear()
        viewModel.getBannerImages()
        resetLanguageFilterTopUi()
        // The premium header and strip stay hidden until a non-empty premium result shows them.
        _binding?.premiumStreamerParent?.isVisible = false
        _binding?.premiumBoxHeader?.isVisible = false
        if (live) {
            premiumStreamerAdapter?.clear()
            viewModel.lastPagePremiumStreamer = false
            viewModel.loadingPremiumStreamer = false
            viewModel.pagePremiumStreamer = 0
            viewModel.premiumStreamerList.clear()
            if (!hidePremiumStreamers) {
                premiumStreamerAdapter?.clear()
                viewModel.getPremiumStreamerList()
            }
        }
        refreshMeta()
        viewModel.getLanguageList()
        selectedFilterValues()
    }

    /**
     * Runs its main part at most once per fragment, and never in payment mode. A null balance
     * returns without doing anything. A balance below 10 after truncation (for example 9.99
     * becomes 9) requests payment methods and returns without counting the open. Otherwise it
     * requests them when the stored open count is a multiple of 5, then increments the count and
     * marks itself done.
     */
    internal fun fetchCoupons() {
        if (BaseActivity.isPaymentAppMode) {
            return
        }

        if (fetchCouponMethodAlreadyCalled) {
            return
        }
        try {
            if (viewModel.balance == null) {
                return
            }
            val balance = viewModel.balance?.balance ?: 0.0
            if (!discountCouponDialogAlreadyShown && balance.toInt() < 10) {
                viewModel.getAllowedPaymentMethodV3(null)
                return
            }

            val appOpenCount = getAppOpenCount()
            // Counts 0, 5, 10 and so on trigger the request, so the first counted open does too.
            if (!discountCouponDialogAlreadyShown && appOpenCount % 5 == 0) {
                viewModel.getAllowedPaymentMethodV3(null)
            }
            incrementAppOpenCount()
            fetchCouponMethodAlreadyCalled = true
            Timber.d("App open count = $appOpenCount")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * When enabled, sends the ids of online streamers in the main adapter on every tick. The
     * interval is statusApiFetchInterval seconds converted to milliseconds; for example, 15
     * becomes a 15000 ms delay. An empty id list skips the request. The handler logs exceptions
     * from the loop under the errorChain tag.
     */
    private fun pollStreamerStatus() {
        if (App.statusApiPingEnabled) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val errorChain = CoroutineExceptionHandler { _, throwable ->
                        Timber.tag("errorChain").e(throwable)
                    }
                    lifecycleScope.launch(errorChain) {
                        while (isActive) {
                            val streamerList: List<String> = adapter.getListOfOnlineStreamerId() ?: arrayListOf()
                            if (streamerList.isNotEmpty()) {
                                viewModel.getOnlineStreamerStatus(streamerList)
                            }
                            delay((App.statusApiFetchInterval * 1000).toLong())
                        }
                    }
                }
            }
        }
    }

    fun getGames(): Boolean {
        return games
    }

    fun setGames(games: Boolean) {
        this.games = games
    }

    /**
     * Starts one collector per view-model flow, all inside lifecycleScope. The payment-profile
     * collector is started only in payment mode.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {

            if (BaseActivity.isPaymentAppMode) {
                lifecycleScope.launch {
                    // Loading shows the refresh spinner. Error shows a toast and finishes the host
                    // activity. Success shows the balance, or "--" when it is null, and stores the
                    // formatted value in SharedPref.
                    viewModel.paymentUserProfileStates.collect {
                        when (it) {
                            UserProfileStates.Loading -> {
                                binding.swipeRefresh.isRefreshing = true
                            }

                            is UserProfileStates.Error -> {
                                binding.swipeRefresh.isRefreshing = false
                                showToast(it.message)
                                requireActivity().finish()
                            }

                            is UserProfileStates.Success -> {
                                binding.swipeRefresh.isRefreshing = false
                                binding.userBalanceLeft.text = it.user.balance?.formatByNumberDecimalRupee(false) ?: "--"
                                SharedPref.setUserBalance(requireContext(), it.user.balance.formatByNumberDecimalRupee(false))
                            }

                            UserProfileStates.Idle -> {}
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.myCouponList.collect {
                    when (it) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {
                            // A coupon error marks this screen for a refresh on the next onResume.
                            // The toast is shown only while no coupon dialog has been shown.
                            resume = true
                            if (!discountCouponDialogAlreadyShown) {
                                binding.root.showToast(it.message)
                            }
                        }

                        is NetworkResult.Success -> {
                            // Success passes every coupon to the chooser, which shows one at most.
                            chooseLowestAmountCoupon(it.data)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.randomCardList.collect {
                    when (it) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {
                            // When card loading fails, the plain random-match box is shown and
                            // both card boxes are hidden.
                            binding.swipeRefresh.isRefreshing = false
                            binding.let {
                                it.randomMatchLayout.isVisible = true
                                it.freeMatchLayout.isVisible = false
                                it.scratchMatchLayout.isVisible = false
                            }
                        }

                        is NetworkResult.Success -> {
                            binding.swipeRefresh.isRefreshing = false
                            // runCatching discards any exception thrown while laying out the
                            // cards.
                            kotlin.runCatching {
                                randomCallFlow(it.data.finalList)
                            }
                        }
                    }
                }
            }
            lifecycleScope.launch {
                viewModel.streamerListTopRatedState.collect {
                    when (it) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {
                            binding.swipeRefresh.isRefreshing = false
                            // The error panel appears only while fewer than 3 items are shown, so
                            // a failed later page does not cover rows already loaded. Example: a
                            // failure with 2 rows shows it; with 30 rows the list stays as it is.
                            binding.rvError.root.isVisible = adapter.itemCount < 3
                            binding.rvError.tvError.text = it.message
                        }

                        is NetworkResult.Success -> {
                            binding.swipeRefresh.isRefreshing = false
                            binding.let { b ->
                                b.rvError.root.isVisible = false
                                // The empty-state view is shown only when the page is empty and
                                // nothing is loaded yet.
                                b.noStrm.isVisible = it.data.isEmpty() && adapter.itemCount < 1
                            }
                            // Each page is appended; only refresh empties the list.
                            add(it.data)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.balanceList.collect {
                    when (it) {
                        NetworkResult.Idle -> {
                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {

                        }

                        is NetworkResult.Success -> {
                            updateWalletBalance(it.data)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.premiumStreamerListState.collect {
                    when (it) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {
                            // The premium spinner is visible from Loading until Error or Success.
                            binding.premiumStreamerLoading.isVisible = true
                        }

                        is NetworkResult.Error -> {
                            binding.premiumStreamerLoading.isVisible = false
                            binding.premiumStreamerParent.isVisible = false
                            binding.premiumBoxHeader.isVisible = false
                        }

                        is NetworkResult.Success -> {
                            binding.premiumStreamerLoading.isVisible = false
                            addPremiumStreamer(it.data)
                            // A Success with no streamers hides the strip and its header.
                            binding.premiumStreamerParent.isVisible = it.data.isNotEmpty()
                            binding.premiumBoxHeader.isVisible = it.data.isNotEmpty()
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.streamerStatusList.collect {
                    when (it) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {

                        }

                        is NetworkResult.Success -> {
                            // Status results update both the main adapter and the premium adapter.
                            updateOnlineStatus(it.data)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                viewModel.metaList.collect { data ->
                    when (data) {
                        NetworkResult.Idle -> {

                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {

                        }

                        is NetworkResult.Success -> {
                            // Game visibility and the random-call button are rebuilt on every
                            // metadata Success; runCatching discards any exception from either
                            // step.
                            kotlin.runCatching {
                                handleHighlightedGameVisibility(data.data.highlightedGame)
                                handleRandomCallBtn(data.data)
                            }

                        }
                    }
                }
            }
            // User events are handed to collector objects that are built around this fragment;
            // they reach the fragment's internal members.
            lifecycleScope.launch { viewModel.userEvent.collect(HomeTabEventCollector(this@StreamerListFragment, StreamerListEventCollector(this@StreamerListFragment))) }
            lifecycleScope.launch {
                viewModel.languageListState.collect {
                    when (it) {
                        NetworkResult.Idle -> {
                        }

                        NetworkResult.Loading -> {

                        }

                        is NetworkResult.Error -> {

                        }

                        is NetworkResult.Success -> {
                            languageList = it.data
                        }
                    }
                }
            }
        }
    }

    /**
     * Coupons that have an amount sort before those without, and then by ascending amount. A
     * coupon without an amount is chosen only when no coupon has one. Example: amounts null, 50
     * and 20 pick the coupon with 20. A null or empty list shows nothing.
     */
    private fun chooseLowestAmountCoupon(coupons: ArrayList<CouponCodeModel>?) {
        if (coupons.isNullOrEmpty()) return
        val selectedCoupon: CouponCodeModel? = coupons
            .sortedWith(
                compareByDescending<CouponCodeModel> { it.attrCouponAmount != null }
                    .thenBy { it.attrCouponAmount ?: Int.MAX_VALUE }
            ).firstOrNull()
        Timber.d("selected coupon = $selectedCoupon")
        showCouponsIfAny(selectedCoupon)
    }

    /**
     * A null key hides the play button. A known key shows exactly one game button and hides the
     * other six. An unknown key leaves every game button as it was. The play button itself follows
     * showHighlightedGames.
     */
    internal fun handleHighlightedGameVisibility(highlightedGame: String?) {
        if (highlightedGame != null) {
            binding.playAndEarnBtn.isVisible = showHighlightedGames
            when (highlightedGame) {
                "SPIN_WHEEL" -> {
                    binding.spinAndWinBtn.isVisible = true
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = false
                    binding.yesNoGameBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = false

                }

                "YES_NO_GAME" -> {
                    binding.yesNoGameBtn.isVisible = true
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = false
                }

                "CAR_RACE" -> {
                    binding.yesNoGameBtn.isVisible = false
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = true
                    binding.ludoBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = false
                }

                "LUDO" -> {
                    binding.yesNoGameBtn.isVisible = false
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = true
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = false
                }


                "TEEN_PATTI" -> {
                    binding.yesNoGameBtn.isVisible = false
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = true
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = false
                }

                "LUCKY_SEVEN" -> {
                    binding.yesNoGameBtn.isVisible = false
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = true
                    binding.plinkoBtn.isVisible = false
                }

                "PLINKO" -> {
                    binding.yesNoGameBtn.isVisible = false
                    binding.spinAndWinBtn.isVisible = false
                    binding.carRaceBtn.isVisible = false
                    binding.ludoBtn.isVisible = false
                    binding.teenPattiBtn.isVisible = false
                    binding.luckySevenGame.isVisible = false
                    binding.plinkoBtn.isVisible = true
                }

            }
        } else binding.playAndEarnBtn.isVisible = false
    }

    /**
     * The formatted balance is passed on only when the parent is a NewHomeFragment; under any
     * other parent nothing happens.
     */
    internal fun updateWalletBalance(data: Balance) {
        val balance = data.balance.formatByNumberDecimalRupee()
        val parent = parentFragment
        if (parent is NewHomeFragment) {
            parent.setBalance(balance)
        }
    }

    /**
     * A promotional random rate is shown as the price, with the regular rate struck off beside it;
     * without a promotion, only the regular rate is shown. The click listener is replaced on every
     * metadata result, and it checks the balance carried in that metadata, not viewModel.balance.
     */
    fun handleRandomCallBtn(data: Metadata) {
        val isRandomDiscount = data.promotionalRandom == true
        val amountToBeShown = if (isRandomDiscount) {
            data.promotionalRandomUserRate
        } else data.randomMatchUserRate

        val randomAmountFormatted = "${amountToBeShown.formatByNumberRupee()}/${getString(R.string.abv_min)}"
        binding.randomAmountStrikedOff.text = " ${data.randomMatchUserRate.formatByNumberRupee()} "
        binding.randomAmountStrikedOff.isVisible = isRandomDiscount
        binding.randomAmount.text = randomAmountFormatted

        binding.randomCallBtn.setOnClickListener {
            // The same unpaid gate as the streamer call button: only the generic recharge dialog
            // appears.
            if (hideStreamerCallRate && !firstRechargeDone) {
                try {
                    val dialog = RechargeDialog(
                        null,
                        null,
                        null,
                        getString(R.string.recharge_message_unpaid),
                        null,
                        onSuccess = {},
                        onRefreshWallet = {
                            startActivity(Intent(requireContext(), WalletActivity::class.java))
                        }
                    )
                    dialog.isCancelable = true
                    if (dialog.isAdded || dialog.isVisible) {
                        return@setOnClickListener
                    }
                    dialog.show(parentFragmentManager, "RechargeDialog")
                } catch (e: Exception) {
                    toast(getString(R.string.error_unknown))
                }
                return@setOnClickListener
            }

            // Example: a price of 10 against a balance of 8 opens the recharge dialog with 10 as
            // the required amount. A price equal to the balance goes on to the call.
            if (amountToBeShown > data.balance.balance) {
                try {
                    val msg = getString(R.string.random_recharge_text_message)
                        .let { String.format(it, amountToBeShown.formatByNumberRupee()) }
                    val dialog = RechargeDialog(
                        null,
                        data.balance,
                        null,
                        msg,
                        amountToBeShown,
                        onSuccess = {},
                        onRefreshWallet = {
                            startActivity(Intent(requireContext(), WalletActivity::class.java))
                        }
                    )
                    dialog.isCancelable = true
                    if (dialog.isAdded || dialog.isVisible) {
                        return@setOnClickListener
                    }
                    dialog.show(childFragmentManager, "RechargeDialog")
                } catch (e: Exception) {
                    toast(getString(R.string.error_unknown))
                }

            } else {
                requestPermissionIfNeeded(
                    requireContext(),
                    requireActivity(),
                    permissions
                ) { allGranted, _, _ ->
                    if (!allGranted) return@requestPermissionIfNeeded
                    // Passes -1L and false in the places where the free-card path passes a card id
                    // and true, and also passes the promotional flag.
                    CallActivity.userRandomCall(
                        requireActivity(),
                        -1L,
                        false,
                        isPromotionalRandom = isRandomDiscount
                    )
                }
            }
        }
    }

    /**
     * Appends the banner images to the slider. When there are any, it rebuilds the indicators,
     * marks the first one, starts auto-scroll and appends the banners in the same order, so the
     * indexes of banners and images match. An empty result hides the slider.
     */
    internal fun showBannerImages(data: ArrayList<BannerModel>) {
        val images = data.map { it.image }
        sliderAdapter?.addItems(images)

        if (images.isNotEmpty()) {
            sliderImages = images as ArrayList<String>
            createIndicators()
            setCurrentIndicator(0)
            startSliderCoroutine()
            banners.addAll(data)
        } else {
            sliderImages = arrayListOf()
        }
        binding.sliderParent.isVisible = images.isNotEmpty()
    }

    /**
     * A no-op until setupRv has created the adapter.
     */
    internal fun add(list: ArrayList<StreamerModel>) {
        if (::adapter.isInitialized) adapter.addItems(list)
    }

    internal fun addPremiumStreamer(list: ArrayList<StreamerModel>) {
        premiumStreamerAdapter?.addItems(list)
    }

    /**
     * Loads the saved filters into the view model. A language of -2 and empty strings mean that no
     * filter is set. Both filter dots are shown when any of the four filters is set.
     */
    private fun selectedFilterValues() {
        val languageId: Int? = SharedPref.getInt(requireContext(), "SELECTED_LANGUAGE", -2)
        val filterType = SharedPref.getString(requireContext(), "SELECTED_SORT_BY").orEmpty()
        val genderFilter = SharedPref.getString(requireContext(), "SELECTED_GENDER").orEmpty()
        val countryId = SharedPref.getString(requireContext(), "SELECTED_COUNTRY").orEmpty()

        if (languageId != -2) {
            viewModel.setCurrentSelectedLanguageId(languageId)
        } else {
            viewModel.setCurrentSelectedLanguageId(null)
        }

        viewModel.setCurrentSelectedFilterType(if (filterType.isEmpty()) null else filterType)
        viewModel.setCurrentSelectedGender(if (genderFilter.isEmpty()) null else genderFilter)
        viewModel.setCurrentSelectedCountry(if (countryId.isEmpty()) null else countryId)

        binding.filterDot.isVisible = viewModel.currentSelectedLanguageId != null ||
                viewModel.currentSelectedFilterType != null ||
                viewModel.currentSelectedGender != null ||
                viewModel.currentSelectedCountry != null
        binding.filterDotLive.isVisible = viewModel.currentSelectedLanguageId != null ||
                viewModel.currentSelectedFilterType != null ||
                viewModel.currentSelectedGender != null ||
                viewModel.currentSelectedCountry != null

    }

    /**
     * Sets up the header, filter, wallet, premium and game buttons. Every game sheet is opened in
     * the same way. When the game wallet is used, a verified number is required first. Gold is the
     * chosen balance truncated to an Int, or 0 when it is missing; for example, 99.9 becomes 99.
     * Each sheet gets refreshMeta as its callback.
     */
    private fun onClicks() {

        binding.searchBtn.setOnClickListener {
            startActivity(Intent(requireContext(), StreamerSearchActivity::class.java))
        }

        binding.filterParent.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                filterAndSortBottomSheet()
            }
        })

        binding.filterParentLive.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                filterAndSortNewBottomSheet()
            }
        })

        binding.balanceParent.setOnClickListener {
            startActivity(Intent(requireContext(), WalletActivity::class.java))
        }

        binding.viewAll.setOnClickListener {
            val intent = Intent(requireContext(), PremiumStreamerActivity::class.java)
            intent.putExtra("screenType", "PREMIUM")
            startActivity(intent)
        }

        binding.carRaceBtn.setOnClickListener {
            // While the game wallet is in use and the number is unverified, the verify sheet opens
            // and the game does not.
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            try {
                val gold = if (useGameWallet) {
                    viewModel.gameBalance?.balance?.toInt() ?: 0
                } else viewModel.balance?.balance?.toInt() ?: 0

                val dialog = RaceGameBottomSheet(gold, { refreshMeta() }, useGameWallet)
                dialog.isCancelable = true
                if (dialog.isAdded || dialog.isVisible) {
                    return@setOnClickListener
                }
                dialog.show(childFragmentManager, "RaceGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.ludoBtn.setOnClickListener {
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            try {
                val gold = if (useGameWallet) {
                    viewModel.gameBalance?.balance?.toInt() ?: 0
                } else viewModel.balance?.balance?.toInt() ?: 0

                val dialog = LudoGameBottomSheet(gold, { refreshMeta() }, useGameWallet)
                dialog.isCancelable = true
                if (dialog.isAdded || dialog.isVisible) {
                    return@setOnClickListener
                }
                dialog.show(childFragmentManager, "LudoGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.teenPattiBtn.setOnClickListener {
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            try {
                val gold = if (useGameWallet) {
                    viewModel.gameBalance?.balance?.toInt() ?: 0
                } else viewModel.balance?.balance?.toInt() ?: 0

                val dialog = TeenPattiGameBottomSheet(gold, { refreshMeta() }, useGameWallet)
                dialog.isCancelable = true
                if (dialog.isAdded || dialog.isVisible) {
                    return@setOnClickListener
                }
                dialog.show(childFragmentManager, "TeenPattiGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.yesNoGameBtn.setOnClickListener {
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            // Opens an activity, with userLevel as an extra, instead of a bottom sheet, so no gold
            // is passed.
            startActivity(
                Intent(
                    requireContext(),
                    YesNoGameActivity::class.java
                ).also { it.putExtra("userLevel", userLevel) })
        }

        binding.spinAndWinBtn.setOnClickListener {
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            try {
                val gold = if (useGameWallet) {
                    viewModel.gameBalance?.balance?.toInt() ?: 0
                } else viewModel.balance?.balance?.toInt() ?: 0

                val dialog = SpinGameBottomSheet(gold, { refreshMeta() }, useGameWallet)
                dialog.isCancelable = true
                if (dialog.isAdded || dialog.isVisible) {
                    return@setOnClickListener
                }
                dialog.show(childFragmentManager, "SpinGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.luckySevenGame.setOnClickListener {
            if (useGameWallet && !mobileNumberVerified) {
                openVerifyNumberBottomSheet()
                return@setOnClickListener
            }
            try {
                val gold = if (useGameWallet) {
                    viewModel.gameBalance?.balance?.toInt() ?: 0
                } else viewModel.balance?.balance?.toInt() ?: 0

                val dialog = LuckySevenDiceGameBottomSheet(gold, { refreshMeta() }, useGameWallet)
                dialog.isCancelable = true
                if (dialog.isAdded || dialog.isVisible) {
                    return@setOnClickListener
                }
                dialog.show(childFragmentManager, "LuckySevenDiceGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.playAndEarnBtn.setOnClickListener {
        }
        binding.homeLanguageFilterBtn.setOnClickListener {
            showFilterDialog("language")
        }
        binding.homeCountryFilterBtn.setOnClickListener {
            showFilterDialog("country")
        }
        // Opens GameWebViewActivity without checking the wallet or phone verification.
        binding.plinkoBtn.setOnClickListener {
            startActivity(Intent(requireContext(), GameWebViewActivity::class.java))
        }
    }

    /**
     * Places the top sheet just below its anchor button. topMargin is the anchor's top on screen
     * plus its height plus 10 dp, minus the status bar. Example: top 300, height 120 and density 3
     * give a margin of 30; with a status bar of 72 the result is 378 px. On dismiss it saves the
     * selection, refreshes, and flags two other list screens to reload.
     */
    private fun showFilterDialog(type: String) {
        val anchorView = if (type == "language") binding.homeLanguageFilterBtn else binding.homeCountryFilterBtn
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val margin = (10 * resources.displayMetrics.density).toInt()
        val dialog = LanguageCountryFilterTopSheet.newInstance(
            selectedLanguage = viewModel.currentSelectedLanguageId,
            selectedCountry = viewModel.currentSelectedCountry,
            topMargin = location[1] + anchorView.height + margin - Helper.getStatusBarHeight(
                requireActivity()
            ),
            type
        )

        dialog.setListener(object : LanguageCountryFilterTopSheet.TopSheetFilterListener {
            override fun onTopSheetDismissed(filterSelection: LanguageCountryFilterTopSheetFilterSelection) {
                updateFilterSelectionUI(filterSelection)
                refresh("D")
                NewStreamersListFragment.resume = true
                NearbyStreamersFragment.resume = true
            }
        })
        dialog.show(childFragmentManager, "TopSheetDialog$type")
    }

    /**
     * A country selection is saved, set in the view model and shown on the highlighted country
     * button. No country resets that button, clears the view-model value and saves "". A language
     * selection is saved and set, but the button is not restyled. No language resets the button
     * and saves -2.
     */
    private fun updateFilterSelectionUI(filterSelection: LanguageCountryFilterTopSheetFilterSelection) {
        if (filterSelection.currentSelectedCountry != null) {
            viewModel.setCurrentSelectedCountry(filterSelection.currentSelectedCountry)
            SharedPref.setString(
                requireContext(),
                "SELECTED_COUNTRY",
                filterSelection.currentSelectedCountry!!
            )
            updateFilterButtonUI(
                binding.homeCountryFilterBtn,
                binding.homeCountryFilterBtnTxt,
                binding.homeCountryFilterBtnImg,
                "Country : " + filterSelection.currentSelectedCountry
            )
        } else {
            resetFilterButtonUI(
                binding.homeCountryFilterBtn,
                binding.homeCountryFilterBtnTxt,
                binding.homeCountryFilterBtnImg,
                "Country: All"
            )
            viewModel.setCurrentSelectedCountry(null)
            SharedPref.setString(requireContext(), "SELECTED_COUNTRY", "")
        }
        if (filterSelection.currentSelectedLanguageId != null) {
            viewModel.setCurrentSelectedLanguageId(filterSelection.currentSelectedLanguageId)
            SharedPref.setInt(
                requireContext(),
                "SELECTED_LANGUAGE",
                filterSelection.currentSelectedLanguageId!!
            )
        } else {
            resetFilterButtonUI(
                binding.homeLanguageFilterBtn,
                binding.homeLanguageFilterBtnTxt,
                binding.homeLanguageFilterBtnImg,
                "Language: All"
            )
            viewModel.setCurrentSelectedLanguageId(null)
            SharedPref.setInt(requireContext(), "SELECTED_LANGUAGE", -2)
        }
    }

    /**
     * The styling runs through runOnUiThread, and only if the fragment still has an activity. A
     * non-empty text styles the given button as selected.
     */
    internal fun updateFilterButtonUI(button: MaterialCardView, textView: TextView, imageView: ImageView, filterText: String) {
        activity?.runOnUiThread {
            if (filterText.isNotEmpty()) {
                button.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                textView.text = filterText
            } else {
                resetFilterButtonUI(
                    binding.homeLanguageFilterBtn,
                    binding.homeLanguageFilterBtnTxt,
                    binding.homeLanguageFilterBtnImg,
                    "Language: All"
                )
            }
        }
    }

    /**
     * Restores the unselected colours and sets the given label, again through runOnUiThread.
     */
    internal fun resetFilterButtonUI(button: MaterialCardView, textView: TextView, imageView: ImageView, filterText: String) {
        activity?.runOnUiThread {
            button.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_70))
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
            textView.text = filterText
        }
    }

    /**
     * Grid mode adds 20 on each side of the list. List mode removes the side margins unless one of
     * the two LoginActivity flags checked here is set. With refresh true, it saves the type,
     * updates the span count, flags the other list screens to update their layout, and rebinds the
     * adapter.
     */
    private fun handleListGridSelection(selected: Boolean = false, refresh: Boolean = true) {
        try {
            if (selected) {
                binding.onlineRv.addLeftMargin(20)
                binding.onlineRv.addRightMargin(20)
                if (refresh) {
                    SharedPref.setInt(requireContext(), "CURRENT_LIST_VIEW_TYPE", StreamerListAdapter.GRID_VIEW)
                    BaseActivity.currentListViewType = StreamerListAdapter.GRID_VIEW
                    gridLayoutManager?.setSpanCount(BaseActivity.currentListViewType)
                }
            } else {
                if (!LoginActivity.isKandyApps && !LoginActivity.isFixyApps) {
                    binding.onlineRv.removeLeftMargin()
                    binding.onlineRv.removeRightMargin()
                }
                if (refresh) {
                    BaseActivity.currentListViewType = StreamerListAdapter.LIST_VIEW
                    SharedPref.setInt(requireContext(), "CURRENT_LIST_VIEW_TYPE", StreamerListAdapter.LIST_VIEW)
                    gridLayoutManager?.setSpanCount(BaseActivity.currentListViewType)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        if (refresh) {
            NewStreamersListFragment.gridUiUpdatedForNewStreamerListScreen = true
            FavouriteV2Fragment.gridUiUpdatedForFollowerListScreen = true
            NearbyStreamersFragment.gridUiUpdatedForNewStreamerListScreen = true
            try {
                // Exceptions from rebinding, including a not-yet-created adapter, are logged and
                // not rethrown.
                adapter.refreshAdapter()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private var isFilterVisible = true
    /**
     * Filled by setupRv in payment mode. Each entry's id is also the view id of its chip.
     */
    private val interestsList = ArrayList<InterestFilter>()

    data class InterestFilter(val id: Int, val name: String, var selected: Boolean = false)

    /**
     * Returns early while an earlier sheet is visible or added. The sheet cannot be cancelled and
     * is shown on the activity's fragment manager. When it is dismissed, the verification flag is
     * read again, so the next game tap sees the new state.
     */
    private fun openVerifyNumberBottomSheet() {
        if (verifyNumberFragment != null && verifyNumberFragment?.isVisible() == true) {
            return
        }
        if (verifyNumberFragment != null && verifyNumberFragment?.isAdded() == true) {
            return
        }
        try {
            verifyNumberFragment = VerifyNumberSheet.newInstance(true)
            verifyNumberFragment?.isCancelable = false
            verifyNumberFragment?.listener = (object : VerifyNumberSheet.BottomSheetDialogListener {
                override fun onBottomSheetDismissed() {
                    getGameSharedPrefValue()
                }
            })

            verifyNumberFragment?.show(requireActivity().supportFragmentManager, "BottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * When the sheet is dismissed, the language and country are saved and set if they changed,
     * only set if they are the same, and cleared (-2 or "") if null. Gender and sort are always
     * saved, as "" for null. Outside payment mode it updates filterDotLive and the parent's dot
     * and marks the other screens for reload; after that it refreshes.
     */
    fun filterAndSortNewBottomSheet() {
        val filterAndSortBottomSheet = NewStyleFilterAndSortBottomSheet.newInstance(
            selectedLanguageId = viewModel.currentSelectedLanguageId,
            selectedFilterType = viewModel.currentSelectedFilterType,
            genderFilter = viewModel.currentSelectedGender,
            selectedCountry = viewModel.currentSelectedCountry
        )

        filterAndSortBottomSheet.setListener(object : NewStyleFilterAndSortBottomSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed(filterSelection: FilterSelection) {
                if (filterSelection.currentSelectedLanguageId != null && filterSelection.currentSelectedLanguageId != viewModel.currentSelectedLanguageId) {
                    viewModel.setCurrentSelectedLanguageId(filterSelection.currentSelectedLanguageId)
                    SharedPref.setInt(
                        requireContext(),
                        "SELECTED_LANGUAGE",
                        filterSelection.currentSelectedLanguageId!!
                    )
                } else if (filterSelection.currentSelectedLanguageId != null && filterSelection.currentSelectedLanguageId == viewModel.currentSelectedLanguageId) {
                    viewModel.setCurrentSelectedLanguageId(filterSelection.currentSelectedLanguageId)
                } else {
                    SharedPref.setInt(requireContext(), "SELECTED_LANGUAGE", -2)
                    viewModel.setCurrentSelectedLanguageId(null)
                }
                if (filterSelection.currentSelectedCountry != null && filterSelection.currentSelectedCountry != viewModel.currentSelectedCountry) {
                    viewModel.setCurrentSelectedCountry(filterSelection.currentSelectedCountry)
                    SharedPref.setString(
                        requireContext(),
                        "SELECTED_COUNTRY",
                        filterSelection.currentSelectedCountry!!
                    )
                } else if (filterSelection.currentSelectedCountry != null && filterSelection.currentSelectedCountry == viewModel.currentSelectedCountry) {
                    viewModel.setCurrentSelectedCountry(filterSelection.currentSelectedCountry)
                } else {
                    SharedPref.setString(requireContext(), "SELECTED_COUNTRY", "")
                    viewModel.setCurrentSelectedCountry(null)
                }

                SharedPref.setString(requireContext(), "SELECTED_GENDER", filterSelection.currentSelectedGender ?: "")
                SharedPref.setString(requireContext(), "SELECTED_SORT_BY", filterSelection.currentSelectedFilterType ?: "")
                viewModel.setCurrentSelectedFilterType(filterSelection.currentSelectedFilterType)
                viewModel.setCurrentSelectedGender(filterSelection.currentSelectedGender)
                if (!(BaseActivity.isPaymentAppMode)) {
                    binding.filterDotLive.isVisible = viewModel.currentSelectedLanguageId != null ||
                            viewModel.currentSelectedFilterType != null ||
                            viewModel.currentSelectedGender != null ||
                            viewModel.currentSelectedCountry != null
                    StreamerAvailableFragment.resume = true
                    NewStreamersListFragment.resume = true
                    NearbyStreamersFragment.resume = true
                    val parent = parentFragment
                    if (parent is NewHomeFragment) {
                        parent.showFilterDot(
                            (viewModel.currentSelectedLanguageId != null ||
                                    viewModel.currentSelectedFilterType != null ||
                                    viewModel.currentSelectedGender != null ||
                                    viewModel.currentSelectedCountry != null)
                        )
                    }

                } else {
                    // Sets the dot to "no filter set" and then inverts it, so the dot ends up
                    // visible when any filter is set.
                    binding.filterDot.isVisible = viewModel.currentSelectedLanguageId == null &&
                            viewModel.currentSelectedFilterType == null &&
                            viewModel.currentSelectedGender == null &&
                            viewModel.currentSelectedCountry == null
                    binding.filterDot.isVisible = !binding.filterDot.isVisible
                }
                refresh("E")
            }
        })

        filterAndSortBottomSheet.show(childFragmentManager, "BottomSheet")
    }

    /**
     * Applies the same saving rules as filterAndSortNewBottomSheet, but outside payment mode it
     * updates only the parent's dot and leaves filterDotLive alone.
     */
    fun filterAndSortBottomSheet() {
        val filterAndSortBottomSheet = FilterAndSortBottomSheet.newInstance(
            selectedLanguageId = viewModel.currentSelectedLanguageId,
            selectedFilterType = viewModel.currentSelectedFilterType,
            genderFilter = viewModel.currentSelectedGender,
            selectedCountry = viewModel.currentSelectedCountry
        )

        filterAndSortBottomSheet.setListener(object : FilterAndSortBottomSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed(filterSelection: FilterSelection) {
                if (filterSelection.currentSelectedLanguageId != null && filterSelection.currentSelectedLanguageId != viewModel.currentSelectedLanguageId) {
                    viewModel.setCurrentSelectedLanguageId(filterSelection.currentSelectedLanguageId)
                    SharedPref.setInt(
                        requireContext(),
                        "SELECTED_LANGUAGE",
                        filterSelection.currentSelectedLanguageId!!
                    )
                } else if (filterSelection.currentSelectedLanguageId != null && filterSelection.currentSelectedLanguageId == viewModel.currentSelectedLanguageId) {
                    viewModel.setCurrentSelectedLanguageId(filterSelection.currentSelectedLanguageId)
                } else {
                    SharedPref.setInt(requireContext(), "SELECTED_LANGUAGE", -2)
                    viewModel.setCurrentSelectedLanguageId(null)
                }
                if (filterSelection.currentSelectedCountry != null && filterSelection.currentSelectedCountry != viewModel.currentSelectedCountry) {
                    viewModel.setCurrentSelectedCountry(filterSelection.currentSelectedCountry)
                    SharedPref.setString(
                        requireContext(),
                        "SELECTED_COUNTRY",
                        filterSelection.currentSelectedCountry!!
                    )
                } else if (filterSelection.currentSelectedCountry != null && filterSelection.currentSelectedCountry == viewModel.currentSelectedCountry) {
                    viewModel.setCurrentSelectedCountry(filterSelection.currentSelectedCountry)
                } else {
                    SharedPref.setString(requireContext(), "SELECTED_COUNTRY", "")
                    viewModel.setCurrentSelectedCountry(null)
                }

                SharedPref.setString(requireContext(), "SELECTED_GENDER", filterSelection.currentSelectedGender ?: "")
                SharedPref.setString(requireContext(), "SELECTED_SORT_BY", filterSelection.currentSelectedFilterType ?: "")
                viewModel.setCurrentSelectedFilterType(filterSelection.currentSelectedFilterType)
                viewModel.setCurrentSelectedGender(filterSelection.currentSelectedGender)
                if (!(BaseActivity.isPaymentAppMode)) {
                    StreamerAvailableFragment.resume = true
                    NewStreamersListFragment.resume = true
                    NearbyStreamersFragment.resume = true
                    val parent = parentFragment
                    if (parent is NewHomeFragment) {
                        parent.showFilterDot(
                            (viewModel.currentSelectedLanguageId != null ||
                                    viewModel.currentSelectedFilterType != null ||
                                    viewModel.currentSelectedGender != null ||
                                    viewModel.currentSelectedCountry != null)
                        )
                    }

                } else {
                    binding.filterDot.isVisible = viewModel.currentSelectedLanguageId == null &&
                            viewModel.currentSelectedFilterType == null &&
                            viewModel.currentSelectedGender == null &&
                            viewModel.currentSelectedCountry == null
                    binding.filterDot.isVisible = !binding.filterDot.isVisible
                }
                refresh("F")
            }
        })

        filterAndSortBottomSheet.show(childFragmentManager, "BottomSheet")
    }

    /**
     * The main adapter is updated only after it has been created; the premium adapter only when it
     * is non-null.
     */
    internal fun updateOnlineStatus(data: ArrayList<StreamerStatusModel>) {
        if (::adapter.isInitialized) adapter.updateOnlineStatus(data)
        premiumStreamerAdapter?.updateOnlineStatus(data)
    }

    override fun onPause() {
        super.onPause()
        screenVisible = false
    }

    /**
     * When the grid flag is set, it reloads the view type (payment mode forces 1), reapplies the
     * layout and refreshes, then clears both flags so resume cannot cause a second refresh. Every
     * resume also rewrites the filter buttons, re-reads verification and asks for metadata.
     */
    override fun onResume() {
        super.onResume()
        if (gridUiUpdatedForStreamerListScreen) {
            // The force-unwrap expects getInt to return a value for CURRENT_LIST_VIEW_TYPE.
            SharedPref.getInt(requireContext(), "CURRENT_LIST_VIEW_TYPE").also {
                BaseActivity.currentListViewType = if (BaseActivity.isPaymentAppMode) 1
                else it!!
            }
            // Uses the literal 2 here, while initValues compares against
            // StreamerListAdapter.GRID_VIEW.
            handleListGridSelection(BaseActivity.currentListViewType == 2)
            gridLayoutManager?.setSpanCount(BaseActivity.currentListViewType)
            refresh("G")
            gridUiUpdatedForStreamerListScreen = false
            resume = false
        }
        resetLanguageFilterTopUi()
        getGameSharedPrefValue()
        screenVisible = true
        if (resume) {
            refresh("H")
            resume = false
        }
        refreshMeta()
    }

    /**
     * Rewrites the filter buttons and saved values from the view model's current language and
     * country. It then shows the parent's dot when any of the four filters is set.
     */
    private fun resetLanguageFilterTopUi() {
        updateFilterSelectionUI(
            LanguageCountryFilterTopSheetFilterSelection(
                currentSelectedLanguageId = viewModel.currentSelectedLanguageId,
                currentSelectedCountry = viewModel.currentSelectedCountry
            )
        )
        val parent = parentFragment
        if (parent is NewHomeFragment) {
            parent.showFilterDot((viewModel.currentSelectedLanguageId != null ||
                    viewModel.currentSelectedFilterType != null ||
                    viewModel.currentSelectedCountry != null ||
                    viewModel.currentSelectedGender != null))
        }
    }

    /**
     * Reads MOBILE_NUMBER_VERIFIED into the flag that the game buttons check.
     */
    private fun getGameSharedPrefValue() {
        mobileNumberVerified = SharedPref.getBoolean(requireContext(), "MOBILE_NUMBER_VERIFIED")
    }

    /**
     * Dismisses any sheets still held, clears the static flags, and cancels the slider job, which
     * lifecycleScope does not cancel because it runs in its own scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            gridUiUpdatedForStreamerListScreen = false
            verifyNumberFragment?.dismiss()
            couponUiDialogSheet?.dismiss()
        } catch (e: Exception) {
            Timber.e(e)
        }
        resume = false
        sliderJob?.cancel()
    }

    /**
     * Metadata is reloaded only when the host activity is a HomeActivity; exceptions are logged.
     */
    internal fun refreshMeta() {
        try {
            if (activity != null && activity is HomeActivity) {
                (requireActivity() as HomeActivity).getMetaData()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * No dots are made for zero or one image. Otherwise there is one inactive dot per image, and
     * each dot gets 8 pixels of side margin, since setMargins takes raw pixels.
     */
    private fun createIndicators() {
        try {
            if (sliderImages.isEmpty() || sliderImages.size == 1) {
                return
            }
            val indicatorContainer = binding.indicatorLayout
            for (i in sliderImages.indices) {
                val indicator = ImageView(requireContext()).apply {
                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_inactive))
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(8, 0, 8, 0)
                indicatorContainer.addView(indicator, params)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Marks the dot at index as active and all the others as inactive. An index with no dot, such
     * as NO_POSITION (-1), leaves every dot inactive.
     */
    private fun setCurrentIndicator(index: Int) {
        try {
            if (sliderImages.isEmpty() || sliderImages.size == 1) {
                return
            }
            val indicatorContainer = binding.indicatorLayout
            for (i in 0 until indicatorContainer.childCount) {
                val imageView = indicatorContainer.getChildAt(i) as ImageView
                if (i == index) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.indicator_active))
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.indicator_inactive))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses the first visible slider item as the current dot; any exception is dropped without
     * logging.
     */
    private fun updateCurrentIndicator() {
        try {
            val layoutManager = binding.imageSliderRecyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            setCurrentIndicator(firstVisibleItemPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * Every 3.5 seconds it moves to the next banner. Example with 4 images: from 1 it
     * smooth-scrolls to 2; from 3 the next index wraps to 0, and it jumps there with
     * scrollToPosition instead of animating back across. The dot is set to the target index right
     * away.
     */
    private fun startSliderCoroutine() {
        sliderJob?.cancel()
        if (sliderImages.isNotEmpty() && sliderImages.size != 1) {
            sliderJob = CoroutineScope(Dispatchers.Main).launch {
                while (isActive) {
                    delay(3500)
                    val layoutManager = binding.imageSliderRecyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val nextItem = (firstVisibleItemPosition + 1) % sliderImages.size
                    if (nextItem == 0 && firstVisibleItemPosition == (sliderImages.size - 1)) {
                        binding.imageSliderRecyclerView.scrollToPosition(nextItem)
                    } else {
                        binding.imageSliderRecyclerView.smoothScrollToPosition(nextItem)
                    }
                    setCurrentIndicator(nextItem)
                }
            }
        }
    }

    /**
     * The chip is inflated from a layout and given 14 dp of horizontal padding, converted to
     * pixels. The "social" chip starts checked and styled. Checking a chip stores its interest
     * name, looked up by id; unchecking clears the interest.
     */
    private fun createChip(chipGroup: ChipGroup, tagId: Int, tagName: String) {
        val chip = layoutInflater.inflate(R.layout.item_filter_chip_bg, null, false) as Chip
        chip.text = tagName
        chip.id = tagId
        chip.typeface = Typeface.DEFAULT_BOLD
        chip.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt(), 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt(), 0)
        chip.isClickable = true
        chip.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        if (tagName.lowercase(Locale.ROOT) == "social") {
            chip.setChipBackgroundColorResource(R.color.colorPrimary)
            chip.setTextColor(Color.WHITE)
            chip.setCloseIconTintResource(R.color.white)
            chip.isCloseIconVisible = false
            chip.isChecked = true
        }
        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                chip.setChipBackgroundColorResource(R.color.colorPrimary)
                chip.setTextColor(Color.WHITE)
                chip.setCloseIconTintResource(R.color.white)
                chip.isCloseIconVisible = false
                viewModel.setCurrentSelectedInterest(interestsList.firstOrNull { it.id == tagId }?.name)
            }
            else {
                viewModel.setCurrentSelectedInterest(null)
                chip.setTextColor(Color.BLACK)
                chip.setChipBackgroundColorResource(R.color.blue_grey_100)
                chip.isCloseIconVisible = false
            }
        }
        // On a checkable chip the check change runs before the click listener, so this refresh
        // sees the interest that was just stored.
        chip.setOnClickListener {
            refresh()
        }
        chipGroup.addView(chip)
    }

    /**
     * Reads APP_OPEN_COUNT, adds one and writes it back. It is reached only from fetchCoupons,
     * after the count has been read.
     */
    private fun incrementAppOpenCount() {
        val currentCount = SharedPref.getInt(requireContext(), "APP_OPEN_COUNT")!!
        val newCount = currentCount + 1
        SharedPref.setInt(requireContext(), "APP_OPEN_COUNT", newCount)
    }

    private fun getAppOpenCount(): Int {
        return SharedPref.getInt(requireContext(), "APP_OPEN_COUNT", 0)!!
    }

    /**
     * The dialog cannot be cancelled, so it is closed only by one of its buttons. Clearing filters
     * refreshes this list and flags three other screens to reload.
     */
    internal fun showNoProfilesDialog() {
        val dialogBinding = DialogNoProfilesBinding.inflate(LayoutInflater.from(requireContext()))
        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
        dialogBinding.btnDismiss.setOnClickListener {
            alertDialog.dismiss()
        }
        dialogBinding.btnClearFilters.setOnClickListener {
            clearFilters()
            refresh("No profile")
            NewStreamersListFragment.resume = true
            NearbyStreamersFragment.resume = true
            FavouriteV2Fragment.resume = true
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Writes the same "no filter" values as the rest of this class (-2 and empty strings) both to
     * SharedPref and to the view model.
     */
    private fun clearFilters() {
        SharedPref.setInt(requireContext(), "SELECTED_LANGUAGE", -2)
        viewModel.setCurrentSelectedLanguageId(null)
        SharedPref.setString(requireContext(), "SELECTED_COUNTRY", "")
        viewModel.setCurrentSelectedCountry(null)
        SharedPref.setString(requireContext(), "SELECTED_GENDER", "")
        SharedPref.setString(requireContext(), "SELECTED_SORT_BY", "")
        viewModel.setCurrentSelectedFilterType(null)
        viewModel.setCurrentSelectedGender(null)
    }
}
