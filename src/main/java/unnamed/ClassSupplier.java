/*
 * Declares a Kotlin declaration container that can report the Java class it targets.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface ClassSupplier extends KDeclarationContainer {
    Class getTargetClass();
}
