/*
 * Forwards map fragment lifecycle calls across a Binder to a remote delegate. Each method takes a
 * Parcel from obtainData, writes its arguments and sends it with a fixed transaction code that the
 * remote side must recognise. Methods with no result use transact; onSaveInstanceState and
 * onCreateView use transactForReply, read the reply and then recycle it. The interface descriptor
 * given to BinderProxy names the remote interface.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentDelegateProxy extends BinderProxy implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onPause() throws RemoteException {
        transact(obtainData(), 16);
    }

    @Override
    public final void onStart() throws RemoteException {
        transact(obtainData(), 5);
    }

    @Override
    public final void onStop() throws RemoteException {
        transact(obtainData(), 6);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(obtainData(), 15);
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transact(obtainData(), 8);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, bundle);
        Parcel reply = transactForReply(data, 10);
        // A nonzero int in the reply means a bundle follows, and its contents are read into the
        // caller's bundle. The state is returned by updating that bundle in place, and a zero
        // leaves it unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, bundle);
        transact(data, 3);
    }

    @Override
    public final void onInflate(WrappedObject wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        // Arguments go in the order the remote side reads them: the wrapper as a binder, then the
        // options, then the bundle. Reordering them breaks the call.
        ParcelWriter.writeInterface(data, wrapper);
        ParcelWriter.writeParcelable(data, googleMapOptions);
        ParcelWriter.writeParcelable(data, bundle);
        transact(data, 2);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transact(obtainData(), 9);
    }

    @Override
    public final void onResume() throws RemoteException {
        transact(obtainData(), 7);
    }

    @Override
    public final ViewWrapper onCreateView(WrappedObject wrapper1, WrappedObject wrapper2, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper1);
        ParcelWriter.writeInterface(data, wrapper2);
        ParcelWriter.writeParcelable(data, bundle);
        Parcel reply = transactForReply(data, 4);
        // The reply holds a binder for the created view, which asInterface wraps as a ViewWrapper.
        ViewWrapper view = ViewWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, callback);
        transact(data, 12);
    }
}
