/*
 * Screen that sells a one-time full purchase and annual or monthly subscriptions through a billing
 * view model. onCreate inflates the layout and binds the three purchase buttons and the
 * manage-subscriptions link, with this activity as their click listener. It then reads the product
 * ids, registers observers on the view model's live data and posts a layout runnable. A click
 * checks connectivity, swaps to the progress panel and asks the view model to launch a purchase;
 * onResume brings the purchase panel back. With a password enabled, a blur layer covers the screen
 * while paused, and the password screen opens once the lock time has passed the chosen interval.
 */
package com.mellabex.costtrack.android.view.purchases

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.SkuDetails
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.password.PasswordActivity
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import unnamed.CheckmarkAnimationListener
import unnamed.AnnualPurchaseObserver
import unnamed.BillingViewModel
import androidx.core.content.ContextCompat
import unnamed.ConnectionStateObserver
import kotlin.jvm.internal.Ref
import unnamed.CutoutInsetsListener
import unnamed.DateTimeUtils
import unnamed.DialogOkListener
import unnamed.ErrorObserver
import unnamed.FullPurchaseObserver
import unnamed.LayoutRunnable
import unnamed.PurchaseCompletedObserver
import unnamed.ScreenObserver
import unnamed.SettingsPrefs
import unnamed.SubscriptionObserver
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat

/**
 * Subclasses may replace layoutResId, bindViews and findCachedView, but the lifecycle and menu
 * overrides are final, so password, blur and progress handling stay the same in every subclass.
 */
open class PurchasesActivity : AppCompatActivity(), View.OnClickListener {

    val TAG = "PurchasesActivity"

    /**
     * Koin's inject is lazy: the settings object is resolved on first access, which happens in
     * onCreate.
     */
    val vm: SettingsPrefs by inject()
    private val blurTimeoutMillis = 2400L
    private val subscriptionUrlPrefix = "https://play.google.com/store/account/subscriptions?sku="
    private val subscriptionUrlSuffix = "&package=com.example.app"
    private val subscriptionsStoreUrl = "http://play.google.com/store/account/subscriptions"

    /**
     * Assigned in onCreate; reading it earlier, through getBillingViewModel or a click, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * onCreate inflates this before bindViews, so any replacement layout must contain every id
     * that bindViews and onCreate look up.
     */
    protected open val layoutResId = R.layout.activity_purchases

    lateinit var fullPurchaseButton: RelativeLayout
    lateinit var annualSubscriptionButton: RelativeLayout
    lateinit var monthlySubscriptionButton: RelativeLayout
    lateinit var purchasesRoot: LinearLayout
    private lateinit var progressRoot: FrameLayout
    lateinit var unlimitedTransactionsCheckbox: AppCompatImageView
    lateinit var unlimitedCostSheetsCheckbox: AppCompatImageView
    lateinit var familySyncSheetsCheckbox: AppCompatImageView
    private lateinit var subscriptionLink: TextView
    private lateinit var blurRoot: RelativeLayout

    /**
     * Set only when launchPurchase returns true, and cleared in onResume, which then restores the
     * purchase panel when the billing flow hands control back to this activity.
     */
    private var purchaseInProgress = false

    /**
     * Becomes true in onCreate after views are bound and product ids read, but before the billing
     * observers are registered.
     */
    @JvmField var initialized = false
    /**
     * These three ids stay empty until onCreate. The full-purchase id comes from string resources
     * and the two subscription ids come from settings.
     */
    private var fullPurchaseSku: String = ""
    private var annualSubscriptionId: String = ""
    private var monthlySubscriptionId: String = ""
    /**
     * Nothing in this class assigns these; onClick prefers their sku when present and otherwise
     * falls back to the stored subscription id.
     */
    var monthlyPurchaseDetails: SkuDetails? = null
    var annualPurchaseDetails: SkuDetails? = null

    private val vmPurchase: SettingsPrefs
        get() = vm

    var blurEnabled = false

    /**
     * requestPasswordIfExpired maps passwordInterval 2, 1 and 0 to these 1, 3 and 5 minute delays.
     */
    private val shortTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(1)
    private val mediumTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(3)
    private val longTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(5)

    /**
     * onRestart runs before onStart and sets this after its own password check, so the following
     * onStart does not check a second time. It is never reset, so only the first start checks in
     * onStart.
     */
    private var restarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated before the toolbar lookup and bindViews, because both find
        // views by id.
        setContentView(layoutResId)

        val toolbar = findViewById<View>(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(
            toolbar,
            CutoutInsetsListener()
        )

        // bindViews starts with the purchase panel invisible and the progress panel visible until
        // setProgressState(1) is called.
        bindViews()

        fullPurchaseSku = getString(R.string.full_purchase_id)
        annualSubscriptionId = vmPurchase.annualSubscriptionId
        monthlySubscriptionId = vmPurchase.monthlySubscriptionId

        initialized = true

        // The blur layer is only present when a password is enabled. setBlurVisible then changes
        // only its background alpha, not its visibility.
        blurRoot.visibility = if (vm.isPasswordEnabled) View.VISIBLE else View.GONE

        // Taking the view model from the activity's store keeps it, and its live data, across
        // configuration changes such as rotation.
        val viewModelProvider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
        billingViewModel = viewModelProvider.get(BillingViewModel::class.java)
        // Each observer is handed this activity, so observer callbacks reach back into its views
        // and methods; registering them after bindViews keeps those views available.
        billingViewModel.fullPurchaseResult.observe(this, FullPurchaseObserver(this, 2))
        billingViewModel.annualPurchaseResult.observe(this, AnnualPurchaseObserver(this, 2))
        billingViewModel.connectionState.observe(this, ConnectionStateObserver(this, 2))

        billingViewModel.subscriptionState.observe(this, SubscriptionObserver(this, 1))
        billingViewModel.errorState.observe(this, ErrorObserver(this, 0))

        billingViewModel.monthlyPurchaseResult.observe(this, ScreenObserver(this, 1))
        billingViewModel.purchaseCompleted.observe(this, PurchaseCompletedObserver(this, 1))

        // Setting a LiveData value directly must happen on the main thread, which holds here in
        // onCreate.
        billingViewModel.loadingState.value = true

        // activeNetworkInfo is null when no network exists. The warning is only informational, and
        // the screen still loads.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            showMessageDialog(getString(R.string.purchases_no_internet_warning))
        }

        // The mask keeps only the size bits. A small screen, or a normal screen at most 800 px
        // tall (such as 480x800), hides the logo; a normal 1080x1920 screen keeps it.
        var screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        if (screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL ||
                screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL && metrics.heightPixels <= 800
        ) {
            findViewById<AppCompatImageView>(R.id.app_logo).visibility = View.GONE
        }

        // The counter is shared with the runnable, which also gets the handler to post with
        val msCheckVisibility = Ref.IntRef()
        msCheckVisibility.element = 1
        // The handler uses the main looper, so LayoutRunnable runs on the UI thread after the
        // current layout pass is queued.
        val postChecker = Handler(Looper.getMainLooper())

        postChecker.post(LayoutRunnable(msCheckVisibility, this, postChecker))
    }

    fun getBillingViewModel(): BillingViewModel = billingViewModel

    // The hint page keeps found views; here each lookup goes to the layout.
    open fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * ContextThemeWrapper applies the DayNightDialog style to the dialog, and the OK listener
     * receives this activity.
     */
    fun showMessageDialog(message: String) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog)).apply {
            setMessage(message)
            setPositiveButton(R.string.ok, DialogOkListener(this@PurchasesActivity))
        }
        builder.show()
    }

    /**
     * All three buttons and the link share this activity as click listener; onClick tells them
     * apart by comparing view ids.
     */
    protected open fun bindViews() {
        fullPurchaseButton = findViewById(R.id.full_purchase_button)
        fullPurchaseButton.setOnClickListener(this)

        annualSubscriptionButton = findViewById(R.id.annual_subscription_button)
        annualSubscriptionButton.setOnClickListener(this)

        monthlySubscriptionButton = findViewById(R.id.month_subscription_button)
        monthlySubscriptionButton.setOnClickListener(this)

        purchasesRoot = findViewById(R.id.purchases_root)
        purchasesRoot.visibility = View.INVISIBLE

        progressRoot = findViewById(R.id.progress_root)
        progressRoot.visibility = View.VISIBLE

        unlimitedTransactionsCheckbox = findViewById(R.id.checkbox_unlimited_transactions)
        unlimitedCostSheetsCheckbox = findViewById(R.id.checkbox_unlimited_cost_sheets)
        familySyncSheetsCheckbox = findViewById(R.id.checkbox_family_sync_sheets)

        subscriptionLink = findViewById(R.id.subscriptions_link)
        subscriptionLink.setOnClickListener(this)

        blurRoot = findViewById(R.id.blur_root)

        // Installing the toolbar as action bar enables the home arrow, which onOptionsItemSelected
        // maps to back navigation.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

    }

    /**
     * The check mark is looked up by the full, annual and monthly ids in that order, and the first
     * one found inside the button is used. The button must contain one of them, or the !! below
     * throws. Only a button holding the monthly label ids has its text recoloured: income colour
     * when owned, constant white otherwise.
     */
    fun updateButtonState(
        purchaseButton: RelativeLayout, buttonBackground: Drawable,
        isPremiumAbility: Boolean
    ) {
        var checkbox: AppCompatImageView? = null

        purchaseButton.background = buttonBackground

        checkbox = purchaseButton.findViewById(R.id.checked_image_full_purchase)

        if (checkbox == null) {
            checkbox = purchaseButton.findViewById(R.id.checked_image_annual_subscription)
        }

        if (checkbox == null) {
            checkbox = purchaseButton.findViewById(R.id.checked_image_month_subscription)
        }

        val buttonLabel: TextView? = purchaseButton.findViewById(R.id.month_subscription_button_label)

        if (buttonLabel != null) {
            if (isPremiumAbility) {
                buttonLabel.setTextColor(ContextCompat.getColor(this, R.color.incomeColor))
            } else {
                buttonLabel.setTextColor(ContextCompat.getColor(this, R.color.colorConstWhite))
            }
        }

        val buttonLabelPostfix: TextView? = purchaseButton.findViewById(R.id.month_subscription_button_label_postfix)

        if (buttonLabelPostfix != null) {
            if (isPremiumAbility) {
                buttonLabelPostfix.setTextColor(ContextCompat.getColor(this, R.color.incomeColor))
            } else {
                buttonLabelPostfix.setTextColor(ContextCompat.getColor(this, R.color.colorConstWhite))
            }
        }

        if (isPremiumAbility) {
            checkbox!!.visibility = View.GONE
        } else {
            checkbox!!.visibility = View.VISIBLE
        }
    }

    // An owned purchase greys its button and hides its check mark.
    fun showOwned(button: RelativeLayout, owned: Boolean) {
        val background = if (owned) R.drawable.grey_button else R.drawable.green_button_with_corners
        updateButtonState(button, ContextCompat.getDrawable(this, background)!!, owned)
    }

    /**
     * State 0 shows the spinner and makes the purchase panel invisible, keeping its layout space.
     * State 1 shows the panel and removes the spinner. Any other value changes nothing.
     */
    fun setProgressState(state: Int) {
        when (state) {
            0 -> {
                purchasesRoot.visibility = View.INVISIBLE
                progressRoot.visibility = View.VISIBLE
            }

            1 -> {
                purchasesRoot.visibility = View.VISIBLE
                progressRoot.visibility = View.GONE
            }
        }
    }

    companion object {

        private const val DEFAULT_MODE = 0

        /**
         * Only the fade-out is started here; the fade-in is handed to CheckmarkAnimationListener
         * along with the image and activity.
         */
        fun fadeOutThenIn(activity: PurchasesActivity, imageView: AppCompatImageView) {

            val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)

            fadeOut.setAnimationListener(CheckmarkAnimationListener(imageView, activity, fadeIn))

            imageView.startAnimation(fadeOut)
        }
    }

    /**
     * The id checks run in order full purchase, annual, monthly, then link. A click from any other
     * view does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id

        // If launchPurchase returns false, a warning shows and purchaseInProgress stays false. The
        // progress panel shown just before is left as it is.
        if (id == fullPurchaseButton.id) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                setProgressState(0)
                if (!billingViewModel.launchPurchase(this, fullPurchaseSku)) {
                    showMessageDialog(getString(R.string.purchases_no_internet_warning))
                } else {
                    purchaseInProgress = true
                }
            } else {
                showMessageDialog(getString(R.string.purchases_no_internet_warning))
            }
        } else if (id == annualSubscriptionButton.id) {
            // An existing annual subscriber is not sent to billing. Instead a dialog shows the
            // subscription purchase time, formatted for the device's 12 or 24 hour setting.
            if (vmPurchase.isAnnualSubscribeVersion) {
                showMessageDialog(
                    getString(
                        R.string.renew_subscription_annual_info_label,
                        DateTimeUtils.formatSubscriptionDate(
                            vmPurchase.subscriptionPurchaseTime,
                            DateFormat.is24HourFormat(this)
                        )
                    )
                )
            } else {
                val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    setProgressState(0)
                    val cm = billingViewModel
                    // The sku from loaded SkuDetails wins; before details arrive, the id read from
                    // settings is used.
                    val sku = annualPurchaseDetails?.sku ?: annualSubscriptionId
                    if (!cm.launchPurchase(this, sku)) {
                        showMessageDialog(getString(R.string.purchases_no_internet_warning))
                    } else {
                        purchaseInProgress = true
                    }
                } else {
                    showMessageDialog(getString(R.string.purchases_no_internet_warning))
                }
            }
        } else if (id == monthlySubscriptionButton.id) {
            // This branch mirrors the annual one, using the monthly flag, the monthly label and
            // the monthly id or details.
            if (vmPurchase.isMonthlySubscribeVersion) {
                showMessageDialog(getString(R.string.renew_subscription_monthly_info_label, DateTimeUtils.formatSubscriptionDate(vmPurchase.subscriptionPurchaseTime, DateFormat.is24HourFormat(this))))
            } else {
                val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    setProgressState(0)
                    val billingViewModel = billingViewModel
                    val sku = monthlyPurchaseDetails?.sku ?: monthlySubscriptionId
                    if (!billingViewModel.launchPurchase(this, sku)) {
                        showMessageDialog(getString(R.string.purchases_no_internet_warning))
                    } else {
                        purchaseInProgress = true
                    }
                } else {
                    showMessageDialog(getString(R.string.purchases_no_internet_warning))
                }
            }
        } else if (id == subscriptionLink.id) {
            // The current subscription's id is placed between the prefix and suffix. Annual is
            // checked first, so it wins when both flags are set. With neither flag set, the
            // general subscriptions page is opened.
            val subscriptionUrl: CharSequence =
                if (vmPurchase.isAnnualSubscribeVersion) {
                    TextUtils.concat(
                        subscriptionUrlPrefix, annualSubscriptionId,
                        subscriptionUrlSuffix
                    )
                } else if (vmPurchase.isMonthlySubscribeVersion) {
                    TextUtils.concat(
                        subscriptionUrlPrefix, monthlySubscriptionId,
                        subscriptionUrlSuffix
                    )
                } else {
                    subscriptionsStoreUrl
                }
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl.toString()))
            )
        }
    }

    /**
     * This needs blur_root to have a background drawable. Alpha 255 makes it fully opaque and 0
     * fully transparent.
     */
    fun setBlurVisible(visible: Boolean) {
        if (visible) {
            blurRoot.background.alpha = 255
        } else {
            blurRoot.background.alpha = 0
        }
    }

    /**
     * The toolbar's home arrow acts as back; every other item goes to the default handling.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

        return result
    }

    /**
     * Example: interval 1 gives 180000 ms, so a lock time 200000 ms ago opens PasswordActivity,
     * while one 100000 ms ago does not. An interval outside 0 to 2 gives 0, so any elapsed time
     * opens it. A lock time of -1 skips the check.
     */
    protected fun requestPasswordIfExpired() {
        if (vmPurchase.isPasswordEnabled) {
            val passwordInterval = vmPurchase.passwordInterval

            val passwordResendDelay = when (passwordInterval) {
                0 -> longTimeoutMillis
                1 -> mediumTimeoutMillis
                2 -> shortTimeoutMillis
                else -> 0L
            }

            if (vmPurchase.passwordLockTime != -1L &&
                    DateTimeUtils.nowMillis() - vmPurchase.passwordLockTime > passwordResendDelay) {
                val intent = Intent(this, PasswordActivity::class.java)
                intent.putExtra("mode_arg", 6700)
                startActivity(intent)
            }
        }
    }

    /**
     * When a password is enabled, the blur is made opaque whenever the screen leaves the
     * foreground.
     */
    final override fun onPause() {
        super.onPause()
        if (vmPurchase.isPasswordEnabled) {
            setBlurVisible(true)
        }
    }

    /**
     * Coming back from the billing flow after a launch, this brings back the purchase panel that
     * the click had hidden.
     */
    final override fun onResume() {
        super.onResume()
        if (vmPurchase.isPasswordEnabled) {
            setBlurVisible(false)
        }
        if (purchaseInProgress) {
            setProgressState(1)
            purchaseInProgress = false
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Invisible rather than gone keeps the link's layout space when the user holds no
     * subscription.
     */
    fun updateSubscriptionLinkVisibility() {
        subscriptionLink.visibility = if (vmPurchase.isMonthlySubscribeVersion
                || vmPurchase.isAnnualSubscribeVersion
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    final override fun onStart() {
        super.onStart()
        if (!restarted) {
            requestPasswordIfExpired()
        }
    }

    /**
     * This checks the password on every restart and marks restarted so the onStart that follows
     * skips its check.
     */
    final override fun onRestart() {
        super.onRestart()
        requestPasswordIfExpired()
        restarted = true
    }
}
