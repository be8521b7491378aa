/*
 * A message type with two boolean fields, registered as the default for its class when the class
 * loads. dispatchOperation answers requests by operation ordinal.
 */
package unnamed;

public final class PrefsMessage extends BaseMessage {
    private static final PrefsMessage DEFAULT_INSTANCE = new PrefsMessage();
    /**
     * volatile makes the parser assigned under the lock visible to threads that read it without
     * locking.
     */
    private static volatile MessageParser PARSER;
    private boolean firstFlag;
    private boolean secondFlag;

    @Override
    public final Object dispatchOperation(int operation, BaseMessage extension) {
        // Ordinal 0 reports initialized with byte 1, 2 gives the message info, 3 a new instance, 4
        // a factory, 5 the shared default and 6 the parser. Ordinal 1 and unknown ordinals throw
        // NullPointerException through throw null.
        switch (ProtoOps.ordinalOf(operation)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new PrefsMessage();
            case 4:
                return new DefaultMessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Parser is created lazily with double-checked locking
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PrefsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    static {
        BaseMessage.registerDefault(PrefsMessage.class, DEFAULT_INSTANCE);
    }
}
