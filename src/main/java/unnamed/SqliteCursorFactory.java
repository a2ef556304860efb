/*
 * Cursor factory that binds a TitledItem's parameters into the compiled SQLiteQuery each time
 * SQLite asks for a cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class SqliteCursorFactory implements SQLiteDatabase.CursorFactory {

    public final TitledItem item;

    public SqliteCursorFactory(TitledItem statement) {
        this.item = statement;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        final ParamBinder binder = new ParamBinder(query);
        // Binding has to happen before the cursor is built, because the cursor runs the query with
        // whatever values are bound.
        item.bind(binder);
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
