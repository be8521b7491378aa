package unnamed;

import android.content.Context;

/** Opens the purchase screen, telling it where it was opened from. */
public final class PurchaseLauncher {
    public static void openPurchaseScreen(Context context, String source) {
        context.startActivity(IntentFactory.create(2, context, source));
    }
}
