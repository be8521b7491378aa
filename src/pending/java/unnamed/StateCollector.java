package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.start.PaywallActivity;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.measure.MeasureActivity;
import com.ixbezo.compasspro.tools.mylocation.MyLocationActivity;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Collector whose {@link #stateId} selects which screen consumes each emitted value. */
public final class StateCollector implements FlowCollector {
    public final byte stateId;
    public final Object receiver;

    public StateCollector(Object receiver, byte stateId) {
        this.stateId = stateId;
        this.receiver = receiver;
    }

    /**
     * Handles one emitted value for the screen selected by stateId. Each branch casts data and
     * receiver to the types that screen expects, so a mismatched pair fails with a
     * ClassCastException. Returns l73.a when done, or null after a failed view lookup or an
     * unexpected enum value.
     */
    @Override
    public final Object h(Object data, j30 cont) {
        switch (this.stateId) {
            case 2: {
                Object result = l73.a;
                ViewModelHolder holder = (ViewModelHolder) receiver;
                // Reload unless a load is already pending, passing on a suspension
                if (!(holder.uiState.l() instanceof PendingState)) {
                    Object outcome = holder.reload(true, cont);
                    // Only a suspension is passed back, so the caller suspends too. Any other
                    // outcome of reload is replaced by l73.a.
                    if (outcome == p40.COROUTINE_SUSPENDED) {
                        result = outcome;
                    }
                }
                return result;
            }

            case 3:
                ((SlotState) receiver).value = data;
                throw new FlowAbortException(this);

            case 8: {
                BillingState billingState = (BillingState) data;
                PaywallActivity paywallActivity = (PaywallActivity) receiver;


                if (billingState instanceof ProductsLoaded) {
                    paywallActivity.productCatalog = ((ProductsLoaded) billingState).catalog;
                    paywallActivity.loadState = LoadState.READY;
                    paywallActivity.billingLoading = false;
                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, Connecting.INSTANCE)) {


                    // While connecting, the loading state is shown only if no catalog has arrived
                    // yet, so a reconnect does not hide plans that are already loaded.
                    if (AppPrefs.isEqual(paywallActivity.productCatalog, PlanType.NONE)) {
                        paywallActivity.loadState = LoadState.LOADING;
                    }


                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, PurchasePending.INSTANCE)) {


                    paywallActivity.billingLoading = true;
                    paywallActivity.updateUi();
                } else if (AppPrefs.isEqual(billingState, Purchased.INSTANCE)) {


                    // The purchase event is logged only for a purchase started on this screen, and
                    // not when paywallShown is set.
                    if (paywallActivity.purchaseStarted && !paywallActivity.paywallShown) {


                        String source = paywallActivity.getIntent().getStringExtra("source");
                        String planName = paywallActivity.selectedPlan.name();

                        // Lazily creates the shared analytics instance
                        if (t83.x == null) {
                            // The check is repeated under the lock so two threads cannot both
                            // create the instance.
                            synchronized (t83.y) {
                                if (t83.x == null) {
                                    ap0 app = ap0.c();
                                    app.a();
                                    t83.x = FirebaseAnalytics.getInstance(app.a);
                                }
                            }
                        }
                        FirebaseAnalytics analytics = t83.x;
                        Bundle bundle = new Bundle();
                        // A missing source extra is logged as "direct".
                        bundle.putString("source", source == null ? "direct" : source);
                        bundle.putString("plan", planName);
                        analytics.logEvent("pro_purchased", bundle);
                    }


                    if (paywallActivity.paywallShown) {
                        Toast.makeText(paywallActivity, R.string.paywall_restored, Toast.LENGTH_SHORT).show();
                    }


                    // finishRequested makes the navigation run only once, even if Purchased
                    // arrives again.
                    if (!paywallActivity.finishRequested) {
                        paywallActivity.finishRequested = true;


                        // A standalone paywall just closes. Otherwise it starts MainActivity with
                        // the given flags and then closes.
                        if (paywallActivity.getIntent().getBooleanExtra("standalone", false)) {
                            paywallActivity.finish();
                        } else {
                            Intent intent = new Intent(paywallActivity, MainActivity.class);
                            intent.addFlags(268468224);
                            paywallActivity.startActivity(intent);
                            paywallActivity.finish();
                        }
                    }
                } else {
                    if (billingState instanceof PlanChanged) {


                        paywallActivity.billingLoading = false;
                        PlanChanged planChanged = (PlanChanged) billingState;


                        // A NONE catalog keeps the previously loaded products on screen.
                        if (!planChanged.catalog.equals(PlanType.NONE)) {


                            paywallActivity.productCatalog = planChanged.catalog;
                            paywallActivity.loadState = LoadState.READY;
                        }


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            Toast.makeText(paywallActivity, R.string.paywall_pending, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any billing state not handled above logs and returns null.
                        if (!(billingState instanceof PurchaseFailed)) {
                            ErrorReporter.logUnexpected();
                            return null;
                        }


                        paywallActivity.billingLoading = false;
                        // A failure keeps the screen usable when products are loaded, and shows an
                        // error only when none are.
                        paywallActivity.loadState =

                                AppPrefs.isEqual(paywallActivity.productCatalog, PlanType.NONE)
                                        ? LoadState.ERROR


                                        : LoadState.READY;


                        if (paywallActivity.purchaseStarted) {


                            paywallActivity.purchaseStarted = false;
                            // A silent failure clears the flag without showing a toast.
                            if (!((PurchaseFailed) billingState).silent) {


                                Toast.makeText(paywallActivity, R.string.paywall_unavailable, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Shared refresh for the plan-changed and failure branches.
                    paywallActivity.updateUi();
                }

                return l73.a;
            }

            case 10:
                ((ThemeHolder) this.receiver).current.set((ThemeState) data);
                return l73.a;


            default: {
                LocationHolder locationHolder4 = (LocationHolder) data;
                Object unit = l73.a;

                WeatherFragment weatherFragment = (WeatherFragment) receiver;
                // With no location, the no-location state shows only if permission is missing and
                // no weather is cached. Otherwise the current display is kept.
                if (locationHolder4 == null) {
                    if (!weatherFragment.hasLocationPermission() && weatherFragment.currentWeather == null) {
                        weatherFragment.showState(WeatherState.NO_LOCATION);
                        return unit;
                    }
                } else {
                    // A refresh runs only when the three-decimal key changes, so small drifts keep
                    // the weather already shown.
                    String formattedCoords = String.format(

                            Locale.US, "%.3f,%.3f", locationHolder4.location.getLatitude(),
                            locationHolder4.location.getLongitude());
                    if (!formattedCoords.equals(weatherFragment.lastLocationKey)) {
                        weatherFragment.lastLocationKey = formattedCoords;
                        weatherFragment.refresh(false);
                    }
                }
                return unit;
            }


        }
    }
}
