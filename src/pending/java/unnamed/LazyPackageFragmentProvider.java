/*
 * Supplies package fragments for a module, creating each one through a cache built over a
 * concurrent map. createPackageFragment is the path every lookup takes: it wraps the reference in
 * a request with a factory, and the cache returns the fragment. Listing reads that fragment's
 * contents loader, and collecting adds the fragment itself to the caller's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyPackageFragmentProvider implements PackageFragmentProvider {
    public final StorageManager storageManager;
    public final PackageFragmentCache packageFragmentCache;

    public LazyPackageFragmentProvider(GlobalContext globalContext) {
        this.storageManager = new StorageManager(globalContext, PlaceIconParser.DEFAULT, new FragmentFactory((byte) 1));
        ModuleContext moduleContext = (ModuleContext) globalContext.components;
        // The concurrent map starts with capacity 3, load factor 1.0 and concurrency level 2, so
        // lookups from several threads may share it.
        this.packageFragmentCache = new PackageFragmentCache(moduleContext, new ConcurrentHashMap(3, 1.0f, 2), new CacheFactory((byte) 1), (byte) 0);
    }

    @Override // unnamed.PackageFragmentProvider
    public final Collection getPackageFragments(PackageRef packageRef, NameFilter nameFilter) {
        packageRef.getClass();
        List list = (List) createPackageFragment(packageRef).contentsLoader.invoke();
        // A loader that returns null yields the shared empty list instead; the name filter is not
        // consulted.
        return list == null ? Collections2.EMPTY_LIST : list;
    }

    @Override // unnamed.PackageFragmentProvider
    public final boolean doesPackageExist(PackageRef packageRef) {
        packageRef.getClass();
        // Answers false for every reference; getClass only makes a null reference throw.
        return false;
    }

    @Override // unnamed.PackageFragmentProvider
    public final void collectPackageFragments(PackageRef packageRef, ArrayList arrayList) {
        packageRef.getClass();
        arrayList.add(createPackageFragment(packageRef));
    }

    public final LazyJavaPackageFragment createPackageFragment(PackageRef packageRef) {
        packageRef.getClass();
        PackageFragmentKey packageFragmentKey = new PackageFragmentKey(packageRef);
        LazyFactory lazyFactory = new LazyFactory(this, packageFragmentKey, (byte) 14);
        LazyJavaPackageFragment lazyJavaPackageFragment = (LazyJavaPackageFragment) this.packageFragmentCache.invoke(new PackageRequest(packageRef, lazyFactory));
        // A null from the cache is reported with code 3, and throw null then raises a
        // NullPointerException, so callers never receive null.
        if (lazyJavaPackageFragment == null) {
            PackageFragmentCache.reportNull(3);
            throw null;
        }
        return lazyJavaPackageFragment;
    }

    @Override
    public final String toString() {
        return "LazyJavaPackageFragmentProvider of module " + ((ModuleDescriptor) ((GlobalContext) this.storageManager.context).module);
    }
}
