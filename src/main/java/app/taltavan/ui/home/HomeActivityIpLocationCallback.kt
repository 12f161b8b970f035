/*
 * Handles the reply of an IP-lookup call by saving it and pushing a resolved location into
 * HomeActivity and its view model. Values given to the constructor take priority. A complete fix
 * is used as is. A known country alone is combined with the IP's city and coordinates. Otherwise
 * everything comes from the IP response. Each branch stores the response as JSON under IP_DETAILS.
 * Afterwards, the view model's coordinates are persisted as the last-known position.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.IPModel
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class HomeActivityIpLocationCallback(
    private val location: String?,
    private val lat: Double,
    private val lon: Double,
    private val country: String?,
    private val homeActivity: HomeActivity
) : Callback<IPModel> {

    override fun onResponse(call: Call<IPModel>, response: Response<IPModel>) {
        Timber.d("onResponse: %s", response.raw())
        if (response.isSuccessful && response.body() != null) {
            try {
                // A lat or lon of exactly 0.0 counts as missing, so a fix on the equator or prime
                // meridian falls through to the IP-derived coordinates.
                if (location != null && lat != 0.0 && lon != 0.0 && country != null) {
                    response.body()?.let {
                        SharedPref.setString(homeActivity.applicationContext, "IP_DETAILS", Gson().toJson(it))
                        homeActivity.updateUserLocation(location, lat, lon, it.region ?: "", country)
                        homeActivity.viewModel.lat = lat
                        homeActivity.viewModel.lon = lon
                    }
                } else if (country != null) {
                    val ipResponse = response.body()
                    ipResponse?.let {
                        SharedPref.setString(homeActivity.applicationContext, "IP_DETAILS", Gson().toJson(it))
                        // Keeps the caller's country but takes city, coordinates and region from
                        // the lookup, with a null region becoming an empty string.
                        homeActivity.updateUserLocation(it.city, it.lat, it.lon, it.region ?: "", country)
                        homeActivity.viewModel.lat = it.lat
                        homeActivity.viewModel.lon = it.lon
                    }
                } else {
                    val ipObject = response.body()
                    ipObject?.let {
                        SharedPref.setString(homeActivity.applicationContext, "IP_DETAILS", Gson().toJson(it))
                        homeActivity.updateUserLocation(it.city, it.lat, it.lon, it.region ?: "", it.countryCode)
                        homeActivity.viewModel.lat = it.lat
                        homeActivity.viewModel.lon = it.lon
                    }
                }
                // Persists whichever coordinates the chosen branch set, narrowed to Float, so
                // 12.3456789 is stored as about 12.345679.
                SharedPref.setFloat(homeActivity, "LAST_KNOWN_LAT", homeActivity.viewModel.lat.toFloat())
                SharedPref.setFloat(homeActivity, "LAST_KNOWN_LON", homeActivity.viewModel.lon.toFloat())
            } catch (e: Exception) {
            }
        }
    }

    override fun onFailure(call: Call<IPModel>, t: Throwable) {
    }
}
