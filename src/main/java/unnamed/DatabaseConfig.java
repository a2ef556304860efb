/*
 * Immutable bundle of the settings a database needs to open and run, held in public final fields;
 * isRangeAllowed combines its two boolean flags.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DatabaseConfig {
    public final OpenHelper.Callbacks callbacks;
    public final Context context;
    public final String databaseName;
    public final DatabaseBase.HelperFactory helperFactory;
    public final List<DatabaseBase.Migration> migrations;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean allowMainThreadQueries;
    public final boolean multiInstanceInvalidation;

    public DatabaseConfig(Context context, String name, OpenHelper.Callbacks callback, DatabaseBase.HelperFactory factory, ArrayList migrations, boolean allowDestructiveMigrationOnDowngrade, int journalMode, Executor queryExecutor, Executor transactionExecutor, boolean allowMainThreadQueries, boolean multiInstanceInvalidation) {
        this.callbacks = callback;
        this.context = context;
        this.databaseName = name;
        this.helperFactory = factory;
        // The migrations list is stored by reference, so later changes to the caller's list show
        // through here.
        this.migrations = migrations;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
    }

    // A descending range (start above end) is refused while multiInstanceInvalidation is set.
    public final boolean isRangeAllowed(int start, int end) {
        // allowMainThreadQueries must be set for any true result; with it set and
        // multiInstanceInvalidation off, start 5 and end 2 still give true, while with both set
        // they give false.
        return ((start <= end) || !this.multiInstanceInvalidation) && this.allowMainThreadQueries;
    }
}
