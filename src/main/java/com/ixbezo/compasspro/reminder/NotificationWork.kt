/*
 * Schedules and runs a recurring reminder notification through WorkManager. scheduleReminder
 * enqueues a one-time NotificationWork under the unique name "reminder", with a delay taken from
 * TimeUtils and a fixed title and message as input. doWork shows that notification through
 * NotificationHelper, with an intent that opens MainActivity. It then calls scheduleReminder again
 * in its finally block, so each run queues the next one.
 */
package com.ixbezo.compasspro.reminder

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import kotlinx.coroutines.coroutineScope
import utils.Logger
import java.util.concurrent.TimeUnit

class NotificationWork(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        fun scheduleReminder(context: Context) {
            val workManager = WorkManager.getInstance(context)

            // Below API 26 nothing is enqueued, so on those versions no reminder chain starts from
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var delay: Long
                // retry until a non-zero delay is produced
                while (true) {
                    // Asks again until the seconds value is nonzero, so the request is never built
                    // with a zero initial delay.
                    delay= TimeUtils.getReminderDelay().seconds
                    if (delay!=0L){
                        break
                    }
                }

                val data = workDataOf("title" to "Hello", "message" to "Long time no see")

                val notificationWork = OneTimeWorkRequestBuilder<NotificationWork>()
                    .setInitialDelay(delay, TimeUnit.SECONDS)
                    .setInputData(data)
                    .build()

                // REPLACE cancels any pending request named "reminder", so repeated calls leave a
                // single pending reminder instead of stacking them.
                workManager.enqueueUniqueWork(
                    "reminder",
                    ExistingWorkPolicy.REPLACE,
                    notificationWork
                )
            }

        }
    }


    override suspend fun doWork(): Result = coroutineScope {

        Logger.log("ReminderWorker", ">>>>>>>>>>>>>>>>>>")
        try {
            val title = inputData.getString("title")
            val message = inputData.getString("message")
            Logger.log("Title-> $title", "Message->$message")

            // Missing input falls back to "Hello" and an empty message, though scheduleReminder
            // always supplies both keys.
            NotificationHelper.showNotification(
                applicationContext,
                title ?: "Hello",
                message ?: "",
                Intent(applicationContext, MainActivity::class.java),
                R.drawable.img_noti
            )
            Result.success()

        }finally {
            // Runs even when showing the notification throws, so the next reminder is still
            // queued; the exception still leaves doWork.
            scheduleReminder(applicationContext)
        }

    }

}
