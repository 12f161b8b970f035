/*
 * A lane image that resetViews clears and setUpView fills with the picture of the vehicle whose
 * position matches the lane's.
 */
package app.taltavan.ui.user.games.carrace

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.taltavan.data.model.OpenCarRaceGameModel
import app.taltavan.ui.user.games.common.GameUtils

/** One lane of the race track: empty until revealed, then it shows the vehicle racing on it. */
class CarTrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    fun resetViews() {
        setImageDrawable(null)
    }

    /** Track A carries vehicle A, and so on. */
    fun setUpView(trackName: GameUtils.TrackNames, openCarRaceGameModel: OpenCarRaceGameModel) {
        // Relies on VehicleNames listing its values in the same order as TrackNames, so the first
        // track takes the first vehicle.
        val vehicle = GameUtils.VehicleNames.values()[trackName.ordinal]
        // When the model has no logo for the vehicle, the image is left as it was.
        openCarRaceGameModel.getVehicleLogo(vehicle)?.let { setImageResource(it.carPicPath) }
    }
}
