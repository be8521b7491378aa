/*
 * Pairs a payload with a priority, with equality on both fields and a hash built from them. Both
 * must be non-null, because equals and hashCode call methods on them.
 */
package unnamed;

public final class EventEnvelope {
    public final Object payload;
    public final Priority priority;

    public EventEnvelope(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof EventEnvelope)) {
                return false;
            }
            EventEnvelope eventEnvelope = (EventEnvelope) obj;
            if (!this.payload.equals(eventEnvelope.payload) || !this.priority.equals(eventEnvelope.priority)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = ((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003;
        return (this.priority.hashCode() ^ hash) * (-721379959);
    }

    @Override
    public final String toString() {
        // Code, product data and event context are always printed as null; only payload and
        // priority come from fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=null, eventContext=null}";
    }
}
