/*
 * Shows the games screen: which game cards appear, the wallet balance and, for game-wallet users,
 * a phone verification overlay. The fragment starts view-model requests in refresh and
 * fetchLatestBalance. Results come back through GameEventCollector, which writes into this
 * fragment's public fields and binding. A card click opens either a bottom sheet game, whose
 * listener pushes the new balance into the label and viewModel.balance, or a separate activity.
 * onResume decides between a full reload and a balance-only refetch, after onViewCreated has set
 * the wallet type.
 */
package app.taltavan.ui.home.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.YesNoGameAdapter
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.databinding.FragmentGameBinding
import app.taltavan.ui.bottomsheet.CountrySelectionBottomSheet
import app.taltavan.ui.bottomsheet.VerifyNumberSheet
import app.taltavan.ui.bottomsheet.VerifyOTPSheet
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.bottomsheet.LuckySevenDiceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.LudoGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.RaceGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.TeenPattiGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.YesNoGameUpdateBottomSheet
import app.taltavan.ui.user.games.common.GameWebViewActivity
import app.taltavan.ui.user.games.yesnogame.YesNoGameActivity

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class GameFragment : Fragment(), YesNoGameUpdateBottomSheet.BottomSheetDialogListener {

    private var _binding: FragmentGameBinding? = null
    /**
     * Non-null view binding that throws if read before onCreateView has inflated the layout.
     * GameEventCollector reads it as well.
     */
    val binding
        get() = _binding!!

    private var adapter: YesNoGameAdapter? = null
    /**
     * Stays false until the first onResume finishes, so that first resume always forces a full
     * refresh.
     */
    private var resume = false
    var mobileNumberVerified = false
    private var verifyNumberFragment: VerifyNumberSheet? = null
    /**
     * Dial code sent with the OTP request. It stays "+91" until the user picks a country in the
     * country sheet.
     */
    private var selectedCountryCode: String = "+91"
    var userLevel: String? = "0"
    private var yesNoUpdateSheet: YesNoGameUpdateBottomSheet? = null
    var showSpinWheel = false
    /**
     * Read from shared preferences in setGameWalletType. It chooses the balance endpoint, the
     * formatter mode, the wallet screen extra and whether verification is required.
     */
    var useGameWallet = false

    /**
     * Scoped to this fragment by viewModels(), so the view model and its balance outlive a
     * recreated view.
     */
    val viewModel: GameViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so useGameWallet is set before any click builds a game sheet and before
        // onResume picks the balance endpoint.
        setGameWalletType()
        onClicks()
        swipeRefresh()
        observeEvent()
    }

    private fun setGameWalletType() {
        useGameWallet = SharedPref.getBoolean(requireContext(), "USE_GAME_WALLET")
        // Exactly one of the two wallet icons is visible, matching the wallet whose balance is
        // shown.
        if (useGameWallet) {
            binding.gameWalletIcon.visibility = View.VISIBLE
            binding.talktimeWalletIcon.visibility = View.GONE
        } else {
            binding.gameWalletIcon.visibility = View.GONE
            binding.talktimeWalletIcon.visibility = View.VISIBLE
        }

    }

    fun handleGameActivation() {
        mobileNumberVerified = SharedPref.getBoolean(requireContext(), "MOBILE_NUMBER_VERIFIED")
        // Without the game wallet, the overlay is hidden at once and verification is never asked
        // for.
        if (!useGameWallet) {
            hideShowVerifyNumberLayout(false)
            return
        }
        // The 500 ms wait gives the UserSuccess handler time to write MOBILE_NUMBER_VERIFIED. The
        // check below reads the field, which that handler sets together with the stored flag.
        lifecycleScope.launch {
            delay(500)
            if (!mobileNumberVerified) {
                hideShowVerifyNumberLayout(true)
            } else {
                hideShowVerifyNumberLayout(false)
            }
        }
    }

    private fun hideShowVerifyNumberLayout(show: Boolean) {
        binding.verifyPhoneLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Collects on the view lifecycle with repeatOnLifecycle at CREATED, so collection starts once
     * the view exists and is cancelled when the view is destroyed. Each restart builds a fresh
     * GameEventCollector.
     */
    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.gameEvent.collect(GameEventCollector(this@GameFragment))
        }
    }

    fun handleGamesList(activeGames: ArrayList<String>?) {
        // Null and empty lists both show the empty-state view, and cards added by an earlier call
        // stay in place.
        if (activeGames.isNullOrEmpty()) {
            binding.noDataFound.visibility = View.VISIBLE
        } else {
            try {
                binding.noDataFound.visibility = View.GONE
                // Detaches the cards first, because addView below throws for a view that already
                // has a parent. This applies to cards already inside gameParentLayout.
                binding.gameParentLayout.removeAllViews()
                // Re-adds the game cards in the order the server lists them
                activeGames.forEach { gameName ->
                    when (gameName) {
                        "YES_NO_GAME" -> {
                            binding.yesNoGameParent
                        }

                        "PLINKO" -> {
                            binding.plinkoParent
                        }

                        "SPIN_WHEEL" -> {
                            binding.spinWinGameParent
                        }

                        "CAR_RACE" -> {
                            binding.carRaceGameParent
                        }

                        "LUCKY_SEVEN" -> {
                            binding.luckySevenGameParent
                        }

                        "TEEN_PATTI" -> {
                            binding.teenPattiGameParent
                        }

                        "LUDO" -> {
                            binding.ludoParent
                        }

                        else -> null
                    }?.let {
                        // Unknown names map to null and are skipped. A name listed twice makes
                        // addView throw on the already attached card, and the catch then drops all
                        // later names.
                        it.visibility = View.VISIBLE
                        binding.gameParentLayout.addView(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun onClicks() {
        binding.spinWinGameParent.setOnClickListener {
            try {
                // The balance is read at click time, so the sheet opens with whatever the latest
                // wallet event or sheet listener stored.
                val balance = viewModel.balance?.toInt()
                // The listener receives the new balance from the sheet and updates the label, the
                // view model and the account-screen flag the same way a wallet event does.
                SpinGameBottomSheet(
                    userBalance = balance,
                    listener = {
                        val balance = formatByNumberDecimalRupee(it, useGameWallet)
                        binding.balance.text = balance
                        viewModel.balance = it
                        UserAccountFragment.refresh = true

                    }, useGameWallet = useGameWallet
                ).apply {
                    isCancelable = true
                }.run {
                    if (!isAdded && !isVisible) {
                        // Shown on the child fragment manager, so the sheet belongs to this
                        // fragment.
                        show(this@GameFragment.childFragmentManager, "RaceGameBottomSheet")
                    }
                }
            } catch (e: Exception) {
                // Any exception while building or showing the sheet becomes a generic error toast.
                toast(getString(R.string.error_unknown))
            }
        }
        // Same flow as the spin card, using the lucky seven sheet.
        binding.luckySevenGameParent.setOnClickListener {
            try {
                val balance = viewModel.balance?.toInt()
                LuckySevenDiceGameBottomSheet(
                    userBalance = balance,
                    listener = {
                        val balance = formatByNumberDecimalRupee(it, useGameWallet)
                        binding.balance.text = balance
                        viewModel.balance = it
                        UserAccountFragment.refresh = true

                    }, useGameWallet = useGameWallet
                ).apply {
                    isCancelable = true
                }.run {
                    if (!isAdded && !isVisible) {
                        show(this@GameFragment.childFragmentManager, "LuckySevenDiceGameBottomSheet")
                    }
                }
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }
        // The yes/no and plinko cards open full activities instead of sheets and pass no balance.
        binding.yesNoGameParent.setOnClickListener {
            startActivity(Intent(requireContext(), YesNoGameActivity::class.java))
        }

        binding.plinkoParent.setOnClickListener {
            startActivity(Intent(requireContext(), GameWebViewActivity::class.java))
        }

        // The car race, ludo and teen patti cards repeat the spin card flow, each with its own
        // sheet.
        binding.carRaceGameParent.setOnClickListener {
            try {
                val balance = viewModel.balance?.toInt()
                RaceGameBottomSheet(
                    userBalance = balance,
                    listener = {
                        val balance = formatByNumberDecimalRupee(it, useGameWallet)
                        binding.balance.text = balance
                        viewModel.balance = it
                        UserAccountFragment.refresh = true

                    }, useGameWallet = useGameWallet
                ).apply {
                    isCancelable = true
                }.run {
                    if (!isAdded && !isVisible) {
                        show(this@GameFragment.childFragmentManager, "RaceGameBottomSheet")
                    }
                }
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }
        binding.ludoParent.setOnClickListener {
            try {
                val balance = viewModel.balance?.toInt()
                LudoGameBottomSheet(
                    userBalance = balance,
                    listener = {
                        val balance = formatByNumberDecimalRupee(it, useGameWallet)
                        binding.balance.text = balance
                        viewModel.balance = it
                        UserAccountFragment.refresh = true

                    }, useGameWallet = useGameWallet
                ).apply {
                    isCancelable = true
                }.run {
                    if (!isAdded && !isVisible) {
                        show(this@GameFragment.childFragmentManager, "LudoGameBottomSheet")
                    }
                }
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }
        binding.teenPattiGameParent.setOnClickListener {
            try {
                val balance = viewModel.balance?.toInt()
                TeenPattiGameBottomSheet(
                    userBalance = balance,
                    listener = {
                        val balance = formatByNumberDecimalRupee(it, useGameWallet)
                        binding.balance.text = balance
                        viewModel.balance = it
                        UserAccountFragment.refresh = true

                    }, useGameWallet = useGameWallet
                ).apply {
                    isCancelable = true
                }.run {
                    if (!isAdded && !isVisible) {
                        show(this@GameFragment.childFragmentManager, "TeenPattiGameBottomSheet")
                    }
                }
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }
        binding.balanceParent.setOnClickListener {
            // Game-wallet users open the wallet screen with FOR_GAMES set to true. Everyone else
            // opens it with no extra.
            if (useGameWallet) {
                Intent(requireContext(), WalletActivity::class.java).apply {
                    putExtra("FOR_GAMES", true)
                }.also {
                    startActivity(it)
                }
            } else startActivity(
                Intent(
                    requireContext(),
                    WalletActivity::class.java
                )
            )
        }

        binding.playAndEarnBtn.setOnClickListener {
        }

        binding.verifyPhoneLayout.setOnTouchListener { _, _ -> true } // Prevent all background views from clicking
        binding.verifyBtn.setOnClickListener {
            // Empty input is checked first, then Helper.isValidPhoneNumber. Only a number that
            // passes both reaches the OTP sheet.
            val inputValue = binding.inputNumber.text.toString()
            if (TextUtils.isEmpty(inputValue)) {
                Toast.makeText(
                    requireContext(),
                    "" + getString(R.string.toast_number_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!Helper.isValidPhoneNumber(inputValue)) {
                Toast.makeText(
                    requireContext(),
                    "" + getString(R.string.toast_invalid_number),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    // The number is sent as typed, and the dial code goes separately from
                    // selectedCountryCode.
                    val dialog = VerifyOTPSheet.newInstance(
                        mobile = inputValue,
                        medium = "SMS",
                        dialCode = selectedCountryCode
                    )
                    dialog.setListener(object : VerifyOTPSheet.BottomSheetDialogListener {
                        override fun onBottomSheetDismissed() {
                            // When the OTP sheet closes, the stored verified flag is read again
                            // and the overlay is updated after the delay in handleGameActivation.
                            handleGameActivation()
                        }
                    })
                    // Uses the activity's fragment manager, unlike the game sheets, which use this
                    // fragment's child manager.
                    dialog.show(requireActivity().supportFragmentManager, "BottomSheet")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }

    }


    companion object {
        /**
         * Lives in the companion object, so every GameFragment shares it. A true value forces a
         * full reload at the next onResume, which then clears it.
         */
        var refresh = false
    }

    private fun openCountrySelectionBottomSheet() {
        try {
            // Without a loaded country list, the picker is not opened at all.
            if (App.countryList.isEmpty()) {
                return
            }
            val dialog = CountrySelectionBottomSheet.newInstance()
            dialog.setListener(object : CountrySelectionBottomSheet.BottomSheetDialogListener {
                override fun onBottomSheetDismissed(countryListModel: CountryModel) {
                    // Picking a country updates the shown code, the code used for the OTP request
                    // and the flag image.
                    binding.countryCodeView.tvCode.text = countryListModel.dialingCode
                    selectedCountryCode = countryListModel.dialingCode
                    Glide.with(requireContext()).load(countryListModel.flagUrl)
                        .into(binding.countryCodeView.ivFlag)
                }
            })
            dialog.show(parentFragmentManager, "CountrySelectionBottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared right after the requests start. A later Loading event can
            // turn it on again until a success or failure event clears it.
            refresh()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun refresh() {
        // Rechecks verification, then starts the balance, user details and both metadata requests.
        // Their results arrive through GameEventCollector in whatever order they finish.
        handleGameActivation()
        fetchLatestBalance()
        viewModel.getUserDetails()
        viewModel.getCarRaceMetadata()
        viewModel.getGameMetadata()
    }

    override fun onUserAction() {
        // Implements the yes/no update sheet's listener callback by running a full refresh.
        refresh()
    }

    override fun onBottomSheetDismissed() {
    }

    private fun fetchLatestBalance() {
        // Picks the balance request that matches the wallet type read in setGameWalletType.
        if (useGameWallet) {
            viewModel.getGameWalletBalance()
        } else {
            viewModel.getUserWalletBalance()
        }
    }

    override fun onResume() {
        super.onResume()
        // Verification state is checked on every resume, even when no reload happens.
        handleGameActivation()
        // Example: on the first resume, resume is false, so a full reload runs even if refresh is
        // false. Later resumes reload only when refresh was set. The balance is fetched again
        // either way, so a full reload requests it twice.
        if (!resume || refresh) {
            refresh()
            refresh = false
        }
        fetchLatestBalance()
        resume = true
    }

    override fun onStop() {
        super.onStop()
        try {
            verifyNumberFragment?.dismiss()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag so a later instance does not reload just because this one left it
        // set.
        refresh = false

    }

}
