/*
 * Runnable bound to an AppMeasurementDynamiteService, a bw4 listener and a kind byte that selects
 * one of two jobs when run. Kind 0 calls h() and q() on the client from w.j(), builds metadata
 * with f3(false) and queues a cl6 carrying the client, metadata and listener through d3. Any other
 * kind hands the listener and a flag to D3 on the E helper.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final byte kind;
    public final bw4 listener;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, bw4 receiver, byte kind) {
        this.kind = kind;
        this.listener = receiver;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        boolean booleanValue = false;
        switch (kind) {
            case 0:
                AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
                rn6 client = appMeasurementDynamiteService.w.j();
                bw4 callback = this.listener;
                client.h();
                client.q();
                vs6 metadata = client.f3(false);
                client.d3(new cl6(client, metadata, callback));
                return;
            default:
                AppMeasurementDynamiteService appMeasurementDynamiteService1 = this.service;
                br6 receiverHelper = appMeasurementDynamiteService1.w.E;
                hf6.f(receiverHelper);
                // The flag is true only when w.U is non-null and true, so a null Boolean counts as
                // false instead of failing on unboxing.
                if (this.service.w.U != null && this.service.w.U.booleanValue()) {
                    booleanValue = true;
                }
                receiverHelper.D3(this.listener, booleanValue);
                return;
        }
    }
}
