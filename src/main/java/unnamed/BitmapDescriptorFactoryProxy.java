/*
 * Wraps an IBinder in a remote proxy named by the bitmap descriptor factory delegate interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class BitmapDescriptorFactoryProxy extends RemoteProxyBase implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
