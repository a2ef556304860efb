/*
 * A BaseStub subclass that also implements TransactionHandler, builds its parent with a null
 * descriptor and fixes DEFAULT_FLAGS at zero.
 */
package unnamed;

import android.os.Parcel;

public class BaseBinderStub extends BaseStub implements TransactionHandler {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseBinderStub() {
        super(null);
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel) {
        throw null;
    }
}
