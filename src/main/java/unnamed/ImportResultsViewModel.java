/*
 * Reads the import-complete screen's navigation arguments: fromBundle takes the required
 * importResults parcelable from the Bundle and wraps it.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.csvimport.ImportResults;

/**
 * Navigation arguments of the import-complete screen, as ActionCompleteDirections writes them.
 */
public final class ImportResultsViewModel implements NavArgs {
    public final ImportResults importResults;

    public ImportResultsViewModel(ImportResults importResults) {
        this.importResults = importResults;
    }

    public static ImportResultsViewModel fromBundle(Bundle bundle) {
        // The loader must be set before getParcelable so the Bundle can rebuild the ImportResults
        // class.
        bundle.setClassLoader(ImportResultsViewModel.class.getClassLoader());
        ImportResults importResults = bundle.getParcelable("importResults");
        if (importResults == null) {
            throw new IllegalArgumentException("Required argument \"importResults\" is missing");
        }
        return new ImportResultsViewModel(importResults);
    }
}
