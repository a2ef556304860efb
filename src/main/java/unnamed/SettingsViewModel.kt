/*
 * Holds the state of the settings screen: LiveData fields are filled from SettingsPrefs in init,
 * and some are refreshed later by the update methods. Each CallbackSubscriber writes a changed
 * value straight back to its preference. Start-over work runs in viewModelScope through
 * syncSettings. One-shot outcomes go out through the SingleLiveEvent fields, and Dropbox sign-in
 * results are turned into a stored credential by handleDropboxAuth.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.core.oauth.DbxCredential
import kotlinx.coroutines.launch
import java.util.Calendar
import com.dropbox.core.android.AuthActivity
import java.util.Locale

class SettingsViewModel(
    @JvmField val prefsRepo: SettingsPrefs,
    private val settingsRepo: DataResetContract,
    @JvmField val resProvider: ResourceProvider,
    placesRepository: EntryRepository
): ViewModel() {

    /**
     * Cleared by handleDropboxAuth and onNoConnection.
     */
    @JvmField var dropboxAuthPending: Boolean = false
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val lastUpdatedText = MutableLiveData<String>()
    /**
     * Each of these four subscribers writes to the preference named in its lambda, not the one its
     * field name suggests. For example, spinnerTwoPosition writes costSheetOrder. The cast throws
     * if a value of another type arrives.
     */
    @JvmField val spinnerTwoPosition = CallbackSubscriber(prefsRepo.costSheetOrder) { prefsRepo.costSheetOrder = it as Int }
    @JvmField val syncInterval = CallbackSubscriber(prefsRepo.categoryOrder) { prefsRepo.categoryOrder = it as Int }
    @JvmField val notificationsEnabled =
        CallbackSubscriber(prefsRepo.isSyncEnabled) { prefsRepo.isSyncEnabled = it as Boolean }
    @JvmField val darkMode = CallbackSubscriber(prefsRepo.darkThemeEnabled) { prefsRepo.darkThemeEnabled = it as Boolean }
    @JvmField val hasSubscription = MutableLiveData(prefsRepo.isReminderSet)
    @JvmField val backupInfo = MutableLiveData<String>()
    // The save-pictures switch (the binding names it premium); no purchase setting is behind it.
    @JvmField val isPremium = MutableLiveData(prefsRepo.savePicToGallery)
    @JvmField val showAds = MutableLiveData(prefsRepo.showZeroPart)
    @JvmField val accountEmail = MutableLiveData<String>()
    @JvmField val autoRenew = MutableLiveData(prefsRepo.hasActiveSubscription)
    @JvmField val summaryLabel =
        MutableLiveData(resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_summary))
    @JvmField val settingsLabel =
        MutableLiveData(resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_settings))
    @JvmField val hasPurchased = MutableLiveData(prefsRepo.isPasswordEnabled)
    /**
     * This is separate from isLoading; syncSettings posts to this one only.
     */
    val loading = MutableLiveData<Boolean>()
    @JvmField val navigationEvents = SingleLiveEvent<ReminderSchedule>()
    @JvmField val messageEvents = SingleLiveEvent<Boolean>()
    val dialogEvents = SingleLiveEvent<Unit>()
    @JvmField val errorEvents = SingleLiveEvent<Unit>()
    @JvmField val closeEvents = SingleLiveEvent<Boolean>()
    @JvmField val dropboxAuthEvents = SingleLiveEvent<SettingsEvent>()
    @JvmField val placesAvailable = MutableLiveData<Boolean>()

    init {
        // postValue delivers on the main thread later, so backupInfo is not yet set when init
        // ends.
        backupInfo.postValue(
            reminderTimeText()
        )
        updateLastSync()
        val accountEmail = prefsRepo.defaultCurrency
        // An empty default currency shows the item_not_set text instead of a blank row.
        this.accountEmail.value = if (accountEmail == "") resProvider.getString(com.mellabex.costtrack.android.R.string.item_not_set) else accountEmail
        updateSubscriptionLabel()
        // The GeoTag is built only to pass its id (1) to setDefaultGeoTagId. placesAvailable then
        // becomes true when getPlaces(3) returns any place.
        placesAvailable.postValue(GeoTag().apply {
            this.id = 1L
            this.name = ""
            this.nameNormalized = this.name.lowercase(Locale.getDefault())
        }.run {
            placesRepository.setDefaultGeoTagId(this.id)
            !placesRepository.getPlaces(3).isEmpty()
        })
    }

    /**
     * When backupNow is false, the async preference clearing runs first. clearAll always runs
     * afterwards, even if that step threw.
     */
    suspend fun syncSettings(backupNow: Boolean) {
        loading.postValue(true)
        try {
            if (!backupNow) {
                settingsRepo.clearPreferencesAsync()
            }
        } catch (e: Exception) {
            // setValue needs the main thread. Callers through startOver run in viewModelScope,
            // which dispatches on main.
            startOverFailedEvents.value = null
        }
        settingsRepo.clearAll()
        loading.postValue(false)
    }

    fun handleDropboxAuth() {
        // The flag is cleared whether or not a sign-in result exists.
        dropboxAuthPending = false
        AuthActivity.result?.let {
            val token = it.getStringExtra("ACCESS_TOKEN")
            val secret = it.getStringExtra("ACCESS_SECRET")
            val uid = it.getStringExtra("UID")
            val dropboxCredentials = when {
                // A missing or empty token, secret or uid gives no credential, and nothing else
                // changes.
                token.isNullOrEmpty() || secret.isNullOrEmpty() || uid.isNullOrEmpty() -> null
                else -> {
                    val consumerKey = it.getStringExtra("CONSUMER_KEY")
                    val refreshToken = it.getStringExtra("REFRESH_TOKEN")
                    // A missing EXPIRES_AT extra reads as -1 and becomes a null expiry, while 0 or
                    // above is kept. For example, 0 stays 0.
                    val expiresAt = it.getLongExtra("EXPIRES_AT", -1).let { expires ->
                        when {
                            expires >= 0 -> expires
                            else -> null
                        }
                    }
                    DbxCredential(
                        secret,
                        expiresAt,
                        refreshToken,
                        consumerKey,
                        null
                    )
                }
            }
            // Only on a complete result is sync turned on, the credential stored and the folder
            // picker requested.
            if (dropboxCredentials != null) {
                prefsRepo.isSyncEnabled = true
                prefsRepo.dropboxCredentials = dropboxCredentials
                dropboxAuthEvents.postValue(
                    SettingsEvent.ShowSelectSyncFolderEvent(true)
                )
            }
        }
    }

    fun updateLastSync() {
        isLoading.value = false
        // A stored time of -1 means never updated and shows "-". The text is the updated label, a
        // line break, then the date.
        val dateString = prefsRepo.currencyUpdateTime
            .let { if (it == -1L) "-" else resProvider.formatSyncTime(it) }
        this.lastUpdatedText.value =
            resProvider.getString(com.mellabex.costtrack.android.R.string.updated) + "\n" + dateString
    }

    fun updateSubscriptionLabel() {
        autoRenew.value =
            prefsRepo.hasActiveSubscription
        when {
            // If both subscription flags are set, the annual text wins. If no branch matches, both
            // labels keep their earlier values.
            prefsRepo.isAnnualSubscribeVersion || prefsRepo.isMonthlySubscribeVersion -> {
                settingsLabel.value =
                    resProvider.getString(
                        com.mellabex.costtrack.android.R.string.change_subscription_label
                    )
                val date = DateTimeUtils.formatSubscriptionDate(
                    prefsRepo.subscriptionPurchaseTime,
                    resProvider.is24HourFormat()
                )
                summaryLabel.value =
                    if (prefsRepo.isAnnualSubscribeVersion) {
                        resProvider.format(
                            com.mellabex.costtrack.android.R.string.renew_subscription_annual_info_label,
                            date
                        )
                    } else {
                        resProvider.format(
                            com.mellabex.costtrack.android.R.string.renew_subscription_monthly_info_label,
                            date
                        )
                    }
            }
            prefsRepo.isSubscriptionExpired -> {
                summaryLabel.value =
                    resProvider.getString(
                        com.mellabex.costtrack.android.R.string.subscription_expired_label
                    ) +
                    " " +
                    resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_summary)
            }
        }
    }

    // A settings row of the currency: shows the default currency chosen now.
    fun updateAccountEmail() {
        // Unlike init, this shows an empty currency as empty rather than the item_not_set text.
        accountEmail.value = prefsRepo.defaultCurrency
    }

    // A failed removal of the Dropbox folder; closeEvents is the category-order row's.
    val startOverFailedEvents = SingleLiveEvent<Unit>()

    // Starts over here only (localOnly) or also in the Dropbox folder.
    fun startOver(localOnly: Boolean) {
        // Passing localOnly as backupNow means true skips clearPreferencesAsync. The coroutine is
        // cancelled if the ViewModel is cleared.
        viewModelScope.launch { syncSettings(localOnly) }
    }

    // Dropbox sign-in could not start without a connection.
    fun onNoConnection() {
        dropboxAuthPending = false
    }

    fun reminderTimeText(): String {
        // Today's date with the stored hour and minute; seconds and milliseconds stay at the
        // current time. For example, hour 7 and minute 30 give today at 7:30, formatted per the
        // 24-hour setting.
        val time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, prefsRepo.reminderTimeHour)
        time.set(Calendar.MINUTE, prefsRepo.reminderTimeMinute)
        return DateTimeUtils.formatTime(time.timeInMillis, resProvider.is24HourFormat())
    }

}
