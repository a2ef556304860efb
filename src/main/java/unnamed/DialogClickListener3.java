/*
 * Dialog button handler that serves two screens, chosen by the action code given at construction.
 * Action 0 treats the fragment as an icon-adding screen and the extra object as a permission name,
 * and asks the system for that permission. Any other code treats them as a sheet-selection screen
 * and a local sheet. It then points the current sheet's import records at that local sheet and
 * tells the view model.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;
import com.mellabex.costtrack.android.view.csvimport.step2.select.ImportSelectSheetFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final NavigationFragment fragment;
    /**
     * Holds a permission string for action 0 and a local sheet for any other action; the cast in
     * onClick fails if the type does not match the action.
     */
    public final Object sheet;
    public final int action;

    public DialogClickListener3(NavigationFragment object, Object object2, int n) {
        fragment = object;
        sheet = object2;
        action = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (action) {
            case 0: {
                Fragment fragment = (AddCustomIconFragment) this.fragment;
                String permission = (String) this.sheet;
                int n2 = AddCustomIconFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(permission, "$permission");

                // Runtime permission requests exist only from API 23, so on older versions nothing
                // is asked here.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The request code is 102 for the camera, 103 for reading external storage and
                    // 0 for any other permission.
                    PermissionHelper.requestPermissions(Intrinsics.areEqual(permission, "android.permission.CAMERA")
                                    ? 102
                                    : Intrinsics.areEqual(permission, "android.permission.READ_EXTERNAL_STORAGE")
                                    ? 103 : 0,

                            fragment.requireActivity(), new String[]{permission});
                }
                return;
            }
            default: {
                ImportSelectSheetFragment fragment = (ImportSelectSheetFragment) this.fragment;
                LocalSheet localSheet = (LocalSheet) sheet;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int n3 = ImportSelectSheetFragment.selectCode;
                ImportSelectSheetViewModel viewModel = fragment.viewModel();
                Intrinsics.checkNotNullExpressionValue(localSheet, "sheet");
                ImportSession importSession = viewModel.importSession;
                ImportSheet importSheet = viewModel.importSheet;
                Intrinsics.checkNotNullParameter(importSheet, "importSheet");
                List<ImportRecord> importRecords = importSession.importRecords;
                // The records list is a late-initialized property, so reading it before it is set
                // throws instead of continuing.
                if (importRecords == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("importRecords");
                    throw null;
                }
                // Records that belong to the sheet being imported
                ArrayList<ImportRecord> sheetRecords = new ArrayList<>();
                // Matching records are collected first and assigned afterwards, so only records
                // whose source sheet name equals the current sheet's name get the new target, and
                // records from other sheets keep theirs.
                for (ImportRecord record : importRecords) {
                    if (Intrinsics.areEqual(record.sourceSheetName, importSheet.name)) {
                        sheetRecords.add(record);
                    }
                }
                for (ImportRecord record : sheetRecords) {
                    String sheetName = localSheet.name;
                    Intrinsics.checkNotNullParameter(sheetName, "<set-?>");
                    record.targetSheetName = sheetName;
                }
                // The view model is told only after every matching record already points at the
                // chosen sheet.
                fragment.viewModel().updateString(localSheet, true);
                return;
            }
        }
    }
}
