/*
 * Immutable latitude and longitude pair with value equality. Fields are compared with
 * Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, and hashCode combines
 * Double.hashCode of both, keeping it consistent with equals.
 */
package unnamed;

public final class LatLng2 {

    public final double latitude;

    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng2)) return false;
        LatLng2 latitudeAndLongitude = (LatLng2) o;
        return Double.compare(latitude, latitudeAndLongitude.latitude) == 0 && Double.compare(longitude, latitudeAndLongitude.longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return result;
    }
    @Override
    public String toString() {
        return "Where(" + "latitude=" + latitude + ", longitude=" + longitude + ')';
    }
}
