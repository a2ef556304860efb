package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the backup screen state: local and cloud backup lists plus the enabled flag taken from
 * settings.
 */
public final class BackupViewModel2 {
    public final Context context;
    public final MutableLiveBoolean<Boolean> enabledFlow;
    public final MutableLiveData<BackupInfo> localBackups;
    public final MutableLiveData<BackupInfo> cloudBackups;
    public final DatabaseRepository dbRepository;
    public final SettingsPrefs prefsRepo;

    public BackupViewModel2(Context context, SettingsPrefs settingsPrefs, DatabaseRepository databaseRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsPrefs, "prefsRepo");
        Intrinsics.checkNotNullParameter(databaseRepository, "dbRepository");
        this.context = context;
        this.prefsRepo = settingsPrefs;
        this.dbRepository = databaseRepository;
        // Keeps the settings' own enabledFlow object, so changes made through either reference are
        // seen by both.
        this.enabledFlow = settingsPrefs.enabledFlow;
        // Both backup holders are created new here; nothing is loaded in the constructor.
        this.localBackups = new MutableLiveData<>();
        this.cloudBackups = new MutableLiveData<>();
    }
}
