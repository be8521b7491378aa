/*
 * Callback for batch deliveries and single added entries, with one shared SharedHandler constant.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener {
    void deliverBatch(BatchRecord batch, ArrayList results);
    void onItemAdded(ListEntry item);

    SharedHandler instance = new SharedHandler((byte) 22);
}
