/*
 * Pairs an object with a name as a map key that matches the object by reference identity, not by
 * equals. hashCode uses identityHashCode to stay consistent with the == test. A null name throws
 * NullPointerException in both equals and hashCode.
 */
package unnamed;

public final class IdentityKey {
    public final Object target;
    public final String name;

    public IdentityKey(Object obj, String str) {
        this.target = obj;
        this.name = str;
    }

    public final boolean equals(Object obj) {
         if (this != obj) {
            if (obj instanceof IdentityKey) {
                IdentityKey other = (IdentityKey) obj;
                if (this.target == other.target && this.name.equals(other.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return (System.identityHashCode(this.target) * 31) + this.name.hashCode();
    }
}
