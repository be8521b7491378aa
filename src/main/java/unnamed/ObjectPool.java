/*
 * Fixed-capacity LIFO pool: items[0..size) holds the stored objects, pop takes the top one, and
 * push or release add at index size while room remains.
 */
package unnamed;

import android.util.Log;

public class ObjectPool {
    public int size;
    public final Object[] items;

    /**
     * Returns null when empty, and nulls the vacated slot so the pool no longer references the
     * object.
     */
    public Object pop() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        Object[] objArr = this.items;
        Object obj = objArr[i2];
        obj.getClass();
        objArr[i2] = null;
        this.size--;
        return obj;
    }

    /**
     * Has no duplicate check; when the pool is full the object is silently dropped.
     */
    public void push(Object obj) {
        int i = this.size;
        Object[] objArr = this.items;
        if (i < objArr.length) {
            objArr[i] = obj;
            this.size = i + 1;
        }
    }

    /**
     * Scans for the same reference first; returns false with a warning on a duplicate, false when
     * full, and true once stored.
     */
    public boolean release(Object obj) {
        int i = this.size;
        int i2 = 0;
        while (true) {
            Object[] objArr = this.items;
            if (i2 < i) {
                if (objArr[i2] == obj) {
                    Log.w("ObjectPool", "Already in the pool!");
                    return false;
                }
                i2++;
            } else if (this.size >= objArr.length) {
                return false;
            } else {
                objArr[i] = obj;
                this.size = i + 1;
                return true;
            }
        }
    }

    public ObjectPool(int i) {
        if (i <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[i];
    }

    /**
     * Default capacity is 256.
     */
    public ObjectPool() {
        this.items = new Object[256];
    }
}
