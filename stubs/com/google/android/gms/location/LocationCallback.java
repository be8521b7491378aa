// Stand-in for Play services' LocationCallback: the fused location stand-in calls it with each fix.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
