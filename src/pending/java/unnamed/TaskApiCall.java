/*
 * Base for a call run against a client connection: subclasses say whether it can run on that
 * connection and which features it needs, run it, and report failure either as an exception or as
 * a Status. statusFromRemoteException turns a remote failure into a Status with fixed code 19 and
 * a message such as "DeadObjectException: <message>".
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall {
    public final byte flags;

    public TaskApiCall(int type) {
        // Only the low 8 bits of type are kept, so 300 becomes 44.
        this.flags = (byte) type;
    }

    public static Status statusFromRemoteException(RemoteException remoteException) {
        String stringBuilder2 = remoteException.getClass().getSimpleName();
        StringBuilder stringBuilder = new StringBuilder(stringBuilder2);
        stringBuilder.append(": ");
        stringBuilder.append(remoteException.getLocalizedMessage());
        String str = stringBuilder.toString();
        Status status = new Status(19, str, null, null);
        return status;
    }

    public abstract boolean canRun(ClientConnection clientConnection);

    public abstract Feature[] getRequiredFeatures(ClientConnection clientConnection);

    public abstract void failWithException(Exception exception);

    public abstract void failWithStatus(Status status);

    public abstract void runTask(ClientConnection clientConnection) throws DeadObjectException;

    public abstract void setResultCallback(ApiCallTracker tracker, boolean z);
}
