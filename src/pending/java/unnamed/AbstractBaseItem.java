/*
 * Base for ByteCodec items that each expose a Delegate.
 */
package unnamed;

public abstract class AbstractBaseItem extends ByteCodec {

    public abstract Delegate getDelegate();

    public AbstractBaseItem(byte br) {
        super(br);
    }
}
