// Stand-in for the Google Maps projection: Web Mercator with 256 dp tiles around the camera target
// at the view's centre, turned by the bearing (tilt is not drawn).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double dx = (location.longitude - camera.target.longitude) / 360 * scale;
        double dy = (mercatorY(location.latitude) - mercatorY(camera.target.latitude)) * scale;
        double bearing = Math.toRadians(camera.bearing);
        double x = dx * Math.cos(bearing) + dy * Math.sin(bearing);
        double y = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
        return new Point((int) Math.round(view.getWidth() / 2.0 + x), (int) Math.round(view.getHeight() / 2.0 + y));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return -Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
