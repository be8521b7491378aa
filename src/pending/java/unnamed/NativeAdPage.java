/*
 * Shows a view produced across a binder in a frame. getState reports 2, and run clears the frame,
 * asks the remote delegate for a view, then adds the view it returns. The saved-state Bundle is
 * copied before the call and copied back only if the call succeeds.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class NativeAdPage implements PageAdapter {
    public final ConsentLoader loader;
    public final FrameLayout frame;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final Bundle savedState;

    public NativeAdPage(ConsentLoader consentLoader, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.loader = consentLoader;
        this.frame = frameLayout;
        this.inflater = layoutInflater;
        this.container = viewGroup;
        this.savedState = bundle;
    }

    @Override 
    public final int getState() {
        return 2;
    }

    @Override 
    public final void run() {
        this.frame.removeAllViews();
        MultiHolder holder = (MultiHolder) this.loader.holder;
        LayoutInflater layoutInflater = this.inflater;
        ViewGroup viewGroup = this.container;
        Bundle bundle = this.savedState;
        IBinder2 viewWrapper;
        holder.getClass();
        try {
            Bundle bundle2 = new Bundle();
            MathUtils.copyBundle(bundle, bundle2);
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            // The thread policy is loosened to permitAll only for the binder call, and the finally
            // block restores the previous policy even if the call throws.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                BaseProxy proxy = (CameraFactoryProxy) holder.delegate;
                ObjectWrapper inflaterWrapper = new ObjectWrapper(layoutInflater);
                ObjectWrapper containerWrapper = new ObjectWrapper(viewGroup);
                // The inflater and the container go into the parcel as wrapped binders, followed
                // by the Bundle copy. The delegate must read them in that order for transaction
                // code 4.
                Parcel data = proxy.obtainParcel();
                Parcels.writeStrongObject(data, inflaterWrapper);
                Parcels.writeStrongObject(data, containerWrapper);
                Parcels.writeBundle(data, bundle2);
                Parcel reply = proxy.transact(data, 4);
                // The reply parcel is recycled once the strong binder has been read from it.
                viewWrapper = ObjectWrapper.asInterface(reply.readStrongBinder());
                reply.recycle();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            MathUtils.copyBundle(bundle2, bundle);
        } catch (RemoteException e) {
            Log.logError(e);
            return;
        }
        this.frame.addView((View) ObjectWrapper.unwrap(viewWrapper));
    }
}
