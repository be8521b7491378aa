/*
 * Supplier that builds a new Session on each get from the global ad event sink and from the
 * context, settings and key read from its three modules.
 */
package unnamed;

import android.content.Context;

public final class SessionFactory implements Supplier {
    public final LazyValue contextModule;
    public final LazyValue settingsModule;
    public final LazyValue keyModule;

    public SessionFactory(CoreModule coreModule, RequestSettings requestSettings, KeyModule keyModule) {
        this.contextModule = coreModule;
        this.settingsModule = requestSettings;
        this.keyModule = keyModule;
    }

    @Override // unnamed.Supplier
    public final Session get() {
        AdEventSink adEventSink = AdEvents.sink;
        // The sink is checked first, so a missing sink fails here before any module is read.
        Guards.checkNotNull(adEventSink);
        Context context = ((CoreModule) this.contextModule).getContext();
        Settings3 settings = ((RequestSettings) this.settingsModule).getSettings();
        String key = ((KeyModule) this.keyModule).getKey();
        return new Session(adEventSink, context, settings, key, (byte) 6);
    }
}
