/*
 * Single-method interface for any type that can supply a Provider.
 */
package unnamed;

public interface Provider2
{
    Provider getProvider();
}
