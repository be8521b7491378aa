/*
 * Builds and pushes home-screen widget content for coordinate, moon and sun widgets. Each entry
 * point first gets a location through fetchLastLocation on the IO dispatcher. That method tries a
 * fresh fix and otherwise falls back to the last position kept in shared preferences. The entry
 * point then builds RemoteViews with buildWidgetViews on the Default dispatcher. Premium widget
 * types show a locked message unless the purchase flag in AppPrefs.prefs is set, and every built
 * view gets a tap action. AppPrefs.prefs must be initialised before views are built, because
 * buildWidgetViews reads it with non-null assertions.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.location.Location
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Arrays
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

open class WidgetUpdater(@JvmField val variant: Byte) {

    /**
     * Fetches a location and then applies the same views to every id in ids; a null location still
     * produces views, which show the no-location message.
     */
    suspend fun updateWidget(context: Context, manager: AppWidgetManager, type: WidgetType, ids: IntArray) {
        val location = withContext(Dispatchers.IO) {
            fetchLastLocation(context)
        }
        pushWidgetUpdate(context, manager, type, ids, location)
    }

    /**
     * Returns the built views without applying them to any widget, so it needs no ids and leaves
     * delivery to the caller.
     */
    suspend fun refreshWidget(context: Context, type: WidgetType): RemoteViews {
        val location = withContext(Dispatchers.IO) {
            fetchLastLocation(context)
        }
        return withContext(Dispatchers.Default) {
            buildWidgetViews(context, type, location)
        }
    }

    /**
     * Takes an already resolved location so that one lookup can serve several widget types. The
     * views are built once off the main thread and the same RemoteViews object is applied to each
     * id, so an empty ids array builds views but updates nothing.
     */
    suspend fun pushWidgetUpdate(
        context: Context,
        manager: AppWidgetManager,
        type: WidgetType,
        ids: IntArray,
        location: LatLng2?
    ) {
        val views =
            withContext(Dispatchers.Default) { buildWidgetViews(context, type, location) }
        for (appWidgetId in ids) {
            manager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Refreshes every placed widget at once. Types with no placed instances are dropped, and if
     * none remain the method returns before any location request is made.
     */
    suspend fun updateAllWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // Build map: WidgetType → its registered IDs
        val idsByType = WidgetType.entries.associateWith { type ->
            manager.getAppWidgetIds(ComponentName(context, type.providerClass))
        }.filter { it.value.isNotEmpty() }
        if (idsByType.isEmpty()) return
        // One location fetch for the whole batch
        val location = withContext(Dispatchers.IO) {
            fetchLastLocation(context)
        }
        for ((type, ids) in idsByType) {
            // Each type is pushed through the shared VARIANT_12 instance rather than this one;
            // pushWidgetUpdate reads no instance state, so the views are the same either way.
            VARIANT_12.pushWidgetUpdate(context, manager, type, ids, location)
        }
    }

    /**
     * Returns a fresh fix when possible, otherwise the last cached one, and null when neither
     * exists. The lint suppression relies on the explicit check below: the fused provider is only
     * queried when fine or coarse access is granted.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetchLastLocation(context: Context): LatLng2? {
        val perms = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Any one granted location permission is enough
        val permissionsGranted = perms.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // Without permission no request is made and the method goes straight to the cached value.
        val loc =
            if (permissionsGranted) {
                // The request is capped at 5000 ms. On timeout withTimeoutOrNull yields null and
                // cancels the coroutine, which in turn cancels the token through
                // invokeOnCancellation. A failed task also resumes with null, so every failure
                // path falls through to the cache.
                val loc =
                    withTimeoutOrNull(5000L)
                    {
                        suspendCancellableCoroutine<Location?> { cont ->
                            val ac =
                                LocationServices.getFusedLocationProviderClient(context)
                            val cts = CancellationTokenSource()
                            // Registered before the request starts so that a timeout at any point
                            // also cancels the underlying location task.
                            cont.invokeOnCancellation { cts.cancel() }
                            // The task's success result can itself be null, and that null is
                            // handled exactly like a failure.
                            ac.getCurrentLocation(
                                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                                cts.token
                            )
                                .addOnSuccessListener { loc -> cont.resume(loc) }
                                .addOnFailureListener { cont.resume(null) }
                        }
                    }
                loc
            } else {
                null
            }

        // A fresh fix is written back with its accuracy (null when the fix has none) and the
        // current time, then returned; only latitude and longitude leave this method.
        if (loc != null) {
            // Cache the location for next time
            val g =
                AppPrefs.prefs ?: context.getSharedPreferences("VideoPreferences", Context.MODE_PRIVATE)
            TaggedHolder(g, 20).saveLocation(
                loc.latitude,
                loc.longitude,
                if (loc.hasAccuracy()) loc.accuracy else null,
                System.currentTimeMillis()
            )
            return LatLng2(loc.latitude, loc.longitude)
        } else {
            val g =
                AppPrefs.prefs ?: context.getSharedPreferences("VideoPreferences", Context.MODE_PRIVATE)
            // The cached position is used only when both coordinate keys exist; they hold raw long
            // bit patterns that longBitsToDouble turns back into exact doubles.
            val wl = if (
                g.contains("WIDGET_LAT_BITS") && g.contains("WIDGET_LNG_BITS")
            ) {
                // A negative stored accuracy, including the -1 default when the key is absent,
                // means no accuracy is known.
                val acc = g.getFloat("WIDGET_ACCURACY", -1f)
                WeatherLocation(
                    latitude = java.lang.Double.longBitsToDouble(
                        g.getLong("WIDGET_LAT_BITS", 0L)
                    ),
                    longitude = java.lang.Double.longBitsToDouble(
                        g.getLong("WIDGET_LNG_BITS", 0L)
                    ),
                    accuracy = if (acc >= 0f) acc else null,
                    recordedAt = g.getLong("WIDGET_LOC_TIME", 0L)
                )
            } else {
                null
            }
            val place = wl
            if (place != null) {
                return LatLng2(place.latitude, place.longitude)
            }
        }
        // Reached only when there is neither a fresh fix nor both cached coordinate keys.
        return null
    }

    companion object {
        /**
         * Immutable PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of an existing
         * matching intent instead of keeping the old ones.
         */
        private const val PENDING_FLAGS = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        @JvmField
        var stateHolder: MutableStateFlow<*>? = null

        @JvmField
        val VARIANT_1: WidgetUpdater = WidgetUpdater(1)
        @JvmField
        val VARIANT_2: WidgetUpdater = WidgetUpdater(2)
        @JvmField
        val VARIANT_3: WidgetUpdater = WidgetUpdater(3)
        @JvmField
        val VARIANT_4: WidgetUpdater = WidgetUpdater(4)
        @JvmField
        val VARIANT_5: WidgetUpdater = WidgetUpdater(5)
        @JvmField
        val VARIANT_6: WidgetUpdater = WidgetUpdater(6)
        @JvmField
        val VARIANT_8: WidgetUpdater = WidgetUpdater(8)
        @JvmField
        val VARIANT_9: WidgetUpdater = WidgetUpdater(9)
        @JvmField
        val VARIANT_10: WidgetUpdater = WidgetUpdater(10)
        @JvmField
        val VARIANT_11: WidgetUpdater = WidgetUpdater(11)
        @JvmField
        val VARIANT_12: WidgetUpdater = WidgetUpdater(12)
        @JvmField
        val VARIANT_13: WidgetUpdater = WidgetUpdater(13)

        /**
         * Hides the body and shows the empty-state text; the locked branch of buildWidgetViews
         * reuses this and then overwrites the text.
         */
        fun showNoLocation(context: Context, views: RemoteViews) {
            views.setViewVisibility(R.id.widgetBody, View.GONE)
            views.setViewVisibility(R.id.widgetEmpty, View.VISIBLE)
            views.setTextViewText(R.id.widgetEmpty, context.getString(R.string.widget_no_location))
        }

        /**
         * The premium gate runs first and returns early with its own tap action. Only widgets that
         * are not locked reach the per-type content and the shared tap action at the end.
         */
        fun buildWidgetViews(
            context: Context,
            type: WidgetType,
            location: LatLng2?
        ): RemoteViews {
            val views =
                RemoteViews(context.packageName, type.layoutId)
            // A premium type is locked when the purchase flag is absent or false; the !! means
            // AppPrefs.prefs must already be set.
            if (type.premium && !AppPrefs.prefs!!
                    .getBoolean("isPurcheshOrNot", false)
            ) {
                showNoLocation(context, views)
                views.setTextViewText(R.id.widgetEmpty, context.getString(R.string.widget_locked))
                // The locked widget opens whatever IntentFactory.create(2, ...) returns instead of
                // the normal screen; FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
                // outside any activity task.
                val intent =
                    IntentFactory.create(2, context, "widget")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                views.setOnClickPendingIntent(
                    R.id.widgetRoot,
                    PendingIntent.getActivity(context, type.ordinal, intent, PENDING_FLAGS)
                )
                return views
            }
            when (type) {
                WidgetType.LOCATION -> {
                    if (location == null) {
                        showNoLocation(context, views)
                    } else {
                        views.setViewVisibility(R.id.widgetBody, View.VISIBLE)
                        views.setViewVisibility(R.id.widgetEmpty, View.GONE)
                        val lat = location.latitude
                        val lng = location.longitude
                        val fmt = AppPrefs.prefs!!
                            .getInt("CORDTYPE", 0)
                        // The stored CORDTYPE setting picks the format. When the format yields no
                        // second value, txtSecond is emptied and hidden so the widget shows a
                        // single line.
                        val coords =
                            formatCoordinates(lat, lng, fmt)
                        val lat2 = coords.secondValue
                        views.setTextViewText(R.id.txtFirst, coords.firstValue)
                        views.setTextViewText(R.id.txtSecond, lat2 ?: "")
                        views.setViewVisibility(
                            R.id.txtSecond,
                            if (lat2 != null) View.VISIBLE else View.GONE
                        )
                    }
                }

                WidgetType.MOON -> {
                    if (location == null) {
                        showNoLocation(context, views)
                    } else {
                        val zoneId = ZoneId.systemDefault()
                        val zonedNow = ZonedDateTime.now(zoneId)
                        // Both today's date and the current moment are taken in the system zone,
                        // so the calculation matches the device clock.
                        val data = SunMoonCalculator.calculate(
                            zonedNow.toLocalDate(),
                            location.latitude,
                            location.longitude,
                            zoneId,
                            zonedNow
                        )
                        val illumination = data.moonPhaseFraction
                        val moonWaxing = data.waxing
                        val phase = data.moonPhase
                        val litPercent = data.illuminationPercent()
                        // Only the first upcoming full moon counts; if the list holds none,
                        // daysToFull stays null and the next-phase line is left blank.
                        val daysToFull = (data.upcomingPhases as List<MoonPhaseEvent>)
                            .firstOrNull { it.phase == MoonPhase.FULL_MOON }
                            ?.daysUntil
                        views.setViewVisibility(R.id.widgetBody, View.VISIBLE)
                        views.setViewVisibility(R.id.widgetEmpty, View.GONE)

                        // Draw moon bitmap
                        val density = context.resources.displayMetrics.density
                        // The bitmap is 56 dp square. At density 2.0 that is 112 px, giving a
                        // stroke of 2.8 px, centre r = 56 and disc radius mr = 53.2, so the ring
                        // stays inside the bitmap.
                        val sizePx = (56f * density).toInt()
                        val bitmap =
                            Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val stroke = sizePx * 0.025f
                        val r = sizePx / 2f
                        val mr = r - stroke
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

                        // Dark side
                        paint.color = 0xFF10161F.toInt()
                        // The whole disc is filled first; the lit shape is then painted over it.
                        canvas.drawCircle(r, r, mr, paint)

                        // Lit side
                        val oval = RectF(r - mr, r - mr, r + mr, r + mr)
                        // Half-width of the terminator ellipse is |1 - 2 * illumination| * mr.
                        // With mr = 53.2, illumination 0.25 gives 26.6, 0.5 gives 0 (a straight
                        // edge at half moon), and 0 or 1 gives the full 53.2. The clamp to 0..1
                        // applies only here.
                        val terminatorRx = Math.abs(1.0 - illumination.coerceIn(0.0, 1.0) * 2.0).toFloat() * mr
                        val trOval = RectF(
                            r - terminatorRx,
                            r - mr,
                            r + terminatorRx,
                            r + mr
                        )
                        val litPath = Path()
                        // The outline starts at the top of the disc and follows the outer edge for
                        // 180 degrees to the bottom. It runs clockwise through the right side when
                        // waxing and anticlockwise through the left side when waning.
                        litPath.moveTo(r, r - mr)
                        litPath.arcTo(oval, -90f, if (moonWaxing) 180f else -180f)
                        val startNew =
                            if (moonWaxing) 1 else -1
                        // The path returns from the bottom (90 degrees) to the top along the
                        // terminator. Waxing below 0.5 gives startForward 1 and a -180 sweep
                        // through the right of the ellipse, leaving a right crescent. Waxing at or
                        // above 0.5 sweeps through the left instead, adding a bulge past the
                        // centre for a gibbous shape. Waning mirrors both cases.
                        val startForward = if (illumination < 0.5) startNew else -startNew
                        litPath.arcTo(
                            trOval,
                            90f,
                            if (startForward > 0) -180f else 180f
                        )
                        litPath.close()
                        paint.color = 0xFFE4E8F2.toInt()
                        canvas.drawPath(litPath, paint)

                        // Ring
                        paint.style = Paint.Style.STROKE
                        // The same paint is switched to stroke style so the ring is drawn as an
                        // outline on top of both fills.
                        paint.strokeWidth = stroke
                        paint.color = 0xFF51646E.toInt()
                        canvas.drawCircle(r, r, mr, paint)
                        views.setImageViewBitmap(R.id.imgMoon, bitmap)

                        // State line, lit %, days to full
                        views.setTextViewText(
                            R.id.txtPhase,
                            context.getString(MoonPhaseLabels.labelRes(phase))
                        )
                        views.setTextViewText(
                            R.id.txtLit,
                            context.getString(R.string.sunmoon_illuminated_format, litPercent)
                        )
                        views.setTextViewText(
                            R.id.txtNext,
                            daysToFull?.let {
                                // A days-until value of zero or less means the full moon is today;
                                // otherwise the count is passed to the format string as an Int.
                                if (it <= 0L) context.getString(R.string.widget_moon_full_today)
                                else context.getString(
                                    R.string.widget_moon_full_in,
                                    it.toInt()
                                )
                            } ?: ""
                        )
                    }
                }

                WidgetType.SUN -> {
                    if (location == null) {
                        showNoLocation(context, views)
                    } else {
                        val zoneId = ZoneId.systemDefault()
                        val zonedNow = ZonedDateTime.now(zoneId)
                        val data = SunMoonCalculator.calculate(
                            zonedNow.toLocalDate(),
                            location.latitude,
                            location.longitude,
                            zoneId,
                            zonedNow
                        )
                        val storedTimeFormat = AppPrefs.prefs!!
                            .getInt("TIME_FORMAT", 0)
                        // 1 forces 24-hour, 2 forces 12-hour, anything else follows the system
                        val use24Hour = when (storedTimeFormat) {
                            1 -> true
                            2 -> false
                            else -> DateFormat.is24HourFormat(context)
                        }
                        val locale = Locale.getDefault()
                        val riseStr =
                            TimeFormatting.formatTime(data.sunrise, use24Hour, locale)
                        val setStr =
                            TimeFormatting.formatTime(data.sunset, use24Hour, locale)
                        val daylightStr =
                            TimeFormatting.formatDuration(data.dayLength)
                        val polarState = data.polarState
                        views.setViewVisibility(R.id.widgetBody, View.VISIBLE)
                        views.setViewVisibility(R.id.widgetEmpty, View.GONE)
                        // Under midnight sun or polar night there is no rise or set time, so the
                        // rise line holds the state title and the set line is cleared. The
                        // daylight line is set in every case.
                        when (polarState) {
                            PolarState.NONE -> {
                                views.setTextViewText(R.id.txtRise, "↑ $riseStr")
                                views.setTextViewText(R.id.txtSet, "↓ $setStr")
                            }
                            PolarState.MIDNIGHT_SUN -> {
                                views.setTextViewText(
                                    R.id.txtRise,
                                    context.getString(R.string.sunmoon_midnight_sun_title)
                                )
                                views.setTextViewText(R.id.txtSet, "")
                            }
                            PolarState.POLAR_NIGHT -> {
                                views.setTextViewText(
                                    R.id.txtRise,
                                    context.getString(R.string.sunmoon_polar_night_title)
                                )
                                views.setTextViewText(R.id.txtSet, "")
                            }
                        }
                        views.setTextViewText(R.id.txtDaylight, daylightStr)
                    }
                }
            }

            // Tap to open app
            val intent = when (type) {
                // Coordinate widgets open MainActivity; every other type opens SunMoonActivity.
                WidgetType.LOCATION -> Intent(context, MainActivity::class.java)
                else -> Intent(context, SunMoonActivity::class.java)
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Using the type's ordinal as request code keeps one PendingIntent per widget type, so
            // tapping one type never fires another type's intent.
            val tapPi = PendingIntent.getActivity(
                context,
                type.ordinal,
                intent,
                PENDING_FLAGS
            )
            views.setOnClickPendingIntent(R.id.widgetRoot, tapPi)

            return views
        }
    }
}
