/*
 * Wraps the billing SDK for the paywall: connect creates the client once, then asks it for
 * entitlements and products, and purchase looks plans up in the stored products map. Each step
 * reports through purchaseState. It starts at Connecting and becomes ProductsLoaded or
 * PurchaseFailed after the product query. During a purchase or restore it is PurchasePending, and
 * it ends as Purchased or PurchaseFailed once the SDK answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.QonversionConfig;
import com.qonversion.android.sdk.dto.QLaunchMode;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.QonversionErrorCode;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import com.qonversion.android.sdk.dto.products.QProduct;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;
import com.qonversion.android.sdk.listeners.QonversionProductsCallback;

import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's side of the billing SDK: starts it once and asks it for the user's entitlements;
 * connected turns true once it has answered. It also loads the plans' products, and buys and
 * restores; purchaseState tells how that stands.
 */
public final class BillingRepository {
    public final Context context;
    public boolean connected;
    private Qonversion qonversion;
    public final MutableStateFlow<BillingState> purchaseState = StateFlowKt.MutableStateFlow(Connecting.INSTANCE);
    private Map<String, QProduct> products;

    public BillingRepository(Context context) {
        this.context = context;
    }

    public void connect() {
        // Initialized only on the first connect; later calls reuse the client but query
        // entitlements and products again.
        if (qonversion == null) {
            qonversion = Qonversion.initialize(new QonversionConfig.Builder(context, "", QLaunchMode.SubscriptionManagement).build());
        }
        qonversion.checkEntitlements(new EntitlementCallback(this));
        qonversion.products(new QonversionProductsCallback() {
            @Override
            public void onSuccess(Map<String, QProduct> loaded) {
                products = loaded;
                purchaseState.setValue(new ProductsLoaded(new ProductCatalog(loaded)));
            }

            @Override
            public void onError(QonversionError error) {
                purchaseState.setValue(new PurchaseFailed(false));
            }
        });
    }

    public void purchase(Activity activity, PlanType plan) {
        // Null when products have not loaded yet or the plan's productId is not among them, for
        // example when a purchase comes before connect's product query answers. Either case
        // reports PurchaseFailed(false) without calling the SDK.
        QProduct product = products == null ? null : products.get(plan.productId);
        if (product == null) {
            purchaseState.setValue(new PurchaseFailed(false));
            return;
        }
        purchaseState.setValue(PurchasePending.INSTANCE);
        qonversion.purchase(activity, product, new EntitlementsResult());
    }

    /**
     * Needs connect to have run first, since it calls the client directly.
     */
    public void restore() {
        purchaseState.setValue(PurchasePending.INSTANCE);
        qonversion.restore(new EntitlementsResult());
    }

    /** Stores the entitlements a purchase or restore answers; without premium it counts as failed. */
    private final class EntitlementsResult implements QonversionEntitlementsCallback {
        @Override
        public void onSuccess(Map<String, QEntitlement> entitlements) {
            new EntitlementCallback(BillingRepository.this).onSuccess(entitlements);
            // Read only after EntitlementCallback.onSuccess has seen the same entitlements.
            boolean premium = AppPrefs.prefs.getBoolean("isPurcheshOrNot", false);
            purchaseState.setValue(premium ? Purchased.INSTANCE : new PurchaseFailed(false));
        }

        @Override
        public void onError(QonversionError error) {
            // Set to true only for a purchase the user cancelled, so the paywall can tell a cancel
            // apart from other errors.
            purchaseState.setValue(new PurchaseFailed(error.getCode() == QonversionErrorCode.CanceledPurchase));
        }
    }
}
