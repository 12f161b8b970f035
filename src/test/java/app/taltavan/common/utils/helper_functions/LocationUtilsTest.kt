/*
 * Checks how LocationUtils turns a location result into callbacks and how it reports GPS state.
 * Each test presets the result Locus.INSTANCE hands back, calls getLocation, and reads the tagged
 * strings the callback appended to calls. The @After reset clears the preset so it cannot leak
 * into the next test.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import com.birjuvachhani.locus.Locus
import com.birjuvachhani.locus.LocusResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationUtilsTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val calls = mutableListOf<String>()
    /**
     * Each callback appends a tagged line, so one list shows both which callbacks ran and in what
     * order.
     */
    private val callback = object : LocationUtils.LocationCallback {
        override fun onLocation(lat: Double, lang: Double) { calls += "fix $lat,$lang" }
        override fun onLocation(lat: Double, lang: Double, accuracy: Float) { calls += "accuracy $accuracy" }
        override fun onError(error: String) { calls += "error $error" }
    }

    @After
    fun reset() = Locus.INSTANCE.reset()

    @Test
    fun aFixReachesBothLocationCallbacks() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.6; longitude = 77.2; accuracy = 5f }
        Locus.INSTANCE.setResult(LocusResult(fix, null))
        LocationUtils.getLocation(context, callback)
        // One fix calls the two-argument onLocation first, then the overload with accuracy, and
        // never onError.
        assertEquals(listOf("fix 28.6,77.2", "accuracy 5.0"), calls)
    }

    @Test
    fun aFailureReachesOnError() {
        Locus.INSTANCE.setResult(LocusResult(null, RuntimeException("permission denied")))
        LocationUtils.getLocation(context, callback)
        // A failure reaches only onError, carrying the exception's message text.
        assertEquals(listOf("error permission denied"), calls)
    }

    @Test
    fun gpsStateIsReportedAsItIs() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shadowed LocationManager reports whatever provider state is set here, and
        // checkAndEnableGps is expected to return just that state.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertFalse(LocationUtils.checkAndEnableGps(context))
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(LocationUtils.checkAndEnableGps(context))
    }
}
