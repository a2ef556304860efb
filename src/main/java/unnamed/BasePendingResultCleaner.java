package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Holds a pending result so its inner result is released when this holder is finalized.
 */
public final class BasePendingResultCleaner {
    public final BasePendingResult result;
    public BasePendingResultCleaner(BasePendingResult result2) {
        result = result2;
    }
    // releases the held result once this holder is collected
    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.releaseResult(result.mResult);
        // super.finalize runs after the release, even though the object is already unreachable.
        super.finalize();
    }
}
