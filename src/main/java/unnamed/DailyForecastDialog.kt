/*
 * Shows one forecast day as an alert dialog with an icon, a dated title, and lines for the
 * condition, high and low, daytime temperature and rain chance. newInstance writes the day and its
 * temperature periods into the arguments as JSON strings, and onCreateDialog parses them back.
 * Because everything comes from the arguments, the system can rebuild the dialog after recreation.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.ixbezo.compasspro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A day of the 5-day list in detail: its condition, high and low, the daytime temperature and the rain chance. */
class DailyForecastDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without newInstance and so has no
        // arguments.
        val day = Gson().fromJson(requireArguments().getString("day"), ForecastDay::class.java)
        val temp = Gson().fromJson(requireArguments().getString("temp"), DaylightPeriods::class.java)
        // A day with no weather entry falls back to condition code 0.
        val condition = WeatherUtils.conditionOf(day.weather?.firstOrNull()?.id ?: 0)
        fun format(value: Double) = WeatherUtils.formatTemperature(value, WeatherFragment.isCelsius())
        // listOfNotNull drops the rain line when rainPercent returns null, which leaves three
        // lines in the message.
        val lines = listOfNotNull(
            getString(condition.label),
            getString(R.string.weather_high_low_format, format(temp.max), format(temp.min)),
            getString(R.string.weather_day_temp_format, format(temp.day)),
            WeatherUtils.rainPercent(day.pop)?.let { getString(R.string.weather_rain_format, it) }
        )
        return AlertDialog.Builder(requireContext())
            .setIcon(ByteCodec.getWeatherIcon(condition, false))
            .setTitle(SimpleDateFormat("EEEE, d MMM", Locale.getDefault()).format(Date(day.dt * 1000L)))
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "DailyForecastDialog"

        fun newInstance(day: ForecastDay, temp: DaylightPeriods) = DailyForecastDialog().apply {
            arguments = bundleOf("day" to Gson().toJson(day), "temp" to Gson().toJson(temp))
        }
    }
}
