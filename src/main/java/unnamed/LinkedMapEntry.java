/*
 * An immutable key/value pair that also carries next and previous links, so entries can form a
 * doubly linked chain. Equality requires another LinkedMapEntry with equal key and value. hashCode
 * is key hash XOR value hash. A null key or value throws NullPointerException in equals, hashCode
 * and toString's callers, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    /**
     * The links are mutable even though key and value are fixed; whatever owns the chain relinks
     * entries through these fields.
     */
    public LinkedMapEntry next;
    public LinkedMapEntry previous;

    public LinkedMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LinkedMapEntry) {
                LinkedMapEntry other = (LinkedMapEntry) obj;
                if (this.key.equals(other.key) && this.value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override 
    public final Object getKey() {
        return this.key;
    }

    @Override 
    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override 
    public final Object setValue(Object obj) {
        // Entries are read-only: a value change needs a new entry linked in place of this one.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
