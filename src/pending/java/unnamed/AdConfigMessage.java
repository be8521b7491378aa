/*
 * A message type with string, boolean, int and long fields, built through AdConfigBuilder from one
 * shared default instance. The static setters record each field's presence in bitField0 before
 * storing the value. dynamicMethod answers the runtime by method code: init status, schema info, a
 * new message, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class AdConfigMessage extends BaseMessage {
    private static final AdConfigMessage DEFAULT_INSTANCE;
    private static volatile ParserSource PARSER;
    private int bitField0;
    private String key = "";
    private String displayLabel = "";
    private String platform = "";
    private boolean clickable;
    private int sortOrder;
    private long timestamp;
    private boolean visible;
    private boolean enabled;

    static {
        // The default instance is registered by class, so lookups through the runtime find it
        // before any builder is made.
        AdConfigMessage defaultInstance = new AdConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(AdConfigMessage.class, defaultInstance);
    }

    public static AdConfigBuilder newBuilder() {
        return (AdConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Presence bits: key sets 1, timestamp 2, clickable 4. Setting key and clickable, for example,
     * leaves bitField0 at 5.
     */
    public static void setKey(AdConfigMessage message, String key) {
        message.bitField0 |= 1;
        message.key = key;
    }

    public static void setTimestamp(AdConfigMessage message, long timestamp) {
        message.bitField0 |= 2;
        message.timestamp = timestamp;
    }

    public static void setClickable(AdConfigMessage message, boolean clickable) {
        message.bitField0 |= 4;
        message.clickable = clickable;
    }

    @Override
    public final Object dynamicMethod(int methodCode, BaseMessage version) {
        // The code is first mapped to an ordinal. Ordinals without a case reach the default branch
        // and throw.
        int method = RuntimeUtils.ordinalOf(methodCode);
        Object result;
        switch (method) {
            case 0:
                result = (byte) 1;
                break;
            case 2: {
                String stringBlock = "";
                Object[] values = new Object[]{
                        stringBlock,
                        stringBlock,
                        stringBlock,
                        stringBlock,
                        stringBlock,
                        ProtoFields.fieldInfo,
                        stringBlock,
                        stringBlock,
                        stringBlock,
                        stringBlock
                };
                result = new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        values);
                break;
            }
            case 3:
                result = new AdConfigMessage();
                break;
            case 4:
                result = new AdConfigBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            case 6: {
                // Double-checked locking: PARSER is volatile, so the second read under the lock
                // sees another thread's write and only one ParserImpl is stored.
                ParserSource parser = PARSER;
                if (parser == null) {
                    synchronized (AdConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                result = parser;
                break;
            }
            default:
                throw null;
        }
        return result;
    }
}
