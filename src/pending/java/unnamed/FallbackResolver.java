/*
 * Resolves a jb5 for a key in layers. A hit in primaryMap is returned unwrapped; otherwise the
 * type picks the fallback. Type 4 prefers a native oc5 entry wrapped with zr3 mode 7, then a
 * fallbackMap entry. Type 1 asks the provider's bv4 only when config.d is set, and all other types
 * get null.
 */
package unnamed;

import java.util.Map;

public final class FallbackResolver
implements bv4 {
    public final Map primaryMap;
    public final Map fallbackMap;
    public final dd6 provider;
    public final u25 config;
    public final Map nativeMap;

    public FallbackResolver(Map primaryMap, Map fallbackMap, Map nativeMap, dd6 provider, u25 config) {
        this.primaryMap = primaryMap;
        this.fallbackMap = fallbackMap;
        this.nativeMap = nativeMap;
        this.provider = provider;
        this.config = config;
    }

    @Override
    public final jb5 a(int type, String key) {
        jb5 entry = (jb5) this.primaryMap.get(key);
        if (entry != null) return entry;
        jb5 resolved;
        switch (type) {
            default: {
                return null;
            }
            case 4: {
                oc5 nativeEntry = (oc5) this.nativeMap.get(key);
                if (nativeEntry != null) return new kb5(nativeEntry, new zr3((byte) 7));
                resolved = (jb5) this.fallbackMap.get(key);
                if (resolved == null) return null;
                break;
            }
            case 1: {
                if (this.config.d == null) {
                    return null;
                }
                resolved = ((bv4) this.provider.i()).a(type, key);
                if (resolved == null) return null;
                break;
            }
        }
        // Entries from fallbackMap or the provider are wrapped with zr3 mode 8, which sets them
        // apart from native entries.
        return new kb5(resolved, new zr3((byte) 8));
    }
}
