package com.ixbezo.compasspro;

import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.provider.FirebaseInitProvider;

import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AdManager;
import unnamed.AppPrefs;

/**
 * The app as each test starts it (robolectric.properties). Before onCreate it runs the manifest's
 * InitializationProvider, as Android does (Robolectric installs no provider before onCreate);
 * after a test it clears the process-wide state (Koin, WorkManager, startup, the prefs holder, the ad session),
 * so the next test starts afresh.
 */
public class TestCompassApplication extends CompassApplication implements TestLifecycleApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        new InitializationProvider().attachInfo(this, null);
        new FirebaseInitProvider().attachInfo(this, null);
    }

    /** What Android returns once the application is attached; Robolectric has null until then. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        DefaultContextExtKt.stopKoin();
        WorkManagerImpl.setDelegate(null);
        AppPrefs.prefs = null;
        AdManager.adSession = null;
        try {
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
