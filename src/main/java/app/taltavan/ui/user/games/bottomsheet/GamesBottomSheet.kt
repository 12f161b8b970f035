/*
 * Shows a bottom sheet listing game tiles, makes a tile visible for each active game id, and opens
 * a separate game bottom sheet when a tile is tapped. onCreate reads the arguments built by
 * newInstance. onViewCreated loads the wallet flag, wires the click listeners and starts
 * collecting view-model events. Every onResume calls refresh, which requests data whose GameEvent
 * results toggle the progress view, rebuild the tile layout and store the balance. Game sheets
 * write their updated balance back through callbacks, and dismissal is reported to an optional
 * listener.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.GamesBottomSheetLayoutBinding
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.home.fragments.GameFragment
import app.taltavan.ui.user.games.GameViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class GamesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; the event collector and click handlers read it, so touching it
     * before the view exists throws.
     */
    lateinit var binding: GamesBottomSheetLayoutBinding
    private val viewModel: GameViewModel by viewModels()

    /**
     * Stays null until onCreate finds arguments; the Ludo handler treats null as false.
     */
    private var fromLiveStream :Boolean ?= null
    /**
     * Set by the host and called from onDismiss, so it fires on every dismissal, including the
     * cross button.
     */
    var listener: BottomSheetDialogListener? = null

    /**
     * Updated from UserSuccess and falls back to "0" when the level name is null.
     */
    private var userLevel : String = "0" // Default level
    /**
     * Read in onViewCreated, before the first onResume, so it is known by the time refresh asks
     * for a balance; also passed to every game sheet.
     */
    private var useGameWallet: Boolean = false
    /**
     * Game ids supplied by the caller; when null or empty, refresh requests user details instead
     * of drawing tiles straight away.
     */
    private var gamesList: ArrayList<String>? =null
    companion object {
        /**
         * The bundle keys here must match the ones read in onCreate; by default fromLiveStream is
         * true and the list is empty.
         */
        fun newInstance(
            fromLiveStream: Boolean = true,
            gamesList: ArrayList<String> = ArrayList()
        ): GamesBottomSheet {
            val fragment = GamesBottomSheet()
            val args = Bundle()
            args.putBoolean("fromLiveStream", fromLiveStream)
            args.putStringArrayList("gamesList", gamesList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the sheet is built without arguments, both fields stay null; getBoolean gives false
        // if the key is missing.
        arguments?.let {
            fromLiveStream = it.getBoolean("fromLiveStream")
            gamesList = it.getStringArrayList("gamesList")
        }
        // Called in onCreate so the theme is set before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View { // inflate the layout using view binding
        binding = GamesBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGameWalletType()
        onClicks()
        observeEvent()
    }

    private fun setGameWalletType() {
        useGameWallet = SharedPref.getBoolean(requireContext(), "USE_GAME_WALLET")
    }

    /**
     * Collection restarts each time the lifecycle reaches CREATED; Loading shows the progress view
     * and each result or failure hides it again.
     */
    private fun observeEvent() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.gameEvent.collect { event ->
                when (event) {

                    is GameViewModel.GameEvent.UserSuccess -> {
                        binding.progress.visibility = View.GONE

                        // Stored for later; a null level name becomes "0".
                        userLevel = event.data.user.levelName?:"0"
                    }

                    is GameViewModel.GameEvent.GameMetadataSuccess ->{
                        binding.progress.visibility = View.GONE
                        handleGamesList(event.data.activeGames)
                    }

                    is GameViewModel.GameEvent.WalletBalanceSuccess -> {
                        event.data.balance.formatByNumberRupee()
                        // The raw balance is kept in the view model, where the tile click handlers
                        // read it. The refresh flags ask both account screens to reload.
                        viewModel.balance = event.data.balance
                        GameFragment.refresh = true
                        UserAccountFragment.setRefresh(refresh = true)
                    }

                    is GameViewModel.GameEvent.GameWalletBalanceSuccess -> {
                        event.data.balance.formatByNumberRupee()
                        // Handled the same way as the main wallet result; which of the two arrives
                        // depends on the flag passed to getBalance.
                        viewModel.balance = event.data.balance
                        GameFragment.refresh = true
                        UserAccountFragment.setRefresh(refresh = true)
                    }

                    is GameViewModel.GameEvent.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                    }

                    is GameViewModel.GameEvent.Failure -> {
                        binding.progress.visibility = View.GONE
                        // Concatenating with "" turns the error into text even when it is not a
                        // String.
                        Toast.makeText(requireContext(), "" + event.error, Toast.LENGTH_SHORT).show()
                        Timber.e("Error: ${event.error}")
                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * Clears the container and adds the bound tile views back in list order. For example, ["LUDO",
     * "SPIN_WHEEL", "X"] shows Ludo, then Spin, and the unknown "X" is skipped. A null or empty
     * list only shows the empty message and leaves existing tiles in place.
     */
    private fun handleGamesList(activeGames: ArrayList<String>?) {
        if (activeGames.isNullOrEmpty() ) {
            binding.noDataFound.visibility = View.VISIBLE
        } else {
            try {
                binding.noDataFound.visibility = View.GONE
                binding.gameParentLayout.removeAllViews()
                // A repeated id would add a view that already has a parent; Android throws for
                // that, the catch below logs it, and any remaining ids are not added.
                activeGames.forEach { gameId ->
                    val imgView = when (gameId) {
                        "LUCKY_SEVEN" -> {
                            binding.luckySevenGameParent
                        }

                        "SPIN_WHEEL" -> {
                            binding.spinWinGameParent
                        }

                        "TEEN_PATTI" -> {
                            binding.teenPattiGameParent
                        }

                        "LUDO" -> {
                            binding.ludoParent
                        }

                        "CAR_RACE" -> {
                            binding.carRaceGameParent
                        }
                        else -> {
                            null
                        }
                    }

                    if (imgView != null) {
                        imgView.visibility = View.VISIBLE
                        binding.gameParentLayout.addView(imgView)
                    }
                }

            }catch (e:Exception){
                e.printStackTrace()
            }



        }
    }

    /**
     * A non-empty passed list is drawn at once. Game metadata is always requested afterwards, and
     * its success event redraws the tiles from the server's active games. The balance is fetched
     * on every call.
     */
    private fun refresh() {
        if (gamesList.isNullOrEmpty()){
            viewModel.getUserDetails()
        }
        else{
            handleGamesList(gamesList)
        }
        viewModel.getGameMetadata()
        fetchLatestBalance()
    }

    private fun fetchLatestBalance() {
        // Asks for the game wallet or the main wallet balance, depending on the flag read from
        // shared preferences.
        viewModel.getBalance(useGameWallet)
    }

    private fun expandSheet() {
        try {
            // Looks up Material's bottom sheet container inside the dialog window and forces it
            // fully open. If that view is missing, nothing happens.
            dialog?.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so games and balance reload each time the sheet comes back to the
        // foreground.
        refresh()
    }

    private fun onClicks() {

        binding.spinWinGameParent.setOnClickListener {
            try {
                // Only this handler turns a missing balance into 0; the other games receive null.
                val balanceInt = viewModel.balance?.toInt() ?: 0

                val bottomSheet = SpinGameBottomSheet(balanceInt, { updatedBalance ->
                    viewModel.balance = updatedBalance
                    GameFragment.refresh = true
                    UserAccountFragment.setRefresh(refresh = true)
                }, useGameWallet)
                bottomSheet.isCancelable = true
                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return@setOnClickListener
                }
                bottomSheet.show(childFragmentManager, "RaceGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.yesNoGameParent.setOnClickListener {
        }

        binding.carRaceGameParent.setOnClickListener {
            try {
                val balanceInt = viewModel.balance?.toInt()
                val bottomSheet = RaceGameBottomSheet(balanceInt, { updatedBalance ->
                    viewModel.balance = updatedBalance
                    GameFragment.refresh = true
                    UserAccountFragment.setRefresh(refresh = true)
                }, useGameWallet)
                bottomSheet.isCancelable = true
                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return@setOnClickListener
                }
                bottomSheet.show(childFragmentManager, "RaceGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.ludoParent.setOnClickListener {
            try {
                val balanceInt = viewModel.balance?.toInt()
                val bottomSheet = LudoGameBottomSheet(balanceInt, {
                    viewModel.balance = it
                    GameFragment.refresh = true
                    UserAccountFragment.setRefresh(refresh = true)
                }, useGameWallet)
                bottomSheet.isCancelable = true
                // Only the Ludo sheet is told whether play started from a live stream.
                bottomSheet.fromLiveStream = fromLiveStream ?: false

                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return@setOnClickListener
                }
                bottomSheet.show(childFragmentManager, "LudoGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.teenPattiGameParent.setOnClickListener {
            try {
                val balanceInt = viewModel.balance?.toInt()
                val bottomSheet = TeenPattiGameBottomSheet(balanceInt, {
                    viewModel.balance = it
                    // Unlike the Spin, Race and Ludo callbacks, this one sets only the account
                    // screen's refresh flag, not GameFragment's.
                    UserAccountFragment.setRefresh(refresh = true)
                }, useGameWallet)
                bottomSheet.isCancelable = true

                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return@setOnClickListener
                }
                bottomSheet.show(childFragmentManager, "TeenPattiGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.luckySevenGameParent.setOnClickListener {
            try {
                val balanceInt = viewModel.balance?.toInt()
                // Also sets only the account screen's flag when the balance changes.
                val bottomSheet = LuckySevenDiceGameBottomSheet(balanceInt, {
                    it.formatByNumberRupee()
                    viewModel.balance = it
                    UserAccountFragment.setRefresh(refresh = true)
                }, useGameWallet)
                bottomSheet.isCancelable = true

                if (bottomSheet.isAdded || bottomSheet.isVisible) {
                    return@setOnClickListener
                }
                bottomSheet.show(childFragmentManager, "LuckySevenDiceGameBottomSheet")
            } catch (e: Exception) {
                toast(getString(R.string.error_unknown))
            }
        }

        binding.crossBtn.setOnClickListener {
            // dismiss triggers onDismiss, which notifies the listener.
            dismiss()
        }
    }

    /**
     * Lets the host react when the sheet closes, whatever the cause.
     */
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }


}
