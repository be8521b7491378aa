/*
 * Static helpers over reflection descriptors that resolve a declaration's descriptor, package,
 * classifier or nested class id, plus wrappers that evaluate or map a value through gx. Several
 * entries reject null through getClass(), which throws NullPointerException.
 */
package unnamed;

public abstract class KotlinReflectUtilsKt {
    public static final int constant = 0;

    static {
        zs1.e("value");
    }

    public static final boolean evaluateBoolean(v93 descriptor) {
        Boolean result = gx.x(AppPrefs.singletonList(descriptor), uz0.z, rd0.E);
        result.getClass();
        return result.booleanValue();
    }

    public static qq mapWith(qq value, pv0 action) {
        value.getClass();
        kd2 ref = new kd2();
        return (qq) gx.l(AppPrefs.singletonList(value), new cx1((byte) 20), new w70(ref, action));
    }

    /**
     * Returns the resolved object's g() only when its d() check passes, and null otherwise.
     */
    public static final zs0 findClassDescriptor(x90 owner) {
        bt0 resolved = qd0.g(owner);
        resolved.getClass();
        if (!resolved.d()) {
            resolved = null;
        }
        if (resolved != null) {
            return resolved.g();
        }
        return null;
    }

    public static final hr1 findClassifier(y7 token) {
        token.getClass();
        lv classifier = token.getType().h().a();
        if (classifier instanceof hr1) {
            return (hr1) classifier;
        }
        return null;
    }

    public static final ge1 findPackageDescriptor(x90 owner) {
        owner.getClass();
        jr1 module = qd0.d(owner);
        module.getClass();
        return module.C();
    }

    /**
     * Builds the id recursively. A classifier inside an h02 container combines that container's A
     * field with its own name. One inside an mv container appends its name to the enclosing id.
     * Any other container, a null classifier or container, or an unresolved outer id gives null.
     */
    public static final xu findClassId(lv classifier) {
        x90 container;
        if (classifier == null || (container = classifier.E_2()) == null) {
            return null;
        }
        if (container instanceof h02) {
            return new xu(((i02) ((h02) container)).A, classifier.getName());
        }
        if (!(container instanceof mv)) {
            return null;
        }
        xu outerId = findClassId((lv) container);
        if (outerId != null) {
            return outerId.d(classifier.getName());
        }
        return null;
    }

    public static final zs0 getDescriptor(x90 declaration) {
        declaration.getClass();
        zs0 direct = qd0.h(declaration);
        if (direct != null) {
            return direct;
        }
        // Fallback when there is no direct descriptor: resolves the container, then calls b() with
        // the declaration's name.
        return qd0.g(declaration.E_2()).b(declaration.getName()).g();
    }

    public static final void checkNoReturn(jr1 module) {
        module.getClass();
        if (module.C0(xe1.a) == null) {
            return;
        }
        nm2.r();
    }

    public static final qq unwrapDelegate(qq value) {
        value.getClass();
        // An m62 is replaced by its D field; any other value is returned as given.
        return value instanceof m62 ? ((m62) value).D : value;
    }
}
