/*
 * Serves balances, currencies, record lists and filter state from Realm-backed ledger
 * repositories, one per thread name through getDatabase. The constructor registers the store as
 * update and data listener on the supplied repository, which then drives filterLiveData (reset on
 * each data change) and recordChanges (fired when an update finishes); clear must be called to
 * unregister. Query methods run on the calling thread's repository, and list results are copied
 * out of Realm.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBalanceStore
implements ExpenseRepository, LedgerRepository.UpdateListener, LedgerRepository.DataListener {
    public final SettingsPrefs prefs;
    public final LedgerRepository database;
    public final Context context;
    /**
     * Per-thread repositories, filled lazily by getDatabase and never removed in this class.
     */
    public final HashMap<String, LedgerRepository> realmInstances;
    public final NullCheckedProperty<Boolean> balanceLiveData;
    public final SingleLiveEvent<Unit> recordChanges;
    public final MutableLiveData<Filter> filterLiveData;

    public AccountBalanceStore(
        SettingsPrefs prefs,
        LedgerRepository database,
        Context context
    ) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(database, "db");
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = prefs;
        this.database = database;
        this.context = context;

        this.realmInstances = new HashMap<>();
        // Seeded from the supplied repository; the setValue below then stores the answer from the
        // constructing thread's own repository.
        this.balanceLiveData = new NullCheckedProperty<>(database.isHighCurrency(prefs.getDefaultCurrency()), null);
        this.recordChanges = new SingleLiveEvent<>();
        this.filterLiveData = new MutableLiveData<>(new Filter(this.getDatabase(), 0));
        this.balanceLiveData.setValue(this.getDatabase().isHighCurrency(prefs.getDefaultCurrency()));

        // The repository's listener lists keep a reference to this store until clear removes it.
        database.updateListeners.add(this);
        database.dataListeners.add(this);
    }

    @Override
    public SpannableString formatAmount(BigDecimal balance) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        AmountFormatter formatter = new AmountFormatter(this.context);
        LedgerRepository db = this.getDatabase();
        boolean highCurrency = db.isHighCurrency(this.prefs.getDefaultCurrency());
        // The absolute value is formatted, so a balance of -12.50 shows the same digits as 12.50;
        // the default currency is handed on to formatBalance.
        String formattedBalance = formatter.formatValue(balance.abs(), this.prefs.getShowZeroPart(),
            true, highCurrency);

        return AndroidUtils.formatBalance(this.context, formattedBalance, prefs.getDefaultCurrency());
    }

    @Override
    public CurrencyEntity getCurrency() {
        CurrencyEntity currency = this.getDatabase().findCurrencyByTitle(prefs.getDefaultCurrency());
        // Throws if no currency matches the default currency title.
        Intrinsics.checkNotNull(currency);
        return currency;
    }

    @Override
    public RealmResults queryAll() {
        return this.getDatabase().getRealm().where(Sheet.class).findAll();
    }

    @Override
    public RealmResults queryByNames(String[] names) {
        RealmQuery<CurrencyEntity> query = this.getDatabase().getRealm().where(CurrencyEntity.class);
        query.in("title", names);
        return query.findAll();
    }

    @Override
    public RealmResults queryByFilter(Filter filter) {
        RealmQuery<EntityBase> query = this.getDatabase().getRealm().where(EntityBase.class);
        query.in("id", filter.categoryIds);
        return query.findAll();
    }

    @Override
    public ArrayList getList() {
        LedgerRepository db = this.getDatabase();
        RealmResults<EntityBase> allRecords = getDatabase().queryAllItems();
        // copyFromRealm returns unmanaged copies rather than live Realm objects.
        return (ArrayList) db.getRealm().copyFromRealm(allRecords);
    }

    @Override
    public MutableLiveData getFilter() {
        return this.filterLiveData;
    }

    @Override
    public NullCheckedProperty getCheckedProperty() {
        return this.balanceLiveData;
    }

    @Override
    public SingleLiveEvent getEvent() {
        return this.recordChanges;
    }

    @Override
    public long sumByFilter(int type, Filter filter) {
        // Returns how many records match the month filter, not an amount.
        return this.getDatabase().queryRecordsForMonthFilter(type, filter).count();
    }

    @Override
    public List listByFilter(int type, Filter filter, Long[] categories) {
        LedgerRepository realm = this.getDatabase();
        List result;

        // An empty sheet, category or tag id array means nothing can match, so the database is not
        // queried at all.
        if (
            filter.sheetIds.length == 0
            || filter.categoryIds.length == 0
            || filter.tagIds.length == 0
        ) {
            result = CollectionsKt.emptyList();
        } else {
            RealmQuery<Record> query = realm.queryRecordsForMonthFilter(type, filter);
            query.sort("createdDate", Sort.ASCENDING);
            // The categories argument, not filter.categoryIds, narrows the records here.
            query.in("category", categories);
            RealmResults<Record> x = query.findAll();
            result = realm.getRealm().copyFromRealm(x);
        }
        return result;
    }

    @Override
    public void clear() {
        // Only the repository given to the constructor holds this listener; per-thread
        // repositories from getDatabase are left as they are.
        LedgerRepository database = this.database;
        database.dataListeners.remove(this);
        database.updateListeners.remove(this);
    }

    @Override
    public void onDataChanged() {
        // A fresh Filter replaces the old one, so observers receive a new value.
        this.filterLiveData.setValue(new Filter(this.getDatabase(), 0));
    }

    @Override
    public void onUpdateFinished() {
        // The null payload carries no data; the emission itself is the signal.
        this.recordChanges.setValue(null);
    }

    @Override
    public void refresh() {
        // Refreshes only the calling thread's repository.
        this.getDatabase().refreshRealm();
    }

    // One repository instance per thread, keyed by the thread name.
    public final LedgerRepository getDatabase() {
        // Threads that share a name also share one repository instance. Access to the map
        // is synchronized on the map.
        String threadId = Thread.currentThread().getName();
        Intrinsics.checkNotNullExpressionValue(threadId, "currentThread().name");
        HashMap<String, LedgerRepository> realms = this.realmInstances;
        synchronized (realms) {
            LedgerRepository database = realms.get(threadId);
            // The first call on a thread creates a repository with a RealmProvider built from the
            // same prefs.
            if (database == null) {
                RealmProvider provider = new RealmProvider(this.prefs);
                database = new LedgerRepository(this.context, provider, null);
                realms.put(threadId, database);
            }
            return database;
        }
    }
}
