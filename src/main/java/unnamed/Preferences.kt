/*
 * Declares the settings contract the view models depend on. val members are read-only through this
 * interface, while var members can also be written. The members ending in Flow are LiveBoolean
 * holders for screens that follow a setting as it changes; the rest are read on demand.
 */
package unnamed

import com.dropbox.core.oauth.DbxCredential

/**
 * The app's settings as the view models see them; SettingsPrefs keeps them in its
 * SharedPreferences file.
 */
interface Preferences {
    val isFullVersion: Boolean
    var isAnnualSubscribeVersion: Boolean
    var isMonthlySubscribeVersion: Boolean
    val subscriptionPurchaseTime: Long
    val isSubscriptionExpired: Boolean
    val defaultCurrency: String
    var categoryOrder: Int
    var costSheetOrder: Int
    var equivalentBalanceEnabled: Boolean
    val passwordEnabledFlow: LiveBoolean<Boolean>
    var isSyncEnabled: Boolean
    val syncEnabledFlow: LiveBoolean<Boolean>
    var isReminderSet: Boolean
    var showZeroPart: Boolean
    var savePicToGallery: Boolean
    var reminderTimeHour: Int
    var reminderTimeMinute: Int
    val currencyUpdateTime: Long
    /**
     * Nullable, so every reader has to handle the case where no credential is stored.
     */
    var dropboxCredentials: DbxCredential?
    var isFirstRecord: Boolean
    var darkThemeEnabled: Boolean
    val hasActiveSubscription: Boolean

    fun clearFirstRecord()

    fun isSupported(): Boolean

    fun isPremium(): Boolean
}
