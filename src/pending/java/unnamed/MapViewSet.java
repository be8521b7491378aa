/*
 * Presents a CompactMap as a live set view: variant 0 behaves as its entry set, any other variant
 * as its key set. Each operation first asks delegateOrNull for a backing map and, if there is one,
 * forwards to that map's entrySet or keySet. Otherwise it works directly on the compact arrays.
 * clear, remove and size act on or read the map itself, so changes made through the view write
 * through.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
    public final byte variant;
    public final CompactMap backingMap;

    public MapViewSet(CompactMap map, byte b) {
        this.variant = b;
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        byte b = this.variant;
        CompactMap map = this.backingMap;
        switch (b) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.variant;
        CompactMap map = this.backingMap;
        switch (b) {
            case 0:
                // An entry matches only when its key is present and the value stored at that key's
                // index equals the entry's value per JsonAdapter.areEqual; non-entry objects are
                // never contained.
                Map d = map.delegateOrNull();
                if (d != null) {
                    return d.entrySet().contains(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int h = map.indexOf(entry.getKey());
                    if (h != -1 && JsonAdapter.areEqual(map.requireValues()[h], entry.getValue())) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.variant;
        CompactMap map = this.backingMap;
        switch (b) {
            case 0:
                Map d = map.delegateOrNull();
                if (d != null) {
                    return d.entrySet().iterator();
                }
                // Iterator mode 1 is used for entries here, and mode 0 for keys below.
                return new CompactMapIterator(map, (byte) 1);
            default:
                Map d2 = map.delegateOrNull();
                if (d2 != null) {
                    return d2.keySet().iterator();
                }
                return new CompactMapIterator(map, (byte) 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = this.variant;
        boolean z = true;
        CompactMap map = this.backingMap;
        switch (b) {
            case 0:
                Map d = map.delegateOrNull();
                if (d != null) {
                    return d.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // No arrays allocated means the map holds nothing, so there is nothing to
                    // remove.
                    if (map.needsAllocArrays()) {
                        return false;
                    }
                    int g = map.hashTableMask();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = map.table;
                    Objects.requireNonNull(obj2);
                    // removeEntry returns the index of the matched key/value pair, or -1 when the
                    // key is absent or its value differs.
                    int removeEntry = AdUtil.removeEntry(key, value, g, obj2, map.requireEntries(), map.requireKeys(), map.requireValues());
                    if (removeEntry == -1) {
                        return false;
                    }
                    // The last entry is moved into the freed slot so the arrays stay dense; then
                    // the count drops by one and metadata is raised by 32 on every successful
                    // removal.
                    map.moveLastEntry(removeEntry, g);
                    map.entryCount--;
                    map.metadata += 32;
                    return true;
                }
                return false;
            default:
                Map d2 = map.delegateOrNull();
                if (d2 != null) {
                    return d2.keySet().remove(obj);
                }
                // removeKey signals a miss with the CompactMap.NOT_FOUND sentinel, compared by
                // identity.
                if (map.removeKey(obj) == CompactMap.NOT_FOUND) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final int size() {
        byte b = this.variant;
        CompactMap map = this.backingMap;
        switch (b) {
            case 0:
                return map.size();
            default:
                return map.size();
        }
    }
}
