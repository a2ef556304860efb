/*
 * Wraps a string in double quotes, so "Food" becomes "\"Food\"", and is used as the per-item
 * transform when example values are joined; embedded quotes are left as they are.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnQuoter extends Lambda implements Function1 {
    public static final ColumnQuoter INSTANCE = new ColumnQuoter();

    public ColumnQuoter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append(str);
        sb.append('\"');
        return sb.toString();
    }
}
