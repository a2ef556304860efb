package unnamed;

import androidx.lifecycle.ViewModel;

import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

/**
 * The categories list of one type (J25); its callers delete a category through the services it
 * holds.
 */
public final class CategoriesViewModel extends ViewModel {

    public final long walletId;

    public final SettingsRepository categoryRepository;

    public final TrackerRepository trackerRepository;

    public final ServiceBundle categoryInteractor;

    public final SheetBalanceService sheetBalanceService;

    public final CategoriesFragment.CategoriesType categoryType;

    public CategoriesViewModel(long walletId, SettingsRepository categoryRepository, TrackerRepository trackerRepository,
                               ServiceBundle categoryInteractor, SheetBalanceService sheetBalanceService,
                               CategoriesFragment.CategoriesType categoryType) {
        this.walletId = walletId;
        this.categoryRepository = categoryRepository;
        this.trackerRepository = trackerRepository;
        this.categoryInteractor = categoryInteractor;
        this.sheetBalanceService = sheetBalanceService;
        this.categoryType = categoryType;
    }
}
