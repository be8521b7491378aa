// Stand-in for a Google Maps line pattern part; the stand-in map draws no lines.
package com.google.android.gms.maps.model;

public class PatternItem {
}
