/*
 * Builds a CategoriesViewModel for a Koin viewModel definition from two caller-supplied parameters
 * and four services resolved from the scope. The caller must pass, in order, a wallet id as any
 * Number and a CategoriesFragment.CategoriesType; the services are looked up without qualifiers.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoriesViewModel;
import unnamed.ServiceBundle;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.TrackerRepository;

/**
 * Creates a CategoriesViewModel for the Koin viewModel definition.
 */
public final class CategoriesViewModelFactory extends Lambda implements Function2 {

    public static final CategoriesViewModelFactory INSTANCE = new CategoriesViewModelFactory();

    public CategoriesViewModelFactory() {
        super(2);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        DefinitionParameters params = (DefinitionParameters) o2;
        // Index 0 is read as a Number and narrowed with longValue, so either an Integer or a Long
        // id works; a missing or non-numeric parameter makes creation fail here.
        long walletId = ((Number) params.get(0)).longValue();
        // Index 1 must be a CategoriesType, or the cast throws ClassCastException.
        CategoriesFragment.CategoriesType categoryType = (CategoriesFragment.CategoriesType) params.get(1);
        SettingsRepository settingsRepository = (SettingsRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        TrackerRepository trackerRepository = (TrackerRepository) scope.get(Reflection.getOrCreateKotlinClass(TrackerRepository.class), null, null);
        ServiceBundle serviceBundle = (ServiceBundle) scope.get(Reflection.getOrCreateKotlinClass(ServiceBundle.class), null, null);
        SheetBalanceService balanceService = (SheetBalanceService) scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null);
        // The constructor order differs from the parameter order: the wallet id comes first and
        // the category type last.
        return new CategoriesViewModel(walletId, settingsRepository, trackerRepository, serviceBundle, balanceService, categoryType);
    }
}
