/*
 * Binder proxy for the maps camera update factory delegate, bound by its interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class CameraUpdateFactoryDelegateProxy extends BinderProxy implements CameraUpdateFactoryDelegate {
   public CameraUpdateFactoryDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
   }
}
