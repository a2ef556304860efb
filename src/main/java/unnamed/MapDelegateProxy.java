/*
 * Binder proxy whose calls carry the Google Maps map-delegate interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class MapDelegateProxy extends BinderProxy implements IMapDelegate {
  public MapDelegateProxy(IBinder mRemote) {
    super(mRemote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
  }
}
