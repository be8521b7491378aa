/*
 * Returns the platform's SDK extension version for the fixed code passed to SdkExtensions, through
 * a shared singleton.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

    public final int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

}
