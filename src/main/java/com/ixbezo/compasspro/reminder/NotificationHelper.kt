/*
 * Builds and posts one notification on a fixed channel, creating that channel first so that notify
 * always has a channel to post on.
 */
package com.ixbezo.compasspro.reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixbezo.compasspro.R

object NotificationHelper {
    /** Posts the reminder on the "NOTIFICATION_DAILY" channel; a tap starts intent. */
    fun showNotification(context: Context, title: String, message: String, intent: Intent, icon: Int) {
        val manager = NotificationManagerCompat.from(context)
        // Runs on every call; re-creating a channel that exists keeps the importance the user set
        // for it.
        manager.createNotificationChannel(NotificationChannelCompat.Builder("NOTIFICATION_DAILY",
            NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.app_name)).build())
        val tap = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The fixed id 1 makes each new reminder replace the previous one instead of stacking.
        manager.notify(1, NotificationCompat.Builder(context, "NOTIFICATION_DAILY").setSmallIcon(icon)
            .setContentTitle(title).setContentText(message).setContentIntent(tap).setAutoCancel(true).build())
    }
}
