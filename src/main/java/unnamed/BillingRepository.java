package unnamed;

import android.content.Context;

import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.QonversionConfig;
import com.qonversion.android.sdk.dto.QLaunchMode;

/**
 * The app's side of the billing SDK: starts it once and asks it for the user's entitlements;
 * connected turns true once it has answered.
 */
public final class BillingRepository {
    public final Context context;
    public boolean connected;
    private Qonversion qonversion;

    public BillingRepository(Context context) {
        this.context = context;
    }

    public void connect() {
        if (qonversion == null) {
            qonversion = Qonversion.initialize(new QonversionConfig.Builder(context, "", QLaunchMode.SubscriptionManagement).build());
        }
        qonversion.checkEntitlements(new EntitlementCallback(this));
    }
}
