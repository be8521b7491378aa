/*
 * Runs the share and delete actions for one trail shown in TrailDetailActivity. Storage and GPX
 * work run on Dispatchers.IO, while intents, toasts and finishing run on the calling coroutine's
 * context.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrailShareTask(private val activity: TrailDetailActivity, private val trailHolder: TrailItem) {

    suspend fun removeFromStore() {
        activity.binding.value.deleteTrail(trailHolder.id)
    }

    suspend fun shareTrail() {
        // The cast throws ClassCastException if createGpxUri returns something other than a Uri.
        val uri = withContext(Dispatchers.IO) { activity.createGpxUri(trailHolder) } as Uri
        // The read-grant flag lets the app picked in the chooser open the content URI.
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("application/gpx+xml")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, trailHolder.name)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.trail_share_gpx)))
    }

    suspend fun deleteTrail() {
        withContext(Dispatchers.IO) { removeFromStore() }
        Toast.makeText(activity, R.string.trail_deleted, Toast.LENGTH_SHORT).show()
        // The activity finishes only after the deletion completes, because withContext suspends
        // until removeFromStore returns.
        activity.finish()
    }
}
