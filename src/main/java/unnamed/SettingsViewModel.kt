package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dropbox.core.android.AuthActivity
import java.util.Locale

class SettingsViewModel(
    private val prefsRepo: Preferences,
    private val settingsRepo: SettingsRepository,
    private val resProvider: ResourceProvider,
    placesRepository: EntryRepository
): ViewModel() {

    var dropboxAuthPending: Boolean = false
    val isLoading = MutableLiveData(false)
    val lastUpdatedText = MutableLiveData<String>()
    val fontSize = CallbackSubscriber(prefsRepo.getFontSize(), prefsRepo::setFontSize)
    val syncInterval = CallbackSubscriber(prefsRepo.getSyncInterval(), prefsRepo::setSyncInterval)
    val notificationsEnabled =
        CallbackSubscriber(prefsRepo.isNotificationsEnabled(), prefsRepo::setNotificationsEnabled)
    val darkMode = CallbackSubscriber(prefsRepo.isDarkMode(), prefsRepo::setDarkMode)
    val hasSubscription = MutableLiveData(prefsRepo.hasSubscription())
    val backupInfo = MutableLiveData<String>()
    val isPremium = MutableLiveData(prefsRepo.isPremium())
    val showAds = MutableLiveData(prefsRepo.showAds())
    val accountEmail = MutableLiveData<String>()
    val autoRenew = MutableLiveData(prefsRepo.isAutoRenew)
    val summaryLabel =
        MutableLiveData(resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_summary))
    val settingsLabel =
        MutableLiveData(resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_settings))
    val hasPurchased = MutableLiveData(settingsRepo.hasPurchased())
    val loading = MutableLiveData<Boolean>()
    val navigationEvents = SingleLiveEvent<ReminderSchedule>()
    val messageEvents = SingleLiveEvent<Boolean>()
    val dialogEvents = SingleLiveEvent<Unit>()
    val errorEvents = SingleLiveEvent<Unit>()
    val closeEvents = SingleLiveEvent<Boolean>()
    val dropboxAuthEvents = SingleLiveEvent<SettingsEvent>()
    val placesAvailable = MutableLiveData<Boolean>()

    /**
     * Runs once per ViewModel, so labels reflect preferences at creation until the update methods
     * run again.
     */
    init {
        backupInfo.postValue(
            resProvider.formatBackupInfo(prefsRepo.getBackupTime(), prefsRepo.getBackupMode())
        )
        updateLastSync()
        val accountEmail = prefsRepo.getAccountEmail()
        // An empty stored email shows the no-account text instead of a blank field.
        this.accountEmail.value = if (accountEmail == "") resProvider.getNoAccountText() else accountEmail
        updateSubscriptionLabel()
        placesAvailable.postValue(GeoTag().apply {
            this.id = 1L
            this.name = ""
            this.lowerLocale = this.name.toLowerCase(Locale.getDefault())
        }.run {
            placesRepository.setDefaultGeoTagId(this.id)
            val values = SettingsEntity.values
            // Places count as available only when getPlaces(3) returns a non-empty list.
            !placesRepository.getPlaces(3).isEmpty()
        })
    }

    /**
     * A failed fetch does not stop the push, so local settings are still uploaded; only fetch
     * errors are caught.
     */
    suspend fun syncSettings(backupNow: Boolean) {
        loading.postValue(true)
        try {
            // When backing up now, remote settings are not fetched before pushing.
            if (!backupNow) {
                settingsRepo.fetchSettings()
            }
        } catch (e: Exception) {
            closeEvents.value = null
        }
        settingsRepo.pushSettings()
        // Not reached if pushSettings throws, leaving loading true.
        loading.postValue(false)
    }

    fun handleDropboxAuth() {
        // Cleared before reading the result so a missing result does not leave the flag set.
        dropboxAuthPending = false
        AuthActivity.result?.let {
            val token = it.getStringExtra("ACCESS_TOKEN")
            val secret = it.getStringExtra("ACCESS_SECRET")
            val uid = it.getStringExtra("UID")
            val dropboxCredentials = when {
                // All three of token, secret and uid must be non-empty, or nothing is saved.
                token.isNullOrEmpty() || secret.isNullOrEmpty() || uid.isNullOrEmpty() -> null
                else -> {
                    val consumerKey = it.getStringExtra("CONSUMER_KEY")
                    val refreshToken = it.getStringExtra("REFRESH_TOKEN")
                    val expiresAt = it.getLongExtra("EXPIRES_AT", -1).let { expires ->
                        when {
                            // A negative value, including the default -1 for a missing extra,
                            // becomes null for no expiry.
                            expires >= 0 -> expires
                            else -> null
                        }
                    }
                    AudioStore(
                        secret,
                        expiresAt,
                        refreshToken,
                        consumerKey,
                        null
                    )
                }
            }
            // Preferences are written and the event posted only for a complete result.
            if (dropboxCredentials != null) {
                prefsRepo.setDropboxAuthPending(true)
                prefsRepo.saveDropboxCredentials(dropboxCredentials)
                dropboxAuthEvents.postValue(
                    SettingsEvent.DropboxAuthorized(true)
                )
            }
        }
    }

    fun updateLastSync() {
        isLoading.value = false
        val dateString = prefsRepo.getLastSyncTime()
            .let { if (it == -1L) "-" else resProvider.formatSyncTime(it) }
        this.lastUpdatedText.value =
            resProvider.getString(com.mellabex.costtrack.android.R.string.updated) + "\n" + dateString
    }

    fun updateSubscriptionLabel() {
        autoRenew.value =
            prefsRepo.isAutoRenew
        // Active plans take priority over the expired case; with neither, labels keep their
        // earlier values.
        when {
            prefsRepo.isAnnual || prefsRepo.isMonthly -> {
                settingsLabel.value =
                    resProvider.getString(
                        com.mellabex.costtrack.android.R.string.change_subscription_label
                    )
                val date = formatSubscriptionDate(
                    prefsRepo.subscriptionDate,
                    resProvider.is24HourFormat()
                )
                summaryLabel.value =
                    if (prefsRepo.isAnnual) {
                        resProvider.getString(
                            com.mellabex.costtrack.android.R.string.renew_subscription_annual_info_label,
                            date
                        )
                    } else {
                        resProvider.getString(
                            com.mellabex.costtrack.android.R.string.renew_subscription_monthly_info_label,
                            date
                        )
                    }
            }
            prefsRepo.hasExpiredSubscription() -> {
                summaryLabel.value =
                    resProvider.getString(
                        com.mellabex.costtrack.android.R.string.subscription_expired_label
                    ) +
                    " " +
                    resProvider.getString(com.mellabex.costtrack.android.R.string.purchase_summary)
            }
        }
    }

}
