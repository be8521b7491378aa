/*
 * Draws a route as a polyline fitted inside the view, with optional marker dots and larger dots at
 * the first and last points. Points and markers are (latitude, longitude) pairs; simplify can thin
 * a coordinate list into that form before setPoints. onDraw finds the bounding box of the points,
 * shrinks longitude by the cosine of the middle latitude, and scales the box to fit the padded
 * view while keeping its proportions and centering it. Markers use the same projection, so a
 * marker outside the route's bounds lands outside the padded area.
 */
package com.ixbezo.compasspro.tools.trail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import unnamed.Coordinate;
import kotlin.collections.CollectionsKt;

public final class RouteView extends View {

    public final float density = getResources().getDisplayMetrics().density;
    public final Paint strokePaint;
    public final Paint markerPaint;
    public final Path routePath;
    public List points;
    public List markers;
    public float lineDp;

    // Bit 2 of the mask drops the given attribute set.
    public RouteView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(context.getColor(R.color.compass_accent));
        strokePaint = paint;
        markerPaint = new Paint(1);
        routePath = new Path();
        points = CollectionsKt.emptyList();
        // Both lists start as the same empty list; setPoints and setMarkers replace them
        // independently.
        markers = points;
        // Line width is kept in dp and converted with density at draw time.
        lineDp = 3f;
    }

    public RouteView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RouteView(Context context) {
        this(context, null, 6);
    }

    /** At most max points of a route as (latitude, longitude) pairs, evenly picked from first to last. */
    public static List<Pair> simplify(int max, List<Coordinate> coordinates) {
        // A negative max makes the ArrayList capacity negative and throws; max 0 or an empty list
        // gives an empty result.
        int count = Math.min(max, coordinates.size());
        ArrayList<Pair> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Indices are spread evenly from 0 to size − 1, so first and last are always kept; max
            // 5 over 101 points picks 0, 25, 50, 75, 100. The count == 1 case avoids dividing by
            // zero.
            Coordinate c = coordinates.get(count == 1 ? 0 : (int) ((long) i * (coordinates.size() - 1) / (count - 1)));
            result.add(new Pair(c.getLat(), c.getLon()));
        }
        return result;
    }

    public final float getLineDp() {
        return lineDp;
    }

    public final void setLineDp(float f) {
        lineDp = f;
        invalidate();
    }

    public final void setMarkers(List<Pair> list) {
        markers = list;
        invalidate();
    }

    public final void setPoints(List<Pair> list) {
        points = list;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A path needs at least two points; with fewer, nothing is drawn, not even the end dots.
        if (points.size() < 2) return;
        float pad = 10 * density;
        float drawW = getWidth() - 2 * pad;
        float drawH = getHeight() - 2 * pad;
        // Returns when the view is smaller than the 10 dp padding on each side.
        if (drawW <= 0f || drawH <= 0f) return;

        Iterator iterator = points.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        double minLat = ((Number) ((Pair) iterator.next()).getFirst()).doubleValue();
        while (iterator.hasNext()) {
            minLat = Math.min(minLat, ((Number) ((Pair) iterator.next()).getFirst()).doubleValue());
        }

        iterator = points.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        double maxLat = ((Number) ((Pair) iterator.next()).getFirst()).doubleValue();
        while (iterator.hasNext()) {
            maxLat = Math.max(maxLat, ((Number) ((Pair) iterator.next()).getFirst()).doubleValue());
        }

        iterator = points.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        double minLon = ((Number) ((Pair) iterator.next()).getSecond()).doubleValue();
        while (iterator.hasNext()) {
            minLon = Math.min(minLon, ((Number) ((Pair) iterator.next()).getSecond()).doubleValue());
        }

        iterator = points.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        double maxLon = ((Number) ((Pair) iterator.next()).getSecond()).doubleValue();
        while (iterator.hasNext()) {
            maxLon = Math.max(maxLon, ((Number) ((Pair) iterator.next()).getSecond()).doubleValue());
        }

        // Scale longitudes by the cosine of the mid latitude so the route keeps its shape
        double cosLat = Math.cos(Math.toRadians((minLat + maxLat) / 2.0));
        // Keeps the factor above zero near the poles, where the cosine approaches zero.
        if (cosLat < 0.01) cosLat = 0.01;

        // Minimum spans prevent division by zero when all points share a latitude or a longitude.
        double spanLon = Math.max((maxLon - minLon) * cosLat, 1.0E-9);
        double spanLat = Math.max(maxLat - minLat, 1.0E-9);
        // The smaller scale fits both axes. With drawW 300, drawH 100, spanLon 0.002 and spanLat
        // 0.001, scale is 100000, offsetX is 50 + pad and offsetY is pad.
        double scale = Math.min(drawW / spanLon, drawH / spanLat);
        double offsetX = (drawW - spanLon * scale) / 2.0 + pad;
        double offsetY = (drawH - spanLat * scale) / 2.0 + pad;

        routePath.reset();
        int pointIdx = 0;
        for (Object ptObj : points) {
            int next = pointIdx + 1;
            if (pointIdx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pt = (Pair) ptObj;
            float coordX = (float) ((((Number) pt.getSecond()).doubleValue() - minLon) * cosLat * scale + offsetX);
            // Latitude is subtracted from maxLat because screen y grows downward, which puts north
            // at the top.
            float coordY = (float) ((maxLat - ((Number) pt.getFirst()).doubleValue()) * scale + offsetY);
            if (pointIdx == 0) {
                routePath.moveTo(coordX, coordY);
            } else {
                routePath.lineTo(coordX, coordY);
            }
            pointIdx = next;
        }

        // Width is read at each draw, so setLineDp takes effect on the next invalidate.
        strokePaint.setStrokeWidth(lineDp * density);
        canvas.drawPath(routePath, strokePaint);

        markerPaint.setColor(getContext().getColor(R.color.compass_warn));
        for (Object markerObj : markers) {
            Pair marker = (Pair) markerObj;
            // Markers are drawn with radius (lineDp + 1) dp, one dp larger than the line.
            canvas.drawCircle(
                    (float) ((((Number) marker.getSecond()).doubleValue() - minLon) * cosLat * scale + offsetX),
                    (float) ((maxLat - ((Number) marker.getFirst()).doubleValue()) * scale + offsetY),
                    (lineDp + 1.0F) * density,
                    markerPaint);
        }

        // End dots are two dp larger than the line; the start dot is white, and the end dot, drawn
        // last, lies over the start dot when the route is closed.
        float dotSize = (lineDp + 2.0F) * density;
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(
                (float) ((((Number) ((Pair) CollectionsKt.first(points)).getSecond()).doubleValue() - minLon) * cosLat * scale + offsetX),
                (float) ((maxLat - ((Number) ((Pair) CollectionsKt.first(points)).getFirst()).doubleValue()) * scale + offsetY),
                dotSize,
                markerPaint);
        markerPaint.setColor(getContext().getColor(R.color.compass_warn));
        canvas.drawCircle(
                (float) ((((Number) ((Pair) CollectionsKt.last(points)).getSecond()).doubleValue() - minLon) * cosLat * scale + offsetX),
                (float) ((maxLat - ((Number) ((Pair) CollectionsKt.last(points)).getFirst()).doubleValue()) * scale + offsetY),
                dotSize,
                markerPaint);
    }
}
