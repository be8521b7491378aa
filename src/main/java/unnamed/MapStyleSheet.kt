/*
 * Shows a bottom sheet for choosing one of four map tiles and toggling grid and distance switches,
 * all backed by AppPrefs. onCreateView binds the layout by hand into a MapStyleBinding.
 * onViewCreated fills the tiles and restores the switches, and updateTileSelection repaints the
 * tiles from the stored MAP_TYPE. The binding exists only between onCreateView and onDestroyView,
 * and tiles must be set before updateTileSelection runs.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.materialswitch.MaterialSwitch
import com.ixbezo.compasspro.R

class MapStyleSheet : BottomSheetDialogFragment() {
    /**
     * Set only when onCreateView finds every required view, and cleared in onDestroyView so the
     * sheet holds no views after they are torn down.
     */
    var binding: MapStyleBinding? = null
    /**
     * Filled in onViewCreated; updateTileSelection throws if it is called before that.
     */
    lateinit var tiles: List<MapStyleItem>

    override fun getTheme(): Int = R.style.CompassSheetTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sheet_map_style, container, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.switchDistance
        val switchDistance = ViewBindings.findChildViewById(view, R.id.switchDistance) as MaterialSwitch?
        if (switchDistance != null) {
            // Each lookup sets id first, so the exception names the first missing view: if
            // switchGrid is absent, id is still R.id.switchGrid when control reaches the throw.
            id = R.id.switchGrid
            val switchGrid = ViewBindings.findChildViewById(view, R.id.switchGrid) as MaterialSwitch?
            if (switchGrid != null) {
                id = R.id.tileHybrid
                val hybridView = ViewBindings.findChildViewById<View>(view, R.id.tileHybrid)
                if (hybridView != null) {
                    val tileHybrid = ToolItemBinding.bind(hybridView)
                    id = R.id.tileNormal
                    val normalView = ViewBindings.findChildViewById<View>(view, R.id.tileNormal)
                    if (normalView != null) {
                        val tileNormal = ToolItemBinding.bind(normalView)
                        id = R.id.tileSatellite
                        val satelliteView = ViewBindings.findChildViewById<View>(view, R.id.tileSatellite)
                        if (satelliteView != null) {
                            val tileSatellite = ToolItemBinding.bind(satelliteView)
                            id = R.id.tileTerrain
                            val terrainView = ViewBindings.findChildViewById<View>(view, R.id.tileTerrain)
                            if (terrainView != null) {
                                val tileTerrain = ToolItemBinding.bind(terrainView)
                                // The inflated root must be a LinearLayout, or this cast fails.
                                val layout = view as LinearLayout
                                binding = MapStyleBinding(layout, switchDistance, switchGrid, tileHybrid, tileNormal, tileSatellite, tileTerrain)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to force because onCreateView returns a view only after binding is set.
        val b = binding!!
        val switchDistance = b.switchDistance as MaterialSwitch
        val switchGrid = b.switchGrid as MaterialSwitch
        
        tiles = listOf(
            MapStyleItem(1, b.tileNormal, R.drawable.bg_map_preview_normal, R.drawable.ic_lucide_map, R.string.map_style_normal),
            MapStyleItem(2, b.tileSatellite, R.drawable.bg_map_preview_satellite, R.drawable.ic_lucide_satellite, R.string.map_style_satellite),
            MapStyleItem(3, b.tileTerrain, R.drawable.bg_map_preview_terrain, R.drawable.ic_lucide_mountain, R.string.map_style_terrain),
            MapStyleItem(4, b.tileHybrid, R.drawable.bg_map_preview_hybrid, R.drawable.ic_lucide_layers, R.string.map_style_hybrid)
        )
        
        for (tile in tiles) {
            with(tile.toolItem) {
                (previewView as ImageView).setImageResource(tile.previewRes)
                (subView as ImageView).setImageResource(tile.iconRes)
                titleView.setText(tile.titleRes)
                root.setOnClickListener(ClickHandler(tile, this@MapStyleSheet, 0))
            }
        }
        
        // Switches
        switchGrid.isChecked = AppPrefs.prefs.getBoolean("MAP_GRID", true)
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire SwitchToggleListener; both switches default to on when nothing is stored.
        switchGrid.setOnCheckedChangeListener(SwitchToggleListener(this, 0))
        
        switchDistance.isChecked = AppPrefs.prefs.getBoolean("MAP_DISTANCE", true)
        switchDistance.setOnCheckedChangeListener(SwitchToggleListener(this, 1))
        
        // Paints the initial selection once every tile has its images and text.
        updateTileSelection()
    }
    
    fun updateTileSelection() {
        var current = AppPrefs.prefs.getInt("MAP_TYPE", 1)
        // Any stored value outside 1..4 falls back to 1; for example, a stored 7 or 0 selects the
        // tile whose kind is 1.
        if (current !in 1..4) current = 1
        // A selected tile uses the accent for both its icon tint and its title; the others tint
        // the icon with the secondary color and keep the primary title color.
        val accent = requireContext().getColor(R.color.compass_accent)
        val sub = requireContext().getColor(R.color.compass_text_secondary)
        val main = requireContext().getColor(R.color.compass_text_primary)
        for (tile in tiles) {
            val sel = tile.kind.toInt() == current
            with(tile.toolItem) {
                // Only a selected tile shows its extra image; the others remove it from layout
                // with GONE.
                root.isSelected = sel
                (imageView as ImageView).visibility = if (sel) View.VISIBLE else View.GONE
                (subView as ImageView).imageTintList = ColorStateList.valueOf(if (sel) accent else sub)
                titleView.setTextColor(if (sel) accent else main)
            }
        }
    }
}
