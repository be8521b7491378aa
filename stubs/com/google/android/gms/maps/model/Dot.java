// Stand-in for the Google Maps dot pattern part.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
