/*
 * A Kotlin function reference with a fixed arity that reflects to itself. Two references are equal
 * when name, signature, flags, arity, receiver and owner all match. Any other KFunction is
 * compared against this reference's computed callable. toString uses the computed callable's text,
 * or falls back to a message saying Kotlin reflection is not available.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;

public class FunctionReference extends CallableReference implements FunctionBase, KFunction {
    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, false);
        this.arity = arity;
        // This constructor always sets flags to 0.
        this.flags = 0;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final KCallable reflected() {
        // getClass() only forces a null check on the factory; the reference returns itself as its
        // reflected callable.
        Reflection.reflectionFactory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReference) {
            FunctionReference functionReference = (FunctionReference) obj;
            return this.name.equals(functionReference.name) && signature.equals(functionReference.signature) && this.flags == functionReference.flags && this.arity == functionReference.arity && Intrinsics.areEqual(this.receiver, functionReference.receiver) && Intrinsics.areEqual(getOwner(), functionReference.getOwner());
        }
        if (obj instanceof KFunction) {
            // A KFunction of another type decides equality against the computed callable, through
            // its own equals.
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arity, flags and receiver do not feed the hash, so equal references still hash alike; a
        // null owner adds 0.
        return signature.hashCode() + HashUtil.combine(this.name, getOwner() == null ? 0 : getOwner().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        KCallable callable = compute();
        if (callable != this) {
            return callable.toString();
        }
        String name = this.name;
        // The JVM names constructors "<init>", so they get their own text with no name.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return StringConcat.concat("function ", name, " (Kotlin reflection is not available)");
    }
}
