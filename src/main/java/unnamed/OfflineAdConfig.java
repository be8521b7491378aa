/*
 * Immutable value holding two integer prerequisites and a notification flag, compared, hashed and
 * printed by all three fields.
 */
package unnamed;

public final class OfflineAdConfig {
    public final int impressionPrerequisite;
    public final int clickPrerequisite;
    public final boolean notificationFlowEnabled;

    public OfflineAdConfig(int impressionPrerequisite, int clickPrerequisite, boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineAdConfig) {
            OfflineAdConfig offlineAdConfig = (OfflineAdConfig) obj;
            int impression = offlineAdConfig.impressionPrerequisite;
            int click = offlineAdConfig.clickPrerequisite;
            if (impression == this.impressionPrerequisite && click == this.clickPrerequisite && offlineAdConfig.notificationFlowEnabled == this.notificationFlowEnabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in a field and multiplies by the prime 1000003, with int overflow
        // wrapping; the flag adds 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses. Equal objects give equal hashes because equals compares exactly
        // these fields.
        return ((((this.impressionPrerequisite ^ 1000003) * 1000003) ^ this.clickPrerequisite) * 1000003) ^ (true != this.notificationFlowEnabled ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "OfflineAdConfig{impressionPrerequisite=" + this.impressionPrerequisite + ", clickPrerequisite=" + this.clickPrerequisite + ", notificationFlowEnabled=" + this.notificationFlowEnabled + "}";
    }
}
