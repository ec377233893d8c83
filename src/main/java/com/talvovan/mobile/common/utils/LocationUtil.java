package com.talvovan.mobile.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.talvovan.mobile.arch.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Where the device last was, as an address. It blocks on the geocoder, so call it off the main
 * thread.
 */
public final class LocationUtil {

    public interface Callback {
        void onAddress(Address address);
    }

    private LocationUtil() {
    }

    /**
     * Calls back once with the address of the newest last-known location. Nothing is called back
     * without location permission, without a known location or without a geocoder result.
     */
    public static void getLocation(Callback callback) {
        Context context = Utils.getApp();
        if (context == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = getLastKnownLocation(context);
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                callback.onAddress(addresses.get(0));
            }
        } catch (Exception e) {
            // no address for this location
        }
    }

    @SuppressWarnings("MissingPermission")
    private static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
