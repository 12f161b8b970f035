/*
 * Shows the betting panel for a three-vehicle race: the balance, three bet cards, three track
 * views, a bet-amount stepper, a countdown, and a bet button that opens a confirmation sheet.
 * setUpView clears any selection and fills every part of the panel. updateValues refreshes the
 * amounts and the countdown, and it also stores the model that the bet button needs. The bet
 * button shows nothing until a model is stored and a FragmentManager has been passed in through
 * attachFragmentManager. The chosen vehicle is held in three flags, of which at most one is true,
 * and a confirmed bet reaches clickListener as the amount text plus a vehicle number from 1 to 3.
 */
package app.taltavan.ui.user.games.carrace

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.databinding.GameBetViewBinding
import app.taltavan.ui.user.games.bottomsheet.BetConfirmDialogFragment
import app.taltavan.ui.user.games.common.GameUtils

import timber.log.Timber

class GameBetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var binding: GameBetViewBinding? = null
    var clickListener: ClickListeners? = null
    /**
     * This flag is read once in init and decides how every amount formatted in this view is shown.
     */
    private var useGameWallet: Boolean? = null

    /**
     * Each card's click handler clears the other two flags before it toggles its own, so at most
     * one of these three flags is ever true.
     */
    private var carBetViewASelected = false
    private var carBetViewBSelected = false
    private var carBetViewCSelected = false

    private var manager: FragmentManager? = null
    /**
     * The sheet is kept so that a repeated tap cannot open a second one, and so that betClosed and
     * detaching can dismiss it.
     */
    var bottomSheet: BetConfirmDialogFragment? = null

    fun setListener(clickListeners: ClickListeners) {
        clickListener = clickListeners
    }

    interface ClickListeners {
        fun onBetClick(amount: String, betOn: Int)
    }

    private var openCarRaceGameModel: OpenCarRaceGameModel? = null

    /**
     * Nulling the manager and the model turns the bet button into a no-op until updateValues and
     * attachFragmentManager are called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        manager = null
        openCarRaceGameModel = null
        bottomSheet?.takeIf { it.isVisible }?.dismiss()
    }

    /**
     * Only a sheet that is currently visible is dismissed; a null or hidden sheet is left alone.
     */
    fun betClosed() {
        bottomSheet?.takeIf { it.isVisible }?.dismiss()
    }

    init {
        binding = GameBetViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // The default of 1 applies when nothing has been saved yet, and it matches the stepper's
        // minimum.
        val betAmount = SharedPref.getInt(context, "RACE_GAME_USER_BET_AMOUNT", 1)
        binding?.tvBet?.text = betAmount.toString()
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
        // The stored amount is written into the field before the watcher is registered, so
        // restoring it does not trigger a save.
        observeAmountEt()
        setClickListener()
    }

    /**
     * Every track view is reset, and then only the one matching initialRevealedTrack (1, 2 or 3)
     * is set up. Any other value leaves all three in their reset state.
     */
    fun setUpView(balance: Int, openCarRaceGameModel: OpenCarRaceGameModel) {
        binding?.let { binding ->
            resetAllStates()
            val _balance = balance.formatByNumberRupee(useGameWallet == true)
            binding.tvRaceMybalance.text = _balance
            binding.vehicleABetView.setUpView(GameUtils.VehicleNames.VEHICLE_A, openCarRaceGameModel)
            binding.vehicleBBetView.setUpView(GameUtils.VehicleNames.VEHICLE_B, openCarRaceGameModel)
            binding.vehicleCBetView.setUpView(GameUtils.VehicleNames.VEHICLE_C, openCarRaceGameModel)
            binding.vehicleATrackView.resetViews()
            binding.vehicleBTrackView.resetViews()
            binding.vehicleCTrackView.resetViews()
            when(openCarRaceGameModel.initialRevealedTrack) {
                1 -> {
                    binding.vehicleATrackView.setUpView(GameUtils.TrackNames.TRACK_A, openCarRaceGameModel)
                }

                2 -> {
                    binding.vehicleBTrackView.setUpView(GameUtils.TrackNames.TRACK_B, openCarRaceGameModel)
                }

                3 -> {
                    binding.vehicleCTrackView.setUpView(GameUtils.TrackNames.TRACK_C, openCarRaceGameModel)
                }
            }
        }
        // This call sits outside the binding check, so the model is stored for the bet button even
        // when binding is null.
        updateValues(openCarRaceGameModel)
    }

    fun updateBalance(balance: Int) {
        binding?.let { binding ->
            val _balance = balance.formatByNumberRupee(useGameWallet == true)
            binding.tvRaceMybalance.text = _balance
        }
    }

    private fun setClickListener() {
        binding?.let { binding ->
            val allViews = listOf(
                binding.vehicleABetView,
                binding.vehicleBBetView,
                binding.vehicleCBetView
            )
            // Tapping the selected card again deselects it and unselects the bet button. Tapping a
            // different card moves the selection to that card.
            binding.vehicleABetView.setOnClickListener {
                binding.vehicleABetView.binding?.let { carBetViewABinding ->
                    resetStates(binding.vehicleABetView, this.binding!!, allViews)
                    carBetViewBSelected = false
                    carBetViewCSelected = false
                    carBetViewASelected = !carBetViewASelected
                    carBetViewABinding.ivSelectLine.visibility = if (carBetViewASelected) VISIBLE else GONE
                    binding.ivBet.isSelected = carBetViewASelected
                }
            }
            binding.vehicleBBetView.setOnClickListener {
                binding.vehicleBBetView.binding?.let { carBetViewBBinding ->
                    resetStates(binding.vehicleBBetView, this.binding!!, allViews)
                    carBetViewASelected = false
                    carBetViewCSelected = false
                    carBetViewBSelected = !carBetViewBSelected
                    carBetViewBBinding.ivSelectLine.visibility = if (carBetViewBSelected) VISIBLE else GONE
                    binding.ivBet.isSelected = carBetViewBSelected
                }
            }
            binding.vehicleCBetView.setOnClickListener {
                binding.vehicleCBetView.binding?.let { carBetViewCBinding ->
                    resetStates(binding.vehicleCBetView, this.binding!!, allViews)
                    carBetViewASelected = false
                    carBetViewBSelected = false
                    carBetViewCSelected = !carBetViewCSelected
                    carBetViewCBinding.ivSelectLine.visibility = if (carBetViewCSelected) VISIBLE else GONE
                    binding.ivBet.isSelected = carBetViewCSelected
                }
            }
        }
        binding?.let { binding ->
            binding.ivPlus.setOnClickListener {
                binding.tvBet.clearFocus()
                val betAmount = binding.tvBet.text.toString()
                // A non-numeric entry counts as 0.
                var amount = betAmount.toIntOrNull() ?: 0
                // A value of 1 jumps straight to 10 instead of 11, so the steps go 1 → 10 → 20 →
                // 30. Non-numeric text is read as 0 and becomes 10.
                amount = if (amount != 1) amount + 10 else 10
                binding.tvBet.text = amount.toString()
            }
            binding.ivMinus.setOnClickListener {
                binding.tvBet.clearFocus()
                val betAmount = binding.tvBet.text.toString()
                var amount = betAmount.toIntOrNull() ?: 0
                // The amount never drops below 1: for example 25 → 15, 10 → 1 and 5 → 1.
                amount = if (amount > 10) amount - 10 else 1
                binding.tvBet.text = amount.toString()
            }
            binding.ivBet.setOnClickListener {
                // The model is null before the first updateValues call and after the view is
                // detached.
                if (openCarRaceGameModel == null) return@setOnClickListener
                val betAmount = binding.tvBet.text.toString()
                // 1, 2 and 3 stand for vehicle A, B and C; 0 means nothing is selected
                val vehicleNumber = if (carBetViewASelected) {
                    1
                } else if (carBetViewBSelected) {
                    2
                } else if (carBetViewCSelected) {
                    3
                } else {
                    0
                }
                Timber.e(
                    "carBetViewASelected $carBetViewASelected" +
                            " carBetViewBSelected $carBetViewBSelected" +
                            " carBetViewCSelected $carBetViewCSelected"
                )
                // With no vehicle selected, the tap does nothing.
                if (vehicleNumber == 0) return@setOnClickListener
                try {
                    // These defaults remain when the model has no logo, so the sheet then gets an
                    // empty name and a null picture.
                    var vehicleName = ""
                    var vehicleLogoSrc: Int? = null
                    when (vehicleNumber) {
                        1 -> {
                            val vehicleLogo = openCarRaceGameModel?.getVehicleLogo(GameUtils.VehicleNames.VEHICLE_A)
                            if (vehicleLogo != null) vehicleName = vehicleLogo.name ?: ""
                            vehicleLogo?.carPicPath?.let { vehicleLogoSrc = vehicleLogo.carPicPath   }
                        }
                        2 -> {
                            val vehicleLogo = openCarRaceGameModel?.getVehicleLogo(GameUtils.VehicleNames.VEHICLE_B)
                            if (vehicleLogo != null) vehicleName = vehicleLogo.name ?: ""
                            vehicleLogo?.carPicPath?.let { vehicleLogoSrc = vehicleLogo.carPicPath }
                        }
                        else -> {
                            val vehicleLogo = openCarRaceGameModel?.getVehicleLogo(GameUtils.VehicleNames.VEHICLE_C)
                            if (vehicleLogo != null) vehicleName = vehicleLogo.name ?: ""
                            vehicleLogo?.carPicPath?.let { vehicleLogoSrc = vehicleLogo.carPicPath }
                        }
                    }
                    // For text that is not a whole number, betAmount.toInt() throws, the catch
                    // below logs it, and no sheet is shown.
                    val dialog = BetConfirmDialogFragment(
                        vehicleLogoSrc,
                        betAmount.toInt(),
                        vehicleName,
                        confirm@{
                            val amount = betAmount.toIntOrNull()
                            if (amount == null) {
                                return@confirm
                            }
                            // The amount is saved again and passed on as text together with the
                            // vehicle number 1–3.
                            saveBetAmount(betAmount)
                            clickListener?.onBetClick(betAmount, vehicleNumber)
                        },
                        {
                        }
                    )
                    // An earlier sheet that is still added or visible blocks a second dialog from
                    // a repeated tap.
                    if (bottomSheet?.let { it.isAdded || it.isVisible } == true) return@setOnClickListener
                    bottomSheet = dialog
                    dialog.isCancelable = true
                    // Without an attached manager the sheet is stored but never shown. Because it
                    // is then not added, the next tap replaces it.
                    manager?.let { dialog.show(it, "RechargeDialog") }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Hides the selection line on every card whose id differs from view and unselects the bet
     * button. The flags are left to the caller.
     */
    private fun resetStates(view: CarBetView, binding: GameBetViewBinding, allViews: List<CarBetView>) {
        for (localView in allViews) {
            if (localView.id != view.id) {
                localView.binding?.let { betViewBinding ->
                    betViewBinding.ivSelectLine.visibility = GONE
                    binding.ivBet.isSelected = false
                }

            }
        }
    }

    /**
     * Runs at the start of setUpView so that a new round opens with no vehicle chosen and the bet
     * button unselected.
     */
    private fun resetAllStates() {
        carBetViewASelected = false
        carBetViewBSelected = false
        carBetViewCSelected = false
        binding?.let { binding ->
            val allViews = listOf(
                binding.vehicleABetView,
                binding.vehicleBBetView,
                binding.vehicleCBetView
            )
            for (localView in allViews) {
                localView.binding?.let { betViewBinding ->
                    betViewBinding.ivSelectLine.visibility = GONE
                    binding.ivBet.isSelected = false
                }
            }
        }
    }

    private fun observeAmountEt() {
        binding?.let { binding ->
            binding.tvBet.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit is saved here, whether it comes from typing or from the plus and
                // minus buttons.
                override fun afterTextChanged(s: Editable?) {
                    saveBetAmount(binding.tvBet.text.toString())
                }
            })
        }
    }

    /**
     * Text that is not a whole number fails to parse and is only logged, so the last stored amount
     * stays in place.
     */
    fun saveBetAmount(amount: String) {
        try {
            SharedPref.setInt(context, "RACE_GAME_USER_BET_AMOUNT", amount.toInt())
        }catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * This is called on each refresh, and it replaces the model that the bet button reads.
     */
    fun updateValues(openCarRaceGameModel: OpenCarRaceGameModel) {
        this.openCarRaceGameModel = openCarRaceGameModel
        binding?.let { binding ->
            val totalBet = openCarRaceGameModel.totalAmount.formatByNumberRupee(useGameWallet == true)
            val totalPlayers = openCarRaceGameModel.userCount.toString()

            binding.vehicleABetView.updateCarAmount(GameUtils.VehicleNames.VEHICLE_A, openCarRaceGameModel)
            binding.vehicleBBetView.updateCarAmount(GameUtils.VehicleNames.VEHICLE_B, openCarRaceGameModel)
            binding.vehicleCBetView.updateCarAmount(GameUtils.VehicleNames.VEHICLE_C, openCarRaceGameModel)

            binding.tvRaceTotalbetEnergy.text = totalBet
            binding.tvRaceNumPeople.text = totalPlayers
            binding.tvRaceSurplus.setStartTime(openCarRaceGameModel.betCloseTimeLeft)
            // At 10 seconds or less the red indicator is shown; at 0 or below the label is also
            // forced to "0s" and the timer stops. For example, 7 shows red with the timer still
            // running, and -1 shows red with "0s".
            if(openCarRaceGameModel.betCloseTimeLeft <= 10){
                binding.ivRedCountDown.visibility=View.VISIBLE;
                if(openCarRaceGameModel.betCloseTimeLeft <=0){
                    binding.tvRaceSurplus.text = "0s"
                    binding.tvRaceSurplus.stopTimer()
                }
            }else{
                binding.ivRedCountDown.visibility=View.INVISIBLE;
            }
        }
    }

    /**
     * This must be called before the bet button can show its confirmation sheet, and again after
     * each detach.
     */
    fun attachFragmentManager(childFragmentManager: FragmentManager) {
        manager = childFragmentManager
    }
}
