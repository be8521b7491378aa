package unnamed;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

/** Collector whose {@link #stateId} selects which screen consumes each emitted value. */
public final class StateCollector implements FlowCollector {
    public final byte stateId;
    public final Object receiver;

    public StateCollector(Object receiver, byte stateId) {
        this.stateId = stateId;
        this.receiver = receiver;
    }

    /**
     * Handles one emitted value for the screen selected by stateId. Each branch casts data and
     * receiver to the types that screen expects, so a mismatched pair fails with a
     * ClassCastException. Returns Unit when done, or null after a failed view lookup or an
     * unexpected enum value.
     */
    @Override
    public final Object emit(Object data, Continuation cont) {
        switch (this.stateId) {
            case 0: {
                int status = ((Number) data).intValue();
                CalibrationSheet calibrationSheet = (CalibrationSheet) receiver;

                // Status 1, 2 and 3 map to low, medium and high. Every other value, including zero
                // and negatives, counts as unreliable.
                CompassAccuracy accuracy = status != 1 ?
                        (status != 2 ?
                                (status != 3 ? CompassAccuracy.UNRELIABLE : CompassAccuracy.HIGH) :
                                CompassAccuracy.MEDIUM) :
                        CompassAccuracy.LOW;
                calibrationSheet.updateUi(accuracy);
                return Unit.INSTANCE;
            }

            case 11: {
                LocationHolder update = (LocationHolder) data;
                SunMoonActivity sunMoonActivity = (SunMoonActivity) receiver;

                // The update, including null, is stored before updateStateViews reads it.
                sunMoonActivity.location = update;
                sunMoonActivity.updateStateViews();


                LocationHolder locationHolder3 = sunMoonActivity.location;
                if (locationHolder3 != null) {


                    Location location = locationHolder3.location;
                    sunMoonActivity.refreshDetails();

                    // Details refresh on every update, but the background task restarts only when
                    // the position changes at the third decimal.
                    String formattedCoords = String.format(
                            Locale.US, "%.3f,%.3f", location.getLatitude(), location.getLongitude());

                    if (!formattedCoords.equals(sunMoonActivity.lastLabel)) {


                        sunMoonActivity.lastLabel = formattedCoords;
                        BuildersKt.launch(
                                LifecycleOwnerKt.getLifecycleScope(sunMoonActivity),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new ResumableLambda(sunMoonActivity, locationHolder3, (byte) 21)
                        );
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Pair coordinate = (Pair) data;
                CoordinateFormatSheet coordinateFormatSheet = (CoordinateFormatSheet) receiver;
                AdsLayoutBinding binding = coordinateFormatSheet.binding;


                LinearLayout container = (LinearLayout) binding.innerAd;
                // Without a known position, the examples use a sample coordinate
                final Pair nonNullCoordinate = coordinate != null
                        ? coordinate
                        : new Pair<>(21.028511, 105.804817);

                final double latitude = ((Number) nonNullCoordinate.getFirst()).doubleValue();
                final double longitude = ((Number) nonNullCoordinate.getSecond()).doubleValue();
                TextView description = (TextView) binding.moreApps;


                // The sample note is added only when the sample coordinate is in use.
                final String descriptionText = coordinate != null
                        ? coordinateFormatSheet.getString(R.string.settings_coord_desc)
                        : coordinateFormatSheet.getString(R.string.settings_coord_desc)
                        + "\n" + coordinateFormatSheet.getString(R.string.settings_coord_sample);

                description.setText(descriptionText);




                // Stored format index, 0 by default. It is compared with each row's position, so
                // an out-of-range value leaves no row selected.
                int selectedIndex = AppPrefs.prefs.getInt("CORDTYPE", 0);
                // Rows are rebuilt from scratch on every emission, so repeated values never stack
                // duplicate rows.
                container.removeAllViews();

                int index = 0;
                for (int resId : CoordinateFormats.formatNames) {
                    int position = index++;
                    LayoutInflater inflater = coordinateFormatSheet.getLayoutInflater();
                    View view = inflater.inflate(R.layout.item_coordinate_format, container, false);
                    int id = R.id.imgCheck;
                    ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(view, id);
                    // Each row layout must supply all four views.
                    if (imgCheck == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }

                    int radio = R.id.radio;
                    FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(view, radio);
                    if (root == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(radio)));
                    }

                    int txtExample = R.id.txtExample;
                    TextView example = (TextView) ViewBindings.findChildViewById(view, txtExample);
                    if (example == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(txtExample)));
                    }

                    int txtName = R.id.txtName;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, txtName);
                    if (name == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(txtName)));
                    }

                    LinearLayout linearLayout = (LinearLayout) view;
                    boolean isSelected = position == selectedIndex;

                    linearLayout.setSelected(isSelected);
                    name.setText(resId);
                    name.setTypeface(ResourcesCompat.getFont(
                            coordinateFormatSheet.requireContext(),
                            isSelected ? R.font.arialbd : R.font.arial
                    ));

                    // Each row previews the same coordinate rendered in that row's own format
                    // index.
                    CoordinateFormat formatted = MiscUtils.formatCoordinates(latitude, longitude, position);
                    example.setText(String.join("  ",
                            ArraysKt.filterNotNull(new String[]{formatted.firstValue, formatted.secondValue})));

                    root.setSelected(isSelected);
                    imgCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    // The listener gets the row's position, the same index that is compared with
                    // the stored selection.
                    linearLayout.setOnClickListener(new CoordinateClickListener(position, coordinateFormatSheet, (byte) 1));
                    container.addView(linearLayout);
                }

                return Unit.INSTANCE;
            }

            default:
                throw new UnsupportedOperationException("StateCollector kind " + stateId + " is not built yet");
        }
    }
}
