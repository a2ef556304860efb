/*
 * Holds the diagram screen's fixed inputs, which are the category id and the period's start and
 * end, plus three LiveData values that the UI observes and sets. refresh pushes the current tab
 * back to the interactor.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the pie-chart (diagram) screen: the diagram data of one category and period
 * (DiagramInteractor) and the mode, tab and record type shown. Koin builds it from ChartParams.
 */
public final class StatsViewModel extends ViewModel {
    public final DiagramInteractor repository;
    public final ResourceProvider resourceProvider;
    public final long category;
    public final long periodStart;
    public final long periodEnd;
    /**
     * Start values are mode 0, tab 0 and record type 1, so observers receive a value right away.
     */
    public final MutableLiveData<Integer> diagramMode = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> recordType = new MutableLiveData<>(1);

    public StatsViewModel(DiagramInteractor repository, ResourceProvider resourceProvider, long category,
                          long periodStart, long periodEnd) {
        // These checks throw at once on a null repository or resource provider; the long inputs
        // need no check.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.repository = repository;
        this.resourceProvider = resourceProvider;
        this.category = category;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    /** Hands the shown tab to the interactor again, so the diagram is drawn from its current data. */
    public final void refresh() {
        // The tab is read from currentTab's current value, which stays 0 until the UI changes it.
        repository.setSelectedTab(currentTab.getValue());
    }
}
