package unnamed;

import android.hardware.GeomagneticField;
import android.location.Location;

/**
 * One fix of the app's location source, with the magnetic declination at that place and time
 * (degrees, east positive).
 */
public final class LocationHolder {
    public final Location location;
    public final float declination;

    public LocationHolder(Location location) {
        this.location = location;
        this.declination = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(),
                (float) location.getAltitude(), location.getTime()).getDeclination();
    }
}
