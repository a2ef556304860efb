/*
 * Bundles a context, the settings and a realm holder into one object that is handed on whole. The
 * constructor rejects null for each of the three through Kotlin's parameter checks.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Koin single (NotificationServiceFactory) holding what notifications about a sheet need; the records
 * screen's view model is handed it and keeps it.
 */
public final class NotificationService {
    public final Context context;
    public final SettingsPrefs settings;
    public final RealmHolder realmHolder;

    public NotificationService(Context context, SettingsPrefs settings, RealmHolder realmHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(realmHolder, "realmHolder");
        this.context = context;
        this.settings = settings;
        this.realmHolder = realmHolder;
    }
}
