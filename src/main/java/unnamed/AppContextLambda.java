/*
 * Two-argument Kotlin function that checks its scope and parameters are non-null, ignores them,
 * and always returns the application context captured at construction.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.view.main.lifecycle.App;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppContextLambda extends Lambda implements Function2 {
    public final Context context;

    public AppContextLambda(App app) {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
        this.context = app;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        Parameters parameters = (Parameters) o1;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(parameters, "it");
        return context;
    }
}
