/*
 * Base for Kotlin property references whose equality uses owner, name, signature and bound
 * receiver, while the hash omits the receiver. Comparison with any other KProperty delegates to
 * the reflected property from compute. toString prints that reflected property when compute yields
 * another object, and otherwise a fallback text built from the name.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends CallableReference implements KProperty {
    public PropertyReferenceBase() {
        // Unbound form: no receiver, and null container, name and signature.
        super(CallableReference.NoReceiver.INSTANCE, null, null, null, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyReferenceBase) {
            PropertyReferenceBase propertyReferenceBase = (PropertyReferenceBase) other;
            // Each "^ true" negates a match, so the result is true only when owner, name,
            // signature and receiver all match.
            return ((getOwner().equals(propertyReferenceBase.getOwner()) ^ true) || (this.name.equals(propertyReferenceBase.name) ^ true) || (this.signature.equals(propertyReferenceBase.signature) ^ true) || (Intrinsics.areEqual(this.receiver, propertyReferenceBase.receiver) ^ true)) ? false : true;
        }
        if (other instanceof KProperty) {
            // Lets a reference equal a reflected KProperty for the same property by comparing it
            // with compute's result.
            return other.equals(compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The owner hash times 31 is mixed with the name, then the signature hash is added; the
        // receiver is left out, so references that differ only by receiver share a hash, which
        // equals still tells apart.
        int ownerHash = getOwner().hashCode() * 31;
        int withName = HashHelper.mix(this.name, ownerHash, 31);
        return this.signature.hashCode() + withName;
    }

    @Override
    public final String toString() {
        KCallable compute = compute();
        if (compute != this) {
            return compute.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("property ");
        return StringHelper.appendWith(sb, this.name, " (Kotlin reflection is not available)");
    }

    public PropertyReferenceBase(Object receiver, Class container, String name, String signature, int flags) {
        // Only bit 0 of flags is used; it becomes the superclass's boolean argument.
        super(receiver, container, name, signature, (flags & 1) == 1);
    }
}
