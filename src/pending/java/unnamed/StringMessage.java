/*
 * Message type with one string field. Its dispatch method answers by operation index, and a static
 * block registers the default instance with BaseMessage.
 */
package unnamed;

public final class StringMessage extends BaseMessage {
    private String value_;

    public StringMessage() {
        this.value_ = "";
    }

    @Override
    public final Object dispatch(int operation, BaseMessage other) {
        // Index 0 returns 1, and 2 returns MessageInfo for the default instance. Index 3 returns a
        // new instance, 4 a factory, 5 the shared default and 6 the parser.
        switch (StringFormatter.toIndex(operation)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{
                        ""
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StringMessage();
            case 4:
                return new DefaultMessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock, so only one ParserImpl is stored.
                if (parser == null) {
                    synchronized (StringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    private static final StringMessage DEFAULT_INSTANCE;

    static {
        // The default is created and registered as the class initialises.
        StringMessage defaultInstance = new StringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefault(StringMessage.class, defaultInstance);
    }

    private static volatile MessageParser PARSER;
}
