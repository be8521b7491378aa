/*
 * Mutable holder for one ConfigValue, which is null until assigned.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigValue config;
}
