/*
 * Location helpers: a check on the GPS provider, reverse geocoding of a coordinate to a locality
 * or a country code through the platform Geocoder, and a one-shot current-location request through
 * the Locus library that reports back via LocationCallback. The geocoding methods run synchronous
 * Geocoder lookups and return null when nothing matches or any exception occurs. getLocation hands
 * each fix to both onLocation overloads in turn and any error message to onError. Nothing is
 * stored between calls.
 */
package app.taltavan.common.utils.helper_functions;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import com.birjuvachhani.locus.Locus;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import timber.log.Timber;

public class LocationUtils {

    /**
     * Implementers must supply the two-argument onLocation and onError; the three-argument form
     * does nothing by default, so only callers that need accuracy override it.
     */
    public interface LocationCallback {
        void onLocation(Double lat, Double lang);

        default void onLocation(Double lat, Double lang, Float accuracy) {
        }

        void onError(String error);
    }

    /**
     * Only reads whether the GPS provider is enabled; it returns false when that provider is off
     * or the location service is unavailable.
     */
    public static boolean checkAndEnableGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (!isGpsEnabled(locationManager)) {
            return false;
        }
        return true;
    }

    private static boolean isGpsEnabled(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


    }

    /**
     * Requests at most one reverse-geocoded match and returns its locality. The result is null
     * when there is no match, when any step throws, or when that address has no locality.
     */
    public static String getAddress(Context context, double LATITUDE, double LONGITUDE) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && addresses.size() > 0) {
                String city = addresses.get(0).getLocality();
                Timber.d("getAddress:  city %s", city);
                return city;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCountry(Context context, double LATITUDE, double LONGITUDE) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && addresses.size() > 0) {
                // getCountryCode gives an ISO country code such as US, not a display name.
                String countryName = addresses.get(0).getCountryCode();
                Timber.d("getCountry:  countryName %s", countryName);

                return countryName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void getLocation(Context context, LocationCallback callback){
        // Locus calls this lambda with a result; the location and error branches are checked
        // independently, so a result carrying both would trigger both callbacks.
        Locus.INSTANCE.getCurrentLocation(context, (locusResult -> {
                    if (locusResult.getLocation() != null) {
                        try {
                            Timber.e("onCreate: lon %s", Objects.requireNonNull(locusResult.getLocation()).getLongitude());
                            Timber.e("onCreate: lat %s", Objects.requireNonNull(locusResult.getLocation()).getLatitude());
                            double latitude=locusResult.getLocation().getLatitude();
                            double longitude=locusResult.getLocation().getLongitude();
                            if(callback!=null){
                                // Both overloads receive every fix, so an implementer overriding
                                // both gets the same coordinates twice, the second time with
                                // accuracy.
                                callback.onLocation(latitude,longitude);
                                callback.onLocation(latitude,longitude,locusResult.getLocation().getAccuracy());
                            }
                        } catch (Exception e) {
                            Timber.e(e, "onCreate: ");
                        }

                    }
                    if (locusResult.getError() != null) {
                        if(callback!=null)
                            callback.onError(locusResult.getError().getMessage());
                    }
                    // A Kotlin function type must return Unit, which Java has to supply
                    // explicitly.
                    return Unit.INSTANCE;
                })
        );
    }


}
