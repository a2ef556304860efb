package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.mellabex.costtrack.android.R

/**
 * The purchases screen's link to the store: connects the billing client, loads the offers, launches
 * a purchase and reports the flow's result. What is owned comes from the stored purchase flags; this
 * class writes none of them (verifying a purchase and storing the flags is the billing
 * repository's job).
 */
class BillingViewModel(application: Application) : AndroidViewModel(application), BillingClientStateListener,
    PurchasesUpdatedListener {
    private val prefs = SettingsPrefs(application)
    private val billingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build()
    private val offers = HashMap<String, SkuDetails>()

    // What the stored flags say is owned: the full version, the annual and the monthly subscription.
    val fullPurchaseResult = MutableLiveData(prefs.isFullVersion)
    val annualPurchaseResult = MutableLiveData(prefs.isAnnualSubscribeVersion)
    val purchaseCompleted = MutableLiveData(prefs.isMonthlySubscribeVersion)

    // The same three under the names the purchase hint page observes them by.
    @JvmField val purchaseState = fullPurchaseResult
    @JvmField val purchaseResult = annualPurchaseResult
    @JvmField val purchaseError = purchaseCompleted

    // Response code of the last purchase flow (0 bought, 1 cancelled by the user, else failed).
    val monthlyPurchaseResult = MutableLiveData<Int>()
    val connectionState = MutableLiveData<Boolean>()
    // Every offer loaded so far, the full version's and the subscriptions'.
    val subscriptionState = MutableLiveData<List<SkuDetails>>()

    // True when the store cannot be used on this device.
    val errorState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        connectionState.value = connected
        if (!connected) {
            errorState.value = true
            loadingState.value = false
            return
        }
        val fullPurchaseId = getApplication<Application>().getString(R.string.full_purchase_id)
        queryOffers(BillingClient.SkuType.INAPP, listOf(fullPurchaseId))
        queryOffers(BillingClient.SkuType.SUBS, listOf(prefs.annualSubscriptionId, prefs.monthlySubscriptionId))
    }

    override fun onBillingServiceDisconnected() {
        connectionState.value = false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        monthlyPurchaseResult.value = billingResult.responseCode
    }

    /**
     * Starts the store's purchase flow for a loaded offer; false when the offer is unknown or the
     * store refuses to start.
     */
    fun launchPurchase(activity: Activity, sku: String): Boolean {
        val offer = offers[sku] ?: return false
        val params = BillingFlowParams.newBuilder().setSkuDetails(offer).build()
        return billingClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    private fun queryOffers(type: String, ids: List<String>) {
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(ids.filter { it.isNotEmpty() }).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                details.forEach { offers[it.sku] = it }
                subscriptionState.value = offers.values.toList()
            }
            loadingState.value = false
        }
    }
}
