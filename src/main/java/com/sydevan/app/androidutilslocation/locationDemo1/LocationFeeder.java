/*
 * Connects the platform LocationManager to a LocationHelper. start() first makes sure fine or
 * coarse location permission is held and asks for it otherwise. Once permission is held, it picks
 * an enabled provider, hands the helper the last known fix, then registers this object as the
 * listener. The callbacks forward each new fix and each provider change to the same helper. stop()
 * unregisters the listener and can be called whether or not start() got that far.
 */
package com.sydevan.app.androidutilslocation.locationDemo1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Feeds a LocationHelper from LocationManager: the last known location, then updates and
 * provider changes, once the location permission is held.
 */
public final class LocationFeeder implements LocationListener {

    /** The request code of the permission request; the activity calls start() again once granted. */
    public static final int REQUEST_CODE = 101;

    /**
     * Passed to requestLocationUpdates as the minimum time, one minute (60 000 ms), and the
     * minimum distance, 1000 metres, between updates.
     */
    private static final long MIN_TIME_MILLIS = 60_000;
    private static final float MIN_DISTANCE_METERS = 1000;

    private final Activity mActivity;
    private final LocationHelper mHelper;
    /**
     * Stays null until start() gets past the permission check, and stop() relies on that to skip
     * unregistering.
     */
    private LocationManager mLocationManager;

    public LocationFeeder(Activity activity, LocationHelper helper) {
        mActivity = activity;
        mHelper = helper;
    }

    /**
     * Either permission is enough, so coarse alone still lets start() go on.
     */
    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission when it is missing; otherwise delivers the last known location of
     * the network provider (or GPS when that is off) and listens to it.
     */
    @SuppressLint("MissingPermission")
    public void start() {
        // Without permission nothing is registered; the answer arrives in the activity's
        // permission callback under REQUEST_CODE.
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
            return;
        }
        mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        // Network is preferred over GPS; with neither enabled, the feeder returns without
        // listening or delivering anything.
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            return;
        }
        // May be null when the provider has no fix yet, and then only later updates reach the
        // helper.
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            mHelper.UpdateLastLocation(last);
        }
        // Registered after the cached fix is delivered, so the helper gets that fix before any
        // live one.
        mLocationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, this);
    }

    public void stop() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mHelper.UpdateLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        mHelper.UpdateStatus(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Enable and disable are passed as AVAILABLE and OUT_OF_SERVICE with no extras, so the
        // helper handles them through the same status path as onStatusChanged.
        mHelper.UpdateStatus(provider, LocationProvider.AVAILABLE, null);
    }

    @Override
    public void onProviderDisabled(String provider) {
        mHelper.UpdateStatus(provider, LocationProvider.OUT_OF_SERVICE, null);
    }
}
