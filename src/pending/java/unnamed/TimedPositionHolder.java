/*
 * ByteCodec subclass whose default map holds startValue under key 0 and endValue under key 1.
 * Either value may be null, since both are boxed and unset until assigned.
 */
package unnamed;

import java.util.HashMap;

public final class TimedPositionHolder extends ByteCodec {

    public Long startValue;
    public Long endValue;

    public TimedPositionHolder(byte kind) {
        super(kind);
    }

    @Override
    public final HashMap createDefaultMap() {
        HashMap map = new HashMap();
        map.put(0, (Object) this.startValue);
        map.put(1, (Object) this.endValue);
        return map;
    }
}
