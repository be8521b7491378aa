/*
 * Message holding a start time, end time and count, whose default instance is registered with
 * BaseMessage when the class loads. Static setters write fields of a given instance directly,
 * newBuilder makes builders from the default instance, and dispatch answers BaseMessage requests
 * by the category that classify returns.
 */
package unnamed;

public final class TimingInfo extends BaseMessage
{
    private long startTimeMillis;
    private long endTimeMillis;
    private int count;
    private static final TimingInfo defaultInstance;
    private static volatile MessageParser parser;
    
    static {
        // Registration runs once, when the class initializes.
        BaseMessage.registerDefaultInstance(TimingInfo.class, defaultInstance = new TimingInfo());
    }
    
    public static TimingInfoBuilder newBuilder() {
        return (TimingInfoBuilder)TimingInfo.defaultInstance.createBuilder();
    }
    
    public static void setStartTimeMillis(final TimingInfo timingInfo, final long startTimeMillis) {
        timingInfo.startTimeMillis = startTimeMillis;
    }
    
    public static void setEndTimeMillis(final TimingInfo timingInfo, final long endTimeMillis) {
        timingInfo.endTimeMillis = endTimeMillis;
    }
    
    public static void setCount(final TimingInfo timingInfo, final int count) {
        timingInfo.count = count;
    }
    
    @Override
    public final Object dispatch(final int n, final BaseMessage baseMessage) {
        switch (StringFormatter.classify(n)) {
            default: {
                // Categories without a case, 1 among them, throw NullPointerException.
                throw null;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new MessageInfo(TimingInfo.defaultInstance, "", new Object[] { "", "", "" });
            }
            case 3: {
                // Returns a fresh instance with all fields zero, separate from the default
                // instance.
                return new TimingInfo();
            }
            case 4: {
                return new TimingInfoBuilder(TimingInfo.defaultInstance);
            }
            case 5: {
                return TimingInfo.defaultInstance;
            }
            case 6: {
                // Double-checked locking: the volatile field is re-read under the class lock, so
                // only one ParserImpl is ever created and stored.
                MessageParser parser = TimingInfo.parser;
                if (parser == null) {
                    synchronized (TimingInfo.class) {
                        parser = TimingInfo.parser;
                        if (parser == null) {
                            parser = (TimingInfo.parser = new ParserImpl());
                        }
                    }
                }
                return parser;
            }
        }
    }
}
