/*
 * Binder interface that hands over file descriptors, optionally with FileParams, and delivers a
 * CallbackResult.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface ParcelFileCallback extends IInterface {
    void deliverFile(ParcelFileDescriptor fd, FileParams params);

    void notifyResult(CallbackResult result);

    void onFileReady(ParcelFileDescriptor fd);
}
