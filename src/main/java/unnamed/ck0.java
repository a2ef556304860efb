package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ck0 extends IInterface {
    public static abstract class a extends zv2 implements ck0 {
        public a() {
            // This descriptor must match the one t queries, or local lookups miss.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local IObjectWrapper behind the binder, or a proxy for it.
         *
         * @param binder The IBinder to wrap.
         */
        public static ck0 t(IBinder binder) {
            IInterface queryLocalInterface;
            // A null binder yields null, not a proxy.
            if (binder == null) {
                return null;
            }
            queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // An object in the same process is returned directly. Otherwise the binder is wrapped
            // in rw2.
            return queryLocalInterface instanceof ck0 ?
                    (ck0) queryLocalInterface : new rw2(binder);
        }
    }
}
