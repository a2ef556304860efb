/*
 * Binder client for the Street View panorama fragment delegate interface. Each method fills a
 * request parcel from obtainRequest and sends it to the remote side under a fixed transaction
 * code. Methods with no result use transactVoid; f and u use transactForResult, read the reply and
 * recycle it. The codes must match what the remote implementation expects, so they must not be
 * renumbered.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StreetViewPanoramaFragmentProxy extends BaseProxy implements IStreetViewPanoramaFragmentDelegate {
    public StreetViewPanoramaFragmentProxy(IBinder iBinder) {
        // The descriptor names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
    }

    @Override
    public final void a() throws RemoteException {
        // Sends transaction code 14 with no arguments.
        transactVoid(obtainRequest(), 14);
    }

    @Override
    public final void b() throws RemoteException {
        transactVoid(obtainRequest(), 5);
    }

    @Override
    public final void c() throws RemoteException {
        transactVoid(obtainRequest(), 6);
    }

    @Override
    public final void d() throws RemoteException {
        transactVoid(obtainRequest(), 13);
    }

    @Override
    public final void e() throws RemoteException {
        transactVoid(obtainRequest(), 8);
    }

    @Override
    public final void f(Bundle bundle) throws RemoteException {
        // The bundle acts as an in-out argument: it is sent as the request and then refilled from
        // the reply.
        Parcel s = obtainRequest();
        ParcelWriter.writeParcelable(s, bundle);
        Parcel t = transactForResult(s, 10);
        // A nonzero int marks a reply that carries a bundle. With 0, the caller's bundle keeps its
        // contents.
        if (t.readInt() != 0) {
            bundle.readFromParcel(t);
        }
        // The reply parcel is recycled here after it has been read.
        t.recycle();
    }

    @Override
    public final void g(Bundle bundle) throws RemoteException {
        Parcel s = obtainRequest();
        ParcelWriter.writeParcelable(s, bundle);
        // Sends the bundle under code 3 and expects no reply data.
        transactVoid(s, 3);
    }

    @Override
    public final void g0(ObjectWrapper objectWrapper, Bundle bundle) throws RemoteException {
        Parcel s = obtainRequest();
        ParcelWriter.writeInterface(s, objectWrapper);
        // A null parcelable sits between the wrapper and the bundle, so the remote side reads
        // three values in this order.
        ParcelWriter.writeParcelable(s, null);
        ParcelWriter.writeParcelable(s, bundle);
        transactVoid(s, 2);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(obtainRequest(), 9);
    }

    @Override
    public final void r() throws RemoteException {
        transactVoid(obtainRequest(), 7);
    }

    @Override
    public final IObjectWrapper u(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, Bundle bundle) throws RemoteException {
        Parcel s = obtainRequest();
        ParcelWriter.writeInterface(s, objectWrapper);
        ParcelWriter.writeInterface(s, objectWrapper2);
        ParcelWriter.writeParcelable(s, bundle);
        Parcel t = transactForResult(s, 4);
        // The reply holds a strong binder, which Stub.asInterface turns into an IObjectWrapper for
        // the caller.
        IObjectWrapper t2 = IObjectWrapper.Stub.asInterface(t.readStrongBinder());
        t.recycle();
        return t2;
    }

    @Override
    public final void w(PanoramaReadyCallback callback) throws RemoteException {
        Parcel s = obtainRequest();
        // The callback is written as a binder interface, so the remote side can call back into
        // this process.
        ParcelWriter.writeInterface(s, callback);
        transactVoid(s, 12);
    }
}
