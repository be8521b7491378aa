/*
 * A Component that hands out its Config through getConfig.
 */
package unnamed;

public interface ConfigSource extends Component {
    Config getConfig();
}
