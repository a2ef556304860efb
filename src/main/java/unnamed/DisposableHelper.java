/*
 * Manages a Disposable held in an AtomicReference, where the DISPOSED constant marks the slot as
 * disposed for good. Once DISPOSED is stored, none of these methods write anything else, and a
 * value that arrives later is disposed instead of kept.
 */
package unnamed;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;


    /**
     * Returns true after the swap and leaves the old value undisposed; if the slot is DISPOSED, it
     * disposes the new value and returns false.
     */
    public static boolean replace(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        while (true) {
            Disposable current = atomicReference.get();
            DisposableHelper disposed = DISPOSED;
            if (current == disposed) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
            // retry the swap while the reference still holds the value read above
            boolean swapped = false;
            while (true) {
                if (atomicReference.compareAndSet(current, disposable)) {
                    swapped = true;
                    break;
                }
                // Another thread changed the slot, so the outer loop reads it again and rechecks
                // for DISPOSED.
                if (atomicReference.get() != current) {
                    break;
                }
            }
            if (swapped) {
                return true;
            }
        }
    }

    public static void dispose(AtomicReference atomicReference) {
        Disposable disposable = (Disposable)atomicReference.get();
        Disposable disposable_2 = DISPOSED;
        // The plain read skips the write when the slot is already disposed; getAndSet lets only
        // one caller get the previous value and dispose it.
        if (disposable != disposable_2 && (disposable = (Disposable)atomicReference.getAndSet(disposable_2)) != disposable_2 && disposable != null) {
            disposable.dispose();
            return;
        }
    }

    @Override
    public final void dispose() {
    }

    public static boolean setOnce(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        if (disposable != null) {
            boolean set;
            // Stops once the swap from null succeeds or another value is found in the slot.
            while (!(set = atomicReference.compareAndSet(null, disposable)) && atomicReference.get() == null) {
            }
            if (!set) {
                disposable.dispose();
                // A slot holding something other than DISPOSED means setOnce was called twice,
                // which is reported as ProtocolViolationException.
                if (atomicReference.get() != DISPOSED) {
                    ErrorReporter.onError(new ProtocolViolationException());
                    return false;
                }
                return false;
            }
            return true;
        }
        throw new NullPointerException("d is null");
    }
}
