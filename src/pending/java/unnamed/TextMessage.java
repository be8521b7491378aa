/*
 * Message type with a single string field, text_, that starts empty. Loading the class creates a
 * default instance and registers it. dynamicMethod answers the runtime's requests by ordinal: an
 * initialization flag, message info, a new instance, a factory bound to the default, the default
 * itself, or the shared parser.
 */
package unnamed;

public final class TextMessage extends BaseMessage {
    private static final TextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String text_;

    static {
        final TextMessage defaultInstance = new TextMessage();
        registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public TextMessage() {
        this.text_ = "";
    }

    @Override
    public final Object dynamicMethod(final int n, final BaseMessage baseMessage) {
        // Ordinal 1 and any other unlisted ordinal reach the default branch and throw
        // NullPointerException.
        switch (StringFormatter.toOrdinal(n)) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(TextMessage.DEFAULT_INSTANCE, "", new Object[] { "" });
            case 3:
                return new TextMessage();
            case 4:
                return new DefaultMessageFactory(TextMessage.DEFAULT_INSTANCE);
            case 5:
                return TextMessage.DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser;
                // Double-checked locking on the volatile PARSER creates at most one ParserImpl,
                // even when threads race.
                if ((parser = TextMessage.PARSER) == null) {
                    synchronized (TextMessage.class) {
                        if ((parser = TextMessage.PARSER) == null) {
                            TextMessage.PARSER = (parser = new ParserImpl());
                        }
                    }
                    return parser;
                }
                return parser;
            }
        }
    }
}
