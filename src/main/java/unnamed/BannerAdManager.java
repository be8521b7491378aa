/*
 * Manages one adaptive banner ad inside a container view and follows the activity's lifecycle.
 * attachListeners either hides the container, when the "isPurcheshOrNot" preference is true, or
 * registers a preference listener, a click listener and a global layout listener. The layout
 * listener calls loadBanner, which builds the AdView, sizes it from the available width and screen
 * height, and requests an ad if AdEligibility allows it. onPause, onResume and onDestroy pass
 * through to the banner this instance created, and onDestroy also unregisters the preference
 * listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.ixbezo.compasspro.R;

public final class BannerAdManager implements DefaultLifecycleObserver {
    /**
     * Static, holding the most recently created banner.
     */
    public static AdView adView;
    /**
     * The banner this instance created; lifecycle callbacks act on it, not on the shared static.
     */
    private AdView bannerView;
    public final AppCompatActivity activity;
    public final ViewGroup container;
    /**
     * Set on the first loadBanner call, so later layout passes return at once and only one banner
     * is ever created.
     */
    public boolean initialized;
    public final PrefsChangeListener prefsListener;

    public BannerAdManager(AppCompatActivity activity, ViewGroup container) {
        // Throws NullPointerException at construction when container is null.
        container.getClass();
        this.activity = activity;
        this.container = container;
        // Registering here means pause, resume and destroy callbacks arrive from this point on.
        activity.getLifecycle().addObserver(this);
        prefsListener = new PrefsChangeListener(this);
    }

    public static final void loadBanner(BannerAdManager _this) {
        if (_this.initialized) return;
        _this.initialized = true;
        View container = _this.container;
        AppCompatActivity activity = _this.activity;
        AppPrefs.prefs.getClass();
        // When this purchase flag is true, no AdView is created and the container stays hidden.
        if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
            container.setVisibility(View.GONE);
            return;
        }

        // Kept in both the static and bannerView so onDestroy can tell whether the static still
        // refers to this banner.
        adView = new AdView(activity);
        _this.bannerView = adView;
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new BannerAdListener(_this, adView, (byte) 0));
        adView.setBackgroundResource(R.drawable.bg_banner_ads);

        int adWidth;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics m = activity.getWindowManager().getCurrentWindowMetrics();
            m.getClass();
            Rect bounds = m.getBounds();
            bounds.getClass();
            float density = activity.getResources().getDisplayMetrics().density;
            // Width is in pixels; before layout measures the container it reads 0, so the window
            // bounds are used. Dividing by density gives dp, e.g. 1080 px at density 2.75 gives
            // 392.
            float viewWidth = container.getWidth();
            if (viewWidth == 0.0F) {
                viewWidth = bounds.width();
            }
            adWidth = (int) (viewWidth / density);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        }

        AdSize adSize = AdSize.BANNER;
        Context context = activity;
        if (activity.getApplicationContext() != null) {
            context = activity.getApplicationContext();
        }
        Resources resources = context.getResources();
        // Stays -1, which yields AdSize.INVALID, only when resources, display metrics or
        // configuration are null; otherwise it holds the screen height in dp.
        int bannerHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    bannerHeight = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
                }
            }
        }
        if (bannerHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height is capped at 15% of screen height and at 90 dp, then raised to at least 50.
            // Example: width 392 on an 851 dp screen gives round(392/320*50) = 61, cap min(90,
            // 128) = 90, so the size is 392x61.
            int maxHeight = Math.min(90, Math.round(((float) bannerHeight) * 0.15F));
            int potentialHeight;
            // Width bands scale the 728x90, 468x60 and 320x50 shapes to the width, with fixed
            // heights 81 and 68 in the gaps between them.
            if (adWidth > 655) {
                potentialHeight = Math.round((((float) adWidth) / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                potentialHeight = 81;
            } else if (adWidth > 526) {
                potentialHeight = Math.round((((float) adWidth) / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                potentialHeight = 68;
            } else {
                potentialHeight = Math.round((((float) adWidth) / 320.0F) * 50.0F);
            }
            adSize = new AdSize(adWidth, Math.max(Math.min(potentialHeight, maxHeight), 50));
        }
        adView.setAdSize(adSize);
        boolean eligible = AdEligibility.isAllowed(activity);
        if (!eligible) {
            container.setVisibility(View.GONE);
        } else {
            // Skips a new request while one is still in flight.
            if (!adView.isLoading()) {
                adView.loadAd(AdRequestBuilder.build(activity));
            }
        }
    }

    /**
     * Must be called for any ad to load, because the layout listener registered here is the only
     * caller of loadBanner in this class.
     */
    public final void attachListeners() {
        AppPrefs.prefs.getClass();
        if (AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)) {
            container.setVisibility(View.GONE);
            return;
        }

        SharedPreferences sharedPreferences = AppPrefs.prefs;
        sharedPreferences.getClass();
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener);

        container.setOnClickListener(new PrefsClickListener((byte) 0));
        container.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            loadBanner(this);
        });
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner2) {
        AppPrefs.prefs.getClass();
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        AdView iBannerAd = bannerView;
        if (iBannerAd != null) {
            iBannerAd.destroy();
            // Clears the static only if no newer manager has replaced it with its own banner.
            if (adView == iBannerAd) {
                adView = null;
            }
        }
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner2) {
        AdView iBannerAd = bannerView;
        if (iBannerAd != null) {
            iBannerAd.pause();
        }
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner2) {
        AdView iBannerAd = bannerView;
        if (iBannerAd != null) {
            iBannerAd.resume();
        }
    }
}
