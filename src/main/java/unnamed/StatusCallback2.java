/*
 * When called with a connection result, ignores it and completes the held result with a fixed
 * status code of 8.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusCallback2 implements com.google.android.gms.common.api.c.c_2 {
    public final ResultHolder2 result;

    public StatusCallback2(ResultHolder2 result) {
        this.result = result;
    }

    @Override // com.google.android.gms.common.api.c.c_2
    public final void t(ConnectionResult result) {
        Status status = new Status(8, null, null, null);
        this.result.setResult(status);
    }
}
