/*
 * Drives the main compass screen: it shows a banner ad unless ads are removed, hands the compass
 * image, heading text, arc and leveler views to a CompassHelper, and fills the location and sensor
 * readouts. A local "locationUpdated" broadcast only signals a change, and the fix itself is read
 * from the shared LocationStore and rendered by updateLocation according to the coordinate-format
 * and unit settings. Pressure and magnetic-field values come through this class's own
 * SensorEventListener methods. Sensors are registered in setupViews and onResume and unregistered
 * in onPause and onDestroyView. The refreshing flag briefly blanks the location fields and blocks
 * updates to them after the refresh button is tapped.
 */
package com.ixbezo.compasspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbezo.compasspro.core.AdConsentConfig;
import com.ixbezo.compasspro.core.BaseFragment;
import com.ixbezo.compasspro.core.Settings;
import com.ixbezo.compasspro.core.ads.admob.BannerAdsLoader;
import com.ixbezo.compasspro.core.ads.max.MaxAdsManager;
import com.ixbezo.compasspro.utils.CustomTypefaceSpan;
import com.ixbezo.compasspro.widgets.ArcView;

import java.util.Locale;

import coordinates.CoordinateFormatter;

import helpers.CompassHelper;
import helpers.FontUtils;
import helpers.LocationStore;
import helpers.UnitConverter;

public class CompassFragment extends BaseFragment implements SensorEventListener {
    public long lastUpdateTime = 0;
    public SensorManager sensorManager;
    /**
     * While true, updateLocation leaves every location field untouched; the refresh button sets
     * it, and it is cleared 1300 ms later or in onResume.
     */
    public boolean refreshing = false;
    /**
     * Read once when the fragment is constructed; in setupViews it chooses between the AdMob
     * banner and the MAX banner.
     */
    public boolean useAdMob = AdConsentConfig.getInstance().isAdMobEnabled();

    @BindView(R.id.imgCompass) ImageView imgCompass;
    @BindView(R.id.imgAlt) ImageView imgAlt;
    @BindView(R.id.imgSpeed) ImageView imgSpeed;

    @BindView(R.id.arc) ArcView arcView;
    @BindView(R.id.layStartHeading) View layStartHeading;
    @BindView(R.id.txtStartHeading) TextView txtStartHeading;

    @BindView(R.id.txtHeading) TextView txtHeading;
    @BindView(R.id.txtCourse) TextView txtCourse;
    @BindView(R.id.txtSpeed) TextView txtSpeed;
    @BindView(R.id.txtAlt) TextView txtAlt;
    @BindView(R.id.txtBarPres) TextView txtBarPres;
    @BindView(R.id.txtMagneticField) TextView txtMagneticField;
    @BindView(R.id.txtAccuracy) TextView txtAccuracy;
    @BindView(R.id.txtDensity) TextView txtDensity;
    @BindView(R.id.btn_flashlight) ImageView btnFlashlight;

    @BindView(R.id.txtLat) TextView txtLat;
    @BindView(R.id.txtLng) TextView txtLng;
    @BindView(R.id.lblLat) TextView lblLat;
    @BindView(R.id.lblLng) TextView lblLng;
    @BindView(R.id.btnHeading) ImageView btnHeading;

    @BindView(R.id.txtImperialMetric) TextView txtImperialMetric;
    @BindView(R.id.txtMagneticTrue) TextView txtMagneticTrue;

    @BindView(R.id.imgLevelerBG)
    ImageView imgLevelerBG;
    @BindView(R.id.imgLeveler)
    ImageView imgLeveler;
    @BindView(R.id.rootAdsView)
    ViewGroup rootAdsView;

    /**
     * Created in setupViews. onResume calls it without a null check, so setupViews must have run
     * before the first resume.
     */
    public CompassHelper compassHelper;

    @Override
    public void setupViews(View rootView) {
        // The root view goes through the click switch; only an id matching one of its cases
        // triggers an action.
        initListeners(rootView);

        if (Settings.INSTANCE.isAdsRemoved()) {
            rootAdsView.setVisibility(View.GONE);
        } else {
            if (useAdMob) {
                BannerAdsLoader loader = new BannerAdsLoader(requireActivity(), rootAdsView, "YOUR_ADMOB_BANNER_AD_UNIT_ID");
                loader.bindContainer();
            } else {
                new MaxAdsManager.Builder(requireActivity())
                        .withLifecycle(getLifecycle())
                        .withBannerAd("YOUR_MAX_BANNER_AD_UNIT_ID", rootAdsView)
                        .build();
            }
        }

        // The helper receives the compass image, heading text, arc and start-heading views here,
        // before any resume calls resume() on it.
        compassHelper = new CompassHelper(getActivity());
        compassHelper.setCompassImage(imgCompass);
        compassHelper.setHeadingText(txtHeading);

        compassHelper.setArcView(arcView);

        compassHelper.setStartHeadingViews(layStartHeading, txtStartHeading);
        // Runs once, after the first layout pass, when sizes and positions are known. The listener
        // removes itself so later layouts do not shift the icons again.
        imgAlt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgAlt.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Moves each icon up by its own height, so an icon at y=400 with height 48 ends at
                // y=352 and its bottom sits where its top was.
                imgAlt.setY(imgAlt.getY() - imgAlt.getHeight());
                imgSpeed.setY(imgSpeed.getY() - imgSpeed.getHeight());

                // The leveler needs the measured background width and its own left and top, which
                // only exist after layout.
                compassHelper.setupLeveler(imgLeveler, imgLevelerBG.getWidth(), imgLeveler.getLeft(), imgLeveler.getTop());

            }
        });

        // Listen for Location updates

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver,
                new IntentFilter("locationUpdated"));

        // Shows the last stored fix at once instead of waiting for the next broadcast; a null
        // location is ignored by updateLocation.
        Location location = LocationStore.getInstance().location;
        updateLocation(location);

        // Listen for sensor updates

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        registerSensorListeners();
    }

    /**
     * Registers for pressure and magnetic-field updates at UI rate. A sensor the device lacks is
     * skipped, so its readout keeps its layout text.
     */
    private void registerSensorListeners() {
        if (sensorManager != null) {
            Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (pressureSensor != null) {
                sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_UI);
            }

            Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magneticSensor != null) {
                sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /**
     * Builds "number unit" with a CustomTypefaceSpan carrying the font_arial_bold typeface over
     * the number only. With no activity attached the resources cannot be loaded, so it returns an
     * empty string. For example ("42", "μT") gives "42 μT" with the span over indices 0 to 2.
     */
    public final SpannableString makeBoldUnitSpan(String number, String unit) {
        if (getActivity() == null) {
            return new SpannableString("");
        }

        // Add an extra space between num and unit:
        if (unit.length() > 0) {
            // An empty unit gets no space, so the text is just the number.
            unit = " " + unit;
        }

        SpannableString spannableString = new SpannableString(number + unit);

        Typeface boldTypeface = FontUtils.loadTypeface(getActivity(), getString(R.string.font_arial_bold));
        CustomTypefaceSpan spanCustom = new CustomTypefaceSpan("", boldTypeface);

        spannableString.setSpan(spanCustom, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * One handler serves six views, told apart by view id, and setupViews also calls it directly.
     */
    @OnClick({R.id.btnHeading, R.id.txtMagneticTrue, R.id.txtImperialMetric, R.id.btnThemes, R.id.btn_flashlight, R.id.btnRefresh})
    public void initListeners(View v) {
        switch (v.getId()) {
            case R.id.btnHeading:
                // Flips the selected state, and the new state decides whether the helper starts or
                // stops heading tracking.
                btnHeading.setSelected(!btnHeading.isSelected());
                if (btnHeading.isSelected()) {
                    compassHelper.startHeading();
                } else {
                    compassHelper.stopHeading();
                }
                break;
            case R.id.btnRefresh:
                // Repeat taps are ignored while a refresh is running. The blanked fields stay
                // empty because updateLocation skips work until resetRefreshing runs 1300 ms
                // later, and the next location update then refills them.
                if (!refreshing) {
                    refreshing = true;

                    // Clear the values while refreshing
                    txtLat.setText("");
                    txtLng.setText("");
                    txtCourse.setText("");
                    txtAccuracy.setText("");
                    txtAlt.setText("");
                    txtSpeed.setText("");
                    txtDensity.setText("");

                    new Handler().postDelayed(() -> resetRefreshing(), 1300);
                }
                break;
            case R.id.btnThemes:
                int index = Settings.INSTANCE.getThemeIndex();
                // Cycles through three theme indices: 0, 1, 2, then back to 0.
                index = (index + 1) % 3;
                Settings.INSTANCE.setThemeIndex(index);
                ((MainActivity)getActivity()).toggleTheme();
                break;
            case R.id.btn_flashlight:
                ((MainActivity)getActivity()).toggleFlashlight();
                break;
            case R.id.txtImperialMetric:
                // updateUnitLabels both redraws the toggle and re-renders the location readouts in
                // the new units.
                Settings.INSTANCE.setImperialUnits(!Settings.INSTANCE.isImperialUnits());
                updateUnitLabels();
                break;
            case R.id.txtMagneticTrue:
                Settings.INSTANCE.setMagneticTrue(!Settings.INSTANCE.isMagneticTrue());
                updateMagneticLabels();
                break;
            default:
                break;
        }
    }

    /**
     * Works like makeBoldUnitSpan, but uses the font_arial typeface for the number and draws the
     * unit at 51% size. For example ("120", "M") gives "120 M": the number spans 0 to 3 and " M"
     * spans 3 to 5.
     */
    public final SpannableString makeSmallUnitSpan(String number, String unit) {
        if (getActivity() == null) {
            return new SpannableString("");
        }

        // Add an extra space between num and unit:
        if (unit.length() > 0) {
            unit = " " + unit;
        }

        SpannableString spannableString = new SpannableString(number + unit);

        Typeface typeface = FontUtils.loadTypeface(getActivity(), getString(R.string.font_arial));
        CustomTypefaceSpan spanCustom = new CustomTypefaceSpan("", typeface);

        spannableString.setSpan(spanCustom, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit's length here already includes the added leading space.
        spannableString.setSpan(new RelativeSizeSpan(0.51f), number.length(), number.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Colours one word of the two-line toggle white. Indices 0 to 8 cover IMPERIAL, and 9 to 15
     * cover METRIC, since index 8 is the newline. When isImperialUnits() is false IMPERIAL is
     * highlighted; otherwise METRIC is.
     */
    public void updateUnitLabels() {
        SpannableString spannableString = new SpannableString("IMPERIAL\nMETRIC");
        if (!Settings.INSTANCE.isImperialUnits()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtImperialMetric.setText(spannableString);

        // Update the location-related text fields:

        Location location = LocationStore.getInstance().location;
        // Re-renders the location fields so the unit change shows immediately; this does nothing
        // while refreshing.
        updateLocation(location);
    }

    /**
     * Indices 0 to 8 cover MAGNETIC and 9 to 13 cover TRUE. When isMagneticTrue() is false
     * MAGNETIC is white; otherwise TRUE is. Only the label changes here.
     */
    public void updateMagneticLabels() {
        SpannableString spannableString = new SpannableString("MAGNETIC\nTRUE");
        if (!Settings.INSTANCE.isMagneticTrue()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtMagneticTrue.setText(spannableString);
    }

    public void updateLocation(Location location) {

        // A null location or an active refresh leaves every field as it was.
        if (location != null && !refreshing) {

            // Restores the two-row layout first, because formats 5 and 6 below hide the longitude
            // row and relabel latitude; this reset undoes that when the format changes back.
            lblLat.setText("LAT.");
            lblLng.setVisibility(View.VISIBLE);
            txtLng.setVisibility(View.VISIBLE);

            // Codes 0 to 4 format latitude and longitude separately, passing true for latitude and
            // false for longitude. Codes 5 (UTM) and 6 (MGRS) put a single grid reference in the
            // latitude field. Any other code leaves the previous coordinate text.
            switch (Settings.INSTANCE.getCoordinateFormat()) {
                case 0:
                    txtLat.setText(CoordinateFormatter.formatSignedDecimal(location.getLatitude()));
                    txtLng.setText(CoordinateFormatter.formatSignedDecimal(location.getLongitude()));
                    break;
                case 1:
                    txtLat.setText(CoordinateFormatter.formatDecimalDegrees(location.getLatitude(), true));
                    txtLng.setText(CoordinateFormatter.formatDecimalDegrees(location.getLongitude(), false));
                    break;
                case 2:
                    txtLat.setText(CoordinateFormatter.formatDegreesDecimalMinutes(location.getLatitude(), true));
                    txtLng.setText(CoordinateFormatter.formatDegreesDecimalMinutes(location.getLongitude(), false));
                    break;
                case 3:
                    txtLat.setText(CoordinateFormatter.formatDegreesMinutesSeconds(location.getLatitude(), true));
                    txtLng.setText(CoordinateFormatter.formatDegreesMinutesSeconds(location.getLongitude(), false));
                    break;
                case 4:
                    txtLat.setText(CoordinateFormatter.formatDegreesMinutesDecimalSeconds(location.getLatitude(), true));
                    txtLng.setText(CoordinateFormatter.formatDegreesMinutesDecimalSeconds(location.getLongitude(), false));
                    break;
                case 5:
                    txtLat.setText(CoordinateFormatter.formatUtm(location.getLatitude(), location.getLongitude()));
                    txtLng.setText("");
                    lblLng.setVisibility(View.GONE);
                    txtLng.setVisibility(View.GONE);
                    lblLat.setText("UTM");
                    break;
                case 6:
                    txtLat.setText(CoordinateFormatter.formatMgrs(location.getLatitude(), location.getLongitude()));
                    txtLng.setText("");
                    lblLng.setVisibility(View.GONE);
                    txtLng.setVisibility(View.GONE);
                    lblLat.setText("MGRS, USNG");
                    break;
            }

            // Locale.US keeps the decimal separator a dot on every device; a bearing of 87.26
            // shows as " 87.3°".
            txtCourse.setText(String.format(Locale.US, " %.1f°", location.getBearing()));

            double accuracyMeters = location.getAccuracy();
            double altitudeMeters = location.getAltitude();
            double speedMetersPerSecond = location.getSpeed();

            // isImperialUnits() true selects meters and km/h, the same direction as the toggle
            // highlight in updateUnitLabels.
            if (Settings.INSTANCE.isImperialUnits()) {
                // Meters and km/h
                txtAccuracy.setText(makeBoldUnitSpan(String.format(Locale.US, "+/- %.1f", accuracyMeters), "METER"));
                // Zero altitude counts as no altitude, so the old text stays. Otherwise the value
                // is truncated toward zero, so 123.9 m shows "123 M".
                if (altitudeMeters != 0) {
                    txtAlt.setText(makeSmallUnitSpan(String.valueOf((int) altitudeMeters), "M"));
                }
                // Speed arrives in meters per second and is converted before formatting to one
                // decimal.
                double kph = UnitConverter.INSTANCE.toKilometersPerHour(speedMetersPerSecond);
                txtSpeed.setText(makeSmallUnitSpan(String.format(Locale.US, "%.1f", kph), "KM/H"));

            } else {
                // Feet and mph
                txtAccuracy.setText(makeBoldUnitSpan(String.format(Locale.US, "+/- %.1f", UnitConverter.INSTANCE.toFeet(accuracyMeters)), "FEET"));
                if (altitudeMeters != 0) {
                    txtAlt.setText(makeSmallUnitSpan(String.valueOf((int) UnitConverter.INSTANCE.toFeet(altitudeMeters)), "FT"));
                }
                double mph = UnitConverter.INSTANCE.toMilesPerHour(speedMetersPerSecond);
                txtSpeed.setText(makeSmallUnitSpan(String.format(Locale.US, "%.1f", mph), "MPH"));
            }

            // Always judged from altitude in meters, whatever unit is shown. Below 3300 gives IN
            // NORM, 3300 up to 5500 gives LOW, and 5500 or more gives VERY LOW; for example 4000 m
            // gives LOW.
            String densityStatus = "IN NORM";
            if (altitudeMeters >= 5500) {
                densityStatus = "VERY LOW";
            } else if (altitudeMeters >= 3300) {
                densityStatus = "LOW";
            }

            txtDensity.setText(densityStatus);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    // Location receiver:

    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        // The intent carries nothing that is used here; the fix is read from LocationStore, the
        // same source setupViews uses.
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = LocationStore.getInstance().location;
            updateLocation(location);
        }
    };

    // Sensor listener:

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Only pressure and magnetic-field sensors are registered, so only these two types are
        // handled.
        SpannableString spannableString;
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {

            String num;
            String unit;

            // isImperialUnits() true shows the raw reading, which Android reports in hPa, the same
            // as millibars; otherwise it is converted to inches. Both use three decimals, so
            // 1013.25 shows as "1013.250 mbar".
            if (Settings.INSTANCE.isImperialUnits()) {
                // Metric is millibars:
                num = String.format(Locale.US, "%.3f", event.values[0]);
                unit = " mbar";
            } else {
                // English is inches:
                num = String.format(Locale.US, "%.3f", UnitConverter.INSTANCE.toInHg(event.values[0]));
                unit = " in";
            }

            spannableString = new SpannableString(num + unit);
            // The unit, including its leading space, is drawn at 76.4% size.
            spannableString.setSpan(new RelativeSizeSpan(0.764f), num.length(), num.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtBarPres.setText(spannableString);

        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            // Magnitude of the magnetometer vector

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Android reports each axis in microtesla. For example (30, 0, 40) gives 50, shown as
            // "50 μT" with no decimals.
            double magneticMagnitude = Math.sqrt(x * x + y * y + z * z);
            txtMagneticField.setText(makeBoldUnitSpan(String.format(Locale.US, "%.0f", magneticMagnitude), "\u03bcT"));

            int accuracy = event.accuracy;

            // Low or unreliable readings are passed on to onAccuracyChanged, and the value above
            // is still displayed.
            if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {

                onAccuracyChanged(event.sensor, accuracy);
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        }
    }

    /**
     * Removes the broadcast receiver and every sensor registration of this listener, so no
     * callbacks reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Stops the helper and the sensor updates while the fragment is not in front; onResume
     * restores both.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (compassHelper != null)
            compassHelper.pause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Redraws both toggles, resumes the helper and registers the sensors again. refreshing is
     * cleared only after updateUnitLabels has tried to render the location. If a refresh was
     * pending at pause, the fields stay blank until the next location broadcast.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateMagneticLabels();
        updateUnitLabels();
        compassHelper.resume();
        registerSensorListeners();
        refreshing = false;
    }

    /**
     * Called from the delayed handler after a refresh tap. It does not redraw anything, so the
     * fields fill on the next location update.
     */
    private void resetRefreshing() {
        refreshing = false;
    }
}
