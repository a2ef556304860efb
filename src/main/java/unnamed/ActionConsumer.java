/*
 * Observer that routes each LiveData value to one of four screens, chosen by kind, which is fixed
 * at construction. Kind 0 turns a backup request into navigation from LocalBackupFragment, and 1
 * refreshes StatsViewModel. Kind 2 shows a LocationFragment error dialog, and any other kind loads
 * a tab in SheetRecordsViewModel. target must be the type that matches kind, because each branch
 * casts both target and value unchecked.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;
import com.mellabex.costtrack.android.view.backup.local.LocalBackupFragment;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionConsumer implements Observer {
    public final int kind;
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                LocalBackupFragment fragment = (LocalBackupFragment) target;
                BackupActions it = (BackupActions) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Auto and manual requests differ only in the BackupInfoType passed on. Any other
                // BackupActions value is ignored.
                if (it instanceof BackupActions.AutoBackupRequest) {
                    fragment.navigate(new BackupInfoAction(BackupInfoType.LOCAL_AUTO, ((BackupActions.AutoBackupRequest) it).backup), -1);
                } else if (it instanceof BackupActions.ManualBackupRequest) {
                    fragment.navigate(new BackupInfoAction(BackupInfoType.LOCAL_MANUAL, ((BackupActions.ManualBackupRequest) it).backup), -1);
                }
                return;
            case 1:
                StatsViewModel statsViewModel = (StatsViewModel) target;
                // The Unit value carries no data; each emission only triggers a refresh.
                Unit unit = (Unit) object;
                Intrinsics.checkNotNullParameter(statsViewModel, "this$0");
                statsViewModel.refresh();
                return;
            case 2:
                LocationFragment locationFragment = (LocationFragment) target;
                Integer value = (Integer) object;
                Intrinsics.checkNotNullParameter(locationFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(value, "it");
                locationFragment.showErrorDialog(value);
                return;
            default:
                SheetRecordsViewModel sheetViewModel = (SheetRecordsViewModel) target;
                Integer tab = (Integer) object;
                Intrinsics.checkNotNullParameter(sheetViewModel, "this$0");
                // A tab change that arrives before the sheet is loaded is dropped, not queued.
                // loadTab only runs once sheetLiveData holds a value.
                if (sheetViewModel.sheetLiveData.getValue() != null) {
                    Intrinsics.checkNotNullExpressionValue(tab, "tab");
                    sheetViewModel.loadTab(tab);
                }
                return;
        }
    }
}
