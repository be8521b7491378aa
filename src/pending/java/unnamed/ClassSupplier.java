package unnamed;

/**
 * Supplies the Class object for this declaration container.
 */
public interface ClassSupplier extends DeclarationContainer {
    Class getTargetClass();
}
