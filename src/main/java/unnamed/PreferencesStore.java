/*
 * Keeps two chart settings in step with SharedPreferences through LiveData, and loads the data the
 * line chart draws. The constructor reads both settings and registers typesListener. addListener
 * ties one callback to the live Realm results of all records. On a change, the owner calls
 * resetDataLoad, which replaces the four data fields with detached copies filtered by its
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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
    /**
     * Both start at the stored value, or 0 when the key is absent, and change only through
     * typesListener.
     */
    public final MutableLiveData<Integer> entriesType;
    public final MutableLiveData<Integer> linesType;
    // kept here because the preferences hold their listeners weakly
    public final SharedPreferences.OnSharedPreferenceChangeListener typesListener;
    // What the chart shows, read again by resetDataLoad: the records the statistics filter lets
    // through, by date, every sheet, every currency rate and the default currency's rate.
    public List<Record> records = new ArrayList<>();
    public List<Sheet> balanceSheets = new ArrayList<>();
    public List<CurrencyEntity> rates = new ArrayList<>();
    public BigDecimal rateMultiplier = BigDecimal.ONE;
    /**
     * The last callback given to addListener; the Realm listener reads this field each time it
     * fires.
     */
    public Function0<Unit> listener;
    // watched so that the chart follows added, changed and deleted records
    public RealmResults<Record> storedRecords;

    public PreferencesStore(SharedPreferences preferences, CategoryRepository recordDao, ExpenseRepository2 sheetDao,
                            Logger2 currencyDao, RealmProvider realmProvider, SettingsPrefs settingsPrefs, Context context) {
        // A null argument fails immediately, before any field is set or any listener is
        // registered.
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
        // Keys other than the two are ignored. SharedPreferences calls this listener on the main
        // thread, where setValue is allowed.
        this.typesListener = (prefs, key) -> {
            if ("KEY_ENTRIES_TYPE".equals(key)) {
                entriesType.setValue(prefs.getInt(key, 0));
            } else if ("KEY_LINES_TYPE".equals(key)) {
                linesType.setValue(prefs.getInt(key, 0));
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(typesListener);
    }

    /** The listener (one at a time) runs whenever the stored records change. */
    public final void addListener(Function0<Unit> listener) {
        // Replacing the callback needs no new registration: the Realm listener reads this.listener
        // when it fires, so only the latest callback hears later changes.
        this.listener = listener;
        if (storedRecords == null) {
            // Created only on the first call, so repeated calls never stack Realm listeners. The
            // field keeps the results referenced, which Realm needs in order to keep delivering
            // notifications.
            storedRecords = realmProvider.getRealm().where(Record.class).findAll();
            storedRecords.addChangeListener(results -> this.listener.invoke());
        }
    }

    /** Reads the chart's data again for the filter's sheets, categories, types and dates. */
    public final void resetDataLoad(String[] sheetIds, Long[] categoryIds, Integer[] recordTypes, long from, long to) {
        // Each array limits one field through in, and createdDate must lie between from and to
        // with both ends included. For example, from 1000 and to 2000 keep records created at 1000
        // and at 2000.
        Realm realm = realmProvider.getRealm();
        // copyFromRealm detaches the results into plain objects, so the lists keep their values
        // after later writes to the Realm.
        records = realm.copyFromRealm(realm.where(Record.class)
                .in("sheetId", sheetIds)
                .in("category", categoryIds)
                .in("type", recordTypes)
                .between("createdDate", from, to)
                .sort("createdDate", Sort.ASCENDING)
                .findAll());
        // Sheets and rates are loaded unfiltered, whatever the arguments say.
        balanceSheets = realm.copyFromRealm(realm.where(Sheet.class).findAll());
        rates = realm.copyFromRealm(realm.where(CurrencyEntity.class).findAll());
        // The default currency's row is looked up by title. When no row matches, rateMultiplier
        // falls back to ONE.
        CurrencyEntity base = realm.where(CurrencyEntity.class)
                .equalTo("title", settingsPrefs.getDefaultCurrency()).findFirst();
        rateMultiplier = base != null ? new BigDecimal(base.rate) : BigDecimal.ONE;
    }
}
