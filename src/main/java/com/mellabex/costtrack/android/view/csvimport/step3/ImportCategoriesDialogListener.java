/*
 * Relays the MainActivity options dialog to the category-mapping screen. Only the positive answer
 * acts: it launches CompleteImportFromDialog on the fragment's view model. Cancel, negative and
 * neutral do nothing, so the user stays on the mapping screen.
 */
package com.mellabex.costtrack.android.view.csvimport.step3;

import com.mellabex.costtrack.android.view.main.MainActivity;

import unnamed.CompleteImportFromDialog;
import unnamed.ImportMapCategoriesViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingErrorViewModel;

public final class ImportCategoriesDialogListener implements MainActivity.OptionsDialogListener {
    public final ImportMapCategoriesFragment fragment;

    public ImportCategoriesDialogListener(ImportMapCategoriesFragment importMapCategoriesFragment) {
        this.fragment = importMapCategoriesFragment;
    }

    @Override // com.mellabex.costtrack.android.view.main.MainActivity.OptionsDialogListener
    public void onCancel() {
    }

    @Override // com.mellabex.costtrack.android.view.main.MainActivity.OptionsDialogListener
    public void onNegative() {
    }

    @Override // com.mellabex.costtrack.android.view.main.MainActivity.OptionsDialogListener
    public void onNeutral() {
    }

    @Override // com.mellabex.costtrack.android.view.main.MainActivity.OptionsDialogListener
    public void onPositive() {
        ImportMapCategoriesViewModel viewModel = this.fragment.getViewModel();
        // Only an exact true loading state blocks the launch; null or false both proceed, so a
        // repeated tap during an import does not start a second one.
        if (!Intrinsics.areEqual(viewModel.loadingState.getValue(), true)) {
            LoadingErrorViewModel.launch(viewModel, null, new CompleteImportFromDialog(viewModel, null), 3);
        }
    }
}
