package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/**
 * The location permission of a screen: whether it is granted, and a request whose answer runs
 * onResult. Made while the activity is created (it registers an activity result).
 */
public final class LocationPermission {
    private final ComponentActivity activity;
    private final ActivityResultLauncher<String[]> launcher;

    public LocationPermission(ComponentActivity activity, Function0 onResult) {
        this.activity = activity;
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> onResult.invoke());
    }

    /** True when fine or coarse location is granted. */
    public boolean isGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void request() {
        launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }
}
