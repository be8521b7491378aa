// Stand-in for a Google Maps style; the stand-in map draws no style.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    public MapStyleOptions(String json) {
    }
}
