/*
 * A message with a flag, a label and two nested configs, each tracked by one bit of bitField0: 1
 * for primary, 2 for secondary, 4 for flag and 8 for label. The has methods report presence, while
 * the getters return stored values or defaults.
 */
package unnamed;

public final class SettingsMessage extends Message2 {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0;
    private boolean flag;
    private String label = "";
    private PrimaryConfig primaryConfig;
    private SecondaryConfig secondaryConfig;

    // Operation codes are offset by one: 0 initialized check, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object handleOperation(int operation) {
        // Code 2 and any code not listed fall to default and throw NullPointerException.
        switch (operation - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] objArr = {"", "", "", "", ""};
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: return new SettingsMessage();
            case 4: return new MessageBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: throw null;
        }
    }

    public final boolean hasPrimaryConfig() {
        return (bitField0 & 1) != 0;
    }

    public final PrimaryConfig getPrimaryConfig() {
        PrimaryConfig primaryConfig2 = primaryConfig;
        // An unset config returns the shared PrimaryConfig default instead of null, so callers
        // must use hasPrimaryConfig to tell an absent config from a default one.
        return primaryConfig2 == null ? PrimaryConfig.getDefaultInstance() : primaryConfig2;
    }

    public final boolean hasSecondaryConfig() {
        return (bitField0 & 2) != 0;
    }

    public final SecondaryConfig getSecondaryConfig() {
        SecondaryConfig secondaryConfig2 = secondaryConfig;
        return secondaryConfig2 == null ? SecondaryConfig.getDefaultInstance() : secondaryConfig2;
    }

    public final boolean hasFlag() {
        return (bitField0 & 4) != 0;
    }

    public final boolean getFlag() {
        // Returns the stored field, which is false unless set, regardless of bit 4.
        return flag;
    }

    public final boolean hasLabel() {
        return (bitField0 & 8) != 0;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        // Setting the label also marks bit 8, so hasLabel becomes true even when value equals the
        // default label.
        bitField0 |= 8;
        label = value;
    }

    static {
        Message2.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
