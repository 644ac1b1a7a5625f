/*
 * Callback contract for location updates: implementers receive new and last-known fixes, GPS
 * status and provider status changes.
 */
package com.sydevan.app.androidutilslocation.locationDemo1;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface LocationHelper {
    void UpdateLocation(Location location);
    void UpdateGPSStatus(GpsStatus gpsStatus);
    void UpdateLastLocation(Location location);
    void UpdateStatus(String s, int status, Bundle bundle);
}
