/*
 * Bundles unrelated callbacks into one class: each method casts the two untyped constructor values
 * to what it needs, and kind picks a branch where one method serves several call sites. The paths
 * include running a block on an executor with a shared cancel flag, recording fetch outcomes,
 * handling a streaming HTTP connection, deleting and counting stored events, loading events with
 * their metadata from SQLite, tracing a call, caching configs, fanning an event out to two
 * listeners and showing a native ad. A wrong pair of values for a method makes its cast throw.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.ads.admob.NativeView
import com.ixbezo.compasspro.start.PaywallActivity
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Callback shared by several call sites; [kind] selects the behaviour where one method serves more than one. */
class MultiTask(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : xq, yy, k30, ew2, pj2, ct1, tb0, tx2, ux1 {
    /**
     * The same AtomicBoolean goes to FlagSetter, which is registered on completer.c when that is
     * non-null, and to RunListTask, so both share one flag; registering first puts the hook in
     * place before the executor can start the block.
     */
    override fun a(completer: wq): Any? {
        val executor = first as Executor
        val block = second as ev0
        val canceled = AtomicBoolean(false)
        val setter = FlagSetter(canceled, 1)
        completer.c?.a(setter, tf0.INSTANCE)
        executor.execute(RunListTask(canceled, completer, block, 1))
        return l73.a
    }

    override fun i(task: xw6): Any? {
        when (kind.toInt()) {
            3 -> {
                val fetcher = first as jq3
                val date = second as Date
                // Kind 3 records the outcome: success stores status -1 and the time from date, a
                // failure stores 2 for an sp0 exception and 1 for any other, and a failure with no
                // exception writes nothing. Writes hold metadata.b, and the task is returned
                // unchanged.
                if (task.i()) {
                    val metadata = fetcher.C as g00
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
                    }
                } else {
                    task.f()?.let { exception ->
                        val metadata = fetcher.C as g00
                        if (exception is sp0) {
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                return task
            }
            2 -> {
                // Kind 2 passes the task on to fetcher.d with a zero second argument and the given
                // map.
                val fetcher = first as jq3
                val hashMap = second as HashMap<String, Any>
                return fetcher.d(task, 0L, hashMap)
            }
        }

        // Every other kind treats first as the client and second as the task that yields the
        // connection; the task argument is not read on this path.
        val client = first as e00
        val connectionTask = second as xw6
        var bufferedInputStream: InputStream? = null
        var bufferedErrorStream: InputStream? = null
        var httpResponseCode: Int? = null
        try {
            try {
                if (connectionTask.i()) {
                    val connection = connectionTask.g() as HttpURLConnection
                    client.f = connection
                    bufferedInputStream = connection.inputStream
                    bufferedErrorStream = client.f.errorStream
                    val resCode = client.f.responseCode
                    httpResponseCode = resCode
                    // Only status 200 moves the client to state 8 and starts the listener built by
                    // client.j; any other code falls through to the cleanup with the code
                    // recorded.
                    if (resCode == 200) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.o.e(0, g00.f)
                        val listener = client.j(client.f)
                        client.g = listener
                        listener.c()
                    }
                } else {
                    throw IOException(connectionTask.f())
                }
            } catch (e: IOException) {
                // With client.e set the failure just sets state 8; otherwise it is logged and the
                // finally block decides what follows.
                if (client.e) {
                    synchronized(client) {
                        client.c = 8
                    }
                } else {
                    Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
                }
            }
        } finally {
            // Releases the streams, then either backs off and retries or reports the failed status.
            client.b(bufferedInputStream, bufferedErrorStream)
            synchronized(client) {
                client.b = false
            }
            // Backoff is updated unless client.e is set or a status code arrived that e00.d
            // rejects. Example: a failed connection leaves the code null, so with client.e false
            // the flag is true and client.k gets the current time.
            val shouldUpdateBackoffTime = !(client.e || (httpResponseCode != null && !e00.d(httpResponseCode)))
            if (shouldUpdateBackoffTime) {
                client.k(Date(System.currentTimeMillis()))
            }
            // An error is reported only when no backoff update happened and a non-200 code
            // arrived; every other case ends in client.h.
            if (!shouldUpdateBackoffTime && httpResponseCode != null && httpResponseCode != 200) {
                val defaultMessage = "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d"

                var errorMessage: String = String.format(
                    defaultMessage,
                    httpResponseCode
                )

                // For 403 the formatted message is replaced by what e00.f returns for the
                // connection's error stream.
                if (httpResponseCode == 403) {
                    errorMessage = e00.f(client.f.errorStream)
                }
                val serverError = up0(errorMessage, httpResponseCode, 0)
                client.g(serverError)
            } else {
                client.h()
            }
        }
        // Clearing both fields after cleanup means the next attempt does not see the old
        // connection or listener.
        client.f = null
        client.g = null
        return gx.p(null)
    }

    override fun e(): Any? {
        // Kind 13 deletes the given ids in one statement built by rj2.P, and an empty id list
        // skips the statement.
        if (kind.toInt() == 13) {
            val agentExperiments = first as li
            val idsList = second as Iterable<*>
            val store = agentExperiments.c as rj2
            if (idsList.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + rj2.P(idsList)
                store.j().compileStatement(sql).execute()
            }
            return null
        }
        val timestampsWithEvents = first as li
        val map = second as HashMap<*, *>
        // Other kinds pass each entry to rj2.C with its count widened to Long, the INVALID_PAYLOD
        // constant and its String key.
        for (entry in map.entries) {
            val completeSeconds = timestampsWithEvents.i as rj2
            val count = (entry.value as Int).toLong()
            val key = entry.key as String
            completeSeconds.C(count, ml1.INVALID_PAYLOD, key)
        }
        return null
    }

    override fun apply(obj: Any?): Any? {
        val firstExperiences = first as rj2
        val attribution = second as fj
        val sqLiteDatabase = obj as SQLiteDatabase
        val limits = firstExperiences.z
        // The first query takes up to limits.b events for attribution itself, and each other m52
        // value only fills what is left. Example: with a limit of 100 and 60 first rows, the next
        // value gets at most 40, and once the list holds 100 the loop stops.
        var list = firstExperiences.B(sqLiteDatabase, attribution, limits.b)
        for (experimentPayload in m52.values()) {
            if (experimentPayload != attribution.c) {
                val maxAgentExperiments = limits.b - list.size
                if (maxAgentExperiments <= 0) {
                    break
                }
                val tuples = attribution.b(experimentPayload)
                val moreAgents = firstExperiences.B(sqLiteDatabase, tuples, maxAgentExperiments)
                list.addAll(moreAgents)
            }
        }
        val ids: MutableMap<Long, MutableSet<qj2>> = HashMap()
        // Builds a clause such as event_id IN (4,7,9), with commas only between ids.
        val stringBuilder: StringBuilder = StringBuilder("event_id IN (")
        for (i in list.indices) {
            stringBuilder.append((list[i] as qi).a)
            if (i < list.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        val cursor = sqLiteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            // Groups the name and value pairs by event id; the cursor is closed in finally even if
            // reading throws.
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var metadata = ids[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    ids[eventId] = metadata
                }
                metadata.add(qj2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Each event that has metadata is replaced in place by a new qi with the same id and
        // context and a payload whose builder received every pair; the rest stay as loaded.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as qi
            val id = next.a
            if (ids.containsKey(id)) {
                val builder = next.c.c()
                for (entry in ids[id]!!) {
                    builder.a(entry.a, entry.b)
                }
                val eventContext = next.b
                val payload = builder.b()
                iterator.set(qi(id, eventContext, payload))
            }
        }
        return list
    }

    override fun I(container: a34): Any? {
        val str = first as String
        // Kind 0 runs the component's call inside a trace section named by first, and endSection
        // in finally keeps the section balanced if the call throws.
        val any = when (kind.toInt()) {
            0 -> {
                val component = second as hy
                try {
                    Trace.beginSection(str)
                    component.f.I(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                // Any other kind computes a value from the Context the container supplies and
                // pairs it with first in ki.
                val value = (second as fh1).a(container.b(Context::class.java) as Context)
                ki(str, value)
            }
        }
        return any
    }

    override fun o(value: Any?): xw6 {
        val cache = first as wz
        val configs = second as yz
        // The cache field is written while holding the cache's own lock.
        synchronized(cache) {
            cache.c = gx.p(configs)
        }
        return gx.p(configs)
    }

    override fun d(event: n92) {
        val firstListener = first as tb0
        val castSafely = second as tb0
        // Forwards to both listeners in order; if the first throws, the second is not called.
        firstListener.d(event)
        castSafely.d(event)
    }

    override fun b(ad: ph4) {
        val holder = first as NativeAdHolder
        val view = second as View
        // The ad is stored on the holder and given its listener before it is shown; the native
        // view becomes visible and the ads zone is hidden.
        holder.nativeAd = ad
        ad.j(AdEventListener(9))
        val nativeView = view.findViewById<NativeView>(R.id.native_ad)
        nativeView.setVisibility(View.VISIBLE)
        nativeView.setNativeAd(ad)
        val relativeLayout = view.findViewById<RelativeLayout>(R.id.rl_ads_zone)
        relativeLayout.setVisibility(View.GONE)
    }
}
