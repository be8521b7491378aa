/*
 * Saves a place from the edit sheet. Without an existing place, savePlace creates one. Otherwise
 * the trimmed title and icon key update that place's row on Dispatchers.IO. Either way a toast
 * follows and the sheet is dismissed.
 */
package unnamed

import android.widget.Toast
import com.ixbezo.compasspro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaceSaver(
    private val place: Place?, private val owner: PlaceEditSheet,
    private val name: String,
    private val latitude: Double, private val longitude: Double
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val icon = owner.selectedIcon
        if (place == null)
            // The name reaches savePlace untrimmed, and this path has no blank-name fallback.
            owner.viewModel.value.savePlace(name, icon, latitude, longitude)
        else {
            // Blank names fall back to a default title
            val trimmed = name.trim()
            val title = if (trimmed.isEmpty()) "Saved place" else trimmed
            // withContext resumes on the caller's context, so the toast and dismiss run after the
            // update finishes.
            withContext(Dispatchers.IO) {
                owner.viewModel.value.database.update(title, icon.key, place.id)
            }
        }
        Toast.makeText(owner.requireContext(), R.string.places_saved_toast, Toast.LENGTH_SHORT).show()
        owner.dismiss()
    }
}
