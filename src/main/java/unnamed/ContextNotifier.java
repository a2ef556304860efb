/*
 * Holds the given Context, throwing NullPointerException through Kotlin's parameter check when it
 * is null, and does nothing else with it.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Koin single built from the Context (ContextNotifierFactory); no caller asks
 * it for more than being there.
 */
public final class ContextNotifier {
    public final Context context;

    public ContextNotifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
