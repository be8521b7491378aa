/*
 * Writes values as fields on a JsonWriter2. The default kind writes an object's toString under a
 * fixed name, while kinds 1 and 0 unwrap an array or an Iterable and hand each element to a
 * wrapped ValueHandler. Nesting a named writer inside these kinds applies it to every element of a
 * collection. Null values write nothing.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Objects;

public final class JsonFieldWriter
extends ValueHandler {
    public final byte kind;
    public final Object target;

    public JsonFieldWriter(String name) {
        super((byte)11);
        this.kind = (byte)2;
        Objects.requireNonNull(name, "name == null");
        this.target = name;
    }

    public JsonFieldWriter(ValueHandler valueHandler, byte b) {
        super((byte)11);
        this.kind = b;
        this.target = valueHandler;
    }

    @Override
    public final void apply(JsonWriter2 writer2, Object object) {
        switch (this.kind) {
            default: {
                if (object == null) break;
                String string = object.toString();
                if (string == null) break;
                writer2.addField((String)this.target, string);
                break;
            }
            case 1: {
                if (object == null) break;
                // Reflection lets primitive arrays such as int[] work as well as object arrays.
                int n = Array.getLength(object);
                int n2 = 0;
                while (n2 < n) {
                    ((ValueHandler)this.target).apply(writer2, Array.get(object, n2));
                    ++n2;
                }
                break;
            }
            case 0: {
                Iterable iterable = (Iterable)object;
                if (iterable == null) break;
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    ((ValueHandler)this.target).apply(writer2, iterator.next());
                }
            }
        }
    }
}
