/*
 * Shares one BillingRepository across all instances, guarded by its lock. The BillingClient is
 * configured only the first time, but every new instance reconnects. The repository's owned-state
 * flags, response code, support flag and offer lists are passed on as LiveData, with the two offer
 * lists merged into one. launchPurchase looks up a loaded offer in that merged list before
 * starting the store flow.
 */
package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

/**
 * The purchases screens' link to the app's BillingRepository, which connects to the store, loads
 * the offers, checks the purchases the store holds and stores what is owned. This class creates
 * that repository once for the app and starts it, hands on its live data under the names the
 * screens observe, and launches a purchase.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The check and the creation run in one synchronized block, so view models created at the same
     * moment still share one repository.
     */
    private val repository = synchronized(BillingRepository.lock) {
        BillingRepository.instance ?: BillingRepository(application).also { BillingRepository.instance = it }
    }

    init {
        // Only the first view model sets the cache and the client; later ones reuse them, and
        // connectBilling always comes after the client exists.
        if (repository.billingClient == null) {
            repository.localCache = SettingsPrefs(application)
            repository.billingClient =
                BillingClient.newBuilder(application).enablePendingPurchases().setListener(repository).build()
        }
        repository.connectBilling()
    }

    // What the repository stores as owned: the full version, the annual and the monthly subscription.
    @Suppress("UNCHECKED_CAST")
    val fullPurchaseResult = repository.localCacheSubs.value as LiveData<Boolean>
    @Suppress("UNCHECKED_CAST")
    val annualPurchaseResult = repository.localCachePremium.value as LiveData<Boolean>
    @Suppress("UNCHECKED_CAST")
    val purchaseCompleted = repository.localCacheInApp.value as LiveData<Boolean>

    // The same three under the names the purchase hint page observes them by.
    @JvmField val purchaseState = fullPurchaseResult
    @JvmField val purchaseResult = annualPurchaseResult
    @JvmField val purchaseError = purchaseCompleted

    // Response code of the last purchase flow (0 bought, 1 cancelled by the user, else failed).
    val monthlyPurchaseResult: LiveData<Int> = repository.responseCode

    // True when the store cannot be used on this device, which leaves no connection either.
    val errorState: LiveData<Boolean> = repository.subsUnsupported
    /**
     * The negation of errorState, so it is true exactly when the store is supported.
     */
    val connectionState = errorState.map { !it }

    // Every offer loaded so far, the full version's and the subscriptions'.
    val subscriptionState = MediatorLiveData<List<SkuDetails>>().apply {
        // Either source rebuilds the whole list from both current values and ignores the emitted
        // one, giving the in-app offers followed by the subscriptions. A list not yet loaded
        // counts as empty.
        val merge = { _: List<SkuDetails>? ->
            value = repository.inAppSkuDetails.value.orEmpty() + repository.subsSkuDetails.value.orEmpty()
        }
        addSource(repository.inAppSkuDetails, merge)
        addSource(repository.subsSkuDetails, merge)
    }
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Starts the store's purchase flow for a loaded offer; false when the offer is unknown or the
     * store refuses to start.
     */
    fun launchPurchase(activity: Activity, sku: String): Boolean {
        // A sku whose offer has not been loaded yet returns false without calling the store.
        val offer = subscriptionState.value?.firstOrNull { it.sku == sku } ?: return false
        val params = BillingFlowParams.newBuilder().setSkuDetails(offer).build()
        // Only the result of starting the flow is checked here; the purchase outcome arrives later
        // as monthlyPurchaseResult.
        return repository.billingClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }
}
