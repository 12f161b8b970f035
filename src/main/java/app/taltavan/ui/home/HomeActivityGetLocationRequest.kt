/*
 * Sets the location request timing: updates about every second at balanced power accuracy, with
 * batched delivery delayed by at most two seconds.
 */
package app.taltavan.ui.home

import com.google.android.gms.location.LocationRequest

internal object HomeActivityGetLocationRequest : (LocationRequest) -> Unit {
    override fun invoke(request: LocationRequest) {
        request.apply {
            interval = 1000L
            fastestInterval = 1000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            maxWaitTime = 2000L
        }
    }

}
