/*
 * Client-side binder proxy for the remote interface named by the descriptor string passed to bj3.
 * Each getter builds a request parcel with S0(), sends it with C3 under a fixed transaction code
 * and reads one value from the reply before recycling it. Void methods write their arguments and
 * send with S3 without reading a reply. Object-wrapper results are decoded by zi4.k, and binder
 * results by the e4 helper of the matching type.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends bj3 implements dg4 {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", (byte) 5);
    }

    @Override
    public final boolean L() {
        Parcel parcel = C3(S0(), 17);
        ClassLoader classLoader = v24.a;
        // A boolean travels as an int: any nonzero value is true.
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final boolean k0() {
        Parcel parcel = C3(S0(), 18);
        ClassLoader classLoader = v24.a;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final hb5 g() {
        Parcel parcel = C3(S0(), 11);
        // The reply holds a strong binder, which ya5.e4 turns into an hb5.
        hb5 icon = ya5.e4(parcel.readStrongBinder());
        parcel.recycle();
        return icon;
    }

    @Override
    public final List z() {
        Parcel parcel = C3(S0(), 3);
        // The list is read with the class loader v24.a so its elements can be unparcelled.
        ArrayList images = parcel.readArrayList(v24.a);
        parcel.recycle();
        return images;
    }

    @Override
    public final Bundle d() {
        Parcel parcel = C3(S0(), 16);
        // v24.a reads the Bundle from the reply through Bundle.CREATOR.
        Bundle bundle = (Bundle) v24.a(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final fa4 k() {
        Parcel parcel = C3(S0(), 12);
        fa4 adChoicesIcon = ea4.e4(parcel.readStrongBinder());
        parcel.recycle();
        return adChoicesIcon;
    }

    @Override
    public final void t() {
        // Code 19 is sent with no arguments and no reply is read.
        S3(S0(), 19);
    }

    @Override
    public final String M() {
        Parcel parcel = C3(S0(), 2);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final void J3(y11 iObjectWrapper) {
        Parcel parcel = S0();
        v24.e(parcel, iObjectWrapper);
        S3(parcel, 20);
    }

    @Override
    public final String v() {
        Parcel parcel = C3(S0(), 10);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final float f() {
        Parcel parcel = C3(S0(), 24);
        // Float getters each read a single float; codes 23, 24 and 25 each return a separate
        // value.
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final double b() {
        Parcel parcel = C3(S0(), 8);
        double d = parcel.readDouble();
        parcel.recycle();
        return d;
    }

    @Override
    public final String w() {
        Parcel parcel = C3(S0(), 4);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String s() {
        Parcel parcel = C3(S0(), 9);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String y() {
        Parcel parcel = C3(S0(), 6);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final float h() {
        Parcel parcel = C3(S0(), 25);
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final void y0(y11 iObjectWrapper, y11 iObjectWrapper2, y11 iObjectWrapper3) {
        Parcel parcel = S0();
        v24.e(parcel, iObjectWrapper);
        v24.e(parcel, iObjectWrapper2);
        // The three wrappers are written in argument order, and the remote side must read them in
        // that same order, since Parcel data is sequential.
        v24.e(parcel, iObjectWrapper3);
        S3(parcel, 21);
    }

    @Override
    public final void n2(y11 iObjectWrapper) {
        Parcel parcel = S0();
        v24.e(parcel, iObjectWrapper);
        S3(parcel, 22);
    }

    @Override
    public final y11 p() {
        // The reply is handed straight to zi4.k, which yields the y11; no recycle follows in this
        // method.
        return zi4.k(C3(S0(), 15));
    }

    @Override
    public final y11 o() {
        return zi4.k(C3(S0(), 14));
    }

    @Override
    public final y11 l() {
        return zi4.k(C3(S0(), 13));
    }

    @Override
    public final float c() {
        Parcel parcel = C3(S0(), 23);
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final ja4 m() {
        Parcel parcel = C3(S0(), 5);
        ja4 image = aa4.e4(parcel.readStrongBinder());
        parcel.recycle();
        return image;
    }

    @Override
    public final String n() {
        Parcel parcel = C3(S0(), 7);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
