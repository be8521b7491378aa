/*
 * Callable that makes one bundle request to a bound service for this app's package and returns the
 * resulting bundle. The service reference is read under the client's lock, and the call is made
 * after the lock is released. A missing service or a thrown exception becomes a result bundle with
 * a status and a code instead of propagating.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class RemoteCallTask implements Callable {
    public final Bundle extras;
    public final int apiVersion;
    public final String markerA;
    public final String markerB;
    public final ServiceClient client;

    public RemoteCallTask(ServiceClient serviceClient, int n, String str, String str2, SessionState state, Bundle bundle) {
        this.client = serviceClient;
        this.apiVersion = n;
        this.markerA = str;
        this.markerB = str2;
        this.extras = bundle;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ServiceClient client = this.client;
        int apiVersion = this.apiVersion;
        String markerA = this.markerA;
        String markerB = this.markerB;
        Bundle extras = this.extras;
        BaseBundle result;
        try {
            BundleService service;
            synchronized (client.lock) {
                service = client.service;
            }
            if (service == null) {
                // Not bound: disconnected status with code 107.
                return ResultBundles.create(ServiceResults.DISCONNECTED, 107);
            }
            String packageName = client.context.getPackageName();
            return ((BundleServiceProxy) service).requestBundle(apiVersion, packageName, markerA, markerB, extras);
        } catch (DeadObjectException e) {
            ServiceResult disconnected = ServiceResults.DISCONNECTED;
            String details = LogDetails.describe(e);
            result = ResultBundles.create(disconnected, 5);
            // Details are attached only when describe yields a non-null string.
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            ServiceResult failed = ServiceResults.FAILED;
            String details = LogDetails.describe(e);
            result = ResultBundles.create(failed, 5);
            if (details != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return result;
    }
}
