package unnamed;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.ixbezo.compasspro.R;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function1;

/**
 * Base of the main frame and the screens around it. Beside BaseActivity's hooks its screens may
 * set up in initContent.
 */
public abstract class HostActivity extends BaseActivity<ViewBinding> {
    /** The dialog shown while an interstitial ad is about to show. */
    public ProgressDialog loadingDialog;

    public HostActivity() {
        super();
    }

    public HostActivity(Function1<? super LayoutInflater, ? extends ViewBinding> inflater) {
        super(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the location permission (request 1000, the main screen's location request). */
    public void showLocationPermissionRequest() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
    }

    /** Asks the user to rate the app in the store, as after a successful calibration. */
    public void showReviewDialog(float heading, boolean calibrated) {
        new AlertDialog.Builder(this).setMessage(R.string.review_message).setNegativeButton(R.string.review_later, null)
                .setPositiveButton(R.string.review_rate, (dialog, which) -> startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())))).show();
    }

    /** Opens a web page in the browser, if there is one. */
    public void launchUrl(String url) {
        ActivityExtensionsKt.launchUrl(this, url);
    }

    /** The app's billing (one per app, from Koin). */
    public BillingRepository getBilling() {
        return KoinJavaComponent.get(BillingRepository.class);
    }
}
