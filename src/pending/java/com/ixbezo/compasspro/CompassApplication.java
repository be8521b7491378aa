package com.ixbezo.compasspro;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.qonversion.android.sdk.Qonversion;

import java.io.File;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BillingRepository;
import unnamed.CalibrationHolder;
import unnamed.CalibrationResultListener;
import unnamed.DispatchFunction;
import unnamed.EntitlementCallback;
import unnamed.KoinAlreadyStartedException;
import unnamed.KoinAppBuilder;
import unnamed.LifecycleOwner2;
import unnamed.MultiDexInstaller;
import unnamed.PlatformCompat;
import unnamed.ProcessLifecycle;
import unnamed.ResultHandler;
import unnamed.ScopeHandle;
import unnamed.ScopeTable;
import unnamed.TypeRegistry;
import unnamed.mh2;
import unnamed.ya0;

public class CompassApplication extends Application implements ya0 {
    public static final int DEFAULT_VALUE = 0;

    public BillingRepository billingRepository;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        if (MultiDexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    @Override
    public final void onCreate() {
        String lang;
        super.onCreate();

        // Preferences are opened only once per process, and before the saved language is read.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences("VideoPreferences", MODE_PRIVATE);
        }
        lang = AppPrefs.currentLanguage();

        // The locale is set before dependency setup, so components created during it see the
        // chosen language.
        AppUtils.setAppLocale(lang);
        DispatchFunction appDeclaration = new DispatchFunction(this, (byte) 3);
        KoinAppBuilder app;
        // Holding the lock, a second start in the same process throws KoinAlreadyStartedException.
        synchronized (mh2.B) {
            app = new KoinAppBuilder();
            if (mh2.C != null) {
                throw new KoinAlreadyStartedException("A Koin Application has already been started");
            }
            mh2.C = app.koin;
            appDeclaration.invoke(app);
            app.koin.initialize();
        }

        // Resolved only after initialize(), from the root scope.
        billingRepository = (BillingRepository) ((ScopeHandle) ((ScopeTable) app.koin.scopes).rootScope)
                .get(TypeRegistry.INSTANCE.toKClass(BillingRepository.class), null, null);
        billingRepository.connect();

        ProcessLifecycle.INSTANCE.lifecycle.addObserver(this);
        CalibrationHolder.listener = new CalibrationResultListener(new ResultHandler((byte) 3), (byte) 3);

        PlatformCompat.migrateDailyDigestSettings(this);
    }

    @Override
    public final void onStart(LifecycleOwner2 owner) {
        BillingRepository repository = this.billingRepository;
        if (repository == null) {
            AppPrefs.missingView("billingRepository");
            throw null;
        }
        if (!repository.connected) {
            repository.connect();
            return;
        }
        Qonversion.Companion_2.getSharedInstance().checkEntitlements(new EntitlementCallback(repository));
    }
}
