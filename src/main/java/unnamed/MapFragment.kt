/*
 * A map screen that ties a Google map to a location tracker. inflateBinding builds the view
 * binding. bindView applies insets, requests the map, wires the control buttons and starts two
 * coroutines bound to the view lifecycle. onMapReady stores the map, turns off the built-in
 * controls and centers once on a recent fix. Camera moves and location updates both lead to
 * updateDistanceLabel, which places the user's screen point on the grid and fills the distance
 * chip. Camera idle refreshes the coordinate rows and starts a geocoding job for the center's
 * address. onDestroyView drops the map and cancels that job, so the update methods first check for
 * a view or a map.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.PointF
import android.location.Geocoder
import android.location.Location
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.ToolEmptyView
import com.ixbezo.compasspro.widgets.GridView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import java.io.IOException

/**
 * Map screen: shows the coordinates of the camera target, the distance from
 * the user's location to it and a grid overlay.
 */
class MapFragment : BindingFragment<MapBinding>(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {

    /**
     * Resolved from Koin on first use, not when the fragment is built; its locationState is read
     * both as a current value and as a collected stream.
     */
    val locationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LocationTracker>()
    }
    /**
     * Set in onMapReady and cleared in onDestroyView; callers treat null as "map not ready" and
     * skip all map work.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Insets are applied in bindView and reset in onDestroyView.
     */
    val layoutHelper = InsetsHelper()

    @JvmField var mapTitle: String? = null

    /**
     * Not reset in onDestroyView, so automatic centering happens at most once per fragment
     * instance, even when the view is recreated.
     */
    var hasCenteredOnLocation = false
    @JvmField var pendingRefresh        = false

    // Job started when the camera comes to rest
    var cameraJob: Job? = null

    /**
     * Last geocoded address of the camera center; null when the lookup found nothing or failed.
     */
    var addressText: String? = null
    /**
     * While true, the no-location panel stays hidden even without permission.
     */
    @JvmField var locationPermissionDismissed = false

    companion object {
        /**
         * Compared with SystemClock.elapsedRealtimeNanos, the same clock as
         * Location.elapsedRealtimeNanos, so changes to the wall clock don't affect the age check.
         */
        private const val MAX_LOCATION_AGE_NS = 120_000_000_000L   // 2 minutes in nanoseconds
    }

    override fun onDestroyView() {
        layoutHelper.reset()
        // Cancelling the geocoding job stops it from writing into the binding of a destroyed view;
        // clearing googleMap makes later callbacks skip map work.
        cameraJob?.cancel(null)
        googleMap = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Permission may have been granted while the fragment was paused, so the my-location layer
        // and the no-location panel are re-checked on every resume.
        if (hasLocationPermission()) googleMap?.setMyLocationEnabled(true)
        updateLocationEmptyState()
        updateAddressDisplay()
    }

    // ── Inflation ─────────────────────────────────────────────────────────────

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MapBinding {
        // Each lookup sets id before it runs, so when a view is missing and the block is left
        // early, id names that view in the exception. layControls, layTop and map are only checked
        // for presence and are not kept.
        val view = inflater.inflate(R.layout.map_fragment, container, false)
        // Look up every required child view; the first missing one is reported below.
        var id = R.id.btnBrowse
        // return@lookup leaves only this lambda; a complete lookup returns from the function
        // inside it, so reaching the throw below means a view was missing.
        run lookup@{
            val btnBrowse = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.btnGrid
            val btnGrid = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@lookup
            id = R.id.btnLayers
            val btnLayers = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@lookup
            id = R.id.btnMyLocation
            val btnMyLocation = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@lookup
            id = R.id.btnNorth
            val btnNorth = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@lookup
            id = R.id.btnShare
            val btnShare = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@lookup
            id = R.id.btnZoomIn
            val btnZoomIn = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@lookup
            id = R.id.btnZoomOut
            val btnZoomOut = ViewBindings.findChildViewById(view, id) as ImageButton? ?: return@lookup
            id = R.id.chipDistance
            val chipDistance = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.empty
            val empty = ViewBindings.findChildViewById(view, id) as ToolEmptyView? ?: return@lookup
            id = R.id.gridView
            val gridView = ViewBindings.findChildViewById(view, id) as GridView? ?: return@lookup
            id = R.id.imgAddressArrow
            val imgAddressArrow = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.imgNorth
            val imgNorth = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.layAddress
            val layAddress = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.layControls
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.layNoLocation
            val layNoLocation = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.layTop
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.lblFirst
            val lblFirst = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.lblSecond
            val lblSecond = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.lblThird
            val lblThird = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.map
            ViewBindings.findChildViewById(view, id) as FragmentContainerView? ?: return@lookup
            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.rowFormat
            val rowFormat = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.rowSecond
            val rowSecond = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@lookup
            id = R.id.txtAddress
            val txtAddress = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.txtDistance
            val txtDistance = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.txtFirst
            val txtFirst = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.txtHeading
            val txtHeading = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.txtSecond
            val txtSecond = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.txtThird
            val txtThird = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            return MapBinding(
                root, btnBrowse, btnGrid, btnLayers,
                btnMyLocation, btnNorth, btnShare, btnZoomIn,
                btnZoomOut, chipDistance, empty, gridView, imgAddressArrow,
                imgNorth, layAddress, layNoLocation, lblFirst, lblSecond,
                lblThird, root, rowFormat, rowSecond, txtAddress,
                txtDistance, txtFirst, txtHeading, txtSecond, txtThird
            )
        }
        // getResourceName turns the numeric id into a readable resource name for the error
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindView(view: View) {
        layoutHelper.applyInsets(requireActivity(), binding.root, 0)

        // Initialize the maps library before the map fragment is used.
        try {
            // Initialization is serialized on the MapsInitializer class; a failure is only
            // printed, and the map is still requested below.
            synchronized(MapsInitializer::class.java) {
                MapsInitializer.initialize(requireActivity())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)
            ?.getMapAsync(this)

        // The integer picks the action inside MapControlClickListener; each of the ten controls
        // gets a distinct code from 0 to 9.
        binding.btnBrowse.setOnClickListener(MapControlClickListener(this, 0))
        binding.btnLayers.setOnClickListener(MapControlClickListener(this, 4))
        binding.btnMyLocation.setOnClickListener(MapControlClickListener(this, 6))
        binding.btnNorth.setOnClickListener(MapControlClickListener(this, 1))
        binding.btnGrid.setOnClickListener(MapControlClickListener(this, 5))
        binding.btnZoomIn.setOnClickListener(MapControlClickListener(this, 2))
        binding.btnZoomOut.setOnClickListener(MapControlClickListener(this, 3))
        binding.btnShare.setOnClickListener(MapControlClickListener(this, 7))
        binding.layAddress.setOnClickListener(MapControlClickListener(this, 9))
        binding.rowFormat.setOnClickListener(MapControlClickListener(this, 8))

        // At this point the map is usually not ready, so applyPreferences only sets the grid and
        // the distance chip; onMapReady applies the map part later.
        applyPreferences()
        updateAddressDisplay()
        updateLocationEmptyState()

        // Runs onCameraMove, which refreshes the distance label, in a block bound to the RESUMED
        // state of the view lifecycle.
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { onCameraMove() }

        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Each new location refreshes the grid point and the distance; collect suspends, so
            // this runs as long as the STARTED-bound block stays active.
            locationViewModel.locationState.collect { updateDistanceLabel() }
        }
    }

    // ── Map one-time setup ────────────────────────────────────────────────────

    override fun onMapReady(map: GoogleMap) {
        // The map must be stored before applyPreferences and moveCameraToLocation run, because
        // both read googleMap.
        googleMap = map
        map.setOnCameraMoveListener(this)
        map.setOnCameraIdleListener(this)

        // The layout provides its own north and zoom buttons, so the built-in compass and zoom
        // controls are turned off.
        map.uiSettings.setCompassEnabled(false)
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setRotateGesturesEnabled(false)
        map.uiSettings.setTiltGesturesEnabled(false)

        // Enabling the my-location layer without location permission throws a SecurityException,
        // so it is enabled only when permission is held.
        if (hasLocationPermission()) map.setMyLocationEnabled(true)

        applyPreferences()

        // Center on the last known location once, if it is recent enough.
        if (!hasCenteredOnLocation) {
            val holder = locationViewModel.locationState.value as LocationHolder?
            if (holder != null) {
                val elapsedRealtimeNanos = holder.location.elapsedRealtimeNanos
                // Example: a fix 90 s old gives 90e9 ≤ 120e9, so the camera centers. A fix 150 s
                // old does not, and the flag stays false, so a later onMapReady can try again.
                if (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos <= MAX_LOCATION_AGE_NS) {
                    hasCenteredOnLocation = true
                    moveCameraToLocation()
                }
            }
        }
    }

    // ── Preferences ───────────────────────────────────────────────────────────

    /**
     * Applies map type, map style and grid from the preferences.
     * UiSettings are not touched here — they are set in onMapReady.
     */
    fun applyPreferences() {
        val views = binding
        // Any stored value outside 1..4 (for example 0 or 7) falls back to 1. The range 1..4
        // covers the normal, satellite, terrain and hybrid map types.
        val type = AppPrefs.prefs.getInt("MAP_TYPE", 1)
            .takeIf { it in 1..4 } ?: 1

        googleMap?.let { map ->
            map.mapType = type
            // A custom style applies only to the normal type; passing null clears any style left
            // over when switching to another type.
            map.setMapStyle(
                if (type == 1) MapOverlayFactory.create(requireContext()) else null
            )
        }

        val grid = AppPrefs.prefs.getBoolean("MAP_GRID", true)
        // The grid is on by default, and the button is tinted with the accent color while the grid
        // is on.
        views.gridView.setShowGrid(grid)
        views.btnGrid.imageTintList = ColorStateList.valueOf(
            requireContext().getColor(
                if (grid) R.color.compass_accent else R.color.compass_text_primary
            )
        )

        // Refreshing here makes the distance chip follow the newly applied preferences as well.
        updateDistanceLabel()
    }

    // ── Location ──────────────────────────────────────────────────────────────

    fun moveCameraToLocation() {
        // Without a map there is nothing to move.
        val map = googleMap ?: return

        val myLocation = map.myLocation
        val holder = locationViewModel.locationState.value as LocationHolder?
        val location = holder?.location ?: myLocation ?: return

        val latLng = LatLng(location.latitude, location.longitude)

        // Moves at zoom 16 without animation.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, 16f)
        )
    }

    // ── Camera idle ───────────────────────────────────────────────────────────

    override fun onCameraIdle() {
        // The coordinate rows and the distance update at once; only the address lookup below is
        // asynchronous.
        updateAddressDisplay()
        updateDistanceLabel()

        val target = googleMap?.cameraPosition?.target ?: return

        // Cancelling the previous lookup stops a slower, older result from overwriting the address
        // of the newer center.
        cameraJob?.cancel(null)
        val geocoder = Geocoder(requireContext())
        // Launched in the view's lifecycleScope, so destroying the view also cancels the lookup.
        cameraJob = viewLifecycleOwner.lifecycleScope.launch {
            // The centre's address, looked up off the main thread; none when the lookup fails.
            addressText = withContext(Dispatchers.IO) {
                try {
                    // Asks for at most one result and takes its first address line; no match gives
                    // null.
                    geocoder.getFromLocation(target.latitude, target.longitude, 1)?.firstOrNull()?.getAddressLine(0)
                } catch (e: IOException) {
                    null
                }
            }
            binding.addressText.text = addressText
        }
    }

    // ── Permission ────────────────────────────────────────────────────────────

    fun hasLocationPermission(): Boolean {
        val perms = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Either fine or coarse location is enough.
        return perms.any {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    // ── UI updates ────────────────────────────────────────────────────────────

    fun updateAddressDisplay() {
        // The binding is only usable while the fragment has a view.
        if (view == null) return

        val secondRow  = binding.rowSecond
        val firstValue = binding.firstValue

        val cam = googleMap?.cameraPosition?.target
        val lat = cam?.latitude
        val lng = cam?.longitude

        // Coordinate format from preferences, default 0; lat and lng are null until the map has a
        // camera position.
        val cordType = AppPrefs.prefs.getInt("CORDTYPE", 0)

        val display = formatCoordinates(lat, lng, cordType)

        val first  = display.firstValue
        val second = display.secondValue

        val firstLabel = binding.firstLabel

        // Formats that return two values show separate latitude and longitude rows; single-value
        // formats show one row labeled by the key of the format.
        if (second != null) {
            firstLabel.setText(R.string.map_lat)
            firstValue.text = first
            secondRow.isVisible = true

            binding.secondLabel.setText(R.string.map_lon)
            binding.secondValue.text = second
        } else {
            val key = display.firstLabel

            val label: String = when {
                // Keys starting with "MGRS" are labeled literally; other keys are resolved by
                // AppUtils, and an empty label is used when no match is found.
                key.startsWith("MGRS") -> "MGRS"
                else -> AppUtils.mapCoordinateLabel(resources, key) ?: ""
            }

            firstLabel.text = label
            firstValue.text = first
            secondRow.isVisible = false
        }

        // The third row shows an alternative format: format 5 when the primary is 6, otherwise 6.
        // For example, CORDTYPE 0 gives 6 and CORDTYPE 6 gives 5.
        val secondary = formatCoordinates(
            lat,
            lng,
            if (cordType == 6) 5 else 6)

        val key = secondary.firstLabel

        // Third row — coordinate format label + value
        val label: String = when {
            key.startsWith("MGRS") -> "MGRS"

            else -> AppUtils.mapCoordinateLabel(resources, key) ?: ""
        }

        binding.thirdLabel.text = label

        binding.thirdValue.text = secondary.firstValue
    }

    fun updateLocationEmptyState() {
        if (view == null) return
        // The panel is shown only when neither location permission is held and the user has not
        // dismissed it.
        val show = !hasLocationPermission() && !locationPermissionDismissed
        binding.layNoLocation.isVisible = show
        if (show) {
            // The panel's action button dispatches code 9 through DispatchTask.
            binding.emptyView.show(
                R.drawable.ic_lucide_map_pin_off,
                R.string.map_location_off_title,
                R.string.map_location_off_body,
                R.string.tool_allow_location,
                DispatchTask(this, 9),
            )
        } else {
            binding.emptyView.hide()
        }
    }

    fun updateDistanceLabel() {
        if (view == null) return
        val chip     = binding.chipDistance
        val grid     = binding.gridView
        val map      = googleMap
        val location = (locationViewModel.locationState.value as LocationHolder?)?.location
        val enabled  = AppPrefs.prefs.getBoolean("MAP_DISTANCE", true)
        val cam      = map?.cameraPosition?.target

        // If any input is missing or the distance display is turned off, the grid center is
        // cleared and the chip hidden. The grid is redrawn only when it actually had a center.
        if (map == null || location == null || cam == null || !enabled) {
            if (grid.centerPoint != null) {
                grid.centerPoint = null
                grid.invalidate()
            }
            chip.isVisible = false
            return
        }

        val userLatLng = LatLng(location.latitude, location.longitude)

        // Convert the user's location to a screen point.
        val point = map.projection.toScreenLocation(userLatLng)

        val screenX = point.x.toFloat()
        val screenY = point.y.toFloat()

        val existing = grid.centerPoint
        // This runs on every camera move, so the grid is redrawn only when the point actually
        // changed.
        if (existing == null ||
            existing.x != screenX ||
            existing.y != screenY) {

            grid.centerPoint = PointF(screenX, screenY)
            grid.invalidate()
        }

        val m  = FloatArray(1)
        // Writes the distance in meters from the user to the camera center into m[0].
        Location.distanceBetween(
            location.latitude,  location.longitude,
            cam.latitude, cam.longitude, m
        )
        // Metric units are the default; the choice is passed to DistanceFormatter.
        val metric = AppPrefs.prefs.getBoolean("IS_METRIC", true)
        binding.distanceValue.text = DistanceFormatter.format(m[0].toDouble(), metric)
        chip.isVisible = true
    }

    override fun onCameraMove() {
        // During a move only the distance follows the camera; the coordinates and the address wait
        // for onCameraIdle.
        updateDistanceLabel()
    }

}
