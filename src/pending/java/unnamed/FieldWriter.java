/*
 * Binds a value by casting it to FieldTarget and writing the stored FieldKey with a KeyedResult
 * that pairs the sink with the stored TaskExecutor's entries.
 */
package unnamed;

public final class FieldWriter implements Binder2 {
    public final Object state;
    public final Object key;

    public FieldWriter(Object state, Object key) {
        this.state = state;
        this.key = key;
    }

    @Override
    public void bind(Object value, ResultSink sink) {
        TaskExecutor state = (TaskExecutor)this.state;
        FieldKey key = (FieldKey)this.key;
        FieldTarget target = (FieldTarget)value;
        target.write(key, new KeyedResult(sink, state.entries));
    }
}
