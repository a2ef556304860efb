/*
 * Navigation arguments of the records list, read from a Bundle by fromBundle, which requires a
 * non-null sheetId string.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the records list (recordsListFragment): the sheet whose records are shown.
 */
public final class RecordsListArgs implements NavArgs {
    public final String sheetId;

    public RecordsListArgs(String sheetId) {
        this.sheetId = sheetId;
    }

    public static RecordsListArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(RecordsListArgs.class.getClassLoader());
        String sheetId = bundle.getString("sheetId");
        // fromBundle never returns arguments without a sheetId: a missing key and a stored null
        // both throw here.
        if (sheetId == null) {
            throw new IllegalArgumentException("Required argument \"sheetId\" is missing or null");
        }
        return new RecordsListArgs(sheetId);
    }
}
