/*
 * Binder interface with one callback that receives a ResultData.
 */
package unnamed;

import android.os.IInterface;

public interface ResultListener2 extends IInterface {
    public abstract void onResult(ResultData resultData);
}
