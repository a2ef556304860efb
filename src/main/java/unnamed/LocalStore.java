/*
 * Holds the context whose folders keep pictures and previews; the constructor rejects a null
 * context through Kotlin's parameter check.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Where the app's own files are kept (pictures and their previews): RecordRepository deletes the
 * pictures of deleted records under this context's folders. Built by Koin (services module).
 */
public final class LocalStore {
    public final Context context;

    public LocalStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
