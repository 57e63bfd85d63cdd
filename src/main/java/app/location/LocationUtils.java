/*
 * Reports whether location is turned on: on API 28 and later it asks
 * LocationManager.isLocationEnabled, and on older releases it returns true when either the network
 * provider or the GPS provider is enabled.
 */
package app.location;

import android.location.LocationManager;
import android.os.Build;

import java.util.WeakHashMap;

public abstract class LocationUtils {

    static final WeakHashMap cache = new WeakHashMap();

    public static boolean isLocationEnabled(LocationManager manager) {

        // The API 28 call sits in its own nested class and is reached only behind this check, so
        // it runs only on releases that have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Helper.isEnabled(manager);
        } else {
            return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    private static abstract class Api28Helper {
        static boolean isEnabled(LocationManager manager) {
            return manager.isLocationEnabled();
        }
    }
}
