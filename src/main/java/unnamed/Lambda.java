package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class Lambda<R> implements ArityFunction<R>, Serializable {
    public final int arity;

    /**
     * arity is the number of parameters this function takes.
     */
    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text comes from LambdaFormatter, not from Object.toString.
        String rendered = LambdaFormatter.format(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
