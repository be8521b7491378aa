// Stand-in for Play services' LocationRequest: the update interval and distance the fused
// location stand-in hands on to the platform LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long intervalMillis = 3600000L;
    private long minUpdateIntervalMillis = 600000L;
    private float minUpdateDistanceMeters;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        minUpdateIntervalMillis = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    /** The platform takes the shortest time between fixes: the fastest rate the request accepts. */
    public long getMinUpdateIntervalMillis() {
        return Math.min(intervalMillis, minUpdateIntervalMillis);
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            request.intervalMillis = intervalMillis;
            request.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            request.minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            request.minUpdateDistanceMeters = meters;
            return this;
        }

        public LocationRequest build() {
            return request;
        }
    }
}
