/*
 * Shows app-open ads when the app starts and when it returns to the foreground, and works together
 * with a splash interstitial manager. The constructor registers for activity and process lifecycle
 * events. Activity events keep currentActivity up to date, and process events flip the shared
 * background flag and start show attempts. Loading walks adUnitIds in order until one ad loads,
 * then caches it and attaches a full-screen callback that reloads the cache and moves on to the
 * start screen when the ad is dismissed. startCountdown polls on a timer and shows an ad as soon
 * as one is ready, or gives up when it times out. The state lives in mutable instance flags and in
 * two companion flags that every instance shares.
 */
package com.ixbezo.compasspro.core.ads.admob.appopen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.ixbezo.compasspro.core.ads.admob.AdRequestProvider
import com.ixbezo.compasspro.core.ads.admob.AdsConfig
import com.ixbezo.compasspro.core.ads.admob.GoogleMobileAdsConsentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.Logger
import util.UnitSettings

/**
 * Manages the loading and showing of app open ads.
 *
 * Uses ActivityLifecycleCallbacks to track the current activity and the process lifecycle to
 * detect when the app moves to the foreground or background.
 */
class AppOpenAdManager(
  private val application: Application,
  private val interSplashManager : InterSplashManager,
  private val consentManager: GoogleMobileAdsConsentManager
)  : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

  /**
   * The companion flags are process-wide. inBackground is written by the lifecycle callbacks and
   * read by the show paths. mainActivityLaunched stops launchStartActivity from starting the next
   * screen twice until resetState clears it.
   */
  companion object AppOpenAdState {
    private var inBackground = false
    private var mainActivityLaunched = false
    /**
     * Only the Builder sets the splash class and the excluded activities. A manager built directly
     * has neither, so isOnSplashActivity is always false and no activity is excluded.
     */
    fun builder(
      application: Application,
      interSplashManager: InterSplashManager,
      consentManager: GoogleMobileAdsConsentManager
    ): Builder {
      return Builder(application, interSplashManager, consentManager)
    }
    fun isInBackground() = inBackground
    fun updateBackgroundState(isInBackground: Boolean) {
      AppOpenAdState.inBackground = isInBackground
    }
    fun isMainActivityLaunched() = mainActivityLaunched
  }

  interface OnShowAdCompleteListener {
    fun onComplete()
  }

  /**
   * Default listener passed by tryShowAd; it only logs.
   */
  private class LoggingShowAdCompleteListener : OnShowAdCompleteListener {
    override fun onComplete() {
      Logger.log("Ad display complete callback")
    }
  }

  /**
   * Called from init, so events start arriving as soon as the object is constructed, before
   * Builder.build assigns excludedActivities and splashActivityClass.
   */
  private fun registerCallbacks() {
    Logger.log("AppOpenManager","App open init")
    application.registerActivityLifecycleCallbacks(this)
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

  /**
   * Modes 0 and 2 allow app-open ads. Mode 1 is handled elsewhere as the interstitial-only path.
   */
  private fun isAppOpenEnabled(): Boolean {
    return AdsConfig.getInstance().getSplashAdMode() == 0 || AdsConfig.getInstance().getSplashAdMode() ==2
  }

  private var currentActivity: Activity? = null

  private var appOpenAd: AppOpenAd? = null
  private var adLoadTime: Long = 0
  private var countdownDisposable: Disposable? = null
  private var splashActivityClass: Class<*>? = null
  private var adShowCount = 0
  private var lastAdTimestamp: Long = 0
  private var excludedActivities : MutableList<Class<*>> = mutableListOf()
  private var allAdUnitsFailed = false
  private var isAdShowing = false
  private var isAdLoaded = false
  /**
   * Atomic so that getAndSet in startLoadAds lets only one load chain run. It is cleared on
   * success, on final failure, on an empty ID list, or when a fresh ad is already cached.
   */
  private val isLoading = AtomicBoolean(false)
  /**
   * Read once at construction; the list order is the fallback order used by loadAdAt.
   */
  val adUnitIds: List<String> = AdsConfig.getInstance().getAppOpenAdUnitIds()

  init {
    registerCallbacks()
  }

  /**
   * Chooses between the app-open ad and the splash interstitial and returns true when a show was
   * started or deliberately deferred. In mode 1 with the interstitial ready, the interstitial
   * shows and then the start screen opens. With an app-open ad loaded, tryShowAd(true) runs.
   * Otherwise, a ready interstitial shows on the last check, or earlier only when no app-open load
   * is running. If a load is running, the method still returns true without showing anything.
   */
  fun checkAndShowAdsIfNeeded(isLastCheck: Boolean=false): Boolean{
    if(isAdsFailedToLoad()||isSplashBusy()||inBackground) return false
    if (AdsConfig.getInstance().getSplashAdMode()  == 1&&interSplashManager.isAdReady()){
      Logger.log("AppOpenManager","checkAndShowAdsIfNeed only inters")
      // The cast requires the current activity to be an AppCompatActivity.
      interSplashManager.showSplash(currentActivity as AppCompatActivity){
        launchStartActivity()
      }
      return true
    }
    Logger.log("AppOpenManager","checkAndShowAdsIfNeed check and show")
    if (isAdLoaded&&appOpenAd!=null){
      tryShowAd(true)
      return true
    } else if(interSplashManager.isAdReady()){
      Logger.log("AppOpenManager","checkAndShowAdsIfNeed Inters Loaded Show")
      if (isLastCheck){
        Logger.log("AppOpenManager","checkAndShowAdsIfNeed isLastCheck=true")
        interSplashManager.showSplash(currentActivity as AppCompatActivity){
          // Refills the app-open cache after the interstitial closes, before moving on to the
          // start screen.
          startLoadAds()
          launchStartActivity()
        }
      } else{
        if (!isLoading.get()){
          Logger.log("AppOpenManager","checkAndShowAdsIfNeed isLastCheck=false")
          interSplashManager.showSplash(currentActivity as AppCompatActivity){
            startLoadAds()
            launchStartActivity()
          }
        } else{
          Logger.log("AppOpenManager","checkAndShowAdsIfNeed isAppOpenAdsLoading = ${isLoading.get()}")
        }
      }
      return true
    }
    return false
  }

  /**
   * Each call launches a new Main-thread coroutine. With no cached ad, it asks for a load (if
   * consent allows) and stops. Otherwise it shows only when the user is not premium, an activity
   * is tracked, app-open ads are enabled and the app is in the foreground.
   */
  fun checkAndShowAppOpenIfHas() = CoroutineScope(Dispatchers.Main).launch {

    if (!isCooldownPassed(lastAdTimestamp)) {
      Logger.log("AppOpenManager", "Time threshold exceeded, not showing ad.")
      return@launch
    }

    if (isAdShowing) {
      Logger.log("AppOpenManager", "App open ad is already showing.")
      return@launch
    }

    if (!isAdCached()) {
      Logger.log("AppOpenManager", "App open ad is not ready yet.")
      if (consentManager.canRequestAds()) {
        startLoadAds()
      }
      return@launch
    }

    Logger.log("AppOpenManager", "Will show ad from splash or interstitial.")
    if (isCooldownPassed(lastAdTimestamp)) {
      if (UnitSettings.isPremium()) return@launch
      if (isAdShowing) return@launch
      if (currentActivity == null) return@launch
      if (!isAppOpenEnabled()) return@launch
      if (AppOpenAdState.isInBackground()) {
        Logger.log("AppOpenManager", "Ad not shown: app moved to background.")
        return@launch
      }

      val activity = currentActivity ?: return@launch
      // FullScreenContentCallback will notify us when the ad is dismissed.
      lastAdTimestamp = System.currentTimeMillis()
      // The flag is set before the 500 ms wait, so any other show path running during the wait
      // returns early, and the activity callbacks stop replacing currentActivity.
      isAdShowing = true
      delay(500)
      appOpenAd?.show(activity)
    } else {
      Logger.log("AppOpenManager", "Time threshold not met for ad display.")
    }
  }

  /**
   * Returns true once a show is scheduled, even though the coroutine may still stop on cooldown,
   * background or a missing activity.
   */
  fun tryShowCachedOpen():Boolean{
    if (UnitSettings.isPremium()) return false
    if (isAppOpenEnabled() && !isAdShowing && isAdCached()) {
      checkAndShowAppOpenIfHas()
      return true
    } else return false
  }

  fun stopSplash(){
    interSplashManager.setSplashShowing(false)
  }

  /**
   * Setting adLoadTime to 0 makes isAdFresh compare the current time against 0, which is far
   * beyond 4 hours, so isAdCached reports false even if appOpenAd is still set.
   */
  fun resetState(){
    adLoadTime = 0
    mainActivityLaunched = false
    isAdShowing = false
    adShowCount = 0
    isAdLoaded = false
    allAdUnitsFailed = false
    isLoading.set(false)
  }

  /**
   * The timeout is rounded down to whole seconds. For example, 5500 ms gives a duration of 5000, a
   * 50 ms tick and values 0 to 99. A tick ends the countdown early when every unit has failed,
   * when the interstitial is ready in mode 1, or when an app-open ad is loaded in the foreground.
   */
  fun startCountdown(
    listener: AppOpenAdListener?,
  ) {
    val duration = (AdsConfig.getInstance().getSplashTimeoutMillis()/ 1000L)* 1000
    val tick = duration/100
    val percent: Long = 100
    listener?.onCountdownStart(percent.toInt())
    countdownDisposable =
      Observable.intervalRange(
        0,
        percent,
        0,
        tick,
        TimeUnit.MILLISECONDS,
      )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({num  ->
          listener?.onCountdownTick(num.toInt())
          // A full load failure ends the countdown only from the fifth tick (num 4) onward.
          if (num.toInt()>=4 && isAdsFailedToLoad()) {
            Logger.log("AppOpenManager","All ads failed to load")
            cancelCountdown()
            listener?.onCountdownFinished()
          }
          if (AdsConfig.getInstance().getSplashAdMode() ==1&&interSplashManager.isAdReady()){
            checkAndShowAdsIfNeeded()
            cancelCountdown()
          } else if (isAdLoaded&&!inBackground){
            checkAndShowAdsIfNeeded()
            cancelCountdown()
          } else if (num.toInt() >= percent - 1) {
            Logger.log("AppOpenManager","Countdown finished")
            cancelCountdown()
            listener?.onCountdownFinished()
          }
        }) {error ->
          cancelCountdown()
          // An error finishes the countdown like a timeout, so the listener still gets
          // onCountdownFinished.
          listener?.onCountdownFinished()
          Logger.log("AppOpenManager","Countdown error: ${error.message}")
        }
  }

  /**
   * An ad counts as cached only if it exists and was loaded less than 4 hours ago.
   */
  private fun isAdCached(): Boolean {
    return appOpenAd != null && isAdFresh()
  }


  /**
   * Compares simple class names, so activities with the same simple name in different packages
   * match each other.
   */
  private fun isActivityExcluded(): Boolean {
    val currentActivityName = currentActivity?.javaClass?.simpleName
    val excludedActivitiesTest = excludedActivities
    if (excludedActivitiesTest.isEmpty()) return false
    for (excludedActivity in excludedActivitiesTest) {
      val isExcluded = TextUtils.equals(currentActivityName, excludedActivity.simpleName)
      if(isExcluded) Logger.log("AppOpenAds", "isActivityExcluded: true")
      if (isExcluded) return true
    }
    return false
  }


  private fun isSplashBusy(): Boolean {
    return isAdShowing || interSplashManager.isSplashShowing()
  }

  /**
   * Counts as failure only when every app-open unit failed and interSplashManager.canLoad() is
   * also true.
   */
  private fun isAdsFailedToLoad(): Boolean {
    return allAdUnitsFailed&&interSplashManager.canLoad()
  }

  /**
   * Matched by simple class name; false until the Builder supplies a splash class.
   */
  private fun isOnSplashActivity(): Boolean {
    return currentActivity !=null&&splashActivityClass!=null&&
            TextUtils.equals(currentActivity!!.javaClass.simpleName,splashActivityClass!!.simpleName)
  }

  /**
   * Before any ad has been shown (adShowCount 0), the cooldown always passes. After that, 15 s
   * must elapse: a timestamp of 100000 with now at 112000 gives 12000, which is under 15000, so it
   * fails.
   */
  private fun isCooldownPassed(lastAdTimestamp:Long): Boolean {
    return if(adShowCount<=0){
      true
    } else{
      val  timeThreshold = 15 * 1000 // 15 seconds interval in milliseconds
      val currentTimestamp = System.currentTimeMillis()
      currentTimestamp - lastAdTimestamp >= timeThreshold
    }
  }

  /**
   * An empty ID list marks everything as failed at once. Otherwise getAndSet lets a second caller
   * return while a chain is already loading.
   */
  private fun startLoadAds(){
    if (UnitSettings.isPremium()) return
    Logger.log("AppOpenManager","Start load ads")
    if (adUnitIds.isEmpty()) {
      Logger.log("AppOpenManager","No ad unit IDs available.")
      isLoading.set(false)
      allAdUnitsFailed = true
      return
    }
    if (isLoading.getAndSet(true)) return
    loadAdAt(0)
  }

  /**
   * Walks adUnitIds from index onward, and going past the end marks every unit as failed.
   */
  private fun loadAdAt(index: Int) {
    if (index >= adUnitIds.size) {
      Logger.log("AppOpenManager","All App Open Ads ad unit IDs failed to load.")
      allAdUnitsFailed = true
      isLoading.set(false)
      return
    }
    // tryShowAd(false) reaches showAdIfAvailable with isResume false, which stops before showing.
    // On the splash screen, the ad is shown by checkAndShowAppOpenIfHas from onAdLoaded.
    loadAd(adUnitIds[index]) {
      if (isOnSplashActivity()) {
        tryShowAd(false)
      }
    }
  }

  /**
   * Mode 1 loads the interstitial first and starts the app-open load only in its callback. Other
   * modes start both loads together.
   */
  fun loadSplashOrAds(){
    val isOnlyInterAdloadMode = AdsConfig.getInstance().getSplashAdMode()  == 1
    if (isOnlyInterAdloadMode) {
      loadSplashIfAllowed {
        startLoadAds()
      }
    } else{
      loadSplashIfAllowed()
      startLoadAds()
    }
  }

  /**
   * The premium, consent and missing-activity checks return without calling callBack. In mode 1
   * this means the app-open load is not started either.
   */
  private fun loadSplashIfAllowed(callBack: () -> Unit = {}){
    if (UnitSettings.isPremium()) return
    if (!consentManager.canRequestAds()) return
    if (currentActivity == null) return
    interSplashManager.loadSplash(
      currentActivity!!
    ) {
      callBack()
    }
  }

  /**
   * If a fresh ad is already cached, the method clears the loading flag and skips the request.
   */
  private fun loadAd(adUnitId: String, onLoaded: (AppOpenAd) -> Unit) {
    if (isAdCached()) {
      Logger.log("AppOpenManager","Is loading ad or is ad cache available")
      isLoading.set(false)
      return
    }
    Logger.log("AppOpenManager","Loading ad with id: $adUnitId")
    AppOpenAd.load(application.applicationContext,adUnitId,AdRequestProvider.createRequest(application), object : AppOpenAdLoadCallback() {
      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        isAdLoaded = false
        Logger.log("AppOpenManager","App Open Ad failed to load with id: $adUnitId")
        // The next unit is found from the failed ID's position in adUnitIds. A failure on the last
        // ID ends the chain and marks every unit as failed.
        val index = adUnitIds.indexOf(adUnitId)
        if (index != -1 && index < adUnitIds.size - 1) {
          Logger.log("AppOpenManager","Load ads with index = ${index + 1}")
          loadAdAt(index + 1)
        } else {
          Logger.log("AppOpenManager","All ad unit IDs failed to load.")
          isLoading.set(false)
          allAdUnitsFailed = true
        }
      }

      override fun onAdLoaded(ad: AppOpenAd) {
        Logger.log("AppOpenManager","App Open Ad loaded successfully with id: $adUnitId")
        appOpenAd = ad
        isAdLoaded = true
        allAdUnitsFailed = false
        isLoading.set(false)
        // Start of the 4-hour freshness window checked by isAdFresh.
        adLoadTime = Date().time
        // Each load produces a new AppOpenAd, so the callback must be attached again every time.
        attachFullScreenCallback()
        onLoaded(ad)
        if (isOnSplashActivity()&&isAppOpenEnabled()){
          checkAndShowAppOpenIfHas()
        } else{
          Logger.log("AppOpenManager","Ad loaded: not splash activity")
        }
      }
    })
  }

  /**
   * Opens the language screen if one is needed, otherwise the main activity, using implicit
   * actions limited to this package. NEW_TASK with CLEAR_TASK clears the back stack. Because
   * mainActivityLaunched is set first, a second call does nothing until resetState runs.
   */
  fun launchStartActivity(){
    if (currentActivity!= null){
      cancelCountdown()
      val mainActivity = currentActivity as Activity
      if (UnitSettings.isLanguageSelectionNeeded()&&!AppOpenAdState.isMainActivityLaunched()) {
        mainActivityLaunched = true
        val intent = Intent("android.intent.action.LANGUAGE")
        intent.setPackage(mainActivity.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mainActivity.startActivity(intent)
      } else {
        if (!AppOpenAdState.isMainActivityLaunched()) {
          mainActivityLaunched = true
          val intent = Intent("android.intent.action.main_activity")
          intent.setPackage(mainActivity.packageName)
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          mainActivity.startActivity(intent)
        }
      }
    }
  }

  /**
   * Dismissal clears the ad, records the time for the cooldown, reloads and opens the start
   * screen. A failure to show reloads but does not open the start screen. Showing increments
   * adShowCount, which turns on the cooldown.
   */
  private fun attachFullScreenCallback() {
    appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
      override fun onAdDismissedFullScreenContent() {
        appOpenAd = null
        isAdShowing = false
        isAdLoaded = false
        Logger.log("AppOpenManager","onAdDismissedFullScreenContent.")
        lastAdTimestamp =  System.currentTimeMillis()
        if (consentManager.canRequestAds()) {
          startLoadAds()
        }
        launchStartActivity()
      }

      override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenAd = null
        isAdShowing = false
        Logger.log("AppOpenManager", "onAdFailedToShowFullScreenContent: ${adError.message}")
        if (consentManager.canRequestAds()) {
          startLoadAds()
        }
      }

      override fun onAdShowedFullScreenContent() {
        adShowCount = adShowCount + 1
        Logger.log("AppOpenManager","APPOPEN_AdShowed: onAdShowedFullScreenContent.")
      }
    }
  }

  /**
   * The listener is called only on the not-cached path. After the cooldown check, isResume false
   * ends without showing.
   */
  private fun showAdIfAvailable(onShowAdCompleteListener: OnShowAdCompleteListener,isResume:Boolean) = CoroutineScope(Dispatchers.Main).launch {

    if (isAdShowing) {
      Logger.log("AppOpenManager","App open ad is already showing.")
      return@launch
    }

    if (!isAdCached()) {
      Logger.log("AppOpenManager","App open ad is not ready yet.")
      onShowAdCompleteListener.onComplete()
      if (consentManager.canRequestAds()) {
        Logger.log("AppOpenManager","Requesting ad load because cache is not available.")
        startLoadAds()
      }
      return@launch
    }
    Logger.log("AppOpenManager","Will show app open ad.")
    if (isCooldownPassed(lastAdTimestamp)) {
      if (UnitSettings.isPremium()) return@launch
      if (isAdShowing) return@launch
      if (currentActivity == null) return@launch
      if (!isResume) return@launch
      if (AppOpenAdState.isInBackground()) {
        Logger.log("AppOpenManager","Ad not shown because app is in background.")
        return@launch
      }
      val activity = currentActivity ?: return@launch
      lastAdTimestamp = System.currentTimeMillis()
      isAdShowing = true
      delay(500)
      appOpenAd?.show(activity)
    } else {
      Logger.log("AppOpenManager","Time threshold not met for showing ad.")
    }
  }

  /**
   * The cooldown is checked here and again inside showAdIfAvailable once the coroutine runs.
   */
  private fun tryShowAd(isResume: Boolean) {
    if (isCooldownPassed(lastAdTimestamp)) {
      showAdIfAvailable(
        LoggingShowAdCompleteListener(),
        isResume
      )
    } else {
      Logger.log("AppOpenManager","Time threshold not met for showing ad.")
    }
  }

  /**
   * An ad loaded 3 h ago gives 10,800,000 ms, which is under 4 × 3,600,000 = 14,400,000, so it is
   * fresh.
   */
  private fun isAdFresh(hours: Long = 4L): Boolean {
    val dateDifference = Date().time - adLoadTime
    val numMilliSecondsPerHour: Long = 3600000
    return dateDifference < numMilliSecondsPerHour * hours
  }


  private fun cancelCountdown() {
    countdownDisposable?.dispose()
  }


  /**
   * On the splash screen, lastAdTimestamp is reset to 0 so the cooldown check passes. Elsewhere,
   * returning to the foreground tries to show an ad unless the activity is excluded.
   */
  override fun onStart(owner: LifecycleOwner) {
    Logger.log("AppOpenManager","onStart: Moving to foreground")
    AppOpenAdState.updateBackgroundState(false)
    if (isOnSplashActivity()){
      Logger.log("AppOpenManager","onStart from Splash")
      lastAdTimestamp = 0L
      Logger.log("AppOpenManager","isCacheOpenBeta: ${tryShowCachedOpen()}")
    } else{
      if (UnitSettings.isPremium()) return
      if (!isActivityExcluded()) {
        tryShowAd(true)
        Logger.log("AppOpenManager","onStart not Splash, Ads showing = ${interSplashManager.isSplashShowing()}")
      } else{
        Logger.log("AppOpenManager","onStart not Splash, ads not shown on this activity")
      }
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    Logger.log("AppOpenManager","onStop: App moved to background")
    AppOpenAdState.updateBackgroundState(true)
    // Together with the cooldown, this means that once an ad has been shown, returning within 15 s
    // of leaving shows no ad.
    lastAdTimestamp = System.currentTimeMillis()
  }


  override fun onDestroy(owner: LifecycleOwner) {
    // Resets flags, stops the countdown and marks the splash as no longer showing.
    resetState()
    cancelCountdown()
    stopSplash()
  }


  override fun onPause(owner: LifecycleOwner) {
    Logger.log("AppOpenManager","onPause: App moved to background")
    // Pause and resume also write the shared flag, so inBackground follows the most recent of
    // these process events.
    AppOpenAdState.updateBackgroundState(true)
  }

  override fun onResume(owner: LifecycleOwner) {
    Logger.log("AppOpenManager","onResume: App moved to foreground")
    AppOpenAdState.updateBackgroundState(false)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityStarted(activity: Activity) {
    // While an ad is showing, the current activity is left unchanged so that it stays the one
    // the ad is shown on.
    if (!isAdShowing) {
      currentActivity = activity
    }
  }

  /** ActivityLifecycleCallback methods. */
  override fun onActivityResumed(activity: Activity) {
    if (!isAdShowing) {
      currentActivity = activity
    }
  }

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}

  /**
   * build constructs the manager first, which registers its callbacks, and then assigns the
   * configured values.
   */
  class Builder(private val application: Application,
                private val interSplashManager: InterSplashManager,
                private val consentManager:GoogleMobileAdsConsentManager) {

    private val excludedActivities: MutableList<Class<*>> = mutableListOf()
    private var splashClass: Class<*>? = null

    fun excludeActivities(vararg activities: Class<*>): Builder {
      excludedActivities.addAll(activities)
      return this
    }
    fun splashActivity(splashClass: Class<*>):Builder{
      this.splashClass = splashClass
      return this
    }
    fun build(): AppOpenAdManager {
      val appOpenManager = AppOpenAdManager(application,interSplashManager,consentManager)
      // The builder's list object is assigned without copying, so later excludeActivities calls on
      // the same builder also affect this manager.
      appOpenManager.excludedActivities = excludedActivities
      appOpenManager.splashActivityClass = splashClass
      return appOpenManager
    }
  }
}
