/*
 * Empty Entry subclass that adds no fields or behavior of its own.
 */
package unnamed;

public final class PlaceholderEntry extends Entry
{
}
