/*
 * Holds the settings for a map polyline (points, width, color, z-order, geodesic, visible and
 * clickable flags, end caps, joint type, patterns and style spans) and writes them into a Parcel.
 * The no-argument constructor starts from defaults with an empty point list. The full constructor
 * applies the same defaults first and then overrides them, keeping the default caps and span list
 * where null is passed. writeToParcel emits each field under a numbered id inside one object
 * header, with style spans rebuilt from this line's width and geodesic flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder for polyline configuration options.
 */
public final class PolylineOptions extends AbstractParcelable {
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new ParcelableCreator((byte) 0);

    public final List points;
    public boolean clickable;
    public Cap startCap;
    public Cap endCap;
    public int color = -16777216;
    public int jointType;
    public List patterns;
    public List styleSpans;

    /**
     * The points list is stored as given, not copied, so later changes by the caller show up here;
     * patterns is taken as is, even when null.
     */
    public PolylineOptions(ArrayList points, float width, int color, float zIndex, boolean geodesic, boolean visible, boolean clickable, Cap startCap, Cap endCap, int jointType, ArrayList patterns, ArrayList styleSpans) {
        this.geodesic = true;
        this.visible = false;
        this.clickable = false;
        this.startCap = new DefaultCap();
        this.endCap = new DefaultCap();
        this.jointType = 0;
        this.patterns = null;
        this.styleSpans = new ArrayList();
        this.points = points;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.geodesic = geodesic;
        this.visible = visible;
        this.clickable = clickable;
        if (startCap != null) {
            this.startCap = startCap;
        }
        if (endCap != null) {
            this.endCap = endCap;
        }
        this.jointType = jointType;
        this.patterns = patterns;
        if (styleSpans != null) {
            this.styleSpans = styleSpans;
        }
    }
    /**
     * These initializers run before either constructor body, whatever their position in the class,
     * so width starts at 10 and zIndex at 0, and the full constructor's values then replace them.
     */
    public float width = 10.0f;
    public float zIndex = 0.0f;
    public boolean geodesic;
    public boolean visible;

    public PolylineOptions() {
        this.geodesic = true;
        this.visible = false;
        this.clickable = false;
        this.startCap = new DefaultCap();
        this.endCap = new DefaultCap();
        this.jointType = 0;
        this.patterns = null;
        this.styleSpans = new ArrayList();
        this.points = new ArrayList();
    }

    /**
     * Add all the points provided to the line.
     */
    public final void addPoints(List list) {
        // Every element must be a LatLng; any other element throws ClassCastException and leaves
        // the points added before it in place.
        for (LatLng point : (List<LatLng>) list) {
            this.points.add(point);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to finishObjectHeader at the end to close the
        // object.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 2, this.points);
        float width = this.width;
        // Each primitive is preceded by a header naming its id and a size of 4; booleans are
        // written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeFloat(width);
        int color = this.color;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(color);
        float zIndex = this.zIndex;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(zIndex);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.geodesic ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.clickable ? 1 : 0);
        ParcelWriter.writeParcelable(parcel, 9, this.startCap.toParcelable(), flags);
        ParcelWriter.writeParcelable(parcel, 10, this.endCap.toParcelable(), flags);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.jointType);
        ParcelWriter.writeList(parcel, 12, this.patterns);
        List spans = this.styleSpans;
        int size = spans.size();
        ArrayList copiedSpans = new ArrayList<>(size);
        // Each span's style is rebuilt with this line's width and geodesic setting
        for (StyleSpan styleSpan : (List<StyleSpan>) spans) {
            SpanStyle spanStyle = styleSpan.style;
            float spanWidth = spanStyle.width;
            int endColor = spanStyle.endColor;
            Integer startColorBoxed = spanStyle.color;
            Integer endColorBoxed = endColor;
            Pair pair = new Pair<>(startColorBoxed, endColorBoxed);
            int fromColor = (Integer) pair.first;
            int toColor = (Integer) pair.second;
            StrokeStamp pattern = spanStyle.pattern;
            float lineWidth = this.width;
            boolean geodesic = this.geodesic;
            SpanStyle rebuilt = new SpanStyle(lineWidth, fromColor, toColor, geodesic, pattern);
            double length = styleSpan.length;
            copiedSpans.add(new StyleSpan(rebuilt, length));
        }
        // The copies are written, so the spans held by this object stay unchanged.
        ParcelWriter.writeList(parcel, 13, copiedSpans);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
