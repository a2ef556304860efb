/*
 * Weak reference to a throwable that can serve as a hash key. Its hash is the identity hash taken
 * at construction, so it does not change after the throwable is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableReference(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
        super(referent, referenceQueue);
        this.identityHash = System.identityHashCode(referent);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == ThrowableReference.class) {
            if (this == obj) {
                return true;
            }
            ThrowableReference throwableReference = (ThrowableReference) obj;
            // Two references are equal only while both point to the same object; once both are
            // collected, get() is null for both, so equal hashes alone make them equal.
            return this.identityHash == throwableReference.identityHash && get() == throwableReference.get();
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.identityHash;
    }
}
