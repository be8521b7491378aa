/*
 * Sets up the process at launch: it opens the shared preferences if they are not yet open, applies
 * the saved language, starts Koin with the GlobalRegistry.shared modules, takes BillingRepository
 * from the root scope and connects it. It then observes the process lifecycle, so each time the
 * app comes to the foreground, onStart either reconnects billing or, when already connected, asks
 * Qonversion to check entitlements.
 */
package com.ixbezo.compasspro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.qonversion.android.sdk.Qonversion;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;

import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BillingRepository;
import unnamed.MultiCallbackListener;
import unnamed.EntitlementCallback;
import unnamed.GlobalRegistry;
import unnamed.PlatformCompat;
import unnamed.ResultHandler;

public class CompassApplication extends Application implements DefaultLifecycleObserver {
    public static final int DEFAULT_VALUE = 0;

    public BillingRepository billingRepository;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load on older
        // platforms.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        String lang;
        super.onCreate();

        // Preferences must exist before currentLanguage reads them; an instance that is already
        // set is kept.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("VideoPreferences", MODE_PRIVATE);
        }
        lang = AppPrefs.currentLanguage();

        AppUtils.setAppLocale(lang);
        // A second start in the same process throws KoinApplicationAlreadyStartedException.
        KoinApplication app = DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(GlobalRegistry.shared);
            return Unit.INSTANCE;
        });

        // Resolved from the root scope.
        billingRepository = (BillingRepository) app.getKoin().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null);
        billingRepository.connect();

        // Makes onStart below run each time the process comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Global handler for RxJava errors that no subscriber received.
        RxJavaPlugins.setErrorHandler(new MultiCallbackListener(new ResultHandler((byte) 3), (byte) 3));

        PlatformCompat.migrateDailyDigestSettings(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        BillingRepository repository = this.billingRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingRepository");
            throw null;
        }
        // When the connection is down it only reconnects; entitlements are checked on a later
        // start once connected.
        if (!repository.connected) {
            repository.connect();
            return;
        }
        Qonversion.getSharedInstance().checkEntitlements(new EntitlementCallback(repository));
    }
}
