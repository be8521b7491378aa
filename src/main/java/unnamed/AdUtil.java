/*
 * Converts geographic coordinates to planar grid values and measures distance and area on a
 * sphere, through static methods that share no state. The projection takes radians, tracks input
 * problems in a bit-flag word, and then adds a meridian-arc series to power series in the
 * longitude offset to get northing and easting. Path length and polygon area take degrees from
 * GeoPoint values and use the same sphere radius, 6.3710088E06 metres; the path method uses it in
 * doubled form.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class AdUtil {

    // Projects a latitude/longitude (in radians) onto a transverse Mercator grid;
    // an origin longitude outside [-pi, 2pi] selects the non-UTM parameter set.
    public static UtmCoordinate transverseMercatorProject(double latitudeRad, double longitudeRad, double originLongitudeRad, double falseNorthingMeters) {
        // Collects validation bits: 32 for an origin outside [-pi, 2pi], 1 for a latitude past the
        // pole limit, 2 for a longitude more than pi/2 from the origin, and 512 for an offset
        // wider than 0.157 rad. The check before the return decides which of these are fatal.
        long flags;
        if (!(originLongitudeRad < -3.141592653589793) && !(originLongitudeRad > 6.283185307179586)) {
            flags = 0L;
        } else {
            flags = 32L;
        }
        double easting = 0.0;
        double arcCoefficient8;
        double arcCoefficient6;
        double arcCoefficient4;
        double arcCoefficient2;
        double arcCoefficient0;
        double secondEccentricitySq;
        double eccentricitySq;
        double scaleFactor;
        double falseEasting;
        double originLongitude;
        if (flags == 0L) {
            arcCoefficient8 = 3.114837105572334e-05;
            arcCoefficient6 = 0.021984404134262194;
            arcCoefficient4 = 16.832613263150265;
            arcCoefficient2 = 16038.508662976265;
            arcCoefficient0 = 6.367449145823415E06;
            secondEccentricitySq = 0.006739496742276474;
            eccentricitySq = 0.0066943799901413165;
            scaleFactor = 0.9996;
            falseEasting = 500000.0;
            // An origin above pi is shifted into the negative half, so 4.0 rad becomes 4.0 - 2pi =
            // -2.283 rad. The longitude is wrapped the same way below, so both share the [-pi, pi]
            // range.
            originLongitude = originLongitudeRad > 3.141592653589793 ? originLongitudeRad - 6.283185307179586 : originLongitudeRad;
        } else {
            falseNorthingMeters = 0.0;
            originLongitude = 0.0;
            falseEasting = 0.0;
            arcCoefficient8 = 3.1148371319283e-05;
            arcCoefficient6 = 0.021984404273757;
            arcCoefficient4 = 16.832613334334;
            arcCoefficient2 = 16038.508696861;
            arcCoefficient0 = 6.3674491458008E06;
            secondEccentricitySq = 0.0067394967565869;
            eccentricitySq = 0.00669437999014138;
            scaleFactor = 1.0;
        }
        double northing;
        if (flags == 0L) {
            // Restarts the flag word for this branch. Latitudes beyond ±1.5706... rad set bit 1,
            // because tan(lat) in the series grows without bound near the poles.
            if (!(latitudeRad < -1.570621793869697) && !(latitudeRad > 1.570621793869697)) {
                flags = 0L;
            } else {
                flags = 1L;
            }
            if (longitudeRad > 3.141592653589793) {
                longitudeRad -= 6.283185307179586;
            }
            // A longitude that looks far from the origin may only lie across the ±pi seam, so both
            // are moved into [0, 2pi) and compared again. For example, longitude -3.0 and origin
            // 3.0 differ by 6.0, but 3.283 and 3.0 differ by only 0.283, so no bit is set.
            if (longitudeRad < originLongitude - 1.5707963267948966 || longitudeRad > originLongitude + 1.5707963267948966) {
                double wrappedLongitude;
                if (longitudeRad < 0.0) {
                    wrappedLongitude = longitudeRad + 6.283185307179586;
                } else {
                    wrappedLongitude = longitudeRad;
                }
                double wrappedOrigin;
                if (originLongitude < 0.0) {
                    wrappedOrigin = originLongitude + 6.283185307179586;
                } else {
                    wrappedOrigin = originLongitude;
                }
                if (wrappedLongitude < wrappedOrigin - 1.5707963267948966 || wrappedLongitude > wrappedOrigin + 1.5707963267948966) {
                    flags |= 2L;
                }
            }
            if (flags == 0L) {
                double deltaLongitude = longitudeRad - originLongitude;
                // Bit 512 marks an offset wider than pi/20 from the central meridian. The final
                // check tolerates this bit, so such a point is still returned.
                if (Math.abs(deltaLongitude) > 0.15707963267948966) {
                    flags |= 0x200L;
                }
                if (deltaLongitude > 3.141592653589793) {
                    deltaLongitude -= 6.283185307179586;
                }
                if (deltaLongitude < -3.141592653589793) {
                    deltaLongitude += 6.283185307179586;
                }
                // Offsets below 2e-10 rad are snapped to zero, so a point on the central meridian
                // gets exactly the false easting.
                if (Math.abs(deltaLongitude) < 2e-10) {
                    deltaLongitude = 0.0;
                }
                double sin = Math.sin(latitudeRad);
                double cos = Math.cos(latitudeRad);
                double cos2 = cos * cos;
                double cos3 = cos2 * cos;
                double cos5 = cos3 * cos2;
                double cos7 = cos5 * cos2;
                double tan = Math.tan(latitudeRad);
                double tan2 = tan * tan;
                double tan4 = tan2 * tan * tan;
                double tan6 = tan4 * tan * tan;
                double eta2 = secondEccentricitySq * cos2;
                double eta4 = eta2 * eta2;
                double eta6 = eta4 * eta2;
                double eta8 = eta6 * eta2;
                // Radius of curvature in the prime vertical, a / sqrt(1 - e^2 sin^2 lat), with
                // 6.378137E06 metres as a.
                double radius = 6.378137E06 / Math.sqrt(1.0 - Math.pow(Math.sin(latitudeRad), 2.0) * eccentricitySq);
                // Builds the meridian arc from the equator in three steps as A0*lat - A2 sin 2lat
                // + A4 sin 4lat - A6 sin 6lat + A8 sin 8lat.
                double arcTerms2 = arcCoefficient0 * latitudeRad - Math.sin(latitudeRad * 2.0) * arcCoefficient2;
                double arcTerms6 = Math.sin(latitudeRad * 4.0) * arcCoefficient4 + arcTerms2 - Math.sin(latitudeRad * 6.0) * arcCoefficient6;
                double meridianArc = Math.sin(latitudeRad * 8.0) * arcCoefficient8 + arcTerms6;
                // The same series at the origin latitude 0 evaluates to 0, so subtracting it
                // leaves the arc unchanged before it is scaled.
                double originArcTerms2 = arcCoefficient0 * 0.0 - Math.sin(0.0) * arcCoefficient2;
                double originArcTerms6 = Math.sin(0.0) * arcCoefficient4 + originArcTerms2 - Math.sin(0.0) * arcCoefficient6;
                double meridianDistance = (meridianArc - (Math.sin(0.0) * arcCoefficient8 + originArcTerms6)) * scaleFactor;
                double sinRadius = sin * radius;
                double tan2Times58 = 58.0 * tan2;
                // Northing adds the even powers of the longitude offset, up to the eighth, to the
                // false northing plus the scaled meridian distance.
                double northing2 = Math.pow(deltaLongitude, 2.0) * (sinRadius * cos * scaleFactor / 2.0) + (falseNorthingMeters + meridianDistance);
                double northing4 = Math.pow(deltaLongitude, 4.0) * ((eta4 * 4.0 + (9.0 * eta2 + (5.0 - tan2))) * (sinRadius * cos3 * scaleFactor) / 24.0)
                        + northing2;
                double northing6 = Math.pow(deltaLongitude, 6.0) * ((88.0 * eta8 + (324.0 * eta6
                        + (445.0 * eta4 + (270.0 * eta2 + (61.0 - tan2Times58 + tan4) - 330.0 * tan2 * eta2)) - 680.0 * tan2 * eta4)
                        - 600.0 * tan2 * eta6 - 192.0 * tan2 * eta8) * (sinRadius * cos5 * scaleFactor) / 720.0) + northing4;
                northing = Math.pow(deltaLongitude, 8.0) * ((543.0 * tan4 + (1385.0 - 3111.0 * tan2) - tan6) * (sinRadius * cos7 * scaleFactor) / 40320.0)
                        + northing6;
                // Easting adds the odd powers of the offset, up to the seventh, to the false
                // easting.
                double easting3 = Math.pow(deltaLongitude, 3.0) * ((1.0 - tan2 + eta2) * (cos3 * radius * scaleFactor) / 6.0)
                        + (cos * radius * scaleFactor * deltaLongitude + falseEasting);
                double easting5 = Math.pow(deltaLongitude, 5.0) * ((4.0 * eta6
                        + (13.0 * eta4 + (14.0 * eta2 + (5.0 - 18.0 * tan2 + tan4) - tan2Times58 * eta2)) - 64.0 * tan2 * eta4
                        - 24.0 * tan2 * eta6) * (cos5 * radius * scaleFactor) / 120.0) + easting3;
                easting = Math.pow(deltaLongitude, 7.0) * ((tan4 * 179.0 + (61.0 - tan2 * 479.0) - tan6) * (radius * cos7 * scaleFactor) / 5040.0)
                        + easting5;
            } else {
                northing = 0.0;
            }
        } else {
            northing = 0.0;
            easting = 0.0;
        }
        // Only a clean result, or one with bit 512 alone, is returned. Any other combination,
        // including 32 from an out-of-range origin, is logged and gives null, so callers must
        // handle null.
        if (flags != 0L && flags != 512L) {
            Log.e("AdUtil", "TM Conversion Error");
            return null;
        }
        return new UtmCoordinate(easting, northing);
    }

    // Sums the great-circle (haversine) lengths of the given segments.
    public static double computePathLength(List list) {
        // A null list throws NullPointerException here. The list is then copied, so the loop runs
        // over a snapshot.
        list.getClass();
        Iterator iterator = CollectionsKt.toList(list).iterator();
        double total = 0.0d;
        while (iterator.hasNext()) {
            // Each element must be a Pair of GeoPoint values in degrees; any other element type
            // fails with ClassCastException. An empty list gives 0.
            Pair segment = (Pair) iterator.next();
            GeoPoint geoPoint = (GeoPoint) segment.getFirst();
            GeoPoint geoPoint2 = (GeoPoint) segment.getSecond();
            double latitude1 = geoPoint.lat;
            double longitude1 = geoPoint.lng;
            double latitude2 = geoPoint2.lat;
            double longitude2 = geoPoint2.lng;
            double latitude1Rad = Math.toRadians(latitude1);
            double latitude2Rad = Math.toRadians(latitude2);
            double deltaLongitudeRad = Math.toRadians(longitude2 - longitude1);
            double latitudeTerm = Math.pow(Math.sin((latitude2Rad - latitude1Rad) / 2.0), 2.0);
            double cos1 = Math.cos(latitude1Rad);
            double cosProduct = Math.cos(latitude2Rad) * cos1;
            double haversine = Math.pow(Math.sin(deltaLongitudeRad / 2.0), 2.0) * cosProduct + latitudeTerm;
            // The haversine central angle is multiplied by 1.27420176E07, which is twice the
            // radius used for area. Example: from (0, 0) to (0, 1) degrees, sin^2(0.0087266) =
            // 7.615e-5, the angle is 0.0087266 rad, and the length is about 111,195 m.
            total += Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine)) * 1.27420176E07;
        }
        return total;
    }

    // Approximates the area enclosed by the points on a sphere with the Earth's mean radius.
    public static double computePolygonArea(List list) {
        list.getClass();
        double total = 0.0d;
        // Fewer than three points enclose nothing, so the result is 0.
        if (list.size() >= 3) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                GeoPoint geoPoint = (GeoPoint) list.get(i);
                // The modulo pairs the last point with the first, which closes the ring without a
                // repeated point.
                GeoPoint geoPoint2 = (GeoPoint) list.get((i + 1) % list.size());
                double radians = Math.toRadians(geoPoint2.lng - geoPoint.lng);
                // Brings the longitude step into [-pi, pi], so an edge that crosses the
                // antimeridian is taken the short way.
                while (radians > 3.141592653589793d) {
                    radians -= 6.283185307179586d;
                }
                while (radians < -3.141592653589793d) {
                    radians += 6.283185307179586d;
                }
                // Each edge adds dLng * (2 + sin lat1 + sin lat2). Around a ring that does not
                // circle a pole the dLng steps sum to 0, so the constant 2 cancels.
                double sinSum = Math.sin(Math.toRadians(geoPoint.lat)) + 2.0;
                total += (Math.sin(Math.toRadians(geoPoint2.lat)) + sinSum) * radians;
            }
        }
        // Scales by R^2/2 with R = 6.3710088E06 m. The absolute value makes clockwise and
        // counter-clockwise rings give the same area.
        return Math.abs(total * 6.3710088E06 * 6.3710088E06 / 2.0);
    }
}
