package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * The line chart's data and settings (J19): which entries and which line style the chart shows, kept
 * in the preferences under KEY_ENTRIES_TYPE and KEY_LINES_TYPE (ChartViewModel writes them) and
 * followed live. Built by Koin (interactor module).
 */
public final class PreferencesStore {
    public final SharedPreferences preferences;
    public final CategoryRepository recordDao;
    public final ExpenseRepository2 sheetDao;
    public final Logger2 currencyDao;
    public final RealmProvider realmProvider;
    public final SettingsPrefs settingsPrefs;
    public final Context context;
    public final MutableLiveData<Integer> entriesType;
    public final MutableLiveData<Integer> linesType;
    // kept here because the preferences hold their listeners weakly
    public final SharedPreferences.OnSharedPreferenceChangeListener typesListener;

    public PreferencesStore(SharedPreferences preferences, CategoryRepository recordDao, ExpenseRepository2 sheetDao,
                            Logger2 currencyDao, RealmProvider realmProvider, SettingsPrefs settingsPrefs, Context context) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(recordDao, "recordDAO");
        Intrinsics.checkNotNullParameter(sheetDao, "sheetDAO");
        Intrinsics.checkNotNullParameter(currencyDao, "currencyDAO");
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        Intrinsics.checkNotNullParameter(settingsPrefs, "sharedPrefHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = preferences;
        this.recordDao = recordDao;
        this.sheetDao = sheetDao;
        this.currencyDao = currencyDao;
        this.realmProvider = realmProvider;
        this.settingsPrefs = settingsPrefs;
        this.context = context;
        this.entriesType = new MutableLiveData<>(preferences.getInt("KEY_ENTRIES_TYPE", 0));
        this.linesType = new MutableLiveData<>(preferences.getInt("KEY_LINES_TYPE", 0));
        this.typesListener = (prefs, key) -> {
            if ("KEY_ENTRIES_TYPE".equals(key)) {
                entriesType.setValue(prefs.getInt(key, 0));
            } else if ("KEY_LINES_TYPE".equals(key)) {
                linesType.setValue(prefs.getInt(key, 0));
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(typesListener);
    }
}
