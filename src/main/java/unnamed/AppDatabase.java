/*
 * Holds only the Context it was built with; the constructor throws NullPointerException naming
 * context when given null.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Koin single built from the Context (AppDatabaseFactory); no caller asks
 * it for more than being there.
 */
public final class AppDatabase {
    public final Context context;

    public AppDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
