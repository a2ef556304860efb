/*
 * Keeps the app's settings in one private SharedPreferences file and exposes each as a Kotlin
 * property delegated to PrefProperty, which reads the stored value, falling back to a default, on
 * every access and writes it through an editor on every assignment. The companion's typed
 * factories build those delegates, and each delegate's init records its key and default in the
 * defaults map. resetAll later replays that map to restore the file. Some keys are also exposed
 * through LiveBoolean or longFlow objects built on the same key, and some reads pass through
 * transform objects that receive this instance. The remaining methods derive answers such as
 * premium status, Dropbox connection and the Realm file name from the stored values.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.core.oauth.DbxCredential
import java.util.Calendar
import androidx.lifecycle.map
import kotlin.reflect.KProperty

class SettingsPrefs(
    context: Context
) : Preferences {

    /**
     * Every delegate, stream and setter below reads and writes this one file. Under another file
     * name every setting would read its default.
     */
    val prefs = context.getSharedPreferences("common_pref", Context.MODE_PRIVATE)

    // Default value of every registered key
    private val defaults = mutableMapOf<String, Any>().apply {
        // DropboxCredentialStore is not a PrefProperty, so this hand-made entry is what brings
        // "dropbox_credential" under resetAll, which writes an empty string there.
        put("dropbox_credential", "")
    }

    /**
     * PrefProperty's init writes into defaults while the class is being constructed, so defaults
     * must stay declared above the first delegate; moved below, it would still be null when the
     * first init runs.
     */
    var localDeviceGuid by newStringPref(
        key = "device_guid",
        defaultValue = "",
    )
    override var isFullVersion by newBooleanPref(
        key = "full_version",
        defaultValue = false,
    )
    override var isAnnualSubscribeVersion by newBooleanPref(
        key = "annual_subscribe_version",
        defaultValue = false,
    )
    override var isMonthlySubscribeVersion by newBooleanPref(
        key = "monthly_subscribe_version",
        defaultValue = false,
    )
    var annualSubscriptionId by newStringPref(
        key = "annual_subscribe_id",
        defaultValue = "com.example.budget.pro.12m_v3",
    )
    var monthlySubscriptionId by newStringPref(
        key = "monthly_subscribe_id",
        defaultValue = "com.example.budget.pro.1m_v3",
    )
    var annualSubscriptionPurchasedId by newStringPref(
        key = "annual_subscribe_purchased_id",
        defaultValue = "",
    )
    var monthlySubscriptionPurchasedId by newStringPref(
        key = "monthly_subscribe_purchased_id",
        defaultValue = "",
    )
    /**
     * The default is taken once, when the instance is built, so until a time is saved each new
     * SettingsPrefs reports its own creation time, and resetAll writes that captured time back.
     */
    override var subscriptionPurchaseTime by newLongPref(
        key = "subscription_purchase_time",
        defaultValue = System.currentTimeMillis(),
    )
    override var isSubscriptionExpired by newBooleanPref(
        key = "subscription_expired",
        defaultValue = false,
    )
    var subscriptionPurchaseToken by newStringPref(
        key = "subscription_purchase_token",
        defaultValue = "",
    )
    override var defaultCurrency by newStringPref(
        key = "default_currency",
        defaultValue = "",
    )
    /**
     * Built on the same key as defaultCurrency, with a loader and saver that both get the same
     * file; resetAll leaves this key alone.
     */
    val defaultCurrencyFlow = LiveBoolean(
        prefs,
        "default_currency",
        "",
        DefaultCurrencyLoader(prefs),
        DefaultCurrencySaver(prefs)
    )
    /**
     * Shares "converter_currency" with converterCurrencyCode: assignments go through that
     * property, reads here pass the raw string through ConverterCurrencyTransform. The second
     * registration overwrites the defaults entry with the same empty string, so resetAll writes
     * the key once.
     */
    val converterCurrency by newStringPref(
        key = "converter_currency",
        defaultValue = "",
        transform = ConverterCurrencyTransform(this)
    )
    var currentLocale by newStringPref(
        key = "current_locale",
        defaultValue = "",
    )
    override var categoryOrder by newIntPref(
        key = "category_order",
        defaultValue = 0,
    )
    override var costSheetOrder by newIntPref(
        key = "cost_sheet_order",
        defaultValue = 0,
    )
    override var equivalentBalanceEnabled by newBooleanPref(
        key = "equivalent_balance_enabled",
        defaultValue = true,
    )
    var isPasswordEnabled by newBooleanPref(
        key = "password_enabled",
        defaultValue = false,
    )
    /**
     * Same key as isPasswordEnabled, so assigning that property changes the value this object is
     * built on.
     */
    override val passwordEnabledFlow: LiveBoolean<Boolean> = prefs.liveBoolean(
        key = "password_enabled",
        defaultValue = false,
    )
    val passwordInterval by newIntPref(
        key = "password_interval",
        defaultValue = 0
    )
    var passwordLockTime by newLongPref(
        key = "password_lock_time",
        defaultValue = -1,
    )

    val passwordUseFingerPrint by newBooleanPref(
        key = "password_use_fingerprint",
        defaultValue = true,
    )
    var passwordSaved by newStringPref(
        key = "password_saved",
        defaultValue = "",
    )
    var passwordRecoveryEmail by newStringPref(
        key = "password_recovery_email",
        defaultValue = "",
    )
    override var isSyncEnabled by newBooleanPref(
        key = "sync_value",
        defaultValue = false,
    )
    override val syncEnabledFlow: LiveBoolean<Boolean> = prefs.liveBoolean(
        key = "sync_value",
        defaultValue = false,
    )
    /**
     * The transform runs only in getValue; setValue stores the value as given, so a read right
     * after an assignment can differ from what was assigned.
     */
    var isAutoSyncEnabled by newBooleanPref(
        key = "auto_sync_value",
        defaultValue = false,
        transform = AutoSyncTransform(this)
    )
    var isSyncStartForbidden by newBooleanPref(
        key = "sync_start_forbidden",
        defaultValue = false,
        transform = SyncStartTransform(this)
    )
    /**
     * As with isAutoSyncEnabled, the stored number passes through SyncProgressTransform only when
     * read.
     */
    var syncProgress by newLongPref(
        key = "sync_in_progress",
        defaultValue = -1,
        transform = SyncProgressTransform(this)
    )
    /**
     * The androidx.lifecycle map applies a separate SyncProgressTransform to each value from the
     * stream on "sync_in_progress", so observers see the same view that syncProgress gives.
     */
    val syncProgressFlow = prefs.longFlow(
        key = "sync_in_progress"
    ).map(SyncProgressTransform(this))

    var isFirstSyncForSubcategoriesMigration by newBooleanPref(
        key = "first_sync_subcategories_migration",
        defaultValue = true,
    )
    var activeScreenOnBackground by newIntPref(
        key = "background_active_screen",
        defaultValue = 2
    )
    override var isReminderSet by newBooleanPref(
        key = "reminder_set",
        defaultValue = false
    )
    override var showZeroPart by newBooleanPref(
        key = "show_zero_fract",
        defaultValue = true
    )
    override var savePicToGallery by newBooleanPref(
        key = "save_pic_gallery",
        defaultValue = true
    )
    /**
     * The hour is taken from the device clock when the instance is built; until a time is saved,
     * each new instance may report a different default, and resetAll stores the construction-time
     * hour and minute.
     */
    override var reminderTimeHour by newIntPref(
        key = "reminder_hour",
        defaultValue = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    )
    override var reminderTimeMinute by newIntPref(
        key = "reminder_minute",
        defaultValue = Calendar.getInstance().get(Calendar.MINUTE)
    )
    override var currencyUpdateTime by newLongPref(
        key = "currency_update_time",
        defaultValue = -1
    )
    var categoryDefaultIncome by newLongPref(
        key = "category_income_default",
        defaultValue = -2
    )
    var categoryDefaultExpense by newLongPref(
        key = "category_expense_default",
        defaultValue = -2
    )
    val lastRecordType by newIntPref(
        key = "last_record_type",
        defaultValue = 1
    )
    val lastSheetNum by newIntPref(
        key = "last_sheet_num",
        defaultValue = 0
    )
    /**
     * Goes through DropboxCredentialStore instead of PrefProperty, so it registers nothing in
     * defaults. accessToken and isDropboxConnected read through it on each call.
     */
    override var dropboxCredentials: DbxCredential? by DropboxCredentialStore(this)
    var dropboxName by newStringPref(
        key = "dropbox_name",
        defaultValue = ""
    )
    var dropboxEmail by newStringPref(
        key = "dropbox_email",
        defaultValue = ""
    )
    var dropboxFolder by newStringPref(
        key = "dropbox_folder",
        defaultValue = ""
    )
    var lastSyncDate by newLongPref(
        key = "last_sync_time",
        defaultValue = -1
    )
    /**
     * Built on the same key as lastSyncDate, which is written through the delegate above.
     */
    val lastSyncDateFlow = prefs.longFlow(
        key = "last_sync_time"
    )
    var isFirstTime by newBooleanPref(
        key = "first_time",
        defaultValue = true
    )
    /**
     * Like subscriptionPurchaseTime, the default is the construction time of this instance.
     */
    var firstTimeLaunch by newLongPref(
        key = "first_time_launch",
        defaultValue = System.currentTimeMillis()
    )
    var isShareDialogShown by newBooleanPref(
        key = "share_dialog_shown",
        defaultValue = false
    )
    /**
     * 7 * 24 * 60 * 60 * 1000 is 604,800,000 milliseconds, seven days; the L suffix makes the
     * result a Long, as newLongPref needs.
     */
    var rateRemindTime by newLongPref(
        key = "rate_reminder_time",
        defaultValue = 7 * 24 * 60 * 60 * 1000L
    )
    var isRateDialogShouldBeShown by newBooleanPref(
        key = "rate_dialog_should_be_shown",
        defaultValue = false
    )
    val rateDialogLastShownTime by newLongPref(
        key = "rate_dialog_last_shown_time",
        defaultValue = -1
    )
    var firstPurchaseTime by newLongPref(
        key = "first_purchase_time",
        defaultValue = -1
    )
    var savedAppVersion by newStringPref(
        key = "saved_app_version",
        defaultValue = "0.01"
    )
    override var isFirstRecord by newBooleanPref(
        key = "is_first_record",
        defaultValue = true
    )
    val recordRemindersCode by newIntPref(
        key = "records_reminders_code",
        defaultValue = 0
    )
    val feedbackEmail by newStringPref(
        key = "feedback_email",
        defaultValue = ""
    )
    var savedLocationStr by newStringPref(
        key = "SAVED_LAT_LNG_STR",
        defaultValue = "0.0 0.0"
    )

    val oldVersionReminder by newBooleanPref(
        key = "old_version_reminder",
        defaultValue = true
    )

    val isCreateLocalBackupAutomatically by newBooleanPref(
        key = "create_local_backup_automatically",
        defaultValue = true
    )

    /**
     * Same key as isCreateLocalBackupAutomatically, which is read-only in this class.
     */
    val createLocalBackupAutomaticallyFlow = prefs.liveBoolean(
        key = "create_local_backup_automatically",
        defaultValue = true,
    )

    val lastTimeLocalBackupAutomatically by newLongPref(
        key = "last_tome_local_backup_automatically",
        defaultValue = 0,
    )

    val backupDbFileVersion by newLongPref(
        key = "backup_db_file_version",
        defaultValue = 0
    )

    var isPurchaseHintTriggered by newBooleanPref(
        key = "purchase_hint_triggered",
        defaultValue = true
    )

    var oldVersionTemplates by newBooleanPref(
        key = "old_version_templates",
        defaultValue = true
    )

    var accountingPeriod by newIntPref(
        key = "accounting_period",
        defaultValue = 4
    )
    val accountingMonthStart by newIntPref(
        key = "accounting_month_start_day",
        defaultValue = 1
    )
    /**
     * Read once from the device's Calendar at construction: 6 when weeks start on Sunday,
     * otherwise 0.
     */
    val accountingWeekStart by newIntPref(
        key = "accounting_week_start_day",
        defaultValue = if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) 6 else 0
    )
    var accountingCarryOver by newBooleanPref(
        key = "accounting_carry_over",
        defaultValue = true,
    )

    var isDoubleSubscription by newBooleanPref(
        key = "is_double_subscription",
        defaultValue = false,
    )

    var isCancellationDialogNeeded by newBooleanPref(
        key = "is_cancellation_dialog_needed",
        defaultValue = false,
    )
    var isShowCancellationDialogNeverAgain by newBooleanPref(
        key = "is_show_cancellation_dialog_never_again",
        defaultValue = false,
    )
    override var darkThemeEnabled by newBooleanPref(
        key = "is_dark_theme_enabled",
        defaultValue = false,
    )
    var initialSetupDone by newBooleanPref(
        key = "initial_setup_done",
        defaultValue = false,
    )
    var rescheduleReminders by newBooleanPref(
        key = "reschedule_reminders",
        defaultValue = false,
    )
    var subscriptionReminderDisabled by newBooleanPref(
        key = "subscription_reminder_disabled",
        defaultValue = false,
    )

    // Answered from the purchase flags the billing code stores after checking the purchases.
    override val hasActiveSubscription: Boolean get() = isAnnualSubscribeVersion || isMonthlySubscribeVersion

    // Start over: every registered key gets its default back; the device keeps its id, so the
    // first-launch setup does not run again, and the default currency that setup chose.
    fun resetAll() {
        // A single editor and a single apply, so all defaults are written as one edit.
        val editor = prefs.edit()
        // The when has no else branch, so a default of any other type would be skipped without
        // error; every factory here registers only Boolean, Int, Long or String. Keys in the file
        // that no delegate registered stay as they are.
        defaults.filterKeys { it != "device_guid" && it != "default_currency" }.forEach { (key, value) ->
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // delegate reads right after this already see the defaults.
        editor.apply()
    }

    // Written after an automatic local backup; lastTimeLocalBackupAutomatically reads it.
    fun setLastTimeLocalBackupAutomatically(time: Long) {
        // The key literal must match the one lastTimeLocalBackupAutomatically registers character
        // for character, or the property would never see this write.
        prefs.edit().putLong("last_tome_local_backup_automatically", time).apply()
    }

    // "Later" on the rating dialog; rateDialogLastShownTime reads it.
    fun setRateDialogLastShownTime(time: Long) {
        prefs.edit().putLong("rate_dialog_last_shown_time", time).apply()
    }

    /** The converter currency as the currency list stores it; converterCurrency reads it through its transform. */
    var converterCurrencyCode by newStringPref(
        key = "converter_currency",
        defaultValue = "",
    )

    // Amounts on the record screen show a thousands separator unless this is turned off
    val groupingEnabled by newBooleanPref(
        key = "grouping_enabled",
        defaultValue = true
    )
    /**
     * Reads the preference again on each call; nothing is cached.
     */
    fun isGroupingEnabled(): Boolean = groupingEnabled

    /** The number of the last default sheet title given ("last_sheet_num", read also as lastSheetNum). */
    var defaultTitleIndex by newIntPref(
        key = "last_sheet_num",
        defaultValue = 0
    )
    /** The time of the last sync, -1 before the first. */
    val syncTimestamp: Long get() = lastSyncDate
    /** The Dropbox credentials the sync uses, null while no account is connected. */
    val accessToken: DbxCredential? get() = dropboxCredentials
    /**
     * Calls the credential store's getter each time and is true whenever that returns non-null.
     */
    fun isDropboxConnected(): Boolean = dropboxCredentials != null

    companion object {
        /**
         * A private extension, so the SettingsPrefs receiver is the outer instance the inner
         * PrefProperty constructor needs; creating the delegate also registers its key. Int
         * settings take no transform.
         */
        private fun SettingsPrefs.newIntPref(key: String, defaultValue: Int): PrefProperty<Int> {
            return PrefProperty(
                reader = { it.getInt(key, defaultValue) },
                writer = { editor, value -> editor.putInt(key, value) },
                key = key,
                defaultValue = defaultValue,
            )
        }

        private fun SettingsPrefs.newLongPref(
            key: String,
            defaultValue: Long,
            transform: ((Long) -> Long)? = null
        ): PrefProperty<Long> {
            return PrefProperty(
                reader = { it.getLong(key, defaultValue) },
                writer = { editor, value -> editor.putLong(key, value) },
                key = key,
                defaultValue = defaultValue,
                postProcessor = transform
            )
        }

        private fun SettingsPrefs.newStringPref(
            key: String,
            defaultValue: String,
            transform: ((String) -> String)? = null
        ): PrefProperty<String> {
            // getString is declared nullable; a null it returns reaches getValue, which
            // substitutes defaultValue.
            return PrefProperty(
                reader = { it.getString(key, defaultValue) },
                writer = { editor, value -> editor.putString(key, value) },
                key = key,
                defaultValue = defaultValue,
                postProcessor = transform
            )
        }

        private fun SettingsPrefs.newBooleanPref(
            key: String,
            defaultValue: Boolean,
            transform: ((Boolean) -> Boolean)? = null
        ): PrefProperty<Boolean> {
            return PrefProperty(
                reader = { it.getBoolean(key, defaultValue) },
                writer = { editor, value -> editor.putBoolean(key, value) },
                key = key,
                defaultValue = defaultValue,
                postProcessor = transform
            )
        }
    }

    // Realm file name, suffixed with the backup version when one is set
    fun buildRealmFileName(): String { return "default" + (backupDbFileVersion.takeIf { it > 0 } ?: "") + ".realm" }

    override fun clearFirstRecord() {
        // Saved right away through the delegate; it stays false until resetAll brings back the
        // registered default of true.
        isFirstRecord = false
    }

    // Resets the default income/expense category when it points at the given id
    fun clearCategoryDefaultsFor(categoryId: Long) {
        // Writes -2, the value these keys start with. The two checks are independent: if category
        // 5 is the default for both expense and income, clearCategoryDefaultsFor(5) resets both.
        if (categoryDefaultExpense == categoryId) categoryDefaultExpense = -2
        if (categoryDefaultIncome == categoryId) categoryDefaultIncome = -2
    }
    override fun isSupported(): Boolean { return true }

    /**
     * True with the full version or with either subscription flag: for example, isFullVersion
     * false and isMonthlySubscribeVersion true gives true.
     */
    override fun isPremium(): Boolean = isFullVersion || hasActiveSubscription

    // The first sync after the subcategories migration reads every remote file.
    fun isFullSync(): Boolean = isFirstSyncForSubcategoriesMigration

    /**
     * Inner, so the getter and setter reach the enclosing prefs and defaults. The reader returns
     * T? to admit getString's nullable result. The key is not kept as a field; it is used only for
     * registration.
     */
    inner class PrefProperty<T : Any>(
        private val reader: (SharedPreferences) -> T?,
        private val writer: (SharedPreferences.Editor, T) -> Unit,
        key: String,
        private val defaultValue: T,
        private val postProcessor: ((T) -> T)? = null
    ) {

        init {
            // A key registered twice keeps the default of the later delegate in declaration order.
            defaults[key] = defaultValue
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // Each read goes to SharedPreferences; a null from the reader falls back to the
            // default.
            val basicValue = reader(prefs) ?: defaultValue
            // With no postProcessor the stored value is returned as is; with one, for example on
            // syncProgress, the caller gets the transformed value.
            return postProcessor?.invoke(basicValue) ?: basicValue
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Each assignment opens its own editor and applies it, so setting two properties makes
            // two separate edits, and no postProcessor runs on the way in.
            prefs.edit().also { editor -> writer(editor, value) }.apply()
        }

    }
}
