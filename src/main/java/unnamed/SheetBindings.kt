package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch

/** The calibration sheet's views (sheet_calibration). */
class SheetCalibrationBinding(
    val root: LinearLayout, val barHigh: View, val barLow: View, val barMedium: View, val barUnreliable: View,
    val btnCalibAction: MaterialButton, val btnNotNow: TextView, val imgCalib: ImageView,
    val txtCalibSubtitle: TextView, val txtCalibTitle: TextView, val txtMeterValue: TextView,
)

/** The compass options sheet's views (sheet_compass_options). */
class CompassOptionsBinding(
    val root: LinearLayout, val bloomSkins: ViewGroup, val rowCalibrate: View,
    val segNorthMagnetic: View, val segNorthTrue: View, val segUnitsImperial: View, val segUnitsMetric: View,
    val swatchBlack: View, val swatchBlue: View, val swatchGreen: View, val switchBloom: MaterialSwitch,
    val switchBubble: MaterialSwitch, val switchLock: MaterialSwitch, val switchTorch: MaterialSwitch,
)

/** The map style sheet's views (sheet_map_style); the tiles are item_map_tile. */
class MapStyleBinding(
    val root: LinearLayout, val switchDistance: MaterialSwitch, val switchGrid: MaterialSwitch,
    val tileHybrid: ToolItemBinding, val tileNormal: ToolItemBinding, val tileSatellite: ToolItemBinding,
    val tileTerrain: ToolItemBinding,
)
