/*
 * Marker interface that adds no members to ExtensionContract.
 */
package unnamed;

public interface ExtensionMarker extends ExtensionContract {
}
