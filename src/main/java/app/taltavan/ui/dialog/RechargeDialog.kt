/*
 * Shows a bottom sheet that lists top-up plans in a three-column grid, with the caller's balance
 * and a rate message, and sends the chosen plan to PaymentDetailsActivity. Callers pass the video
 * detail, balance, picture, rate and callbacks through the secondary constructors. onViewCreated
 * sets up the list, text and clicks, then asks AccountViewModel for game or regular plans
 * depending on forGames. Plan lists and transfer results come back through the view model's
 * accountEvent flow, collected in observeEvent. A payment result with RESULT_OK reaches the
 * launcher callback, which sets the UserAccountFragment refresh flag, calls onSuccess and closes
 * the sheet.
 */
package app.taltavan.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.taltavan.R
import app.taltavan.adapters.RechargeAdapter
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.databinding.RechargeDetailedPopupBinding
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.payment.PaymentDetailsActivity
import app.taltavan.ui.user.games.spinner.SpinWheelGameActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class RechargeDialog : BottomSheetDialogFragment {

    /**
     * Invoked after a plan is handed to payment outside ChatActivity, on close, and on an OK
     * payment result, so one sheet can invoke it more than once.
     */
    private var onSuccess: (() -> Unit)? = null
    /**
     * Invoked only after a TalkTimePurchaseSuccess event.
     */
    private var onRefreshWallet: (() -> Unit)? = null

    /**
     * data and rate each supply a rate for showMessage; the later rate value overrides the data
     * one.
     */
    private var data: VideoDetailModel? = null
    private var balance: Balance? = null
    private var profilePic: String? = null
    private var rate: Double? = null
    /**
     * Selects which plans are requested, which list events fill the adapter, how the balance is
     * formatted and the FOR_GAMES extra sent to payment.
     */
    private var forGames: Boolean = false
    /**
     * Called only on the fromZegoScreen click path, before the 1200 ms wait.
     */
    private var enablePip: (() -> Unit)? = null

    private val viewModel: AccountViewModel by viewModels()

    /**
     * Set in onCreateView; reading binding before that throws on the non-null assertion.
     */
    private var _binding: RechargeDetailedPopupBinding? = null
    private val binding get() = _binding!!

    private var rechargeAdapter: RechargeAdapter? = null
    private var rechargeText: String? = null

    /**
     * Registered as a field initializer because registerForActivityResult has to run before the
     * fragment is created. All three payment launches in this class report back here.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.resultCode == Activity.RESULT_OK) {
                UserAccountFragment.refresh = true
                onSuccess?.invoke()
                try {
                    // Wrapped so an exception thrown by dismiss is logged and does not escape the
                    // result callback.
                    dismiss()
                } catch (e: Exception) {
                    Timber.e("Error: $e")
                }
            }
        }
    /**
     * Public flag set by callers; when true, a tapped plan takes the delayed path with enablePip
     * and extra intent flags.
     */
    var fromZegoScreen = false
    /**
     * Stays 0.0 until a GameTopUpAndWalletSuccess event arrives. The withdraw click sends whatever
     * value it holds at that moment.
     */
    private var netWinning: Double = 0.0

    /**
     * Used when the framework recreates the fragment. Such an instance has every callback and
     * constructor field null.
     */
    constructor() : super()

    /**
     * Overload without enablePip, so the fromZegoScreen path invokes nothing before its delay.
     */
    constructor(
        data: VideoDetailModel?,
        balance: Balance?,
        profilePic: String?,
        rechargeText: String? = null,
        rate: Double? = null,
        forGames: Boolean = false,
        onSuccess: (() -> Unit),
        onRefreshWallet: () -> Unit
    ) : this() {
        this.data = data
        this.balance = balance
        this.profilePic = profilePic
        this.rechargeText = rechargeText
        this.onSuccess = onSuccess
        this.onRefreshWallet = onRefreshWallet
        this.rate = rate
        this.forGames = forGames
    }

    /**
     * Same as the overload above, plus the enablePip callback used on the fromZegoScreen click
     * path.
     */
    constructor(
        data: VideoDetailModel?,
        balance: Balance?,
        profilePic: String?,
        rechargeText: String? = null,
        rate: Double? = null,
        forGames: Boolean = false,
        onSuccess: (() -> Unit),
        onRefreshWallet: () -> Unit,
        enablePip: () -> Unit
    ) : this() {
        this.data = data
        this.balance = balance
        this.profilePic = profilePic
        this.rechargeText = rechargeText
        this.onSuccess = onSuccess
        this.onRefreshWallet = onRefreshWallet
        this.rate = rate
        this.forGames = forGames
        this.enablePip = enablePip
    }

    /**
     * The dismiss tried on a save comes after the state is saved, so it throws and the dialog
     * stays, to get the payment screen's result. The lambdas and constructor fields are not saved
     * in the bundle, so a restored instance, with them null, closes in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            dismiss()
        } catch (e: Exception) {
            Timber.e("Error: $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (savedInstanceState != null) dismiss()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RechargeDetailedPopupBinding.inflate(inflater, container, false)
        // Expands the sheet fully each time it shows. If the bottom-sheet view is not found, the
        // listener returns and leaves the state unchanged.
        dialog!!.setOnShowListener {
            val sheet =
                ((it as BottomSheetDialog).findViewById<View>(app.k4m3t.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener)
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRv runs before observeEvent so the adapter exists when list events arrive. The plan
        // request comes last, after the collector has been launched.
        setupRv()
        showPic()
        observeEvent()
        showMessage()
        setBalance()
        onClicks()
        if (forGames) {
            viewModel.getGameTopUpPlans()
        } else {
            // Passes the stored USE_GAME_WALLET preference through to the regular plan request.
            viewModel.getTopUpPlans(SharedPref.getBoolean(requireContext(), "USE_GAME_WALLET"))
        }
    }

    /**
     * Each later step overwrites the text of the earlier ones. Data's rate is replaced by rate,
     * both are replaced in ChatActivity by the plain message, and rechargeText replaces
     * everything. With a minimum above one minute, for example 3, the min-minute template is
     * filled with "3" first and the formatted rate second.
     */
    private fun showMessage() {
        data?.let {
            val format = it.rate.formatByNumberRupee()
            val statusText = getString(R.string.recharge_message_with_rate)
            if (BaseActivity.minUserBalanceToCallInMinutes > 1) {
                val text = getString(R.string.recharge_message_with_rate_min_minute)
                    .format(BaseActivity.minUserBalanceToCallInMinutes.toString(), format)
                binding.message.text = text
            } else {
                binding.message.text = statusText.format(format)
            }
        }
        rate?.let {
            val format = it.formatByNumberRupee()
            val statusText = getString(R.string.recharge_message_with_rate)
            if (BaseActivity.minUserBalanceToCallInMinutes > 1) {
                val text = getString(R.string.recharge_message_with_rate_min_minute)
                    .format(BaseActivity.minUserBalanceToCallInMinutes.toString(), format)
                binding.message.text = text
            } else {
                binding.message.text = statusText.format(format)
            }
        }
        if (activity != null) {
            if (activity is ChatActivity) {
                binding.message.text = getString(R.string.recharge_message)
            }
        }
        if (rechargeText != null) {
            binding.message.text = rechargeText
        }
    }

    private fun setupRv() {

        // Three columns per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rv.layoutManager = layoutManager
        // A tap starts payment for that plan at once; directClick is set on the adapter for this
        // dialog.
        rechargeAdapter = RechargeAdapter(itemClickListener = object : RechargeAdapter.ItemClickListener {
            override fun onItemClick(host: TopUpModel) {

                Timber.d("From zego screen $fromZegoScreen")
                // On this path the intent also gets FLAG_ACTIVITY_NEW_TASK and video_call_screen.
                // The launch runs inside lifecycleScope after 1200 ms, so if the fragment is
                // destroyed during the wait, the coroutine is cancelled and no payment screen
                // opens.
                if (fromZegoScreen) {
                    enablePip?.invoke()
                    lifecycleScope.launch {
                        delay(1200)
                        val intent = Intent(
                            requireContext(),
                            PaymentDetailsActivity::class.java
                        )
                        intent.putExtra("topUpId", host.id)
                        // The whole plan is sent as Gson JSON alongside its id.
                        intent.putExtra("plan", Gson().toJson(host))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("video_call_screen", true)
                        intent.putExtra("FOR_GAMES", forGames)
                        launcher.launch(intent)
                        // In ChatActivity the sheet stays open and onSuccess is left to the result
                        // callback. Elsewhere the sheet is dismissed and onSuccess is invoked
                        // right after the launch.
                        if (activity != null && activity is ChatActivity) {
                        } else {
                            try {
                                dismiss()
                            } catch (e: Exception) {
                                Timber.e("Error: $e")
                            }
                            onSuccess?.invoke()
                        }
                    }
                } else {
                    val intent = Intent(
                        requireContext(),
                        PaymentDetailsActivity::class.java
                    )
                    intent.putExtra("topUpId", host.id)
                    intent.putExtra("plan", Gson().toJson(host))
                    intent.putExtra("FOR_GAMES", forGames)
                    launcher.launch(intent)
                    if (activity != null && activity is ChatActivity) {
                    } else {
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            Timber.e("Error: $e")
                        }
                        onSuccess?.invoke()
                    }
                }


            }
        }, forGames = forGames).apply { directClick = true }
        binding.rv.adapter = rechargeAdapter
    }

    /**
     * Hides the avatar when there is no picture, or in ChatActivity, in SpinWheelGameActivity, or
     * when isNewUIApp is set. The isNewUIApp case also centres the message.
     */
    private fun showPic() {
        profilePic?.let {
            Glide.with(
                requireContext()
            ).load(it).into(binding.streamerAvatar)
        }
        try {
            if (profilePic == null) {
                binding.streamerAvatar.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (activity != null) {
            if (activity is ChatActivity) {
                binding.streamerAvatar.visibility = View.GONE
            }
        }
        if (LoginActivity.isNewUIApp) {
            binding.streamerAvatar.visibility = View.GONE
            binding.message.gravity = Gravity.CENTER
        }

        if (activity != null) {
            if (activity is SpinWheelGameActivity) {
                binding.streamerAvatar.visibility = View.GONE
            }
        }
    }

    private fun onClicks() {
        binding.continueBtn.setOnClickListener {
            // Takes the first plan marked isSelected. If no plan is marked, or the adapter is
            // null, only a toast is shown.
            val selectedItem = rechargeAdapter?.topUpList?.find { it.isSelected }
            if (selectedItem != null) {
                val intent = Intent(
                    requireContext(),
                    PaymentDetailsActivity::class.java
                )
                intent.putExtra("topUpId", selectedItem.id)
                intent.putExtra("plan", Gson().toJson(selectedItem))
                intent.putExtra("FOR_GAMES", forGames)
                launcher.launch(intent)
                if (activity != null && activity is ChatActivity) {
                } else {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        Timber.e("Error: $e")
                    }
                    onSuccess?.invoke()
                }
            } else {
                toast(getString(R.string.please_select_a_valid_plan))
            }
        }
        binding.close.setOnClickListener {
            // onSuccess runs before the dismiss attempt, so it is called even if dismiss throws.
            onSuccess?.invoke()
            try {
                dismiss()
            } catch (e: Exception) {
                Timber.e("Error: $e")
            }
        }
        binding.withdrawParent.setOnClickListener {
            // The result comes back as a TalkTimePurchaseSuccess or Failure event in observeEvent.
            viewModel.purchaseTalkTime(netWinning)
        }
    }

    /**
     * The collector runs while the lifecycle is at least CREATED and restarts if the lifecycle
     * drops below that and returns. Events of other types, and Success, are ignored.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect { event ->
                when (event) {
                    is AccountViewModel.AccountEvent.GameTopUpSuccess -> {
                        // Game plan lists are used only by a game sheet; regular lists in the two
                        // branches below only by a non-game sheet.
                        if (forGames) {
                            rechargeAdapter?.clear()
                            rechargeAdapter?.addItems(event.list)
                        }
                    }

                    is AccountViewModel.AccountEvent.TopUpSuccess -> {
                        if (!forGames) {
                            rechargeAdapter?.clear()
                            rechargeAdapter?.addItems(event.list)
                        }
                    }

                    is AccountViewModel.AccountEvent.GameTopUpAndWalletSuccess -> {

                        if (!forGames) {
                            rechargeAdapter?.clear()
                            rechargeAdapter?.addItems(event.list)
                        }

                        // Updated even when forGames is true, since only the list part of this
                        // event is guarded. For example, 250.0 shows the separator and transfer
                        // row with "(Available " plus the formatted amount; 0 or a negative value
                        // hides both.
                        netWinning = event.gameBalance.netWinning
                        if (netWinning > 0) {
                            binding.orSeparator.visibility = View.VISIBLE
                            binding.withdrawParent.visibility = View.VISIBLE
                            val availableText =
                                "(Available ${netWinning.formatByNumberRupee(true)})"
                            binding.transferAmount.text = availableText
                        } else {
                            binding.orSeparator.visibility = View.GONE
                            binding.withdrawParent.visibility = View.GONE
                        }
                    }

                    is AccountViewModel.AccountEvent.TalkTimePurchaseSuccess -> {
                        // After a successful transfer the wallet callback runs, then the sheet
                        // closes.
                        toast(getString(R.string.game_balance_successfully_transferred))
                        onRefreshWallet?.invoke()
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            Timber.e("Error: $e")
                        }
                    }

                    is AccountViewModel.AccountEvent.Success -> {

                    }

                    is AccountViewModel.AccountEvent.Failure -> {

                        // The error is concatenated onto an empty string, so a null error is shown
                        // as the text "null".
                        Toast.makeText(requireContext(), "" + event.error, Toast.LENGTH_SHORT).show()
                        Timber.e("Error: ${event.error}")
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Converts the Balance.balance value with toInt() before formatting, and passes forGames to
     * the formatter. When no Balance was passed in, it shows "0".
     */
    private fun setBalance() {
        binding.userBalance.text = balance?.run {
            this.balance.toInt().formatByNumberRupee(forGames)
        } ?: "0"
    }

}
