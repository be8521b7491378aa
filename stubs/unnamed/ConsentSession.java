// Stand-in for Google's User Messaging Platform consent information, which the app holds inlined
// (needs Google's consent servers): here no consent is required, so once the consent information
// has been updated, ads may be requested.
package unnamed;

import android.content.Context;

public final class ConsentSession {
    public final Object lock = new Object();
    public boolean requested;
    public final ConsentLoader loader;
    volatile boolean updated;

    public ConsentSession(Context context) {
        loader = new ConsentLoader(this);
    }

    /** Whether ads may be requested (the SDK's canRequestAds). */
    public boolean isReady() {
        return updated;
    }
}
