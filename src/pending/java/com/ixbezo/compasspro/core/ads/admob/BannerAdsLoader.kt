/*
 * Loads one anchored adaptive banner into a container view and ties it to the activity's
 * lifecycle. Callers must invoke bindContainer; it hides the container when ads are disabled,
 * otherwise it waits for the first global layout so the container has a measured width. Then
 * loadAd builds an AdView sized by getAdSize, checks the network and requests a personalized or
 * non-personalized ad according to AdConsentConfig. When the ad loads, the banner replaces the
 * content frame's children and the loading zone is hidden.
 */
package com.ixbezo.compasspro.core.ads.admob

import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.AdConsentConfig
import com.ixbezo.compasspro.core.Settings
import z6.AdRevenueLogger
import z6.NetworkChecker

class BannerAdsLoader(
    private val activity: FragmentActivity, adContainerView: ViewGroup, private val adsId: String
) : DefaultLifecycleObserver {

    /**
     * Guards against creating more banners, since the layout listener is never removed and fires
     * on every layout pass.
     */
    private var initialized = false
    private val adContainer: ViewGroup = adContainerView
    private var bannerAdView: AdView? = null

    init {
        // Lifecycle callbacks reach the loader without caller wiring; they do nothing while
        // bannerAdView is still null before the first load.
        activity.lifecycle.addObserver(this)
    }


    /**
     * Width in dp. On API 30 and up it is the container width over density, falling back to the
     * window width if not yet laid out; older APIs use the display width. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val adWidth: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds

            var adWidthPixels = adContainer.width.toFloat()
            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }

            (adWidthPixels / activity.resources.displayMetrics.density).toInt()
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION") activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val density = displayMetrics.density
            (width / density).toInt()
        }
        // Here, we are using an anchored adaptive banner.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }


    fun bindContainer() {
        if (Settings.isAdsDisabled()) {
            adContainer.isVisible = false
            return
        }
        //Init empty event
        adContainer.setOnClickListener {
            //Do nothing: support ads click
        }
        //Load ads when view ready
        adContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialized) {
                initialized = true
                loadAd()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun loadAd() {

        // Checked again because loading happens on a later layout pass than bindContainer.
        if (Settings.isAdsDisabled()) {
            adContainer.isVisible = false
            return
        }


        val bannerView = AdView(activity)
        bannerAdView = bannerView
        // Recorded in the shared companion field; onDestroy clears it only if it still points at
        // this banner.
        adView = bannerView
        bannerView.adUnitId = adsId
        bannerView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                //Hide background loading
                val adsZone = adContainer.findViewById<RelativeLayout>(R.id.rl_ads_zone)
                // Invisible rather than gone, so the zone keeps its space in the layout.
                adsZone.isInvisible = true
                adContainer.findViewById<FrameLayout>(R.id.fr_content_banner_ads)
                    .apply {
                        // Clears the frame first so it holds only this banner.
                        removeAllViews()
                        addView(bannerView)
                    }
            }
        }
        bannerView.setBackgroundResource(R.drawable.bg_banner_ads)
        bannerView.setAdSize(getAdSize())
        bannerView.setOnPaidEventListener { adValue ->
            AdRevenueLogger.logPaidEvent(adValue)
        }

        //Handle ads
        val checkNetworkAvailable = NetworkChecker.isNetworkAvailable(activity)
        // The AdView already exists here, so with no network the container is hidden but onDestroy
        // still destroys the banner.
        if (!checkNetworkAvailable) {
            adContainer.isVisible = false
            return
        }

        //Load ads request
        if (!bannerView.isLoading) {
            // Create a new ad request.
            val adRequest = if (AdConsentConfig.getInstance().isPersonalized()) {
                // Personalization follows the consent singleton checked at load time, not at bind
                // time.
                AdRequestFactory.createPersonalizedRequest(activity)
            } else {
                AdRequestFactory.createNonPersonalizedRequest(activity)
            }
            // Start loading the ad in the background.
            bannerView.loadAd(adRequest)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        bannerAdView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        bannerAdView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        bannerAdView?.destroy()
        // Uses reference equality so a newer loader's banner in the shared field isn't cleared.
        if (adView === bannerAdView) {
            adView = null
        }
        bannerAdView = null
    }

    companion object {
        /**
         * Shared by every BannerAdsLoader and holds the most recently created banner; each
         * instance's pause, resume and destroy act on its own banner.
         */
        var adView: AdView? = null
    }

}
