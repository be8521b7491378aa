package com.ixbezo.compasspro.reminder

import java.time.Duration
import java.time.ZonedDateTime

object TimeUtils {
    /** The time left until the next 07:00, the hour of the daily reminder. */
    fun getReminderDelay(): Duration {
        val now = ZonedDateTime.now()
        val today = now.toLocalDate().atTime(7, 0).atZone(now.zone)
        return Duration.between(now, if (today.isAfter(now)) today else today.plusDays(1))
    }
}
