package unnamed;

import android.content.Context;

/** The app's consent manager: its session asks for consent and tells whether ads may be requested. */
public final class ConsentManager {
    public final ConsentSession session;

    public ConsentManager(Context context) {
        session = new ConsentSession(context);
    }
}
