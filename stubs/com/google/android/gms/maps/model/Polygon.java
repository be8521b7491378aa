// Stand-in for a Google Maps polygon: an outline on the stand-in map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> map;
    private final List<LatLng> points;

    public Polygon(List<Polygon> map, PolygonOptions options) {
        this.map = map;
        this.points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
