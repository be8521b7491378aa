/*
 * Tab item whose kind byte picks both a fixed type code and the TabSource that is submitted to the
 * repository for its payload.
 */
package unnamed;

import android.content.Context;

public final class TabItemFactory implements TypedItem {
    public static String sharedLabel;
    public final byte kind;
    public final AdEventSink repository;

    public TabItemFactory(AdEventSink repository, byte kind) {
        this.kind = kind;
        this.repository = repository;
    }

    public TabItemFactory(Context context, AdEventSink repository) {
        // Kind is fixed at 3, whose payload source is built from this object; the context is not
        // stored.
        this.kind = 3;
        this.repository = repository;
    }

    @Override // unnamed.TypedItem
    public final int getType() {
        // Kind 4, for example, gives type 45 and submits a source built with 10; any kind other
        // than 0 to 4 gives 51 and 11.
        switch (this.kind) {
            case 0: return 55;
            case 1: return 20;
            case 2: return 24;
            case 3: return 27;
            case 4: return 45;
            default: return 51;
        }
    }

    @Override // unnamed.TypedItem
    public final ExecutorFuture getPayload() {
        switch (this.kind) {
            case 0: return this.repository.submit(new TabSource((byte) 6));
            case 1: return this.repository.submit(new TabSource((byte) 7));
            case 2: return this.repository.submit(new TabSource((byte) 8));
            case 3: return this.repository.submit(new TabSource(this));
            case 4: return this.repository.submit(new TabSource((byte) 10));
            default: return this.repository.submit(new TabSource((byte) 11));
        }
    }
}
