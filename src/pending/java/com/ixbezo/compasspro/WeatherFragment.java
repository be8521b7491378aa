/*
 * Shows the current weather, a daily forecast list and the UV index for the location held in
 * AppUtil. It refreshes when a "locationUpdated" local broadcast arrives or when either button on
 * the no-internet panel is tapped. Each refresh starts three independent requests through
 * WeatherApiHelper, whose callbacks write into the TextSwitchers, the Lottie animation and the
 * forecast list; the broadcast also starts a GeocodeTask that turns the coordinates into a place
 * label. onViewCreated must run first, because it builds the switchers, adapter and geocoder that
 * those callbacks use. The last current-weather response is cached so that a change to the
 * temperature unit can be shown without a new request.
 */
package com.ixbezo.compasspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.b;
import b6.c_2;

import butterknife.BindView;
import butterknife.OnClick;

import c6.a_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.ixbezo.compasspro.core.BaseFragment;
import com.ixbezo.compasspro.core.Settings;
import com.ixbezo.compasspro.weather.HourlyActivity;
import com.ixbezo.compasspro.weather.model.FiveDayWeather;
import com.ixbezo.compasspro.weather.model.UVI;
import com.ixbezo.compasspro.weather.model.currentweather.CurrentWeatherResponse;
import com.ixbezo.compasspro.weather.model.daysweather.ListItem;
import com.ixbezo.compasspro.weather.model.daysweather.MultipleDaysWeatherResponse;
import com.ixbezo.compasspro.weather.service.ApiClient;
import com.ixbezo.compasspro.weather.service.ApiService;
import com.ixbezo.compasspro.weather.service.WeatherApiHelper;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.HttpException;

import utils.AppUtil;
import utils.SnackbarUtil;
import utils.TextViewFactory;
import utils.UnitConverter;

public class WeatherFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Fixed to US month and day names; onViewCreated replaces its am/pm markers with lowercase
     * "am" and "pm".
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy h:mm a", Locale.US);

    @BindView(R.id.current_location) AppCompatTextView currentLocationText;
    @BindView(R.id.temp_text_view) TextSwitcher tempTextView;
    @BindView(R.id.layNoInet) View layNoInet;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.description_text_view) TextSwitcher descriptionTextView;
    @BindView(R.id.humidity_text_view) TextSwitcher humidityTextView;
    @BindView(R.id.wind_text_view) TextSwitcher windTextView;
    @BindView(R.id.uvi_text_view) TextSwitcher uviTextView;
    @BindView(R.id.animation_view) LottieAnimationView animationView;
    @BindView(R.id.scrollView) View scrollView;
    @BindView(R.id.recycler_view) RecyclerView mRecycleView;
    public Typeface typeface;
    /**
     * Stays null until the first successful current-weather response, so the unit-change listener
     * checks it before reformatting.
     */
    public CurrentWeatherResponse currentWeather = null;
    /**
     * Used together with colorAlphas: buildForecast gives forecast entry i the values at index i
     * of both arrays.
     */
    public int[] colors;
    public int[] colorAlphas;
    public b adapter;
    /**
     * Created in setupRecyclerView and wrapped by the adapter; buildForecast passes each new
     * forecast list to it.
     */
    public a_2 dataHolder;
    public ApiService weatherService;
    public Geocoder geocoder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onViewCreated(View view) {
        // Must be loaded before setupTextSwitchers, which passes it to every TextViewFactory.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Vazir.ttf");
        colors = getResources().getIntArray(R.array.mdcolor_500);
        colorAlphas = getResources().getIntArray(R.array.mdcolor_500_alpha);
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        // Order matters: setupRecyclerView creates adapter and dataHolder, which buildForecast and
        // onSharedPreferenceChanged later use.
        setupTextSwitchers();
        setupRecyclerView();
        // Registered here and unregistered in onDestroyView, so broadcasts are received only while
        // this view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(weatherUpdateReceiver, new IntentFilter("locationUpdated"));
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        // Overrides the locale's markers, so the "h:mm a" part of dateFormat always ends in
        // lowercase "am" or "pm".
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        weatherService = ApiClient.getClient().create(ApiService.class);
        dateFormat.setDateFormatSymbols(symbols);
        // MULTIPLY with white tints the indeterminate spinner drawable.
        progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);


    }


    /**
     * Both buttons do the same thing: hide the panel, show the spinner and re-request all three
     * data sets; unlike the broadcast, this does not re-run geocoding.
     */
    @OnClick({R.id.btnClose, R.id.btnTryAgain})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
            case R.id.btnTryAgain:
                layNoInet.setVisibility(View.GONE);
                layNoInet.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                fetchCurrentWeather();
                fetchForecast();
                fetchUvi();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // The listener is added in onResume but removed only here, so it stays active while the
        // fragment is paused.
        Settings.INSTANCE.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(weatherUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the removal in onDestroy.
        Settings.INSTANCE.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the unit key triggers work: the cached temperature is reformatted with the current
        // unit setting, and the adapter's v() is called.
        if ("UNIT_CELSIUS".equals(key)) {
            if (currentWeather != null)
                tempTextView.setText(Settings.INSTANCE.formatTemperature((float) currentWeather.getMain().getTemp()));
            if (adapter != null) adapter.v();
        }

    }

    /**
     * Does nothing until AppUtil holds a location; the coordinates are sent as decimal strings
     * produced by String.valueOf.
     */
    public final void fetchCurrentWeather() {
        if (AppUtil.getInstance().location == null) return;
        Location location = AppUtil.getInstance().location;
        WeatherApiHelper.Companion.getInstance().getCurrentWeather(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                new WeatherApiHelper.Callback<CurrentWeatherResponse>() {
                    @Override
                    public void onSuccess(CurrentWeatherResponse response) {
                        // Progress and the no-internet panel are hidden on success; HTTP failures
                        // leave both as they were.
                        progress.setVisibility(View.GONE);
                        layNoInet.setVisibility(View.GONE);
                        // The content area becomes visible only after the first successful
                        // current-weather response.
                        scrollView.setVisibility(View.VISIBLE);
                        // Cached for onSharedPreferenceChanged, which reformats the temperature
                        // from it.
                        currentWeather = response;
                        updateCurrentWeatherViews(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Errors that are not HttpException fail this cast and show the
                            // no-internet panel instead of a snackbar.
                            HttpException httpE = (HttpException) e;
                            showErrorSnackbar(httpE);
                        } catch (Exception ex) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            layNoInet.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Errors are only logged here, so a failed forecast leaves the previous list on screen.
     */
    public final void fetchForecast() {
        if (AppUtil.getInstance().location == null) return;
        Location location = AppUtil.getInstance().location;
        WeatherApiHelper.Companion.getInstance().getDailyForecast(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                new WeatherApiHelper.Callback<MultipleDaysWeatherResponse>() {
                    @Override
                    public void onSuccess(MultipleDaysWeatherResponse response) {
                        buildForecast(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }
                });

    }

    /**
     * Like fetchForecast, a failure is only logged and the UV text keeps its previous value.
     */
    public final void fetchUvi() {
        if (AppUtil.getInstance().location == null) return;

        Location location = AppUtil.getInstance().location;
        WeatherApiHelper.Companion.getInstance().getUvi(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                new WeatherApiHelper.Callback<UVI>() {
                    @Override
                    public void onSuccess(UVI response) {
                        double value = response.getValue();
                        String uvinLabel = UnitConverter.INSTANCE.getUviLabel(value, getActivity());
                        // The value is rounded to a whole number and followed by its label; for
                        // example, 6.4 is shown as "6" plus the label for that value.
                        String format = String.format(Locale.getDefault(), "%.0f %s",value,uvinLabel);
                        uviTextView.setText(format);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Picks the message from the HTTP status. A 404 gets the city-not-found text and a 401 gets
     * the API-key text, both shown indefinitely with an OK action. Any other status gets the
     * network text for LENGTH_LONG with a retry action that calls onRetryClick.
     */
    public final void showErrorSnackbar(HttpException e) {
        if (e.code() == 404) {//city not found
            SnackbarUtil.with(getActivity().findViewById(android.R.id.content))
                    .setMessage(getString(R.string.no_city_found_message))
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.ok_label), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        } else if (e.code() == 401) {//Invalid api key
            // This branch calls showError() instead of show().
            SnackbarUtil.with(getActivity().findViewById(android.R.id.content))
                    .setMessage(getString(R.string.invalid_api_key_message))
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.ok_label), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .showError();
        } else {// network error
            SnackbarUtil.with(getActivity().findViewById(android.R.id.content))
                    .setMessage(getString(R.string.network_exception_message))
                    .setDuration(Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.retry_label), WeatherFragment::onRetryClick)
                    .show();
        }
    }

    public static void onRetryClick(View view) {
    }

    /**
     * Builds one FiveDayWeather per day in the response. Entry i takes colors[i] and
     * colorAlphas[i], so both resource arrays need at least as many entries as there are days. It
     * also takes the start and end timestamps of today plus i days in the default time zone. A
     * null list leaves the current data untouched.
     */
    public final void buildForecast(MultipleDaysWeatherResponse response) {
        List<FiveDayWeather> itemList = new ArrayList<>();
        List<ListItem> days = response.getList();
        if (days == null) return;
        int i = 0;
        for (ListItem day : days) {
            int color = colors[i];
            int colorAlpha = colorAlphas[i];
            // A new Calendar is made for each entry, so day i's window does not depend on earlier
            // iterations.
            Calendar cal = AppUtil.addDays(Calendar.getInstance(TimeZone.getDefault()), i);
            FiveDayWeather item = new FiveDayWeather();
            // Only the first weather condition of each day is used for its id.
            item.setWeatherId(day.getWeather().get(0).getId());
            item.setDt(day.getDt());
            item.setMaxTemp(day.getTemp().getMax());
            item.setMinTemp(day.getTemp().getMin());
            item.setTemp(day.getTemp().getDay());
            item.setColor(color);
            item.setColorAlpha(colorAlpha);
            item.setTimestampStart(AppUtil.getStartOfDayTimestamp(cal));
            item.setTimestampEnd(AppUtil.getEndOfDayTimestamp(cal));
            itemList.add(item);
            i++;
        }
        dataHolder.l();
        // Today's entry is dropped after colors and day bounds have been assigned. With seven
        // entries, six are shown, starting with tomorrow, color index 1.
        itemList.remove(0);
        dataHolder.j(itemList);
    }

    /**
     * The first weather condition provides both the description and the animation. Humidity 65 is
     * shown as "65%". Wind speed is rounded, so 3.6 is shown as "4" followed by the unit label.
     */
    public void updateCurrentWeatherViews(CurrentWeatherResponse response) {
        tempTextView.setText(Settings.INSTANCE.formatTemperature((float) response.getMain().getTemp()));
        descriptionTextView.setText(AppUtil.getWeatherStatus(response.getWeather().get(0).getId(), AppUtil.getLanguage(getActivity())));
        humidityTextView.setText(String.format(Locale.getDefault(), "%d%%", response.getMain().getHumidity()));
        windTextView.setText(String.format(Locale.getDefault(), "%.0f %s", response.getWind().getSpeed(), getString(R.string.wind_unit_label)));
        animationView.setAnimation(AppUtil.getWeatherAnimation(response.getWeather().get(0).getId()));
        animationView.playAnimation();
    }

    /**
     * Builds a horizontal, non-reversed list. The adapter and dataHolder are created together
     * here, and a tap on an item opens HourlyActivity through onHourlyItemClick.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = b.D(dataHolder = new a_2());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(adapter);
        mRecycleView.setFocusable(false);
        // The adapter's callback passes holder and item untyped, so they are cast to c_2 and
        // FiveDayWeather here.
        adapter.E((view, holder, item, position) -> onHourlyItemClick(view, (c_2) holder, (FiveDayWeather) item, position));
    }

    /**
     * Sends the tapped day to HourlyActivity under the extra key "five-day-weather-item" and
     * returns true.
     */
    private boolean onHourlyItemClick(View view, c_2 holder, FiveDayWeather item, int position) {
        Intent intent = new Intent(getActivity(), HourlyActivity.class);
        intent.putExtra("five-day-weather-item", item);
        startActivity(intent);
        return true;
    }

    /**
     * Temperature and description slide in from the right; humidity, wind and UV slide in from the
     * bottom. The UV switcher reuses the wind-speed text style.
     */
    public final void setupTextSwitchers() {
        tempTextView.setFactory(new TextViewFactory(getActivity(), R.style.TempTextView, true, typeface));
        tempTextView.setInAnimation(getActivity(), R.anim.slide_in_right);
        tempTextView.setOutAnimation(getActivity(), R.anim.slide_out_left);

        descriptionTextView.setFactory(new TextViewFactory(getActivity(), R.style.DescriptionTextView, true, typeface));
        descriptionTextView.setInAnimation(getActivity(), R.anim.slide_in_right);
        descriptionTextView.setOutAnimation(getActivity(), R.anim.slide_out_left);

        humidityTextView.setFactory(new TextViewFactory(getActivity(), R.style.HumidityTextView, false, typeface));
        humidityTextView.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        humidityTextView.setOutAnimation(getActivity(), R.anim.slide_out_top);

        windTextView.setFactory(new TextViewFactory(getActivity(), R.style.WindSpeedTextView, false, typeface));
        windTextView.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        windTextView.setOutAnimation(getActivity(), R.anim.slide_out_top);

        uviTextView.setFactory(new TextViewFactory(getActivity(), R.style.WindSpeedTextView, false, typeface));
        uviTextView.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        uviTextView.setOutAnimation(getActivity(), R.anim.slide_out_top);
    }

    /**
     * Each broadcast re-requests all three data sets, and these calls return early if there is no
     * location. Geocoding is started only when a location exists, and it runs on the shared
     * thread-pool executor, so it can run alongside other AsyncTasks.
     */
    public BroadcastReceiver weatherUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchCurrentWeather();
            fetchForecast();
            fetchUvi();
            if (AppUtil.getInstance().location != null)
                new WeatherFragment.GeocodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppUtil.getInstance().location.getLatitude(), AppUtil.getInstance().location.getLongitude());
        }
    };

    /**
     * doInBackground always returns a display string, either a place label or a message, and
     * onPostExecute puts it into the location text on the main thread.
     */
    public class GeocodeTask extends AsyncTask<Double, Integer, String> {

        @Override
        protected String doInBackground(Double... latLong) {
            // When offline, the message text itself becomes the location label.
            if (!isNetworkAvailable()) return "No Internet Connection";
            String geoCodeResult = "";
            try {
                // Asks for at most one address, so only the best match is used.
                List<Address> addresses = geocoder.getFromLocation(latLong[0], latLong[1], 1);
                if (addresses.size() == 0) {
                    return "Sorry no results found";
                }
                Address address = addresses.get(0);
                String result0 = address.getAddressLine(0);
                String result1 = address.getAdminArea(); // State
                String result3 = address.getLocality(); // City or County
                String result4 = address.getCountryName(); // Country
                String result5 = address.getPostalCode(); // Zip Code

                // The full first address line is preferred. If it is missing, empty or exactly
                // "Unnamed Road", the label is built from state, city, country and postal code,
                // skipping any that are null or empty.
                if (result0 != null && result0.length() > 0 && !result0.contentEquals("Unnamed Road")) {
                    geoCodeResult = result0;
                } else {
                    if (result1 != null && result1.length() > 0) {
                        geoCodeResult += result1 + ", ";
                    }
                    if (result3 != null && result3.length() > 0) {
                        geoCodeResult += result3 + ", ";
                    }
                    if (result4 != null && result4.length() > 0) {
                        geoCodeResult += result4 + ", ";
                    }
                    if (result5 != null && result5.length() > 0) {
                        geoCodeResult += result5 + ", ";
                    }
                    if (geoCodeResult.length() > 0) {
                        // Removes the final ", " separator. For example, "State, City, " becomes
                        // "State, City".
                        geoCodeResult = geoCodeResult.substring(0, geoCodeResult.length() - 2);
                    } else {
                        geoCodeResult = "Sorry no results found";
                    }

                }


            } catch (IOException e) {
                e.printStackTrace();
                return "Sorry no results found";
            }

            return geoCodeResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The view may already be unbound, which sets this field to null, by the time the task
            // finishes.
            if (currentLocationText != null) currentLocationText.setText(result);
        }
    }

}
