package com.ixbezo.compasspro.reminder

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import unnamed.PlatformCompat

/**
 * The morning digest, run by WorkManager at 07:00; each run schedules the next day's.
 */
class DailyDigestWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        PlatformCompat.scheduleDailyDigest(applicationContext, ExistingWorkPolicy.REPLACE)
        return Result.success()
    }
}
