/*
 * Defines one shared list of eight BloomSkin entries, each pairing a Shape with two int values.
 * OVAL, DIAMOND, CIRCLES and CAPSULE each occur twice, so an entry is told apart by its index, not
 * its shape.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BloomSkins {
    public static final List<BloomSkin> all = CollectionsKt.listOf(new BloomSkin[]{
        new BloomSkin(Shape.OVAL, -2130716510, -2130750172),
        new BloomSkin(Shape.DIAMOND, -2132251648, -2133327872),
        new BloomSkin(Shape.CIRCLES, -2132265869, -2147452536),
        new BloomSkin(Shape.CAPSULE, -2147444538, -2147441290),
        new BloomSkin(Shape.CIRCLES, -2144016226, -2146487229),
        new BloomSkin(Shape.OVAL, -2132017012, -2130942105),
        new BloomSkin(Shape.DIAMOND, -2147441736, -2147434574),
        new BloomSkin(Shape.CAPSULE, -2146151817, -2138844981)
    });
}
