/*
 * Defines a value class in which any two instances are equal, every hash is 0 and the text always
 * shows a null qualifier.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScopeDefinition {

    public ScopeDefinition() {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ScopeDefinition && Intrinsics.areEqual((Object) null, null));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        return result * 31 + 0;
    }

    @Override
    public final String toString() {
        return "ScopeDefinition(qualifier=null)";
    }
}
