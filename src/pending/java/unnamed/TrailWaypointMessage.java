/*
 * Message type for a trail waypoint holding a trail id, name, time, waypoint id and duration; its
 * shared default instance is registered with t86 when the class loads. Static setters store a
 * value and set its bit in zzc. r answers runtime requests by ordinal with the schema, a new
 * instance, a builder, the default instance or a shared parser. parseFrom reads c86 data either
 * with a given n86, or with n86.b followed by t86.s on the result.
 */
package unnamed;

public final class TrailWaypointMessage
extends t86 {
    private static volatile ha6 PARSER;
    private static final TrailWaypointMessage DEFAULT_INSTANCE = new TrailWaypointMessage();
    // Instance field names are looked up by name through the message schema.
    private int zzc;
    private long zzf;
    private long zzg;
    private long zzh;
    private String zzd = "";
    private String zze = "";

    static {
        t86.j(TrailWaypointMessage.class, DEFAULT_INSTANCE);
    }

    public static void setTrailId(TrailWaypointMessage message, String value) {
        // String setters reject null with NullPointerException before touching the presence bits.
        value.getClass();
        // Each setter marks a presence bit in zzc: trail id 1, name 2, time 4, waypoint id 8,
        // duration 16. Setting name and duration gives zzc = 2 | 16 = 18.
        message.zzc |= 1;
        message.zzd = value;
    }

    public final String getTrailId() {
        return this.zzd;
    }

    public final String getName() {
        return this.zze;
    }

    public static void setName(TrailWaypointMessage message, String value) {
        value.getClass();
        message.zzc |= 2;
        message.zze = value;
    }

    public final long getWaypointId() {
        return this.zzg;
    }

    public static void setWaypointId(TrailWaypointMessage message, long value) {
        message.zzc |= 8;
        message.zzg = value;
    }

    public final long getTime() {
        return this.zzf;
    }

    public static void setTime(TrailWaypointMessage message, long value) {
        message.zzc |= 4;
        message.zzf = value;
    }

    public final long getDuration() {
        return this.zzh;
    }

    public static void setDuration(TrailWaypointMessage message, long value) {
        message.zzc |= 16;
        message.zzh = value;
    }

    public static TrailWaypointMessageBuilder newBuilder() {
        return (TrailWaypointMessageBuilder) DEFAULT_INSTANCE.f();
    }

    public static TrailWaypointMessage parseFrom(c86 data) throws f96 {
        TrailWaypointMessage defaultInstance = DEFAULT_INSTANCE;
        n86 registry = n86.a;
        ja6 schemas = ja6.c;
        t86 message = t86.n(defaultInstance, data, n86.b);
        t86.s(message);
        return (TrailWaypointMessage) message;
    }

    public static TrailWaypointMessage parseFrom(c86 data, n86 registry) throws f96 {
        return (TrailWaypointMessage) t86.n(DEFAULT_INSTANCE, data, registry);
    }

    public static TrailWaypointMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object r(int method, t86 message) {
        switch (StringFormatter.ordinalOf(method)) {
            default: {
                // Ordinals without a case, such as 1, throw NullPointerException.
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The schema is an la6 built from the default instance, a string and a six-element
                // array.
                Object[] objectArray = new Object[]{"", "", "", "", "", ""};
                TrailWaypointMessage defaultInstance = DEFAULT_INSTANCE;
                return new la6(defaultInstance, "", objectArray);
            }
            case 3: {
                return new TrailWaypointMessage();
            }
            case 4: {
                return new TrailWaypointMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ha6 parser = PARSER;
                if (parser != null) return parser;
                // Double-checked locking: the volatile PARSER lets later calls skip the lock, and
                // the second read inside the lock keeps two threads from each creating an s86.
                synchronized (TrailWaypointMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new s86();
                        PARSER = parser;
                    }
                }
                return parser;
            }
        }
    }
}
