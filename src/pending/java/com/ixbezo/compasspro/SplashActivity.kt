/*
 * Runs the first screen. Users who finished onboarding go straight to the main screen. Everyone
 * else gets a seven-second countdown that ticks each second while consent information is
 * requested. Ads load at most once, either right away when the consent manager already allows
 * requests or from the consent callback. When the countdown ends, the application is asked to show
 * a splash ad, and the main screen opens from its consent-finished listener. A consent callback
 * that arrives after the countdown opens the main screen as well.
 */
package com.ixbezo.compasspro

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.ixbezo.compasspro.core.AdConsentConfig
import com.ixbezo.compasspro.core.BaseActivity
import com.ixbezo.compasspro.core.Settings
import com.ixbezo.compasspro.core.ads.admob.ConsentListener
import com.ixbezo.compasspro.core.ads.admob.ConsentManager
import consent.ConsentError
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : BaseActivity() {

    companion object {
        private const val TIMEOUT = 7000L
    }

    private var remainingSeconds: Long = 0

    override val layoutResId: Int
        get() = R.layout.activity_splash

    /**
     * Guards loadAds so ad loading and MobileAds initialization start only once, even though both
     * setupActivity and the consent callback may call it.
     */
    private val adsStarted = AtomicBoolean(false)

    private lateinit var googleMobileAdsConsentManager: ConsentManager

    private var countdownTimer: CountDownTimer? = null

    @Suppress("SameParameterValue")
    private fun startTimeout(msInFuture: Long) {
        countdownTimer = CountdownTimer(msInFuture, this).also { it.start() }
    }

    private class CountdownTimer(millis: Long, private val activity: SplashActivity) :
        CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so the value stays positive until onFinish. For example, 6500 ms left
            // gives 6 + 1 = 7.
            activity.remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished
            ) + 1
        }

        /**
         * Zeroing the counter lets a consent callback that arrives later open the main screen
         * itself, while the splash ad is handed to the application.
         */
        override fun onFinish() {
            activity.remainingSeconds = 0
            (activity.application as CompassApplication)
                .showSplashAd(activity, ConsentFinishListener(activity))
        }

        private class ConsentFinishListener(private val activity: SplashActivity) : ConsentListener {

            override fun onConsentFinished() {
                activity.openMainActivity()
            }
        }
    }

    private fun loadAds() {
        if (adsStarted.getAndSet(true)) return
        (application as CompassApplication).startAdsLoading()
        MobileAds.initialize(this) { status ->
            (application as CompassApplication).onAdsReady(this)
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }

    override fun setupActivity(savedInstanceState: Bundle?) {
        AdConsentConfig.getInstance().attach(this)

        if (Settings.onboardingDone) {
            openMainActivity()
            return
        }

        startTimeout(TIMEOUT)

        googleMobileAdsConsentManager = ConsentManager.create(applicationContext)
        googleMobileAdsConsentManager.requestConsentInfoUpdate(
            this
        ) { error: ConsentError? ->
            if (error != null) Log.w("SplashActivity", String.format("%s: %s", error.errorCode, error.message))
            if (googleMobileAdsConsentManager.canRequestAds()) loadAds()
            // The countdown has already run out, so nothing else will open the main screen
            if (remainingSeconds <= 0) openMainActivity()
        }

        // Lets ads start before the update request returns when the consent manager already allows
        // requests.
        if (googleMobileAdsConsentManager.canRequestAds()) loadAds()
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot show an ad or open the main screen from an
        // activity that is already destroyed.
        countdownTimer?.cancel()
        super.onDestroy()
    }
}
