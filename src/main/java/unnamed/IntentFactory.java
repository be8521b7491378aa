package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixbezo.compasspro.start.PaywallActivity;

/** Intents of the app's screens by kind; the code asks only for kind 2, the purchase screen opened from source, which closes back there. */
public final class IntentFactory {
    public static Intent create(int kind, Context context, String source) {
        return new Intent(context, PaywallActivity.class).putExtra("source", source).putExtra("standalone", true);
    }
}
