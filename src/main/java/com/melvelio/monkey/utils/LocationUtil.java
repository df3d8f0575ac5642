/*
 * Finds the newest last-known fix among the enabled location providers and turns it into a
 * locality name with a single geocoder lookup, run on the calling thread. One lazily created
 * shared instance holds the application context.
 */
package com.melvelio.monkey.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The city of the device's last known position, from the platform location service and its
 * geocoder. "定位失败" when no position or no city name is known.
 */
public class LocationUtil {
    private static final String UNKNOWN_CITY = "定位失败";
    private static LocationUtil instance;
    private Context context;

    private LocationUtil(Context context) {
        // The application context is kept so that the static instance does not hold on to the
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public String getLocationCity() {
        Location location = getLastLocation();
        if (location == null || !Geocoder.isPresent()) {
            return UNKNOWN_CITY;
        }
        try {
            // Asks for at most one address; getFromLocation throws IOException when the lookup
            // fails and IllegalArgumentException for an out-of-range latitude or longitude.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return UNKNOWN_CITY;
    }

    /** The newest fix any provider has, or null (also without the location permission). */
    private Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked; among their cached fixes the one with the largest
            // time wins, so an older fix from one provider loses to a newer one from another.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
