/*
 * A process-wide singleton holds the application context and the LocationManager.
 * setAddressCallback scans every enabled provider's cached fix and uses the newest one. With no
 * cached fix, it asks the network provider, then GPS, for one update on the main looper. Both
 * paths end in deliver, which reports coordinates first and then a reverse-geocoded address when
 * one is found. Only the latest callback is kept, so a pending single update reaches whichever
 * callback was set last.
 */
package cn.velsavo.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's location from Android's LocationManager, and its address from the Geocoder. Each
 * setAddressCallback delivers the last known location at once, or the next fix when there is none.
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final Context context;
    private final LocationManager locationManager;
    private AddressCallback addressCallback;

    public interface AddressCallback {
        void onGetLocation(double latitude, double longitude);

        void onGetAddress(Address address);
    }

    private LocationUtils(Context context) {
        // Holding the application context instead of the caller's keeps the singleton from
        // retaining an activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first call's context is used; contexts passed in later calls are ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The newest fix by time wins regardless of accuracy. For example, a network fix
                // at time 2000 beats a GPS fix at 1000.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(best);
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper());
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // No location permission: nothing is delivered.
        }
    }

    /**
     * LocationListener's one abstract method takes a Location, so deliver serves as the listener,
     * and the same instance is used for both providers.
     */
    private final LocationListener listener = this::deliver;

    private void deliver(Location location) {
        // Copied into a local so both callbacks of one delivery reach the same receiver, even if
        // setAddressCallback replaces it meanwhile.
        AddressCallback callback = addressCallback;
        if (callback == null) {
            return;
        }
        callback.onGetLocation(location.getLatitude(), location.getLongitude());
        try {
            // The lookup runs on the calling thread, which for a requested update is the main
            // looper. The limit of 1 means only the best match is reported.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                callback.onGetAddress(addresses.get(0));
            }
        } catch (IOException e) {
            // No geocoder answer: the location alone was delivered.
        }
    }
}
