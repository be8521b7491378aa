/*
 * Reacts to messages whose map carries a "hashCode" entry equal to the target's hash by queueing a
 * HashCodeAction on the target's executor. The variant byte only chooses the action code: 15 for
 * variant 0, 16 for any other value. Messages with a null map, an empty or missing hashCode, or a
 * different hash are dropped silently, and obj is never read.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class HashCodeMessageListener implements MessageHandler {
    public final byte variant;
    public final HashCodeTarget owner;

    public HashCodeMessageListener(HashCodeTarget target, byte b) {
        this.variant = b;
        this.owner = target;
    }

    @Override
    public final void onMessage(Object obj, Map map) {
        byte b = this.variant;
        HashCodeTarget target = this.owner;
        switch (b) {
            case 0:
                if (map != null) {
                    String str = (String) map.get("hashCode");
                    // TextUtils.isEmpty also covers a missing key, so str is never null when
                    // equals runs.
                    if (!TextUtils.isEmpty(str) && str.equals(target.hash)) {
                        target.executor.execute(new HashCodeAction(this, (byte) 15));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (map != null) {
                    String str2 = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(str2) && str2.equals(target.hash)) {
                        target.executor.execute(new HashCodeAction(this, (byte) 16));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
