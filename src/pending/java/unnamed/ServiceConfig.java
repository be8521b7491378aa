/*
 * Immutable bundle of seven option values taken from a builder object at construction; DEFAULT is
 * built from a freshly created builder.
 */
package unnamed;

public final class ServiceConfig {
    public static final ServiceConfig DEFAULT = new ServiceConfig(new CueDecoder());
    public final PrimaryOption primary;
    public final SecondaryOption secondary;
    public final TertiaryOption tertiary;
    public final OptionList firstList;
    public final OptionList secondList;
    public final QuaternaryOption quaternary;
    public final QuinaryOption quinary;

    public ServiceConfig(CueDecoder builder) {
        this.primary = (PrimaryOption) builder.x;
        this.secondary = (SecondaryOption) builder.y;
        this.tertiary = (TertiaryOption) builder.z;
        // Both list fields hold new OptionList instances built from the builder's values, not the
        // builder's own objects.
        this.firstList = new OptionList((OptionList) builder.C);
        this.secondList = new OptionList((OptionList) builder.D);
        this.quaternary = (QuaternaryOption) builder.A;
        this.quinary = (QuinaryOption) builder.B;
    }
}
