/*
 * Pager adapter that batches fragment detach operations into one transaction and runs it when b()
 * is called. a(Object) opens the transaction lazily and queues a detach for the given fragment,
 * and b() executes and clears it. Calls to a therefore need a following b before the detaches take
 * effect.
 */
package unnamed;

import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

public final class FragmentBackStackListener extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public final List backStack;
    /**
     * Open transaction shared by calls to a until b runs it; null when nothing is queued.
     */
    public BackStackRecord transaction;
    /**
     * Set while b is executing the transaction; a nested call to b during that time drops the
     * transaction without running it.
     */
    public boolean inTransaction;
    public Fragment pendingFragment;

    public FragmentBackStackListener(FragmentManager fragmentManager, ArrayList arrayList) {
        super();
        new DataSetObservable();
        this.transaction = null;
        this.pendingFragment = null;
        this.fragmentManager = fragmentManager;
        arrayList.getClass();
        this.backStack = arrayList;
    }

    @Override
    public final void a(Object obj) {
        Fragment fragment = (Fragment) obj;
        BackStackRecord fragmentTransaction = this.transaction;
        if (fragmentTransaction == null) {
            fragmentTransaction = new BackStackRecord(this.fragmentManager);
            this.transaction = fragmentTransaction;
        }
        FragmentManager fragmentManager = fragment.mFragmentManager;
        // A fragment owned by another manager cannot be detached through this one, so it is
        // rejected before anything is queued.
        if (fragmentManager != null && fragmentManager != fragmentTransaction.mManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        fragmentTransaction.addOp(new FragmentOperation(6, fragment));
        if (fragment != this.pendingFragment) {
            return;
        }
        this.pendingFragment = null;
    }

    @Override
    public final void b() {
        BackStackRecord fragmentTransaction = this.transaction;
        if (fragmentTransaction != null) {
            if (!this.inTransaction) {
                try {
                    this.inTransaction = true;
                    // A record already marked for the back stack is refused; this one is executed
                    // directly instead.
                    if (fragmentTransaction.mAddToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.mManager.execSingleAction(fragmentTransaction, true);
                    this.inTransaction = false;
                } catch (Throwable th) {
                    // The flag is reset on failure too, so later calls to b are not skipped.
                    this.inTransaction = false;
                    throw th;
                }
            }
            this.transaction = null;
        }
    }
}
