/*
 * Holds the three repositories the statistics screen reads from, a zoomed flag that starts out
 * false, and the sheet LiveData made once from the data repository when the view model is built.
 * Because a ViewModel outlives configuration changes, the same updates LiveData is observed again
 * after a rotation instead of being created anew.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the detailed statistics screen: the sheets, categories and currencies its rows are
 * drawn from, the zoom toggle of the balance bar and the sheet changes the screen refreshes on.
 */
public final class ExpenseViewModel extends ViewModel {
    public final SheetBalanceService dataRepository;
    public final SettingsRepository categoryRepository;
    public final CurrencyRepository currencyRepository;
    public final NullCheckedProperty<Boolean> zoomed = new NullCheckedProperty<>(false, null);
    // Sheets in their sort order; a record added, edited or deleted touches its sheet.
    public final LiveData updates;

    public ExpenseViewModel(SheetBalanceService dataRepository, SettingsRepository categoryRepository,
                            CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.dataRepository = dataRepository;
        this.categoryRepository = categoryRepository;
        this.currencyRepository = currencyRepository;
        // Made in the constructor, so every observer shares this one LiveData for the whole life
        // of the view model.
        this.updates = dataRepository.createSheetsLiveData();
    }
}
