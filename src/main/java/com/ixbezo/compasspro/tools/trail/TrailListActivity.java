/*
 * Shows the recorded trails as rows inflated into a LinearLayout, rebuilt whole by each
 * refreshList call from the trails list and the trackPoints map. setupViews starts a block tied to
 * the lifecycle's STARTED state; refreshList only reads the fields, so a trail whose route is not
 * yet in trackPoints appears with an empty route. statsText is static and also formats the totals
 * on the detail screen.
 */
package com.ixbezo.compasspro.tools.trail;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.data.AppDatabase;

import org.koin.java.KoinJavaComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.ClickActionListener;
import unnamed.DispatchFunction;
import unnamed.DistanceFormatter;
import unnamed.MiscUtils;
import unnamed.ResumableLambda;
import unnamed.ToolItemBinding;
import unnamed.TrailItem;
import unnamed.TrailListBinding;
import unnamed.TrailRecorder;
import unnamed.TrailRepository;

/** The recorded trails, newest first, each with its route; a row opens the trail's details, "New trail" the recorder. */
public final class TrailListActivity extends BaseToolActivity {

    public static final int INITIAL_COUNT = 0;

    /**
     * Each of these dependencies is resolved from Koin once, on first use, under a lock.
     */
    public final Lazy databaseLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(AppDatabase.class));
    public final Lazy trailViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(TrailRecorder.class));
    public final Lazy<TrailRepository> binding = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(TrailRepository.class));
    /** Each trail's route as (latitude, longitude) pairs, by trail id, once loaded. */
    public final HashMap<String, List> trackPoints = new HashMap<>();
    public final HashSet<String> loadingIds = new HashSet<>();
    /**
     * Empty until loaded, so refreshList adds no rows before then.
     */
    public List<TrailItem> trails = Collections.emptyList();

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return new TrailListBinding(inflater.inflate(R.layout.activity_trail_list, null, false));
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        TrailListBinding views = (TrailListBinding) getBinding();
        BaseToolActivity.applyInsets(views.root);
        setupHeader(views.header, R.string.trail_title, R.string.trail_info_body);
        views.btnNew.setOnClickListener(new ClickActionListener(this, (byte) 11));
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, new ResumableLambda(this, null, (byte) 26));
    }

    /** Shows the trails, each with its route once its points are loaded. */
    public final void refreshList() {
        LinearLayout rows = ((TrailListBinding) getBinding()).layTrails;
        // Clearing first keeps repeated calls from stacking duplicate rows.
        rows.removeAllViews();
        for (TrailItem trail : trails) {
            // Inflated against rows for its layout params but not attached; addView below adds it.
            View view = getLayoutInflater().inflate(R.layout.item_trail, rows, false);
            ToolItemBinding row = new ToolItemBinding((LinearLayout) view, (RouteView) view.findViewById(R.id.routeView),
                    (TextView) view.findViewById(R.id.txtName), (TextView) view.findViewById(R.id.txtDate), (TextView) view.findViewById(R.id.txtStats));
            // Null while the route is not loaded; the row then gets an empty list and still shows
            // its name, date and totals.
            List points = trackPoints.get(trail.id);
            ((RouteView) row.subView).setPoints(points != null ? points : Collections.emptyList());
            row.titleView.setText(trail.name);
            ((TextView) row.previewView).setText(DateUtils.formatDateTime(this, trail.startedAt, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            ((TextView) row.imageView).setText(statsText(this, trail));
            // Each listener captures its own trail, so a tap hands that row's trail on.
            view.setOnClickListener(v -> new DispatchFunction(this, (byte) 15).invoke(trail));
            rows.addView(view);
        }
    }

    /** A trail's distance, duration and climb, in the chosen units. */
    public static String statsText(Context context, TrailItem trail) {
        // Same key and default as UnitSettings: metric unless turned off.
        boolean metric = AppPrefs.prefs.getBoolean("IS_METRIC", true);
        // durationMs is cut to whole seconds before formatting: 3,725,999 ms becomes 3725 s, shown
        // as 1:02:05.
        return context.getString(R.string.trail_stats_format, DistanceFormatter.format(trail.distanceM, metric),
                DateUtils.formatElapsedTime(trail.durationMs / 1000L), MiscUtils.formatAltitude(trail.elevationGainM, metric));
    }
}
