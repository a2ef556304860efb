/*
 * fromBundle reads the sheetId string from the navigation arguments and maps a missing or null
 * value to the empty string.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the sheet editor (sheetDetailsFragment). An empty sheetId, also the default,
 * asks for a new sheet.
 */
public final class SheetDetailsFragmentArgs implements NavArgs {
    public final String sheetId;

    public SheetDetailsFragmentArgs(String sheetId) {
        this.sheetId = sheetId;
    }

    public static SheetDetailsFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SheetDetailsFragmentArgs.class.getClassLoader());
        String sheetId = bundle.getString("sheetId");
        // A sheetId built from a bundle is therefore never null, though the constructor itself
        // accepts null.
        return new SheetDetailsFragmentArgs(sheetId != null ? sheetId : "");
    }
}
