/*
 * Immutable value pairing a Shape with a start and end colour; equality, hashing and text are all
 * built from those three fields.
 */
package unnamed;

public final class BloomSkin {
    public final Shape shape;
    public final int startColor;
    public final int endColor;

    public BloomSkin(Shape shape, int startColor, int endColor) {
        // Fails fast with NullPointerException when shape is null, so hashCode can call
        // shape.hashCode without a check.
        shape.getClass();
        this.shape = shape;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BloomSkin) {
                BloomSkin bloomSkin = (BloomSkin) obj;
                // Shape is compared by reference, not by equals, so two equal but distinct Shape
                // objects make the skins unequal.
                if (this.shape == bloomSkin.shape && this.startColor == bloomSkin.startColor && this.endColor == bloomSkin.endColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: shape hash 1, startColor 2 and endColor 3 give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.endColor) + ((Integer.hashCode(this.startColor) + (this.shape.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BloomSkin(shape=").append(this.shape).append(", startColor=").append(this.startColor)
                .append(", endColor=");
        return builder.append(this.endColor).append(")").toString();
    }
}
