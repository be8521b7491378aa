/*
 * Runs one of several no-argument actions chosen by kind, each of which casts payload to the type
 * that kind needs, so a mismatched payload fails with ClassCastException. The kinds cover building
 * a Path from path data, opening an SQLiteOpenHelper, checking a preferences file's extension,
 * running a Runnable or Callable, enqueueing a work continuation after a cycle check, and
 * cancelling and rescheduling jobs. Every kind the switch does not list, including 1, 7 and 9 to
 * 12, falls to default, which expects an oh3 payload. Kinds that act only for their effect return
 * l73.a, and the failure paths of kinds 2, 15 and 24 return null.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Path;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.work.impl.WorkDatabase;

import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.start.PaywallActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.weather.HourlyActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DispatchTask implements ev0 {
    public final byte kind;
    public final Object payload;

    public DispatchTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object[] variants = (Object[]) this.payload;
                return new c0(variants);
            case 2:
                String pathData = ((bn) this.payload).w;
                Path path = new Path();
                w12[] nodes = nn4.g(pathData);
                // Only the applying step is guarded. A RuntimeException there is logged with the
                // path data and null is returned instead of a partly built Path, while a failure
                // in nn4.g propagates.
                try {
                    nn4.n(nodes, path);
                } catch (RuntimeException e) {
                    im1.k("Error in parsing ".concat(pathData), e);
                    path = null;
                }
                return path;
            case 3:
                return ((Iterable) this.payload).iterator();
            case 4:
                return ((a36) this.payload).i(":memory:");
            case 5:
                File file = (File) this.payload;
                // The removal holds go0.d's monitor, so it is serialized with code that
                // synchronizes on the same object.
                synchronized (go0.d) {
                    go0.c.remove(file.getAbsolutePath());
                }
                return l73.a;
            case 6:
                zu0 config = (zu0) this.payload;
                Context context = config.w;
                String databaseName = config.x;
                // A null name or a false config.z passes the name through unchanged. Otherwise the
                // name is resolved to an absolute path inside the no-backup files directory.
                SQLiteOpenHelper helper = (databaseName == null || !config.z)
                        ? new yu0(context, databaseName, new oe3((byte) 11), config.y, config.A)
                        : new yu0(context, new File(Objects.requireNonNull(context.getNoBackupFilesDir()), databaseName).getAbsolutePath(), new oe3((byte) 11), config.y, config.A);
                helper.setWriteAheadLoggingEnabled(config.C);
                return helper;
            case 8:
                mi2 database = ((f51) this.payload).a;
                // True when o() is false, or when o() and s() are both true.
                return Boolean.valueOf(!database.o() || database.s());
            case 13:
                u12 source = (u12) this.payload;
                return source.w.i(source.x);
            case 15:
                File prefsFile = (File) ((ev0) this.payload).invoke();
                prefsFile.getClass();
                String name = prefsFile.getName();
                name.getClass();
                // A name with no dot leaves the extension empty, so it fails the check below.
                int dotIndex = mv2.d0(name, '.', 0, 6);
                String extension = dotIndex != -1 ? name.substring(dotIndex + 1, name.length()) : "";
                if (extension.equals("preferences_pb")) {
                    return prefsFile.getAbsoluteFile();
                }
                // The mismatch is reported through im1.m, and if that call returns, the caller
                // gets null.
                im1.m(prefsFile, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                return null;
            case 16:
                ((Runnable) this.payload).run();
                return l73.a;
            case 17:
                try {
                    // A checked exception from the Callable leaves invoke unwrapped through
                    // sneakyThrow, even though this invoke declares none. Runtime exceptions are
                    // rethrown as they are.
                    return ((Callable) this.payload).call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            case 19:
                return tk2.c((yb3) this.payload);
            case 20:
                rh1 owner = (zk2) this.payload;
                owner.i().a(new fc2(owner, (byte) 0));
                return l73.a;
            case 21:
                // Returns the payload itself, so kind 21 wraps a fixed value as a task.
                return this.payload;
            case 22:
                b92 statement = (b92) this.payload;
                String sql = statement.b();
                mi2 statementDatabase = (mi2) statement.b;
                statementDatabase.getClass();
                statementDatabase.a();
                statementDatabase.b();
                return statementDatabase.j().s().y(sql);
            case 24:
                ih3 continuation = (ih3) this.payload;
                String tag = rk0.a;
                oh3 workManager = continuation.a;
                WorkDatabase workDatabase = workManager.c;
                boolean hasCycle = false;
                HashSet ids = new HashSet();
                // The continuation's ids are checked against the prerequisites from ih3.b. One
                // match marks a cycle and stops the scan.
                ids.addAll(continuation.e);
                HashSet prerequisites = ih3.b(continuation);
                Iterator it = ids.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        ids.removeAll(continuation.e);
                        break;
                    }
                    if (prerequisites.contains((String) it.next())) {
                        hasCycle = true;
                        break;
                    }
                }
                if (!hasCycle) {
                    a34 workConfig = workManager.b;
                    // The enqueue work and the scheduling check share one transaction. u() runs
                    // only if both succeed, and q() in finally always ends it.
                    workDatabase.c();
                    boolean needsScheduling;
                    try {
                        wv4.c(workDatabase, workConfig, continuation);
                        needsScheduling = rk0.a(continuation);
                        workDatabase.u();
                    } finally {
                        workDatabase.q();
                    }
                    // Scheduling happens after the transaction has ended, and only when rk0.a
                    // asked for it.
                    if (needsScheduling) {
                        ul2.b(workConfig, workDatabase, workManager.e);
                    }
                    return l73.a;
                }
                // A cycle is reported through bp0.d with the continuation in the message, and
                // nothing is written.
                bp0.d(continuation, ")", "WorkContinuation has cycles (");
                return null;
            default:
                oh3 manager = (oh3) this.payload;
                WorkDatabase managerDatabase = manager.c;
                Context appContext = manager.a;
                String schedulerTag = hy2.A;
                // On API 34 and above, cancelAll on r71.a(appContext) runs before the per-job
                // cancellation.
                if (Build.VERSION.SDK_INT >= 34) {
                    r71.a(appContext).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
                ArrayList pendingJobs = hy2.b(appContext, jobScheduler);
                // A null or empty job list skips cancellation. Otherwise each job is cancelled by
                // its id.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator jobIterator = pendingJobs.iterator();
                    while (jobIterator.hasNext()) {
                        hy2.a(jobScheduler, ((JobInfo) jobIterator.next()).getId());
                    }
                }
                bi3 dao = managerDatabase.B();
                mi2 roomDatabase = dao.a;
                roomDatabase.b();
                b92 resetStatement = dao.m;
                bv0 compiled = resetStatement.a();
                // The compiled statement from dao.m runs inside a transaction. resetStatement.d
                // hands it back in the outer finally, even when the transaction throws.
                try {
                    roomDatabase.c();
                    try {
                        compiled.j();
                        roomDatabase.u();
                    } finally {
                        roomDatabase.q();
                    }
                } finally {
                    resetStatement.d(compiled);
                }
                // Rescheduling runs only after the reset transaction has ended, and a throw skips
                // it.
                ul2.b(manager.b, managerDatabase, manager.e);
                return l73.a;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check, so the throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
