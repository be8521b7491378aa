package unnamed;

import androidx.fragment.app.Fragment;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** Resolves the settings tab's shared service: the app's location source (both kinds). */
public final class SettingsLazyInitializer implements Function0<Object> {
    public final Fragment fragment;
    public final byte kind;

    public SettingsLazyInitializer(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KoinJavaComponent.get(LocationTracker.class);
    }
}
