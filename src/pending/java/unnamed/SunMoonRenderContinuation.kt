/*
 * Holds five loosely typed arguments and a variant byte, and runs them as a two-argument coroutine
 * step. invoke builds a fresh copy through k, which casts each field to the types its variant
 * needs, then calls n on that copy with l73.a. Each variant of n throws
 * UnsupportedOperationException, so no call through invoke returns normally.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.MoonDiscView
import com.ixbezo.compasspro.tools.astronomy.SunArcView
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Coroutine body shared by the widget refresh (variant 0) and the sun/moon screen refresh (variant 1).
 */
class SunMoonRenderContinuation(
    @JvmField val context: Context,
    @JvmField val managerOrTime: Any?,
    @JvmField val providerOrDate: Any?,
    @JvmField val widgetIdsOrZone: Serializable?,
    @JvmField val resultOrLocation: Any?,
    completion: j30?,
    @JvmField val variant: Byte
) : px2(2, completion), tv0 {

    /**
     * Replaces a numeric label with two states: false on first entry, true on resume after the
     * single suspending call.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Both branches do the same work. A new instance from k runs n, so this instance's started
     * flag stays false.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val unit = l73.a
        val coroutineScope = scope as o40
        val parent = continuation as j30
        return when (variant.toInt()) {
            0 -> (k(parent, coroutineScope) as SunMoonRenderContinuation).n(unit)
            else -> (k(parent, coroutineScope) as SunMoonRenderContinuation).n(unit)
        }
    }

    /**
     * Copies the fields into a fresh instance. The casts enforce the field types that each variant
     * expects.
     */
    override fun k(completion: j30?, value: Any?): j30 {
        // Variant 0 gets widget types. Any other byte is handled as the screen variant, and the
        // copy is tagged 1. A field of the wrong type throws ClassCastException here, before n
        // runs.
        return when (variant.toInt()) {
            0 -> {
                val manager = managerOrTime as AppWidgetManager
                val provider = providerOrDate as BaseWidgetProvider
                val ids = widgetIdsOrZone
                // The bare cast throws at once if the ids are not an IntArray. The same object is
                // then passed to the copy.
                ids as IntArray
                val pendingResult = resultOrLocation as BroadcastReceiver.PendingResult
                SunMoonRenderContinuation(context, manager, provider, ids, pendingResult, completion, 0)
            }

            else -> SunMoonRenderContinuation(
                context as SunMoonActivity,
                managerOrTime as ZonedDateTime,
                providerOrDate as LocalDate,
                widgetIdsOrZone as ZoneId,
                resultOrLocation as ObserverLocation,
                completion,
                1
            )
        }
    }

    override fun n(result: Any?): Any? {
        val unit = l73.a
        val suspended: Any = p40.COROUTINE_SUSPENDED
        // Every variant, 0 included, reaches the throw, and the message names the variant number.
        when (variant.toInt()) {
            else -> throw UnsupportedOperationException("SunMoonRenderContinuation variant $variant runs in the built copy (see README)")
        }
    }
}
