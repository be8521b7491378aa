/*
 * Runs a screen's creation around an optional binding: onCreate asks inflateBinding for one, and
 * only when one comes back does it set its root as content and call setupContent, initViews and
 * onViewBound in that order, each with the saved state. getBinding stays null for screens without
 * a binding. liveData gives an online flag that listens for network changes only while it has an
 * active observer.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Base of the app's screens. A screen hands over its binding's inflater (or overrides
 * inflateBinding); the binding's root is then its content, and its setup hook runs: setupContent,
 * initViews or onViewBound, whichever it overrides. A screen without a binding sets its content
 * itself.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private final Function1<? super LayoutInflater, ? extends VB> inflater;
    protected VB binding;

    /**
     * Leaves inflater null, so inflateBinding yields null unless a subclass overrides it.
     */
    public BaseActivity() {
        this(null);
    }

    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflater) {
        this.inflater = inflater;
    }

    public VB inflateBinding(LayoutInflater layoutInflater) {
        return inflater == null ? null : inflater.invoke(layoutInflater);
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout inflater is ready; when it returns null, none
        // of the three hooks run.
        binding = inflateBinding(getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
            setupContent(savedInstanceState);
            initViews(savedInstanceState);
            onViewBound(savedInstanceState);
        }
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void onViewBound(Bundle savedInstanceState) {
    }

    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public OnBackPressedDispatcher getDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /** Whether the device is online, followed while observed. */
    public LiveData<Boolean> liveData() {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        // Starts from whether an active network exists at creation; later changes arrive through
        // the callback.
        return new LiveData<Boolean>(connectivity.getActiveNetwork() != null) {
            final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network available) {
                    // Uses postValue because network callbacks arrive off the main thread.
                    postValue(true);
                }

                @Override
                public void onLost(Network lost) {
                    postValue(false);
                }
            };

            @Override
            protected void onActive() {
                // Registered when the first observer becomes active and removed in onInactive, so
                // each register is paired with one unregister.
                connectivity.registerDefaultNetworkCallback(callback);
            }

            @Override
            protected void onInactive() {
                connectivity.unregisterNetworkCallback(callback);
            }
        };
    }
}
