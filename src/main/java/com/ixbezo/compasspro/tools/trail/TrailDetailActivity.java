/*
 * Loads one trail by the intent's id on the IO dispatcher, then on the main thread either
 * finishes, when no trail has that id, or binds its route, checkpoints, altitudes and totals into
 * the views. The loader assigns points and markers before switching threads, and bindTrail reads
 * them, so a bind must follow a load. The rename, share and delete buttons do nothing until
 * bindTrail has set currentTrail, and each action runs as a coroutine on the activity's lifecycle
 * scope.
 */
package com.ixbezo.compasspro.tools.trail;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActionContinuation;
import unnamed.BaseToolActivity;
import unnamed.MiscUtils;
import unnamed.TrailDao;
import unnamed.TrailDetailBinding;
import unnamed.TrailDetailLoadCoroutine;
import unnamed.TrailItem;
import unnamed.TrailPointEntity;
import unnamed.TrailRepository;
import unnamed.TrailShareTask;
import unnamed.TrailWaypointEntity;

/** One trail (extra "trail_id"): its route with the checkpoints, elevation bars and totals; rename, share as GPX, delete. */
public final class TrailDetailActivity extends BaseToolActivity {

    /**
     * Resolved from Koin once, on the first getValue, under a lock.
     */
    public final Lazy<TrailRepository> binding = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(TrailRepository.class));
    /**
     * Null until bindTrail runs; every button handler checks it.
     */
    public TrailItem currentTrail;
    public List<TrailPointEntity> points = Collections.emptyList();
    public List<TrailWaypointEntity> markers = Collections.emptyList();

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return new TrailDetailBinding(inflater.inflate(R.layout.activity_trail_detail, null, false));
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        TrailDetailBinding views = (TrailDetailBinding) getBinding();
        BaseToolActivity.applyInsets(views.root);
        setupHeader(views.header, R.string.trail_title, R.string.trail_info_body);
        views.btnRename.setOnClickListener(v -> { if (currentTrail != null) rename(); });
        views.btnShare.setOnClickListener(v -> { if (currentTrail != null) launch((scope, c) -> new TrailShareTask(this, currentTrail).shareTrail(c)); });
        views.btnDelete.setOnClickListener(v -> { if (currentTrail != null) launch((scope, c) -> new TrailShareTask(this, currentTrail).deleteTrail(c)); });
        String id = getIntent().getStringExtra("trail_id");
        // The trail, its points and checkpoints are read off the main thread, then shown.
        MiscUtils.startCoroutineInScopeDefault(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null, (scope, c) -> {
            // The three reads run one after another, and points and markers are assigned before
            // the hand-off to the main thread, where bindTrail reads them.
            TrailDao dao = binding.getValue().trailDao;
            TrailItem trail = dao.byId(id);
            points = dao.points(id);
            markers = dao.waypoints(id);
            runOnUiThread(() -> {
                // An id with no stored trail closes the screen instead of showing an empty one.
                if (trail == null) finish();
                else bindTrail(trail);
            });
            return Unit.INSTANCE;
        }, 2);
    }

    /**
     * Runs the block on the lifecycle scope, so it is cancelled when the activity is destroyed.
     */
    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        MiscUtils.startCoroutineInScopeDefault(LifecycleOwnerKt.getLifecycleScope(this), null, null, block, 3);
    }

    /**
     * Keeps the trail for the buttons, then turns the loaded points and markers into (latitude,
     * longitude) pairs.
     */
    public final void bindTrail(TrailItem trail) {
        currentTrail = trail;
        TrailDetailBinding views = (TrailDetailBinding) getBinding();
        views.header.titleView.setText(trail.name);
        ArrayList<Pair> route = new ArrayList<>();
        ArrayList<Double> altitudes = new ArrayList<>();
        for (TrailPointEntity point : points) {
            route.add(new Pair(point.latitude, point.longitude));
            // Points without altitude are left out of the bars only: altitudes 10, null, 12 give
            // three route pairs but two bars.
            if (point.altitude != null) altitudes.add(point.altitude);
        }
        ArrayList<Pair> checkpoints = new ArrayList<>();
        for (TrailWaypointEntity marker : markers) checkpoints.add(new Pair(marker.latitude, marker.longitude));
        views.routeView.setPoints(route);
        views.routeView.setMarkers(checkpoints);
        views.elevationBars.setAltitudes(altitudes);
        // Uses the list screen's formatter, so both screens show the totals alike.
        views.txtStats.setText(TrailListActivity.statsText(this, trail));
    }

    /** Asks for a new name and stores it. */
    private void rename() {
        EditText input = new EditText(this);
        input.setText(currentTrail.name);
        // OK passes the text as typed, untrimmed, to the rename coroutine; Cancel only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle(R.string.trail_rename).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        launch(new TrailDetailLoadCoroutine(this, currentTrail, input.getText().toString(), (byte) 1)))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Writes the trail as a GPX file under cacheDir/trails and gives its content Uri. Blocks: call it off the main thread. */
    public final Uri createGpxUri(TrailItem trail) {
        // The work runs inside invokeSuspend on the calling thread, and its result is cast to Uri.
        return (Uri) new ActionContinuation(this, trail, null, (byte) 17).invokeSuspend(Unit.INSTANCE);
    }
}
