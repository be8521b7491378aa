/*
 * Shows a language picker. The constructor builds a sorted list of localized language names headed
 * by "Default", and setupContent binds that list to a RecyclerView through LanguageAdapter,
 * restores or preloads the selection, and wires the back and save buttons. The adapter's
 * selectedLanguage is the shared state: onSaveInstanceState writes it to the bundle, setupContent
 * reads it back, and applyLanguage uses it to relabel the screen in the chosen language. On a
 * first launch not opened from settings, the screen fills a native ad slot from the AdManager
 * session through bindAdOrHide and showNativeAd; otherwise it loads a native ad through AdLoader
 * into rootAdsView unless the purchase flag is set. onDestroy releases ad requests that never
 * showed and destroys every native ad it displayed.
 */
package com.ixbezo.compasspro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import unnamed.AdCallback;
import unnamed.AdChainLoader;
import unnamed.AdEligibility;
import unnamed.AdFailureListener;
import unnamed.AdManager;
import unnamed.AdRequestBuilder;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BannerAdHandler;
import unnamed.BaseActivity;
import unnamed.MultiCallbackListener;
import unnamed.ChangeLanguageBinding;
import unnamed.ClickListener;
import unnamed.DispatchFunction;
import unnamed.LanguageAdapter;
import unnamed.LanguageBindingInflater;
import unnamed.LanguageDiff;
import unnamed.LanguagePickListener;
import unnamed.ViewModelFactory;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Arrays;
import com.google.android.gms.ads.AdLoader;
import androidx.activity.OnBackPressedDispatcherKt;
import unnamed.ConsentManager;

public final class ChangeLanguageActivity extends BaseActivity {
    /**
     * Position of the "Default" entry, which is inserted after sorting so it stays first.
     */
    public static final int DEFAULT_LANGUAGE_INDEX = 0;

    public RecyclerView languageList;
    public LanguageAdapter adapter;

    /**
     * Display names shown in the list, sorted, with "Default" at index 0; passed unchanged to the
     * adapter by submitList.
     */
    public final ArrayList languages;

    /**
     * Set from the "extra_from_settings" intent extra; it decides whether the back button shows,
     * whether the stored selection is preloaded, and how the save button is worded.
     */
    public boolean fromSettings;
    /**
     * True only on the first launch outside settings; it chooses the session-based ad slot over
     * rootAdsView and makes onDestroy release ad requests.
     */
    public boolean showBottomAd;

    /**
     * Built on the first getValue under a lock; setupContent reads it as a ConsentManager to ask
     * whether its session is ready before creating the ad session.
     */
    public final Lazy bottomAdHolder;
    /**
     * Every native ad passed to showNativeAd while the activity was alive; an empty list means no
     * ad is on screen, which bindAdOrHide checks before hiding the container.
     */
    public final ArrayList nativeAds;
    /**
     * Placement keys that delivered an ad; releaseAds leaves these keys alone.
     */
    public final HashSet shownAdKeys;

    public MaterialCardView rootAdsView;

    /**
     * elapsedRealtime of the first ad shown, set only while nativeAds was still empty.
     */
    public long adShownTime;

    public ChangeLanguageActivity() {
        super(LanguageBindingInflater.INSTANCE);
        ArrayList languages = new ArrayList();
        String[] languageCodes = AppUtils.SUPPORTED_LANGUAGES;

        // Reads the first 60 codes of SUPPORTED_LANGUAGES, so that array must hold at least 60
        // entries or this throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < 60; ++index) {
            Locale locale;

            // Splits a code on "-": "pt-BR" gives language pt with country BR, "en" gives language
            // en alone, and a trailing hyphen leaves an empty second part that is ignored.
            List parts = StringsKt.split(languageCodes[index], new String[]{"-"}, false, 0);

            locale = (parts.size() > 1 && ((CharSequence) parts.get(1)).length() > 0)
                    ? new Locale((String) parts.get(0), (String) parts.get(1))
                    : new Locale((String) parts.get(0));

            // Each name is written in its own language, not the device's, so it reads the same
            // whatever the current locale is.
            String displayName = locale.getDisplayName(locale);

            displayName.getClass();
            // Title-cases the name: the first character and any character after a separator are
            // upper-cased, and all others are lower-cased. A name such as "English (United
            // States)" becomes "English (united States)", because the "(" takes the capital and
            // the "U" after it is lowered.
            StringBuilder builder = new StringBuilder();
            int length = displayName.length();
            boolean capitalizeNext = true;

            for (int position = 0; position < length; ++position) {
                char converted;
                char current = displayName.charAt(position);

                if (capitalizeNext) {
                    converted = Character.toUpperCase(current);
                } else {
                    converted = Character.toLowerCase(current);
                }

                builder.append(converted);
                // The next letter starts a new word after a space, apostrophe, hyphen or slash
                if (StringsKt.indexOf(" '-/", converted, 0, false) >= 0) {
                    capitalizeNext = true;
                } else {
                    capitalizeNext = false;
                }
            }

            String name = builder.toString();

            languages.add(name);
        }

        // Sorts by plain String order (UTF-16 code units), not by locale-aware collation.
        if (languages.size() > 1) {
            Collections.sort(languages);
        }

        // Inserted after sorting so it always sits first.
        languages.add(DEFAULT_LANGUAGE_INDEX, "Default");
        this.languages = languages;

        ViewModelFactory bottomAdSize = new ViewModelFactory(this, (byte) 2);
        this.bottomAdHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, bottomAdSize);
        this.nativeAds = new ArrayList();
        this.shownAdKeys = new HashSet();
    }

    @Override
    public final void onDestroy() {
        // Passes true only when the activity is really ending. On a configuration change the
        // waiting callbacks are still removed, but the session's placements are not invalidated.
        if (this.showBottomAd) {
            this.releaseAds(!this.isChangingConfigurations());
        }

        // Destroys every native ad this activity displayed so their resources are freed; the list
        // is then cleared.
        Iterator iterator = this.nativeAds.iterator();

        while (iterator.hasNext()) {
            NativeAd nativeAd = (NativeAd) iterator.next();
            nativeAd.destroy();
        }

        this.nativeAds.clear();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        // Throws if called before setupContent has created the adapter.
        LanguageAdapter languageAdapter = this.adapter;
        if (languageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        String selectedLanguage = languageAdapter.selectedLanguage;
        // A null selection is not written, so the restored bundle yields null and setupContent
        // falls back to the stored or empty selection.
        if (selectedLanguage != null) {
            outState.putString("state_selected_language", selectedLanguage);
        }
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        boolean showAd;
        label39: {
            // showAd ends up true only when the screen is not opened from settings and
            // FIRST_OPEN_APP is still true, which is its default when unset.
            this.fromSettings = this.getIntent().getBooleanExtra("extra_from_settings", false);
            if (!this.fromSettings) {
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                if (prefs.getBoolean("FIRST_OPEN_APP", true)) {
                    showAd = true;
                    break label39;
                }
            }

            showAd = false;
        }

        this.showBottomAd = showAd;
        AdEligibility.isAllowed(this);
        this.languageList = ((ChangeLanguageBinding) this.getBinding()).languageList;
        this.rootAdsView = ((ChangeLanguageBinding) this.getBinding()).adsBlock.cardView;
        if (this.showBottomAd) {
            // Creates or fetches the session for the "language_bottom" placement, passing whether
            // the consent session is ready; a null result leaves the bottom container as laid out.
            AdChainLoader bottomChain = AdManager.createAdSession(this, "language_bottom", ((ConsentManager) this.bottomAdHolder.getValue()).session.isReady());
            if (bottomChain != null) {
                ((ChangeLanguageBinding) this.getBinding()).bottomAdContainer.setVisibility(View.VISIBLE);
                this.bindAdOrHide(bottomChain, "language_bottom");
            }
        } else {
            // Outside the first-launch path the ad goes into rootAdsView. It is hidden with
            // INVISIBLE, keeping its space, when the purchase flag is set; otherwise it is shown
            // and filled from AdLoader.
            SharedPreferences prefs = AppPrefs.prefs;
            prefs.getClass();
            boolean isPurchased = prefs.getBoolean("isPurcheshOrNot", false);

            MaterialCardView adsView;
            if (isPurchased) {
                adsView = this.rootAdsView;
                if (adsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootAdsView");
                    throw null;
                }

                adsView.setVisibility(View.INVISIBLE);
            } else {
                adsView = this.rootAdsView;
                if (adsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootAdsView");
                    throw null;
                }

                adsView.setVisibility(View.VISIBLE);
                MaterialCardView adsCard = this.rootAdsView;
                if (adsCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootAdsView");
                    throw null;
                }

                // BannerAdHandler receives both the loaded native ad and the load failure, and is
                // tied to this activity's lifecycle.
                BannerAdHandler bannerHandler = new BannerAdHandler(this, adsCard, this.getLifecycle());

                SharedPreferences purchasePrefs = AppPrefs.prefs;
                purchasePrefs.getClass();
                if (purchasePrefs.getBoolean("isPurcheshOrNot", false)) {
                    adsCard.setVisibility(View.GONE);
                } else {
                    AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
                    builder.forNativeAd(new MultiCallbackListener(bannerHandler, (byte) 17));

                    AdFailureListener failureListener = new AdFailureListener(bannerHandler);

                    // Custom mute-this-ad is not requested for this ad.
                    NativeAdOptions options = new NativeAdOptions.Builder().setRequestCustomMuteThisAd(false).build();
                    builder.withNativeAdOptions(options);

                    builder.withAdListener(failureListener);
                    builder.build().loadAd(AdRequestBuilder.build(this));
                }
            }
        }

        LanguageDiff languageDiff = new LanguageDiff((byte) 2);

        this.adapter = new LanguageAdapter(languageDiff);
        RecyclerView list = this.languageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlLanguage");
            throw null;
        }

        list.setAdapter(this.adapter);
        LanguageAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        listAdapter.submitList(this.languages);
        LanguageAdapter selectionAdapter = this.adapter;
        if (selectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Selection priority: a value saved in the bundle comes first. Failing that, and only when
        // opened from settings, the stored "selected_language" is used (default "English"). On a
        // fresh first-run open it stays null.
        String savedSelection = savedInstanceState != null ? savedInstanceState.getString("state_selected_language") : null;
        if (savedSelection == null) {
            if (this.fromSettings) {
                SharedPreferences prefs = AppPrefs.prefs;
                prefs.getClass();
                String selectedLang = prefs.getString("selected_language", "English");
                selectedLang.getClass();

                savedSelection = selectedLang;
            }
        }

        selectionAdapter.selectedLanguage = savedSelection;

        View saveButton = ((ChangeLanguageBinding) this.getBinding()).saveButton;
        LanguageAdapter visibilityAdapter = this.adapter;
        if (visibilityAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        int saveVisibility;
        // Save is VISIBLE (0) once any language is selected and GONE (8) while nothing is.
        if (visibilityAdapter.selectedLanguage != null) {
            saveVisibility = 0;
        } else {
            saveVisibility = 8;
        }

        saveButton.setVisibility(saveVisibility);
        // After recreation the labels are redrawn in the restored choice, because the activity's
        // own resources still use the app locale.
        if (savedInstanceState != null) {
            LanguageAdapter restoredAdapter = this.adapter;
            if (restoredAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            String lang = restoredAdapter.selectedLanguage;
            if (lang != null) {
                applyLanguage(lang);
            }
        }

        LanguageAdapter listenerAdapter = this.adapter;
        if (listenerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // From here on, picks are reported through LanguagePickListener.
        listenerAdapter.listener = new LanguagePickListener(this, (byte) 5);

        View backButton = ((ChangeLanguageBinding) this.getBinding()).backButton;
        int backVisibility;
        // Back is shown only when the screen is opened from settings.
        if (this.fromSettings) {
            backVisibility = 0;
        } else {
            backVisibility = 8;
        }

        backButton.setVisibility(backVisibility);
        backButton = ((ChangeLanguageBinding) this.getBinding()).backButton;
        backButton.setOnClickListener(new ClickListener(this, (byte) 0));
        if (this.fromSettings) {
            ((ChangeLanguageBinding) this.getBinding()).saveButton.setContentDescription(this.getString(R.string.language_save));
        }

        ((ChangeLanguageBinding) this.getBinding()).saveButton.setOnClickListener(new ClickListener(this, (byte) 1));

        // The back-press callback is registered with this activity as lifecycle owner, so it is
        // removed when the activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(this.getDispatcher(), this, true, new DispatchFunction(this, (byte) 2));
    }

    /**
     * Shows an ad in the bottom container and hides the placeholder. If the activity is already
     * finishing or destroyed, the ad is destroyed at once instead of being kept.
     */
    public final void showNativeAd(String adKey, NativeAd ad) {
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (this.nativeAds.isEmpty()) {
                this.adShownTime = SystemClock.elapsedRealtime();
            }

            // Kept so onDestroy can destroy it and so releaseAds knows the key was used.
            this.nativeAds.add(ad);
            this.shownAdKeys.add(adKey);
            ((ChangeLanguageBinding) this.getBinding()).bottomAdContainer.setVisibility(View.VISIBLE);
            ((ChangeLanguageBinding) this.getBinding()).nativeAdPlaceholder.root.setVisibility(View.GONE);
            ((ChangeLanguageBinding) this.getBinding()).nativeAdContainer.setVisibility(View.VISIBLE);
            AppPrefs.populateAdView(((ChangeLanguageBinding) this.getBinding()).nativeAdContainer, R.layout.native_ad_card, ad);
        } else {
            ad.destroy();
        }
    }

    /**
     * For each of the two placement keys that never showed an ad, removes its waiting callback
     * from the session; with destroyAds true it also invalidates that placement. Does nothing when
     * no session exists.
     */
    public final void releaseAds(boolean destroyAds) {
        AdChainLoader session = AdManager.adSession;
        if (session != null) {
            String[] keys = new String[]{"language_bottom", "language_2"};

            Iterable allKeys = Arrays.asList(keys);

            ArrayList unusedKeys = new ArrayList();

            for (Object element : allKeys) {
                String key = (String) element;

                if (!this.shownAdKeys.contains(key)) {
                    unusedKeys.add(element);
                }
            }

            Iterator iterator = unusedKeys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                key.getClass();
                session.pendingRequests.remove(key);
                if (destroyAds) {
                    session.invalidate(key);
                }
            }
        }
    }

    /**
     * Fills one placement from the session. If the placement is already done, the container is
     * hidden unless an ad is showing. Otherwise a cached ad is shown at once; the container is
     * hidden when no chain is running and the cache is empty; in any other case an AdCallback is
     * queued under adPath to receive the ad later.
     */
    public final void bindAdOrHide(AdChainLoader $this$bindAd, String adPath) {
        boolean[] placementDone = $this$bindAd.placementDone;
        if (placementDone[$this$bindAd.indexOf(adPath)]) {
            if (this.nativeAds.isEmpty()) {
                ((ChangeLanguageBinding) this.getBinding()).bottomAdContainer.setVisibility(View.GONE);
            }
        } else {
            NativeAd it = (NativeAd) $this$bindAd.pollAd(adPath);
            if (it != null) {
                this.showNativeAd(adPath, it);
            } else if ($this$bindAd.currentChain == null && $this$bindAd.adCache.isEmpty()) {
                if (this.nativeAds.isEmpty()) {
                    ((ChangeLanguageBinding) this.getBinding()).bottomAdContainer.setVisibility(View.GONE);
                }
            } else {
                AdCallback cb = new AdCallback(this, adPath, (byte) 0);
                // Rechecked so that no callback is queued for a placement that has already
                // finished.
                if (!placementDone[$this$bindAd.indexOf(adPath)]) {
                    $this$bindAd.pendingRequests.put(adPath, cb);
                }
            }
        }
    }

    /**
     * Previews the chosen language without changing the app locale: the display name is mapped
     * back to a code by AppUtils.findLanguageCode, and a context with that locale supplies the
     * title, subtitle and button descriptions.
     */
    public final void applyLanguage(String displayName) {
        String codeAndCountry = AppUtils.findLanguageCode(displayName);

        Configuration newConfig = new Configuration(this.getResources().getConfiguration());
        newConfig.setLocale(AppUtils.parseLocale(codeAndCountry));

        Context newContext = this.createConfigurationContext(newConfig);

        newContext.getClass();
        ((ChangeLanguageBinding) this.getBinding()).titleText.setText(newContext.getString(R.string.language_title));
        ((ChangeLanguageBinding) this.getBinding()).subtitleText.setText(newContext.getString(R.string.language_subtitle));
        View saveButton = ((ChangeLanguageBinding) this.getBinding()).saveButton;
        int descriptionId;
        // The button wording matches its role: save when opened from settings, continue on first
        // run.
        if (this.fromSettings) {
            descriptionId = R.string.language_save;
        } else {
            descriptionId = R.string.language_continue;
        }

        saveButton.setContentDescription(newContext.getString(descriptionId));
        ((ChangeLanguageBinding) this.getBinding()).backButton.setContentDescription(newContext.getString(R.string.tool_back));
    }
}
