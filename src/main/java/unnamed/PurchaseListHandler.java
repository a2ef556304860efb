/*
 * Callback for a list of subscription purchases: adds them to a running purchase set, has the
 * billing repository process the whole set, marks subscriptions as ready and updates the
 * subscription purchase state using only the newly received list.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseListHandler extends Lambda implements Function1 {

    public final HashSet<Purchase> purchases;
    public final BillingRepository viewModel;

    public PurchaseListHandler(HashSet<Purchase> hashSet, BillingRepository billingRepository) {
        super(1);
        this.purchases = hashSet;
        this.viewModel = billingRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        List purchases = (List) obj;
        // Adding into the shared set keeps purchases from earlier callbacks, so processPurchases
        // sees everything collected so far.
        this.purchases.addAll(purchases);
        this.viewModel.processPurchases(this.purchases);
        this.viewModel.subsReady = true;
        // Receives only this call's list, not the accumulated set, along with the repository's
        // current subscription purchases.
        BillingRepository.updatePurchaseSets$updateAllPurchaseState(this.viewModel, this.viewModel.subsPurchases, purchases);
        return Unit.INSTANCE;
    }
}
