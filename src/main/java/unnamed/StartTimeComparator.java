/*
 * Comparator that sorts sheets by the long stored in the view model's entriesByTab map under each
 * sheet's guid.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the line chart's sheets by the start the chart found for each (ChartViewModel.entriesByTab),
 * earliest first.
 */
public final class StartTimeComparator implements Comparator<Sheet> {
    public final ChartViewModel viewModel;

    public StartTimeComparator(ChartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final int compare(Sheet first, Sheet second) {
        // Both guids must be keys of the map. Long.compare gives ascending order, so 100 comes
        // before 250.
        return Long.compare(viewModel.entriesByTab.get(first.getGuid()), viewModel.entriesByTab.get(second.getGuid()));
    }
}
