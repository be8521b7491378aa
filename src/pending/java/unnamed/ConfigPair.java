/*
 * Immutable pairing of one ConfigKey with its ConfigValue, stored exactly as passed in.
 */
package unnamed;

public final class ConfigPair {
    public final ConfigKey first;
    public final ConfigValue second;

    public ConfigPair(ConfigKey configKey, ConfigValue configValue) {
        this.first = configKey;
        this.second = configValue;
    }
}
