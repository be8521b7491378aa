/*
 * Single-method interface for items that report their ExpressionType.
 */
package unnamed;

public interface TypedItem2
{
    ExpressionType getType();
}
