/*
 * Exercises trail recording end to end under Robolectric. The recording screen starts the
 * recorder, simulated fixes with altitude grow the trail, and stopping saves the trail and opens
 * its details. The saved trail is then checked in the list screen and the detail screen, covering
 * rename, GPX sharing through a content provider, and deletion. Other tests cover pause,
 * checkpoints, the free limit and the Stop action of the foreground service. The recorder and
 * repository come from Koin, so tests read their state directly; stored rows are fetched off the
 * main thread by trail(), and each test polls with await for asynchronous state.
 */
package com.ixbezo.compasspro.tools.trail;

import static com.ixbezo.compasspro.TestWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.compasspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;

import unnamed.RecordingState;
import unnamed.TrailBinding;
import unnamed.TrailDetailBinding;
import unnamed.TrailItem;
import unnamed.TrailListBinding;
import unnamed.TrailRecorder;
import unnamed.TrailRepository;

@RunWith(RobolectricTestRunner.class)
public class TrailActivityTest {
    private Application app;

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        app = RuntimeEnvironment.getApplication();
        // The notification permission is granted too, for the recording service's foreground
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Three fixes, then stop: the trail is saved with its distance and listed; its details share it as GPX and delete it, and do nothing without a trail. */
    @Test
    public void recordedTrailIsSavedListedSharedAsGpxAndDeleted() throws Exception {
        // setup() runs create, start and resume, so the screen's buttons respond to clicks.
        TrailActivity recording = Robolectric.buildActivity(TrailActivity.class).setup().get();
        TrailRecorder recorder = startRecording((TrailBinding) recording.getBinding());
        TrailRepository repository = KoinJavaComponent.get(TrailRepository.class);
        // The id is captured at start so that the same trail can be found in the repository and
        // matched in the stop intent.
        String id = recorder.state.getValue().trailId;
        for (int i = 0; i < 3; i++) {
            // Latitudes 48.000, 48.001 and 48.002 at altitudes 500, 510 and 520 m give two steps
            // of about 111.2 m north and two climbs of 10 m.
            feedFix(48.0 + 0.001 * i, 11.0, 500.0 + 10 * i);
            // Five virtual seconds between fixes let the recorder handle each fix before the next
            // one arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        await(() -> recorder.state.getValue().stats.amount == 3);
        // 2 × 111.2 m = 222.4 m, which is shown rounded as "222 m".
        assertEquals("222 m", ((TrailBinding) recording.getBinding()).distanceText.getText().toString());

        ((TrailBinding) recording.getBinding()).btnStop.performClick();
        await(() -> shadowOf(recording).peekNextStartedActivity() != null);
        Intent details = shadowOf(recording).getNextStartedActivity();
        // Stopping opens the details screen with the trail id as an extra; this intent is reused
        // to open both detail screens below.
        assertEquals(id, details.getStringExtra("trail_id"));
        TrailItem saved = trail(repository, id);
        assertEquals(222.4, saved.distanceM, 0.1);
        // The climb 500 → 510 → 520 gives a gain of exactly 20 m.
        assertEquals(20.0, saved.elevationGainM, 1e-9);

        TrailListActivity list = Robolectric.buildActivity(TrailListActivity.class).setup().get();
        TrailListBinding rows = (TrailListBinding) list.getBinding();
        // The list also loads each trail's points into trackPoints, keyed by id, so the wait
        // covers both the row and the points.
        await(() -> rows.layTrails.getChildCount() == 1 && list.trackPoints.containsKey(id));
        assertEquals(saved.name, ((TextView) rows.layTrails.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals(3, list.trackPoints.get(id).size());

        TrailDetailActivity detail = Robolectric.buildActivity(TrailDetailActivity.class, details).setup().get();
        await(() -> detail.currentTrail != null);
        ((TrailDetailBinding) detail.getBinding()).btnRename.performClick();
        // The rename dialog is a platform AlertDialog whose custom view is the name field.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Morning hike #2!");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits for the header to show the new name, then checks that the stored name
        // matches it.
        await(() -> "Morning hike #2!".equals(((TrailDetailBinding) detail.getBinding()).header.titleView.getText().toString()));
        assertEquals("Morning hike #2!", trail(repository, id).name);
        ((TrailDetailBinding) detail.getBinding()).btnShare.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The started intent wraps the actual share intent under EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/gpx+xml", share.getType());
        // The expected file name is the title with " #" and "!" each turned into a single
        // underscore.
        assertEquals("content://com.ixbezo.compasspro.provider/trails/Morning_hike_2_.gpx", uri.toString());
        // The \A delimiter makes Scanner return the whole stream as one token.
        String gpx = new Scanner(app.getContentResolver().openInputStream(uri)).useDelimiter("\\A").next();
        // Coordinates are expected with seven decimals and the altitude as an <ele> value; the
        // first and last points are checked.
        assertTrue(gpx, gpx.contains("<trkpt lat=\"48.0000000\" lon=\"11.0000000\"><ele>500.0</ele>"));
        assertTrue(gpx, gpx.contains("<trkpt lat=\"48.0020000\" lon=\"11.0000000\"><ele>520.0</ele>"));

        ((TrailDetailBinding) detail.getBinding()).btnDelete.performClick();
        // Deleting finishes the detail screen, and the list screen, which is still alive, then
        // drops its row.
        await(detail::isFinishing);
        assertNull(trail(repository, id));
        await(() -> rows.layTrails.getChildCount() == 0);

        // Without a loaded trail (here a deleted one) rename, share and delete do nothing.
        TrailDetailActivity gone = Robolectric.buildActivity(TrailDetailActivity.class, details).setup().get();
        TrailDetailBinding goneViews = (TrailDetailBinding) gone.getBinding();
        goneViews.btnRename.performClick();
        goneViews.btnShare.performClick();
        goneViews.btnDelete.performClick();
        await(gone::isFinishing);
        // No chooser or other activity was started by any of the three taps.
        assertNull(shadowOf(gone).peekNextStartedActivity());
    }

    /** Pause stops the clock and the fixes until resumed; a checkpoint is numbered on the map at the last fix; layers cycle the map type. */
    @Test
    public void pauseCheckpointAndMapType() {
        TrailActivity activity = Robolectric.buildActivity(TrailActivity.class).setup().get();
        TrailBinding binding = (TrailBinding) activity.getBinding();
        TrailRecorder recorder = startRecording(binding);
        feedFix(48.0, 11.0, 500.0);
        // Five virtual seconds of recording pass before the checkpoint; this is the elapsed time
        // that the pause below freezes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The checkpoint goes at the last fix; the start marker and the one-point polyline both
        // come from that single fix.
        binding.btnMarker.performClick();
        await(() -> activity.markers.size() == 1 && activity.startMarker != null);
        assertEquals(1, activity.polyline.getPoints().size());

        binding.btnPause.performClick();
        assertEquals(RecordingState.PAUSED, recorder.state.getValue().status);
        // Ten paused seconds and a further fix must change neither the clock nor the point count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        feedFix(48.001, 11.0, 500.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resume", binding.btnPause.getText().toString());
        assertEquals("00:00:05", binding.txtElapsed.getText().toString());
        assertEquals(1, recorder.state.getValue().stats.amount);
        // A second click resumes the same recording.
        binding.btnPause.performClick();
        assertEquals(RecordingState.RECORDING, recorder.state.getValue().status);

        binding.btnLayers.performClick();
        assertEquals(2, activity.map.getMapType());
    }

    /** Without a purchase, three finished trails are the limit: start records nothing and logs it. */
    @Test
    public void fourthTrailWithoutPurchaseIsRefused() {
        TrailRepository repository = KoinJavaComponent.get(TrailRepository.class);
        for (int i = 0; i < 3; i++) {
            // Three stored trails with fixed field values reach the free limit named in the test.
            TrailItem finished = new TrailItem("t" + i, "T" + i, 0L, 1L, 0.0, 0L, 0.0, null, null, 0.0);
            // As in trail(), the upsert runs on a common-pool thread, and join() blocks until it
            // is written.
            CompletableFuture.runAsync(() -> repository.trailDao.upsert(finished)).join();
        }
        TrailActivity activity = Robolectric.buildActivity(TrailActivity.class).setup().get();
        ((TrailBinding) activity.getBinding()).btnStart.performClick();
        // The refusal shows only as an analytics log entry starting with trail_limit, so the test
        // waits on ShadowLog.
        await(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("trail_limit")));
        // The recorder taken from Koin never left IDLE.
        assertEquals(RecordingState.IDLE, ((TrailRecorder) KoinJavaComponent.get(TrailRecorder.class)).state.getValue().status);
    }

    /** While recording, the service stays in the foreground with the time and distance; its Stop action ends the recording. */
    @Test
    public void serviceNotificationStopsTheRecording() {
        TrailActivity activity = Robolectric.buildActivity(TrailActivity.class).setup().get();
        TrailRecorder recorder = startRecording((TrailBinding) activity.getBinding());
        // The start click started the recording service; building it from that intent and calling
        // startCommand runs its create and start command steps.
        ServiceController<TrailRecordingService> service = Robolectric.buildService(TrailRecordingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Recording a trail", notification.extras.getString(Notification.EXTRA_TITLE));
        // Nothing has been recorded yet, so both the elapsed time and the distance are zero.
        assertEquals("00:00:00 · 0 m", notification.extras.getString(Notification.EXTRA_TEXT));

        // The first action's PendingIntent is unwrapped to its saved intent and delivered as a
        // second start command, as tapping Stop would deliver it.
        service.withIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(RecordingState.IDLE, recorder.state.getValue().status);
        // The service stops itself once the recording has ended.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    private TrailRecorder startRecording(TrailBinding binding) {
        TrailRecorder recorder = KoinJavaComponent.get(TrailRecorder.class);
        binding.btnStart.performClick();
        // Waits for RECORDING and then for the trail row that belongs to the new id, so callers
        // can rely on both.
        await(() -> recorder.state.getValue().status == RecordingState.RECORDING);
        String id = recorder.state.getValue().trailId;
        await(() -> trail(KoinJavaComponent.get(TrailRepository.class), id) != null);
        return recorder;
    }

    /** The stored trail, read off the main thread as Room requires. */
    private static TrailItem trail(TrailRepository repository, String id) {
        return CompletableFuture.supplyAsync(() -> repository.trailDao.byId(id)).join();
    }

    /**
     * Builds the fix like the places test's helper, plus an altitude, which the elevation gain and
     * the GPX <ele> values are computed from.
     */
    private void feedFix(double lat, double lon, double altitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(altitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
