/*
 * Loads a single banner ad into a caller-supplied container and keeps it in step with the host
 * activity's lifecycle. Callers use loadBannerAds, which shows the rl_ads_zone placeholder and
 * hands off to loadBanner. loadBanner builds a fresh AdView through createBannerAd and moves it
 * into fr_content_banner_ads once the SDK reports a load. The tracked adView field is shared with
 * the ON_PAUSE, ON_RESUME and ON_DESTROY handlers, so only the most recently created banner is
 * paused, resumed or destroyed.
 */
package com.ixbezo.compasspro.core.ads

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.core.AdPolicy
import com.ixbezo.compasspro.core.AdsConfig

class BannerAdsLoader(val activity: FragmentActivity, lifecycle: Lifecycle) : LifecycleObserver {
    private var adView: AdView? = null
    /**
     * Recomputed on every read: screen width in pixels is divided by density to get dp, so 1080 px
     * at density 2.75 gives 392.7, truncated to 392. That width is passed to the SDK for an
     * anchored adaptive size in the current orientation.
     */
    private val adaptiveSize: AdSize
        get() {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

    /**
     * Registering at construction is what lets the annotated handlers below receive pause, resume
     * and destroy events for the tracked AdView.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Loading starts right away, before any listener is attached. The caller sets adListener
     * immediately afterwards on the same thread.
     */
    private fun createBannerAd(adsId: String): AdView {
        val adView = AdView(activity)
        val adSize =
            if (AdsConfig.get().isAdaptiveBanner) adaptiveSize else AdSize.BANNER
        adView.setAdSize(adSize)
        adView.adUnitId = adsId
        adView.visibility = View.VISIBLE
        adView.loadAd(AdHelper.request)
        return adView
    }

    private fun loadBanner(frameLayout: ViewGroup, adsID: String, linearLayout: RelativeLayout) {
        // When ads are disabled, both the placeholder and the outer container are hidden, and no
        // AdView is created or touched.
        if (AdPolicy.isAdsDisabled) {
            if (linearLayout.visibility == View.VISIBLE) {
                linearLayout.visibility = View.GONE
            }
            frameLayout.visibility = View.GONE
            return
        }
        // Each call destroys and replaces the tracked AdView; only the newest one gets the
        // lifecycle callbacks below.
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        val banner = createBannerAd(adsID)
        adView = banner
        banner.adListener = object : AdListener() {
            override fun onAdFailedToLoad(s: LoadAdError) {
                super.onAdFailedToLoad(s)
            }

            override fun onAdLoaded() {
                frameLayout.visibility = View.VISIBLE
                // A View can have only one parent, so the banner is detached from any earlier
                // parent before addView. Otherwise Android throws IllegalStateException.
                if (banner.parent != null) {
                    (banner.parent as ViewGroup).removeView(banner)
                }
                if (linearLayout.visibility == View.VISIBLE) {
                    linearLayout.visibility = View.GONE
                }
                frameLayout.findViewById<ViewGroup>(R.id.fr_content_banner_ads).addView(banner)
            }
        }
    }

    fun loadBannerAds(adsID: String, frameLayout: ViewGroup) {
        if (AdPolicy.isAdsDisabled) {
            frameLayout.visibility = View.GONE
            return
        }
        // rl_ads_zone acts as a loading placeholder. It stays visible until onAdLoaded hides it.
        val linearLayout = frameLayout.findViewById<RelativeLayout>(R.id.rl_ads_zone)
        if (linearLayout != null && linearLayout.visibility == View.GONE) {
            linearLayout.visibility = View.VISIBLE
        }
        loadBanner(frameLayout, adsID, linearLayout)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (adView != null) adView!!.destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (adView != null) adView!!.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (adView != null) adView!!.resume()
    }
}
