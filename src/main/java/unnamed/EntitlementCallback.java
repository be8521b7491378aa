package unnamed;

import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;

import java.util.Map;

/**
 * Stores whether the user holds an active entitlement as "isPurcheshOrNot", the premium flag the
 * screens read, and marks the repository connected. On an error both stay as they were.
 */
public final class EntitlementCallback implements QonversionEntitlementsCallback {
    public final BillingRepository repository;

    public EntitlementCallback(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Map<String, QEntitlement> entitlements) {
        boolean premium = false;
        for (QEntitlement entitlement : entitlements.values()) {
            premium |= entitlement.isActive();
        }
        repository.connected = true;
        AppPrefs.prefs.edit().putBoolean("isPurcheshOrNot", premium).apply();
    }

    @Override
    public void onError(QonversionError error) {
    }
}
