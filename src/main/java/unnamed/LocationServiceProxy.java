/*
 * Client-side binder proxy that marshals calls to a remote location manager service. Each call
 * writes the interface token and its arguments into a Parcel and sends a numbered transaction. The
 * void calls hand the parcel to transactAndRecycle. The two location getters transact with a reply
 * parcel, read any remote exception, and unparcel a Location. They recycle both parcels on every
 * path.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

public final class LocationServiceProxy extends ServiceStubBase implements LocationServiceInterface {
  public LocationServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }

  @Override
  public final void checkLocationSettings(LocationSettingsParams request) {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    int init = ParcelUtil.INIT;
    // A leading 1 marks that a non-null parcelable follows.
    obtain.writeInt(1);
    request.writeToParcel(obtain, 0);
    transactAndRecycle(obtain, 75);
  }

  @Override
  public final Location getLastLocationForPackage(String str) {
    try {
      Parcel obtain = Parcel.obtain();
      obtain.writeInterfaceToken(descriptor);
      obtain.writeString(str);
      Parcel reply = Parcel.obtain();
      try {
        // Flag 0 makes a synchronous call that waits for the reply.
        remote.transact(80, obtain, reply, 0);
        // Rethrows an exception reported by the remote side before the reply payload is read.
        reply.readException();
      } catch (RuntimeException e) {
        // The reply is recycled here on failure, because the normal path recycles it only after
        // the location has been read.
        reply.recycle();
        throw e;
      } finally {
        obtain.recycle();
      }
      Location location = ParcelUtil.readParcelable(reply, Location.CREATOR);
      reply.recycle();
      return location;
    } catch (Throwable undeclared) {
      // Checked exceptions such as RemoteException pass through without being declared.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final void removeLocationUpdates() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    int init = ParcelUtil.INIT;
    // 0 in the marker slot means no parcelable argument follows.
    obtain.writeInt(0);
    transactAndRecycle(obtain, 12);
  }

  @Override
  public final Location getLastKnownLocation() {
    try {
      Parcel obtain = Parcel.obtain();
      obtain.writeInterfaceToken(descriptor);
      Parcel reply = Parcel.obtain();
      try {
        remote.transact(7, obtain, reply, 0);
        reply.readException();
      } catch (RuntimeException e) {
        reply.recycle();
        throw e;
      } finally {
        obtain.recycle();
      }
      Location location = ParcelUtil.readParcelable(reply, Location.CREATOR);
      reply.recycle();
      return location;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public final void setLocationRequest(LocationRequestParams request) {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    int init = ParcelUtil.INIT;
    obtain.writeInt(1);
    request.writeToParcel(obtain, 0);
    transactAndRecycle(obtain, 59);
  }

  // Rethrows checked binder exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is thrown unchanged; the declared return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
