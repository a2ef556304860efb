/*
 * Binder interface delivering a status payload together with a result holder.
 */
package unnamed;

import android.os.IInterface;

public interface IStatusCallback extends IInterface {
    void onStatusResult(StatusPayload statusPayload, ResultHolder resultHolder);
}
