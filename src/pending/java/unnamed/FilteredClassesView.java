/*
 * Class lookup view that forwards to a ClassSource but narrows what comes back. Names, resources
 * and packages pass straight through. findClass keeps only ClassDescriptor or ClassFileInfo
 * results. findClasses masks the path filter's flags and keeps only ClassInfoEntry elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class FilteredClassesView extends AbstractClassView {
    public final ClassSource delegate;

    public FilteredClassesView(ClassSource source) {
        super();
        // A null source throws NullPointerException through throw null.
        if (source == null) {
            throw null;
        }
        this.delegate = source;
    }

    @Override
    public final Set getClassNames() {
        return this.delegate.getClassNames();
    }

    @Override
    public final Set getResourceNames() {
        return this.delegate.getResourceNames();
    }

    @Override
    public final ClassInfo findClass(Name name, ScanOptions scanOptions) {
        // A null name or null options throw NullPointerException here.
        name.getClass();
        scanOptions.getClass();
        ClassInfo findClass = this.delegate.findClass(name, scanOptions);
        if (findClass != null) {
            ClassDescriptor descriptor = null;
            if (findClass instanceof ClassDescriptor) {
                descriptor = (ClassDescriptor) findClass;
            }
            if (descriptor != null) {
                return descriptor;
            }
            if (findClass instanceof ClassFileInfo) {
                return (ClassFileInfo) findClass;
            }
        }
        return null;
    }

    @Override
    public final Collection findClasses(PathFilter pathFilter, Invokable invokable) {
        pathFilter.getClass();
        // Only flag bits in PathFilter.MASK are kept; if none remain the delegate is not queried
        // and the shared empty collection is returned, otherwise a new filter with the same prefix
        // is passed on.
        int filter = PathFilter.MASK & pathFilter.flags;
        PathFilter narrowed = null;
        if (filter != 0) {
            narrowed = new PathFilter(filter, pathFilter.prefix);
        }
        if (narrowed == null) {
            return Collections2.EMPTY;
        }
        Iterable findClasses = this.delegate.findClasses(narrowed, invokable);
        ArrayList arrayList = new ArrayList();
        // Builds a new list, dropping any element that is not a ClassInfoEntry.
        for (Object next : findClasses) {
            if (next instanceof ClassInfoEntry) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public final Set getPackages() {
        return this.delegate.getPackages();
    }

    @Override
    public final String toString() {
        return "Classes from " + this.delegate;
    }
}
