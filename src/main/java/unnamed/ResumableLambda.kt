package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.widget.Toast
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.compass.CompassDialView
import com.ixbezo.compasspro.splash.SplashActivity
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Several coroutine bodies share this class: [variant] selects the body that
 * [invoke] runs, [receiver] holds the lambda's receiver and [captured]
 * the value it closes over.
 */
class ResumableLambda(@JvmField val receiver: Any?, @JvmField val captured: Any?, @JvmField val variant: Byte) :
    suspend (CoroutineScope) -> Unit {

    constructor(receiver: Any?, captured: Any?, completion: Continuation<*>?, variant: Byte) :
        this(receiver, captured, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            19.toByte() -> {
                val activity = receiver as SplashActivity
                val dial = captured as CompassDialView
                val block = DialAnimationBlock(dial, null)
                // repeatOnLifecycle restarts the dial animation each time the activity reaches
                // STARTED and cancels it when the activity drops below STARTED. It returns
                // only once the lifecycle is destroyed.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
            }
            21.toByte() -> {
                val fix = captured as LocationHolder
                val activity = receiver as SunMoonActivity
                val resolver = activity.placeResolver.value as PlaceResolver
                val latitude = fix.location.latitude
                val longitude = fix.location.longitude
                val placeResult = resolver.resolve(latitude, longitude)

                // Only displayName is used here. preferredName is not consulted in this body.
                val name = placeResult?.displayName
                val slot = activity.binding().header.previewView as FrameLayout
                if (name == null) {
                    slot.visibility = View.GONE
                } else {
                    var pill = activity.placePill
                    if (pill == null) {
                        // The place pill is inflated once and reused for later names. A null name
                        // hides the slot but keeps the pill.
                        val view = activity.layoutInflater.inflate(R.layout.item_place_pill, slot, false)
                        pill = view as TextView
                        slot.addView(pill)
                        activity.placePill = pill
                    }
                    pill.text = name
                    slot.visibility = View.VISIBLE
                }
            }
            14.toByte() -> {
                val fragment = receiver as PlaceEditSheet
                val repository = fragment.viewModel.value as PlacesRepository
                val placeId = (captured as Place).id
                // The delete's result is not used. Only completion matters here.
                withContext(Dispatchers.IO) { repository.database.delete(placeId) }
                // Reached only after the delete has completed.
                Toast.makeText(fragment.requireContext(), R.string.places_deleted_toast, Toast.LENGTH_SHORT).show()
                fragment.dismiss()
            }
            else -> throw UnsupportedOperationException("ResumableLambda variant $variant is not built yet")
        }
    }
}
