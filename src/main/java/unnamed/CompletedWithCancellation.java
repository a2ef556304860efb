/*
 * A value object that pairs a completed result with the handler to run if that result is canceled.
 * equals compares both fields, hashCode combines both with the usual multiply-by-31 step, and
 * toString prints both.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
    public final Object result;
    public final Function1<Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object obj, Function1<? super Throwable, Unit> onCancellation) {
        this.result = obj;
        this.onCancellation = (Function1) onCancellation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithCancellation)) {

            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) obj;
        if (!Intrinsics.areEqual(this.result, completedWithCancellation.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        Object obj = this.result;
        // A null result hashes as 0, so the hash becomes 31 * 0 plus the handler's hash.
        // onCancellation is dereferenced directly, so it must be non-null here.
        int hashCode = obj != null ? obj.hashCode() : 0;
        int i = hashCode * 31;
        Function1<Throwable, Unit> function1 = this.onCancellation;

        return i + function1.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
