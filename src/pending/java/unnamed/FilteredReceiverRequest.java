/*
 * Receiver registration that passes its owner, intent filter and context unchanged to
 * ReceiverRegistration.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class FilteredReceiverRequest extends ReceiverRegistration {
    public FilteredReceiverRequest(final ReceiverOwner owner, final IntentFilter intentFilter, final Context context) {
        super(owner, intentFilter, context);
    }
}
