/*
 * Abstract SinkSpec base: subclasses supply size, resultFor and bind, while emptyResult returns
 * Sinks.empty() unless overridden.
 */
package unnamed;

public abstract class BaseSink implements SinkSpec {
    public BaseSink() {
    }

    public abstract int size();

    public MessageBuilderBase emptyResult() {
        return Sinks.empty();
    }

    public abstract MessageBuilderBase resultFor();

    public abstract void bind(CodedOutput dst);

    // The argument is not used.
    public BaseSink(int unused) {
    }
}
