/*
 * Forwards fingerprint authentication results to a dialog through the nested two-method callback.
 * Success calls onAccept, while cancellation and failure both call onDismiss, with a failure
 * forwarded only while cancelled is false. onStarted does nothing.
 */
package unnamed;

import com.mellabex.costtrack.android.view.password.FingerPrintDialog;

public final class FingerprintAuthHandler extends FingerprintManager2.AuthenticationCallback {

    public boolean cancelled;
    public final FingerprintManager2 fingerprintManager;
    public FingerprintState state;
    public final FingerprintAuthHandler2 callback;

    /**
     * The dialog is stored as a FingerprintAuthHandler2, so FingerPrintDialog must implement that
     * interface.
     */
    public FingerprintAuthHandler(FingerprintManager2 fingerprintManager, FingerPrintDialog callback) {
        super();
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    @Override
    public final void onFailed() {
        // Cancellations requested by this handler are not reported
        if (!cancelled) {
            callback.onDismiss();
        }
    }

    @Override
    public final void onSucceeded() {
        callback.onAccept();
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onCancelled() {
        callback.onDismiss();
    }

    public interface FingerprintAuthHandler2 {

        void onAccept();

        void onDismiss();
    }

}
