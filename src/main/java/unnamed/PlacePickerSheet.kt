/*
 * Shows a bottom sheet with a row for picking on the map and a list of saved places. onCreateView
 * inflates the layout and stores the binding. onViewCreated reads an optional origin from the
 * arguments and builds one row per saved place, holding formatted coordinates and, when an origin
 * is given, a distance and a bearing. It submits those rows to the adapter once. onDestroyView
 * drops the binding, so view access is only valid between the two callbacks.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixbezo.compasspro.R
import org.koin.java.KoinJavaComponent

class PlacePickerSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated dereferences it with !!, so
     * that method must only run while the view exists.
     */
    var binding: AdsLayoutBinding? = null
    /**
     * Resolved from Koin on first access. SYNCHRONIZED makes concurrent first reads share a single
     * instance.
     */
    val placesModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<PlacesRepository>(PlacesRepository::class.java) }

    override fun getTheme(): Int = R.style.CompassSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_place_picker, container, false)
        // Tracks the id being looked up, so the exception below names the first view that is
        // absent from the inflated layout.
        var missingId = R.id.rowPickOnMap
        val pickRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowPickOnMap)
        if (pickRow != null) {
            missingId = R.id.rvPicker
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvPicker)
            if (recyclerView != null) {
                val root = view as LinearLayout
                binding = AdsLayoutBinding(root, pickRow, recyclerView, 2)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // NaN marks a missing argument. Both keys must be present for the distance and bearing to
        // be computed.
        val originLat = requireArguments().getDouble("lat", Double.NaN)
        val originLng = requireArguments().getDouble("lng", Double.NaN)
        val adapter = PlacesAdapter(DispatchFunction(this, 9))
        val views = binding!!

        (views.rowPickOnMap as LinearLayout).setOnClickListener(ClickActionListener(this, 5))

        (views.rvPicker as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (views.rvPicker as RecyclerView).adapter = adapter

        val placed = !originLat.isNaN() && !originLng.isNaN()
        // Read once as a snapshot, so the rows do not follow later changes to the saved places. A
        // null value yields an empty list and no rows.
        val places: List<Place> = placesModel.value.savedPlaces.value ?: emptyList()
        val rows = places.map { place ->
            // Initial bearing from the origin to the place, in degrees
            val azimuth = if (placed) {
                val phi1 = Math.toRadians(originLat)
                val phi2 = Math.toRadians(place.latitude)
                val delta = Math.toRadians(place.longitude - originLng)
                val y = Math.sin(delta) * Math.cos(phi2)
                val x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(delta)
                // atan2 returns -180..180 degrees, and adding 360 then taking the remainder maps
                // that to 0..360. Origin (0,0) to place (0,1) gives y≈0.0175 and x=0, hence 90.
                // Place (0,-1) gives -90, hence 270.
                Bearing.toDegreesAndCardinal((Math.toDegrees(Math.atan2(y, x)) + 360) % 360)
            } else null
            val context = AppPrefs.prefs
            val fmt = context.getInt("CORDTYPE", 0)
            val coord = formatCoordinates(place.latitude, place.longitude, fmt)
            // Null parts are dropped, so a format with only one part shows no stray comma.
            val coordinates = listOfNotNull(coord.firstValue, coord.secondValue).joinToString(", ")
            val distanceText = if (!placed) null else run {
                // Haversine distance; the factor is the Earth's mean diameter in metres
                val phi1 = Math.toRadians(originLat)
                val phi2 = Math.toRadians(place.latitude)
                val delta = Math.toRadians(place.longitude - originLng)
                val h = Math.pow(Math.sin((phi2 - phi1) / 2.0), 2.0) +
                        Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(delta / 2.0), 2.0)
                // Origin (0,0) to place (0,1): h = sin²(0.00873) ≈ 7.6e-5 and atan2 ≈ 0.00873.
                // Multiplied by the factor, that is about 111,195 m.
                val distance = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 1.27420176E7
                val preferences = AppPrefs.prefs
                DistanceFormatter.format(distance, preferences.getBoolean("IS_METRIC", true))
            }
            Result(
                place,
                coordinates,
                distanceText,
                azimuth?.let { getString(R.string.places_bearing_format, it.first, CardinalFormatter.localize(resources, it.second)) }
            )
        }
        adapter.submit(rows)
    }
}
