/*
 * Thin DatabaseConnection over an SQLiteDatabase: each method forwards to the platform call, and
 * queries go through SqliteCursorFactory so their arguments are bound from a TitledItem.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SqliteDatabaseAdapter implements DatabaseConnection {

    public final SQLiteDatabase database;

    public static final String[] EMPTY_ARGS = new String[0];

    public SqliteDatabaseAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Pair with setTransactionSuccessful and endTransaction; ending without marking success rolls
     * the work back.
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void execute(String query) {
        database.execSQL(query);
    }

    public final Cursor query(String query) {
        return rawQuery(new StringValue(query));
    }

    public final Cursor rawQuery(TitledItem titledParam) {
        final SqliteCursorFactory factory = new SqliteCursorFactory(titledParam);
        // getLabel supplies the SQL text, EMPTY_ARGS leaves argument binding to the factory, and
        // the null table name means no edit table.
        return database.rawQueryWithFactory(factory, titledParam.getLabel(), EMPTY_ARGS, null);
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

}
