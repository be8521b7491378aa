/*
 * Message class registered with BaseMessage when the class loads. dynamicMethod maps an operation
 * code through StringFormatter.toOrdinal and returns a marker byte, a MessageInfo, a new instance,
 * a wrapper, the shared default instance or a lazily built parser.
 */
package unnamed;

public final class ProtoRecord extends BaseMessage {

    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        // Created once at class load; cases 2, 4 and 5 all hand out this same object.
        ProtoRecord instance = new ProtoRecord();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefault(ProtoRecord.class, instance);
    }

    private int bitField0;
    private int bitField1;

    @Override
    public Object dynamicMethod(int op, BaseMessage args) {
        switch (StringFormatter.toOrdinal(op)) {

            case 0:
                return (byte) 1;

            case 2:
                Object[] fields = {"", "", FieldDefaults.EMPTY};
                ProtoRecord instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", fields);

            case 3:
                return new ProtoRecord();

            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent callers get the
                // single ParserImpl built here.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Ordinals without a case, such as 1, end here, and throw null raises a
        // NullPointerException.
        throw null;
    }
}
