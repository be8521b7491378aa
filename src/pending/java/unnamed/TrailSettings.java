/*
 * Message type whose single default instance is registered with BaseMessage.j when the class
 * loads. dynamicMethod hands out that instance, fresh instances, a wy3 and an la6 wrapping it, and
 * one shared parser.
 */
package unnamed;

public final class TrailSettings extends BaseMessage {
    private static final TrailSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int zzc;
    private long zzd;
    private long zze;
    private long zzf;

    static {
        TrailSettings defaultInstance = new TrailSettings();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.j(TrailSettings.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, BaseMessage objectInput) {
        // The call selects by StringFormatter.w(method); 1 and any value without a case reach
        // default, where throw null raises a NullPointerException.
        switch (StringFormatter.w(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                TrailSettings trailSettings = DEFAULT_INSTANCE;
                Object[] objList = new Object[]{"", "", "", ""};
                return new la6(
                        trailSettings,
                        "",
                        objList
                );
            case 3:
                return new TrailSettings();
            case 4:
                return new wy3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                Object parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    synchronized (TrailSettings.class) {
                        // PARSER is read again under the lock because another thread may have set
                        // it after the first check; volatile makes that write visible.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = (MessageParser) parser;
                        }
                        return parser;
                    }
                }
            default:
                throw null;
        }
    }
}
