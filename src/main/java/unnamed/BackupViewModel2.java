/*
 * Holds everything a backup screen needs: the context, settings and database repository passed in,
 * the enabled flag taken from the settings, and two new LiveData2 holders for local and cloud
 * backup info. The constructor is the only logic and wires these references together once.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.data.backup.BackupInfo;

public final class BackupViewModel2 {
    public final Context context;
    public final MutableLiveBoolean<Boolean> enabledFlow;
    public final LiveData2<BackupInfo> localBackups;
    public final LiveData2<BackupInfo> cloudBackups;
    public final DatabaseRepository dbRepository;
    public final SettingsPrefs prefsRepo;

    public BackupViewModel2(Context context, SettingsPrefs settingsPrefs, DatabaseRepository databaseRepository) {
        Intrinsics.f(context, "context");
        Intrinsics.f(settingsPrefs, "prefsRepo");
        Intrinsics.f(databaseRepository, "dbRepository");
        this.context = context;
        this.prefsRepo = settingsPrefs;
        this.dbRepository = databaseRepository;
        // Stores the settings object's own flag instance rather than a copy, so this and
        // settingsPrefs always refer to the same object.
        this.enabledFlow = settingsPrefs.enabledFlow;
        this.localBackups = new LiveData2<>();
        this.cloudBackups = new LiveData2<>();
    }
}
