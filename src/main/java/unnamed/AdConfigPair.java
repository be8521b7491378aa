/*
 * Immutable pair that joins an ad unit holder to its configuration data.
 */
package unnamed;

public final class AdConfigPair {
	public final MultiHolder adUnit;
	public final ConfigData config;

	public AdConfigPair(MultiHolder adUnit, ConfigData config) {
		this.adUnit = adUnit;
		this.config = config;
	}
}
