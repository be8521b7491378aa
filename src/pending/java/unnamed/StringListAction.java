/*
 * Writes a captured string list into a bundle held by an iw4 argument, with the kind byte choosing
 * the key and the target.
 */
package unnamed;

import java.util.ArrayList;

public final class StringListAction implements bh5 {
    public final byte kind;
    public final ArrayList stringList;

    public StringListAction(ArrayList arrayList, byte kind) {
        this.kind = kind;
        this.stringList = arrayList;
    }

    private final void noOp(Object o) {}

    @Override
    public final void b(Object fieldBuilder) {
        // Kind 0 stores the list under "ad_types" in field a; other kinds pass it to fo.N0 under
        // "android_permissions".
        switch (kind) {
            case 0:
                ((iw4) fieldBuilder).a.putStringArrayList("ad_types", stringList);
                return;
            default:
                fo.N0(((iw4) fieldBuilder).a, "android_permissions", stringList);
                return;
        }
    }

    @Override
    public final void k(Object object) {
        // Only kind 0 writes here, into field b; other kinds leave the argument unchanged.
        switch (this.kind) {
            case 0:
                ((iw4) object).b.putStringArrayList("ad_types", this.stringList);
                return;
            default:
                return;
        }
    }
}
