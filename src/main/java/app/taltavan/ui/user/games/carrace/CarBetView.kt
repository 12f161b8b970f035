/*
 * Shows one vehicle's bet card: its picture and name, the total staked on it by all players, its
 * odds and the user's own stake on it. The layout is inflated into the view itself, and the wallet
 * flag is read once at construction. setUpView fills the picture and name and then calls
 * updateCarAmount, which can also be called on its own to refresh only the amounts.
 */
package app.taltavan.ui.user.games.carrace

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.taltavan.common.utils.extensions.formatByNumber2Decimal
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.databinding.LayoutYourCarBetBinding
import app.taltavan.ui.user.games.common.GameUtils

class CarBetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var binding: LayoutYourCarBetBinding? = null
    private var useGameWallet: Boolean? = null

    init {
        binding = LayoutYourCarBetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // The flag is read only here, so a later change to the stored preference shows only in
        // views created afterwards.
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
    }

    fun setUpView(vehicleName: GameUtils.VehicleNames, openCarRaceGameModel: OpenCarRaceGameModel) {
        binding?.let {
            val vehicleLogo = openCarRaceGameModel.getVehicleLogo(vehicleName)
            // When the model has no logo for this vehicle, the picture and name keep their
            // previous content, but the amounts below are still refreshed.
            vehicleLogo?.let {
                binding?.ivCarPic?.setImageResource(vehicleLogo.carPicPath)
                binding?.tvCarName?.text = vehicleLogo.name
            }
            updateCarAmount(vehicleName, openCarRaceGameModel)
        }
    }

    fun updateCarAmount(vehicleName: GameUtils.VehicleNames, openCarRaceGameModel: OpenCarRaceGameModel) {
        binding?.let { binding ->
            openCarRaceGameModel.getVehicleInfo(vehicleName)?.let { vehicleInfo ->
                val totalAmount = vehicleInfo.amount.formatByNumberRupee(useGameWallet == true)
                // Odds arrive scaled by 100 and are divided before formatting, so 250 becomes 2.5
                // and then gets an "x" suffix.
                val odds = "${(vehicleInfo.odds / 100.0).toFloat().formatByNumber2Decimal()}x"
                binding.tvTotalBet.text = totalAmount
                binding.tvCarOdds.text = odds

                val myAmount = vehicleInfo.myBetTotalAmount.formatByNumberRupee(useGameWallet == true)
                binding.tvMyBet.text = myAmount
            }
        }
    }

}
