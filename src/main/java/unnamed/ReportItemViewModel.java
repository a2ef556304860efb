/*
 * ViewModel holding one group row's data together with the repository and the resource provider it
 * needs; all three must be non-null and are fixed at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of one row of the sheet groups screen: the group, with the groups repository and the
 * resources it is shown with.
 */
public final class ReportItemViewModel extends ViewModel {
    public final SheetGroup item;
    public final ReportInteractor interactor;
    public final ResourceProvider resourceProvider;

    public ReportItemViewModel(SheetGroup item, ReportInteractor interactor, ResourceProvider resourceProvider) {
        // Kotlin's parameter checks throw on a null argument, naming the parameter.
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.item = item;
        this.interactor = interactor;
        this.resourceProvider = resourceProvider;
    }
}
