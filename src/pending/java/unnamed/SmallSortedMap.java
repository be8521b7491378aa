/*
 * A map that keeps up to maxSize entries in a sorted list and the rest in a TreeMap, with every
 * overflow key greater than every list key. When the list is full, an insert pushes its largest
 * entry into overflow, and a removal from the list pulls the smallest overflow entry back, which
 * keeps that ordering. Once isImmutable is set, every mutator throws through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public volatile EntrySetView entrySetCache;
    public boolean isImmutable;
    /**
     * The capacity is stored as a byte, so a value above 127 wraps.
     */
    public final byte maxSize;
    /**
     * Both collections start as shared empty instances and are swapped for an ArrayList and a
     * TreeMap on the first write that needs them.
     */
    public List entryList = Collections.emptyList();
    public Map overflow = Collections.emptyMap();
    public static final int NO_FLAGS = 0;

    public SmallSortedMap(int i) {
        this.maxSize = (byte) i;
    }

    // Index of the key in the sorted entry list, or -(insertion point + 1) when absent
    public final int findIndex(Comparable comparable) {
        // Checks the last entry first, so keys added in ascending order skip the binary search.
        // Example: list [2, 5, 9] and key 12 give -(2 + 2) = -4, which is insertion point 3.
        int size = this.entryList.size() - 1;
        if (size >= NO_FLAGS) {
            int compareTo = comparable.compareTo(((MapEntry) this.entryList.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = NO_FLAGS;
        while (i <= size) {
            int i2 = (i + size) / 2;
            int compareTo2 = comparable.compareTo(((MapEntry) this.entryList.get(i2)).key);
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else {
                if (compareTo2 <= 0) {
                    return i2;
                }
                i = i2 + 1;
            }
        }
        return -(i + 1);
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            AdDispatcher.throwUnsupported();
        }
    }

    public final Iterable overflowIterable() {
        return this.overflow.isEmpty() ? ParcelWriter.EMPTY : this.overflow.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (this.overflow.isEmpty()) {
            return;
        }
        this.overflow.clear();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        // Keys are cast to Comparable, so a non-Comparable key throws ClassCastException instead
        // of returning false.
        return findIndex((Comparable) obj) >= 0 || this.overflow.containsKey(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, (byte) 1);
        }
        return this.entrySetCache;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        int iFindIndex = findIndex((Comparable) obj);
        return iFindIndex >= NO_FLAGS ? ((MapEntry) this.entryList.get(iFindIndex)).value : this.overflow.get(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object value) {
        return putInternal((MapKey) obj, value);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int iFindIndex = findIndex(comparable);
        // Searches the list first and only then the overflow; a key found in neither returns null.
        return iFindIndex >= 0 ? removeAt(iFindIndex) : this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.overflow.size() + this.entryList.size();
    }

    public final SortedMap overflowSortedMap() {
        checkMutable();
        // Only an empty map that is not yet a TreeMap is replaced, so a populated overflow is
        // never discarded.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
        }
        return (SortedMap) this.overflow;
    }

    public final Object putInternal(Comparable comparable, Object obj) {
        checkMutable();
        int iFindIndex = findIndex(comparable);
        if (iFindIndex >= NO_FLAGS) {
            return ((MapEntry) this.entryList.get(iFindIndex)).setValue(obj);
        }
        checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxSize);
        }
        int i = -(iFindIndex + 1);
        // Example with maxSize 4: an insertion point of 4 or more means the key sorts after the
        // full list, so it goes straight to overflow.
        if (i >= this.maxSize) {
            return overflowSortedMap().put(comparable, obj);
        }
        // A full list hands its largest entry to overflow before the insert, so the list never
        // grows past maxSize.
        if (this.entryList.size() == this.maxSize) {
            MapEntry mapEntry = (MapEntry) this.entryList.remove(this.maxSize - 1);
            overflowSortedMap().put(mapEntry.key, mapEntry.value);
        }
        this.entryList.add(i, new MapEntry(this, comparable, obj));
        return null;
    }

    public final Object removeAt(int i) {
        checkMutable();
        Object obj2 = ((MapEntry) this.entryList.remove(i)).value;
        if (!this.overflow.isEmpty()) {
            Iterator it = overflowSortedMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            // Appending at the end keeps the list sorted, because the first overflow key exceeds
            // every remaining list key.
            this.entryList.add(new MapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj2;
    }
}
