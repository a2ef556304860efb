/*
 * Base API call that uses the alternate API when variant is 1 and the default API otherwise, and
 * returns any given Status itself as the result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class StatusPendingResult extends com.google.android.gms.common.api.internal.a {

    public StatusPendingResult(com.google.android.gms.common.api.c client, int variant) {
        super(variant != 1 ? DefaultApiHolder.API : AlternateApiHolder.API, client);
    }

    @Override
    public ApiResult b(Status status) {
        return status;
    }
}
