package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import unnamed.CategoriesViewModel;
import unnamed.Function2;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.ServiceBundle;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.TrackerRepository;
import unnamed.xw;

/**
 * Creates a CategoriesViewModel for the Koin viewModel definition.
 */
public final class CategoriesViewModelFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the viewModel definition.
     */
    public static final CategoriesViewModelFactory INSTANCE = new CategoriesViewModelFactory();

    public CategoriesViewModelFactory() {
        super(2);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        xw params = (xw) o2;
        // Parameter 0 must be a Number. It is widened to long, so an Integer wallet id is also
        // accepted.
        long walletId = ((Number) params.a(0)).longValue();
        // Parameter 1 must be the categories type. The order of the caller's parameters matters.
        CategoriesFragment.CategoriesType categoryType = (CategoriesFragment.CategoriesType) params.a(1);
        SettingsRepository settingsRepository = (SettingsRepository) scope.b(null, Reflection
                .getOrCreateKotlinClass(SettingsRepository.class), null);
        TrackerRepository trackerRepository = (TrackerRepository) scope.b(null, Reflection
                .getOrCreateKotlinClass(TrackerRepository.class), null);
        ServiceBundle serviceBundle = (ServiceBundle) scope.b(null, Reflection.getOrCreateKotlinClass(ServiceBundle.class),
                null);
        SheetBalanceService balanceService = (SheetBalanceService) scope.b(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null);
        // The constructor takes the category type last, even though it is read second from the
        // parameters.
        return new CategoriesViewModel(walletId, settingsRepository, trackerRepository, serviceBundle, balanceService, categoryType);
    }
}
