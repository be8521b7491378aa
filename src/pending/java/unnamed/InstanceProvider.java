/*
 * Eager singleton supplier: the constructor wraps one new ValueSource in a ValueHolder, and get
 * returns the holder's current value cast to ValueSource.
 */
package unnamed;

public final class InstanceProvider implements ValueSupplier {

    public final ValueHolder holder;
    public static final InstanceProvider INSTANCE =
        new InstanceProvider();

    @Override
    public final Object get() {
        return (ValueSource)this.holder.value;
    }

    public InstanceProvider() {
        ValueSource source = new ValueSource();
        this.holder = new ValueHolder(source);
    }

}
