/*
 * Shows one forecast day in detail: the header gets the weekday, date, condition text and icon,
 * high and low and rain chance, and then a forecast is requested for the current location and
 * drawn as an hourly bar chart plus a row list. The chosen day comes from the intent and is stored
 * in dayItem by setupViews, and showHourly reads it to filter the hours, so showHourly needs
 * setupViews to have stored it first. Both methods read views through getBinding cast to
 * HourlyBinding, the type inflateBinding returns. showRain is shared: setupViews shows the day's
 * rain chance, and showHourly may replace it with one derived from the hours.
 */
package com.ixbezo.compasspro.weather;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import unnamed.ByteCodec;
import unnamed.HourlyStats;
import unnamed.WeatherCondition;
import unnamed.HourlyItem;
import unnamed.AdsLayoutBinding;
import unnamed.WeatherRepository;
import unnamed.ViewModelFactory;
import unnamed.HourlyBinding;
import unnamed.DailyItem;
import unnamed.BaseToolActivity;
import unnamed.LocationHolder;
import unnamed.LocationTracker;
import unnamed.DispatchTask;
import unnamed.WeatherUtils;
import unnamed.ToolItemBinding;
import unnamed.AppPrefs;
import unnamed.ConfigData;
import unnamed.ClickActionListener;

/**
 * Overrides inflateBinding and setupViews from BaseToolActivity and keeps the selected day and two
 * lazily built helpers as instance state.
 */
public final class HourlyActivity extends BaseToolActivity {
    public static final int ZERO_INDEX = 0;

    /**
     * Set only in setupViews from the intent extra. Every later read null-checks it and throws an
     * UninitializedPropertyAccessException named "day" if it is unset, so calling showHourly
     * before setupViews fails that way.
     */
    public DailyItem dayItem;
    /**
     * Built on the first getValue in SYNCHRONIZED mode, so each activity has one instance.
     * setupViews casts it to LocationTracker and reads its locationState value once rather than
     * observing it.
     */
    public final Lazy locationLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelFactory(this, (byte) 6));
    /**
     * Cast to SimpleDateFormat in showHourly; it is created when the first row is formatted and
     * reused for every later row.
     */
    public final Lazy timeFormatLazy = LazyKt.lazy(new DispatchTask(this, (byte) 7));

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_hourly, null, false);
        int missingId = R.id.header;
        View header = ViewBindings.findChildViewById(root, R.id.header);
        if (header != null) {
            ToolItemBinding headerBinding = ToolItemBinding.bindHeader(header);
            missingId = R.id.imgCondition;
            ImageView imgCondition = (ImageView) ViewBindings.findChildViewById(root, R.id.imgCondition);
            if (imgCondition != null) {
                missingId = R.id.layAds;
                View layAds = ViewBindings.findChildViewById(root, R.id.layAds);
                if (layAds != null) {
                    AdsLayoutBinding adsBinding = AdsLayoutBinding.bind(layAds);
                    missingId = R.id.layBars;
                    LinearLayout layBars = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layBars);
                    if (layBars != null) {
                        missingId = R.id.layRows;
                        LinearLayout layRows = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layRows);
                        if (layRows != null) {
                            // Casting the root to LinearLayout throws ClassCastException if the
                            // layout's root is some other view type.
                            LinearLayout layRoot = (LinearLayout) root;
                            missingId = R.id.secChart;
                            LinearLayout secChart = (LinearLayout) ViewBindings.findChildViewById(root, R.id.secChart);
                            if (secChart != null) {
                                missingId = R.id.txtChartCaption;
                                TextView txtChartCaption = (TextView) ViewBindings.findChildViewById(root, R.id.txtChartCaption);
                                if (txtChartCaption != null) {
                                    missingId = R.id.txtCondition;
                                    TextView txtCondition = (TextView) ViewBindings.findChildViewById(root, R.id.txtCondition);
                                    if (txtCondition != null) {
                                        missingId = R.id.txtDate;
                                        TextView txtDate = (TextView) ViewBindings.findChildViewById(root, R.id.txtDate);
                                        if (txtDate != null) {
                                            missingId = R.id.txtEmpty;
                                            TextView txtEmpty = (TextView) ViewBindings.findChildViewById(root, R.id.txtEmpty);
                                            if (txtEmpty != null) {
                                                missingId = R.id.txtHigh;
                                                TextView txtHigh = (TextView) ViewBindings.findChildViewById(root, R.id.txtHigh);
                                                if (txtHigh != null) {
                                                    missingId = R.id.txtLow;
                                                    TextView txtLow = (TextView) ViewBindings.findChildViewById(root, R.id.txtLow);
                                                    if (txtLow != null) {
                                                        missingId = R.id.txtRain;
                                                        TextView txtRain = (TextView) ViewBindings.findChildViewById(root, R.id.txtRain);
                                                        if (txtRain != null) {
                                                            missingId = R.id.viewGlow;
                                                            View viewGlow = ViewBindings.findChildViewById(root, R.id.viewGlow);
                                                            if (viewGlow != null) {
                                                                return new HourlyBinding(layRoot, headerBinding,
                                                                        imgCondition, adsBinding, layBars, layRows,
                                                                        layRoot, secChart, txtChartCaption,
                                                                        txtCondition, txtDate, txtEmpty, txtHigh,
                                                                        txtLow, txtRain, viewGlow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null; the message ends with the full resource
        // name of that id, for example the txtDate entry when txtDate is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews(Bundle bundle) {
        DailyItem item;
        Intent intent = getIntent();
        int i = Build.VERSION.SDK_INT;
        // API 34 and later use the typed overload. Older versions read the extra untyped, and the
        // isInstance check turns an extra of the wrong type into null instead of a
        // ClassCastException.
        if (i >= 34) {
            Object extra = intent.getParcelableExtra("five-day-weather-item", DailyItem.class);
            item = (DailyItem) extra;
        } else {
            Class<DailyItem> type = DailyItem.class;
            Object extra2 = intent.getParcelableExtra("five-day-weather-item");
            if (!type.isInstance(extra2)) {
                extra2 = null;
            }
            item = (DailyItem) extra2;
        }
        // With no usable day the activity finishes and returns before any view is touched, so
        // dayItem stays unset.
        if (item == null) {
            finish();
            return;
        }
        this.dayItem = item;
        final HourlyBinding binding = (HourlyBinding) getBinding();
        ToolItemBinding toolItemBinding = binding.header;
        LinearLayout linearLayout = binding.layRoot;
        applyInsets(linearLayout);
        setupAds((RelativeLayout) binding.layAds.root);
        ((ImageButton) toolItemBinding.subView).setOnClickListener(new ClickActionListener(this, (byte) 1));
        ((ImageButton) toolItemBinding.imageView).setVisibility(View.GONE);
        TextView textView = toolItemBinding.titleView;
        // The "EEEE" pattern gives the full weekday name in the device locale for the toolbar
        // title.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        DailyItem dailyItem = this.dayItem;
        if (dailyItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // The item's time is in seconds, and multiplying by the 1000L literal turns it into
        // milliseconds using long arithmetic.
        textView.setText(simpleDateFormat.format(new Date(dailyItem.time * 1000L)));
        HourlyBinding binding2 = (HourlyBinding) getBinding();
        ImageView imageView = binding2.imgCondition;
        DailyItem dailyItem2 = this.dayItem;
        if (dailyItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // Computed once from the day's code and reused for the header icon, its tint and the glow
        // tint.
        final WeatherCondition condition = WeatherUtils.conditionOf(dailyItem2.conditionCode);
        TextView textView2 = binding2.txtDate;
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault());
        DailyItem dailyItem3 = this.dayItem;
        if (dailyItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        textView2.setText(simpleDateFormat2.format(new Date(dailyItem3.time * 1000L)));
        TextView textView3 = binding2.txtCondition;
        DailyItem dailyItem4 = this.dayItem;
        if (dailyItem4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // Condition codes are grouped by hundreds: 2xx storm, 3xx drizzle, 5xx rain, 6xx snow, 7xx atmosphere, 8xx clouds
        int code = dailyItem4.conditionCode;
        // Worked cases: 804 / 100 = 8, and because 804 is not 800, 801 or 803 it maps to cloudy;
        // 741 gives group 7 and maps to atmosphere; a group outside 2, 3, 5, 6, 7 and 8, such as
        // 900, also ends on atmosphere.
        int group = code / 100;
        int conditionRes;
        if (group == 2) {
            conditionRes = R.string.weather_condition_thunderstorm;
        } else if (group == 3) {
            conditionRes = R.string.weather_condition_drizzle;
        } else if (group == 5) {
            conditionRes = R.string.weather_condition_rain;
        } else if (group == 6) {
            conditionRes = R.string.weather_condition_snow;
        } else if (group != 7) {
            if (code == 800) {
                conditionRes = R.string.weather_condition_clear;
            } else if (code == 801) {
                conditionRes = R.string.weather_condition_few_clouds;
            } else if (code == 803) {
                conditionRes = R.string.weather_condition_broken_clouds;
            } else if (group == 8) {
                conditionRes = R.string.weather_condition_cloudy;
            } else {
                conditionRes = R.string.weather_condition_atmosphere;
            }
        } else {
            conditionRes = R.string.weather_condition_atmosphere;
        }
        textView3.setText(getString(conditionRes));
        TextView textView4 = binding2.txtHigh;
        DailyItem dailyItem5 = this.dayItem;
        if (dailyItem5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // formatTemperature gets the current unit setting, so a unit change shows up the next time
        // the screen is built.
        textView4.setText(getString(R.string.weather_high_format, WeatherUtils.formatTemperature(dailyItem5.tempMax, isCelsius())));
        TextView textView5 = binding2.txtLow;
        DailyItem dailyItem6 = this.dayItem;
        if (dailyItem6 != null) {
            textView5.setText(getString(R.string.weather_low_format, WeatherUtils.formatTemperature(dailyItem6.tempMin, isCelsius())));
            DailyItem dailyItem7 = this.dayItem;
            if (dailyItem7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("day");
                throw null;
            }
            // Shows the day-level rain chance. If rainPercent returns null, showRain hides the
            // text, and showHourly may later fill it from the hourly data.
            showRain(WeatherUtils.rainPercent(dailyItem7.rain));
            imageView.setImageResource(ByteCodec.getWeatherIcon(condition, false));
            imageView.setImageTintList(ColorStateList.valueOf(getColor(ByteCodec.getWeatherTextColor(condition, false))));
            int ordinal = condition.ordinal();
            // Glow tint by condition ordinal: 0 and 1 use the sun background, 3 and 4 the rain
            // background, and every other ordinal the plain surface color.
            binding2.viewGlow.setBackgroundTintList(ColorStateList.valueOf(getColor(ordinal != 0 && ordinal != 1
                    ? ordinal != 3 && ordinal != 4 ? R.color.compass_surface : R.color.weather_rain_bg
                    : R.color.tool_sun_bg)));
            // A null holder and a holder with a null location both lead to the empty-list path
            // below.
            LocationHolder locationHolder = ((LocationTracker) this.locationLazy.getValue()).locationState.getValue();
            Location location = locationHolder != null ? locationHolder.location : null;
            if (location == null) {
                // An empty list makes showHourly hide the chart and show txtEmpty, so the screen
                // still finishes rendering without a location.
                showHourly(CollectionsKt.emptyList());
                return;
            }
            // Latitude and longitude are sent as String.valueOf decimal text, along with a
            // ConfigData built around this activity; the method returns at once, before any
            // forecast arrives.
            WeatherRepository.instance.getValue().fetchForecast(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), new ConfigData(this, (byte) 10));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("day");
        throw null;
    }

    /**
     * Defaults to Celsius when the key is absent. It is read on each call, so views drawn earlier
     * keep the unit they were drawn with.
     */
    public static boolean isCelsius() {
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        return sharedPreferences.getBoolean("UNIT_CELSIUS", true);
    }

    /**
     * Renders the day's hours in three passes over one filtered list: finding the hottest entry,
     * building the bars, and building the rows. Both containers are cleared first, so a repeated
     * call replaces the content instead of appending to it.
     */
    public final void showHourly(List list) {
        Pair pair2;
        int unitRes;
        HourlyBinding binding = (HourlyBinding) getBinding();
        ViewGroup barsLayout = binding.layBars;
        ViewGroup rowsLayout = binding.layRows;
        DailyItem dailyItem = this.dayItem;
        if (dailyItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // Keeps only the entries that fall within the day's dayStart and dayEnd bounds; every
        // later pass and index refers to this list, not to the input.
        ArrayList arrayList = HourlyStats.filterForDay(list, dailyItem.dayStart, dailyItem.dayEnd);
        barsLayout.removeAllViews();
        rowsLayout.removeAllViews();
        // Visibility 8 is GONE and 0 is VISIBLE, so the chart section and the empty message are
        // never shown together.
        binding.secChart.setVisibility(arrayList.isEmpty() ? 8 : 0);
        binding.txtEmpty.setVisibility(arrayList.isEmpty() ? 0 : 8);
        if (arrayList.isEmpty()) {
            return;
        }
        DailyItem dailyItem2 = this.dayItem;
        if (dailyItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("day");
            throw null;
        }
        // The day-level rain value takes precedence; only when it is null does the highest hourly
        // chance replace what setupViews showed.
        if (dailyItem2.rain == null) {
            showRain(HourlyStats.maxRainChance(arrayList));
        }
        TextView textView = binding.txtChartCaption;
        int captionFormat = R.string.chart_caption_format;
        String string = getString(R.string.weather_every_3_hours);
        boolean isCelsius = isCelsius();
        if (isCelsius) {
            unitRes = R.string.settings_temperature_c;
        } else {
            unitRes = R.string.settings_temperature_f;
        }
        // The caption combines the sampling-interval label with the unit symbol that matches the
        // current setting.
        textView.setText(getString(captionFormat, string, getString(unitRes)));
        if (arrayList.isEmpty()) {
            pair2 = new Pair(Float.valueOf(0.0f), Float.valueOf(1.0f));
        } else {
            Iterator minIterator = arrayList.iterator();
            if (!minIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            double minTemp = ((HourlyItem) minIterator.next()).temp;
            while (minIterator.hasNext()) {
                minTemp = Math.min(minTemp, ((HourlyItem) minIterator.next()).temp);
            }
            float min = (float) minTemp;
            Iterator maxIterator = arrayList.iterator();
            if (!maxIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            double maxTemp = ((HourlyItem) maxIterator.next()).temp;
            while (maxIterator.hasNext()) {
                maxTemp = Math.max(maxTemp, ((HourlyItem) maxIterator.next()).temp);
            }
            // The lower bound sits 2 degrees below the coldest hour so even the coldest bar has
            // some height. For hours between 10 and 20 the range is 8 to 20, and a 10-degree hour
            // gets (10 - 8) / 12 ≈ 0.17.
            pair2 = new Pair(Float.valueOf(min - 2.0f), Float.valueOf((float) maxTemp));
        }
        float floatValue = ((Number) pair2.getFirst()).floatValue();
        float floatValue2 = ((Number) pair2.getSecond()).floatValue();
        // Index of the warmest hour, highlighted in both the chart and the list
        Iterator it = arrayList.iterator();
        int index = 0;
        int hottestIndex = -1;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            HourlyItem hourlyItem = (HourlyItem) next;
            // The strict comparison keeps the earliest entry on ties; for temperatures 18, 21, 21
            // the hottest index is 1.
            if (hottestIndex == -1 || hourlyItem.temp > ((HourlyItem) arrayList.get(hottestIndex)).temp) {
                hottestIndex = index;
            }
            index = nextIndex;
        }
        // Screen density converts the dp sizes below into pixels.
        float density = getResources().getDisplayMetrics().density;
        int barIndex = 0;
        for (Object obj : arrayList) {
            int nextBarIndex = barIndex + 1;
            // An indexed-iteration guard: it throws if the counter wraps negative after
            // Integer.MAX_VALUE items.
            if (barIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            HourlyItem hourlyItem2 = (HourlyItem) obj;
            View inflate = getLayoutInflater().inflate(R.layout.item_weather_bar, barsLayout, false);
            int missingId = R.id.txtBarHour;
            TextView txtBarHour = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtBarHour);
            if (txtBarHour != null) {
                missingId = R.id.txtBarTemp;
                TextView txtBarTemp = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtBarTemp);
                if (txtBarTemp != null) {
                    missingId = R.id.viewBar;
                    View viewBar = ViewBindings.findChildViewById(inflate, R.id.viewBar);
                    if (viewBar != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        float fraction;
                        if (floatValue2 > floatValue) {
                            // Fraction is the hour's position within the range, clamped to 0 to 1.
                            // With range 8 to 20, a 14-degree hour gives 6 / 12 = 0.5.
                            fraction = RangesKt.coerceIn(((float) hourlyItem2.temp - floatValue) / (floatValue2 - floatValue), 0.0f, 1.0f);
                        } else {
                            fraction = 0.5f;
                        }
                        // Bar height ranges from 24dp to 96dp
                        ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
                        // With fraction 0.5 on a density 2.0 screen, the height is (0.5 * 72 + 24)
                        // * 2 = 120 px; fraction 1 gives 96 dp and fraction 0 gives 24 dp.
                        layoutParams.height = (int) ((fraction * 72.0f + 24.0f) * density);
                        viewBar.setLayoutParams(layoutParams);
                        // The hottest bar uses the warning color at full opacity, and all other
                        // bars use the rain color at 55 percent alpha.
                        viewBar.setBackgroundTintList(ColorStateList.valueOf(getColor(barIndex == hottestIndex ? R.color.compass_warn : R.color.weather_rain)));
                        viewBar.setAlpha(barIndex == hottestIndex ? 1.0f : 0.55f);
                        double d = hourlyItem2.temp;
                        boolean isCelsius2 = isCelsius();
                        // Readings between -0.5 and 0 are set to exactly 0 before conversion; in
                        // Fahrenheit, -0.3 therefore shows 32 instead of rounding 31.46 to 31.
                        if (d < 0.0d && d > -0.5d) {
                            d = 0.0d;
                        }
                        if (!isCelsius2) {
                            d = d * 9.0d / 5.0d + 32.0d;
                        }
                        // Math.round gives a long, so the text has no decimals. take then keeps
                        // every character except the last, which drops the degree sign: 21.6
                        // becomes "22°" and then "22".
                        String str = Math.round(d) + "\u00b0";
                        int length = str.length() - 1;
                        if (length < 0) {
                            length = 0;
                        }
                        txtBarTemp.setText(StringsKt.take(str, length));
                        txtBarTemp.setTextColor(getColor(barIndex == hottestIndex ? R.color.compass_warn : R.color.compass_text_primary));
                        // The hour label uses hourOfDay, so it follows the device time zone rather
                        // than the forecast location's.
                        txtBarHour.setText(getString(R.string.hour_number_format, Integer.valueOf(hourOfDay((HourlyItem) arrayList.get(barIndex)))));
                        barsLayout.addView(linearLayout);
                        barIndex = nextBarIndex;
                        continue;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        Iterator it2 = arrayList.iterator();
        int rowIndex = 0;
        while (it2.hasNext()) {
            Object next2 = it2.next();
            int nextRowIndex = rowIndex + 1;
            if (rowIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            HourlyItem hourlyItem3 = (HourlyItem) next2;
            // Each row gets its own condition from its own code, which is independent of the day's
            // condition in the header.
            final WeatherCondition condition = WeatherUtils.conditionOf(hourlyItem3.conditionCode);
            View inflate2 = getLayoutInflater().inflate(R.layout.item_weather_row, rowsLayout, false);
            int missingRowId = R.id.imgRow;
            ImageView imgRow = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.imgRow);
            if (imgRow != null) {
                missingRowId = R.id.txtRowCondition;
                TextView txtRowCondition = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txtRowCondition);
                if (txtRowCondition != null) {
                    missingRowId = R.id.txtRowRain;
                    TextView txtRowRain = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txtRowRain);
                    if (txtRowRain != null) {
                        missingRowId = R.id.txtRowTemp;
                        TextView txtRowTemp = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txtRowTemp);
                        if (txtRowTemp != null) {
                            missingRowId = R.id.txtRowTime;
                            TextView txtRowTime = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txtRowTime);
                            if (txtRowTime != null) {
                                LinearLayout linearLayout2 = (LinearLayout) inflate2;
                                txtRowTime.setText(((SimpleDateFormat) this.timeFormatLazy.getValue()).format(new Date(hourlyItem3.time * 1000L)));
                                // Night is decided from the local hour. Only ordinals 0 and 1 have
                                // night icons, and an ordinal above 7 throws
                                // NoWhenBranchMatchedException.
                                boolean night = WeatherUtils.isNightHour(hourOfDay(hourlyItem3));
                                int iconRes;
                                switch (condition.ordinal()) {
                                    case 0:
                                        iconRes = night ? R.drawable.ic_lucide_moon : R.drawable.ic_lucide_sun;
                                        break;
                                    case 1:
                                        iconRes = night ? R.drawable.ic_lucide_cloud_moon : R.drawable.ic_lucide_cloud_sun;
                                        break;
                                    case 2:
                                        iconRes = R.drawable.ic_lucide_cloud;
                                        break;
                                    case 3:
                                        iconRes = R.drawable.ic_lucide_cloud_drizzle;
                                        break;
                                    case 4:
                                        iconRes = R.drawable.ic_lucide_cloud_rain;
                                        break;
                                    case 5:
                                        iconRes = R.drawable.ic_lucide_cloud_lightning;
                                        break;
                                    case 6:
                                        iconRes = R.drawable.ic_lucide_snowflake;
                                        break;
                                    case 7:
                                        iconRes = R.drawable.ic_lucide_cloud_fog;
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                imgRow.setImageResource(iconRes);
                                boolean night2 = WeatherUtils.isNightHour(hourOfDay(hourlyItem3));
                                int ordinal = condition.ordinal();
                                // Starts at the sun color, which stays for daytime ordinals 0 and
                                // 1. At night, ordinal 0 switches to the moon color and ordinal 1
                                // to the secondary text color.
                                int tintRes = R.color.tool_sun;
                                switch (ordinal) {
                                    case 0:
                                        if (night2) {
                                            tintRes = R.color.tool_moon_lit;
                                        }
                                        break;
                                    case 1:
                                        if (night2) {
                                            tintRes = R.color.compass_text_secondary;
                                        }
                                        break;
                                    case 2:
                                    case 7:
                                        tintRes = R.color.compass_text_secondary;
                                        break;
                                    case 3:
                                    case 4:
                                        tintRes = R.color.weather_rain;
                                        break;
                                    case 5:
                                        tintRes = R.color.compass_warn;
                                        break;
                                    case 6:
                                        tintRes = R.color.compass_text_primary;
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                imgRow.setImageTintList(ColorStateList.valueOf(getColor(tintRes)));
                                // Gives the same result as the header mapping, but it starts from
                                // atmosphere and overwrites it; 802, for instance, reaches the
                                // group-8 branch and shows cloudy.
                                int code = hourlyItem3.conditionCode;
                                int group = code / 100;
                                int conditionRes;
                                if (group == 2) {
                                    conditionRes = R.string.weather_condition_thunderstorm;
                                } else if (group == 3) {
                                    conditionRes = R.string.weather_condition_drizzle;
                                } else if (group == 5) {
                                    conditionRes = R.string.weather_condition_rain;
                                } else if (group == 6) {
                                    conditionRes = R.string.weather_condition_snow;
                                } else {
                                    conditionRes = R.string.weather_condition_atmosphere;
                                    if (group != 7) {
                                        if (code == 800) {
                                            conditionRes = R.string.weather_condition_clear;
                                        } else if (code == 801) {
                                            conditionRes = R.string.weather_condition_few_clouds;
                                        } else if (code == 803) {
                                            conditionRes = R.string.weather_condition_broken_clouds;
                                        } else if (group == 8) {
                                            conditionRes = R.string.weather_condition_cloudy;
                                        }
                                    }
                                }
                                txtRowCondition.setText(getString(conditionRes));
                                Integer rainPercent = WeatherUtils.rainPercent(hourlyItem3.rain);
                                // A missing rain value shows as 0 percent here, whereas the header
                                // hides its rain text in that case.
                                txtRowRain.setText(getString(R.string.percent_value_format, Integer.valueOf(rainPercent != null ? rainPercent.intValue() : 0)));
                                txtRowTemp.setText(WeatherUtils.formatTemperature(hourlyItem3.temp, isCelsius()));
                                // The hottest row's temperature uses the warning color, matching
                                // the highlighted bar at the same index.
                                txtRowTemp.setTextColor(getColor(rowIndex == hottestIndex ? R.color.compass_warn : R.color.compass_text_primary));
                                rowsLayout.addView(linearLayout2);
                                // Dividers go only between rows, so n rows get n - 1 dividers,
                                // each one pixel high and as wide as its parent (-1 is
                                // MATCH_PARENT).
                                if (rowIndex < arrayList.size() - 1) {
                                    View view = new View(this);
                                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
                                    view.setBackgroundColor(view.getContext().getColor(R.color.compass_divider));
                                    rowsLayout.addView(view);
                                }
                                rowIndex = nextRowIndex;
                                continue;
                            }
                        }
                    }
                }
            }
            // Names the first item_weather_row child that was not found, checked in the same order
            // as the lookups above.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingRowId)));
        }
    }

    /**
     * A null value hides the rain text (GONE) and leaves its old text in place; a non-null value
     * makes it visible and formats it as a percentage.
     */
    public final void showRain(Integer num) {
        TextView textView = ((HourlyBinding) getBinding()).txtRain;
        textView.setVisibility(num == null ? 8 : 0);
        if (num != null) {
            textView.setText(getString(R.string.weather_rain_format, num));
        }
    }

    /**
     * Calendar field 11 is HOUR_OF_DAY (0 to 23) in the default time zone; an item stamped at
     * 15:00 local time returns 15.
     */
    public static int hourOfDay(HourlyItem item) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(item.time * 1000L);
        return instance.get(11);
    }
}
