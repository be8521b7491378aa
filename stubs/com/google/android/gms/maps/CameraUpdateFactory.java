// Stand-in for the Google Maps camera updates: zoom stays between 2 and 21.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom(c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom(c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> new CameraPosition(position.target, zoom(position.zoom), position.tilt, position.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(target, zoom(zoom), c.tilt, c.bearing));
    }

    /**
     * The bounds are fixed at 2 and 21, where Google Maps varies the zoom limits with place and
     * map type.
     */
    private static float zoom(float zoom) {
        return Math.max(2f, Math.min(21f, zoom));
    }
}
