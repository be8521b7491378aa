package com.ixbezo.compasspro.reminder

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AndroidCompatUtils
import unnamed.DayWeatherSummary
import unnamed.DigestData
import unnamed.DigestKind
import unnamed.ForecastFetchTask
import unnamed.MoonPhase
import unnamed.PlatformCompat
import unnamed.SunMoonCalculator
import unnamed.SunMoonData
import unnamed.WeatherLocation
import unnamed.WidgetUpdater
import unnamed.phaseToday
import java.time.ZonedDateTime

/**
 * The morning digest, run by WorkManager at 07:00: the sun and moon of the day at the last known
 * place and its forecast, led by the day's most notable event. Each run schedules the next day's
 * and refreshes the placed home-screen widgets for the new day.
 */
class DailyDigestWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        try {
            // Without a known place there is nothing to tell.
            val location = Tasks.await(LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation)
            if (location != null) {
                val now = ZonedDateTime.now()
                val today = now.toLocalDate()
                val sunMoon = SunMoonCalculator.calculate(today, location.latitude, location.longitude, now.zone, now)
                val place = WeatherLocation(location.latitude, location.longitude,
                    if (location.hasAccuracy()) location.accuracy else null, location.time)
                @Suppress("UNCHECKED_CAST")
                val weather = withContext(Dispatchers.IO,
                    ForecastFetchTask(place, today, now, null) as suspend CoroutineScope.() -> DayWeatherSummary?)
                val data = SunMoonData(sunMoon)
                val kind = when {
                    data.fullMoon != null -> DigestKind.FULL_MOON
                    sunMoon.phaseToday(MoonPhase.NEW_MOON) != null -> DigestKind.NEW_MOON
                    (weather?.precipitationChance ?: 0) >= 50 -> DigestKind.RAIN
                    weather != null -> DigestKind.WEATHER
                    else -> DigestKind.SUN
                }
                AndroidCompatUtils.showDailyDigest(applicationContext, DigestData(data, weather, kind))
            }
            return Result.success()
        } finally {
            PlatformCompat.scheduleDailyDigest(applicationContext, ExistingWorkPolicy.REPLACE)
            WidgetUpdater.VARIANT_12.updateAllWidgets(applicationContext)
        }
    }
}
