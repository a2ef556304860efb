/*
 * Hosts the app's main screen: the navigation container, full-screen progress and sync overlays,
 * and the alert dialogs other screens open through it. On creation it refreshes currency rates at
 * most once per calendar day, may show share, rating and subscription-reminder dialogs, and starts
 * a remote config fetch. On each start it either reattaches to a running sync or creates records
 * for overdue recurring templates and runs geo tag migrations. A Dropbox sync begins in startSync,
 * which shows a touch-blocking overlay and registers a SyncStatusReceiver; its updates arrive in
 * handleSyncStatus until a final status ends the sync. Currency results come back through
 * onSuccess and onError, which save the rates and broadcast the outcome locally, and onStop runs a
 * weekly automatic local backup.
 */
package com.mellabex.costtrack.android.view.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController

import com.apkmanager.dialog.abror
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.network.sync.SyncService
import com.mellabex.costtrack.android.network.sync.SyncStatusReceiver
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment
import com.mellabex.costtrack.android.view.search.SearchFragment
import com.mellabex.costtrack.android.view.settings.SettingsFragment
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment
import com.mellabex.costtrack.android.view.sync.SyncFragment
import com.mellabex.costtrack.android.view.views.CircleProgressBar

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.Timer

import unnamed.buildBackupInfo
import unnamed.AppVersionErrorObserver
import unnamed.AppVersionObserver
import unnamed.BackupDataSource
import unnamed.BackupManager
import unnamed.CancelListenerAdapter
import unnamed.CoroutineLauncher
import unnamed.ListUtils
import unnamed.CreateRecordTransaction
import unnamed.CurrencyEntity
import unnamed.CurrencyErrorConsumer
import unnamed.CurrencyLoader
import unnamed.CurrencyService
import unnamed.CurrencySuccessConsumer
import unnamed.DateTimeUtils
import unnamed.GeoTagMigrationTransaction
import unnamed.InitialSetup
import unnamed.LedgerRepository
import unnamed.MainActivityTimerTask
import unnamed.MessageOkClickListener
import unnamed.NotificationScheduler
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.RateCancelClickListener
import unnamed.RateClickListener
import unnamed.RateLaterClickListener
import unnamed.Record
import unnamed.RecordTemplate
import unnamed.RecordUtils
import unnamed.RecurrenceHelper
import unnamed.RealmHolder
import unnamed.SaveCurrenciesTransaction
import unnamed.SettingsPrefs
import unnamed.ShareConfirmClickListener
import unnamed.ShareDeclineClickListener
import unnamed.SheetOrderController
import unnamed.SpaceCheckObserver
import unnamed.SubscriptionKeysListener
import unnamed.SyncViewModel
import unnamed.TemplateGeoTagTransaction
import unnamed.ToolbarVisibilityListener
import unnamed.UpdateAppClickListener

/**
 * Acts as the permission callback for storage requests and as the callback for currency loading
 * results.
 */
open class MainActivity : TransactionalFragmentActivity(), PermissionRequester.Callback, CurrencyLoader.Callback {

    /**
     * Receives every status from the SyncStatusReceiver registered in onStart or startSync. Status
     * 6 is a progress update. Every other status ends the sync: the overlay is hidden, a message
     * is chosen and shown, and the receiver is unregistered. Then, with auto-sync on and at least
     * one Record stored, billingLazy.sync(false) is called.
     */
    private fun handleSyncStatus(status: Int, progress: Int) {
        // A progress update only redraws the circular bar, e.g. progress 42 shows "42" with a "%"
        // suffix. The overlay stays up and touches stay blocked.
        if (status == 6) {
            syncInProgress = true
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).progress = progress
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).text = progress.toString()
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).suffix = "%"
        } else {
            // Besides hiding the overlay, this clears the touch block and resets
            // prefs().syncProgress to -1. That keeps onStart from reattaching and onStop from
            // unregistering the receiver a second time.
            hideSyncProgress()
            // Codes without their own message fall to the generic failure text, which code 7 also
            // selects explicitly. Code 6 never reaches this branch.
            val string: String = when (status) {
                0 -> getString(R.string.dropbox_sync_ok)
                1 -> getString(R.string.connection_error_msg)
                2 -> getString(R.string.dropbox_error_folder_not_select)
                3 -> getString(R.string.dropbox_error_other_sync_active)
                7 -> getString(R.string.dropbox_sync_fail)
                8 -> getString(R.string.dropbox_error_update_app)
                9 -> getString(R.string.no_folder_error)
                507 -> getString(R.string.dropbox_insufficient_space)
                else -> getString(R.string.dropbox_sync_fail)
            }
            // Re-enables the sync screen's root so another sync can be started from it.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.main_content)
            if (currentFragment is SyncFragment) {
                currentFragment.syncRoot.isEnabled = true
                currentFragment.syncRoot.isClickable = true
            } else if (currentFragment is RecordsListFragment) {
            }
            // Status 8 gets a dialog with a store button instead of the plain alert, so the
            // message picked above is not shown for it.
            if (status == 8) {
                // No dialog is built while the activity is finishing, matching the guard in
                // showAlert and showDialog.
                if (!this.isFinishing) {
                    val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
                    // The launcher icon is set on API 24 (N) and above only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setIcon(ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher))
                    }
                    builder.setTitle(R.string.dropbox_sync)
                        .setMessage(R.string.dropbox_error_update_app)
                        .setPositiveButton(R.string.dropbox_go_to_google_play, UpdateAppClickListener(this))
                        .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ -> })
                        .show()
                }
            } else {
                showAlert(getString(R.string.dropbox_sync), string, null)
            }
            // The receiver object stays in syncStatusReceiver and is registered again by the next
            // startSync or onStart.
            unregisterReceiver(syncStatusReceiver)
            // Counts every Record in Realm. With zero records the follow-up sync call is skipped.
            if (prefs().isAutoSyncEnabled &&
                repository().ledgerRepository.getRealm().where(Record::class.java).findAll().size > 0
            ) {
                billingLazy.sync(false)
            }
        }
    }

    /**
     * This is the container id used for the navigation controller lookup in onStop.
     */
    override fun getMainContentId() = R.id.main_content

    /**
     * Open so a subclass can supply another layout. onCreate passes it to setContentView before
     * anything reads views.
     */
    open fun getLayoutResId() = R.layout.activity_main

    /**
     * Only the storage request code leads to a sync. Other codes are ignored.
     */
    final override fun onPermissionGranted(requestCode: Int) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            startSync()
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * Public field. handleSyncStatus sets it to true on each progress status, and onStart sets it
     * to false when reattaching to a running sync.
     */
    @JvmField
    var syncInProgress = false
    /**
     * Its three LiveData streams are observed in onStart with this activity as lifecycle owner.
     */
    private val syncViewModel: SyncViewModel by viewModel()
    private val dbRepositoryLazy: RealmHolder by inject()
    private val backupLazy: BackupDataSource by inject()
    private val remoteConfigLazy: LedgerRepository by inject()
    /**
     * Used as a busy flag around automatic backups and to call sync(false) after a finished sync.
     */
    private val billingLazy: SheetOrderController by inject()

    /**
     * Created once on first need and reused for every registration, bound to handleSyncStatus of
     * this instance.
     */
    private var syncStatusReceiver: SyncStatusReceiver? = null
    /**
     * Set when onCreate shows the share dialog, so the rating dialog is not stacked on it in the
     * same launch.
     */
    private var shareDialogShown = false
    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * The single permission requested under REQUEST_STORAGE_PERMISSION, so
     * onRequestPermissionsResult only needs grantResults[0].
     */
    private val storagePermissions: Array<String>
        get() {
            return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * Takes one of two paths on every start: reattach to a running sync, or do catch-up and
     * migration work. Both paths then attach view model observers and may launch initial setup.
     */
    final override fun onStart() {
        super.onStart()
        // Reattaching needs three things: a stored sync timestamp (not -1) that lies fewer than
        // SYNC_INTERVAL_DAYS (15) days from now, and a SyncService that is still running. A
        // timestamp left by a sync whose service is gone sends control to the else branch, where
        // hideSyncProgress clears it.
        if (prefs().syncProgress != -1L && DateTimeUtils.daysBetween(
                DateTimeUtils.nowMillis(),
                prefs().syncProgress
            ) < SYNC_INTERVAL_DAYS && isSyncServiceRunning()
        ) {
            if (syncStatusReceiver == null) {
                syncStatusReceiver = SyncStatusReceiver(this::handleSyncStatus)
            }
            SyncStatusReceiver.SyncReceiverRegistrar.register(this, syncStatusReceiver)
            // With false the bar shows no number or suffix until the first progress status
            // arrives.
            showSyncProgress(false)
            syncInProgress = false
            // A one-shot java.util.Timer runs MainActivityTimerTask once, 60000 ms (one minute)
            // later, on the timer's own background thread.
            Timer().schedule(MainActivityTimerTask(this), 60000L)
        } else {
            // No sync is running, so the overlay is removed and touches allowed before the
            // catch-up work.
            hideSyncProgress()
            // Runs once per setting of the flag. Existing notifications are cancelled if a
            // reminder is set, one is scheduled for each template with shareRemote, and then the
            // flag is cleared.
            if (prefs().rescheduleReminders) {
                if (prefs().isReminderSet) {
                    NotificationScheduler.cancelAll(applicationContext)
                }
                val templates = repository().ledgerRepository.getRealm().where(RecordTemplate::class.java).findAll()
                for (template in templates) {
                    if (template.shareRemote) {
                        NotificationScheduler.schedule(
                            template.nextOccurrence,
                            template.templateID
                        )
                    }
                }
                prefs().rescheduleReminders = false
            }
            // Creates the records that each overdue recurring template missed while the app was
            // not started.
            val managerModule = repository().ledgerRepository
            val recordTemplates = managerModule.getRealm().where(RecordTemplate::class.java).findAll()
            for (recordTemplate in recordTemplates) {
                val now = Calendar.getInstance()
                // Only templates whose nextOccurrence is at or before now are handled.
                if (recordTemplate.nextOccurrence <= now.timeInMillis) {
                    val sheet = managerModule.findRecord(recordTemplate.recordGuid)
                    val context = managerModule.appContext
                    val helper = RecurrenceHelper(context)
                    val repeatType = recordTemplate.recTypeEnum
                    // 0 is passed as "now" to the recurrence helper, so each call steps one period.
                    val endDate = 0L
                    val repeatInterval = recordTemplate.repeatWeek
                    val start = recordTemplate.nextOccurrence
                    val end = now.timeInMillis
                    val sync = recordTemplate.dayOfMonth
                    // dates holds the stored occurrence plus each following one up to now.
                    // Example: nextOccurrence T0 ≤ now, the helper returns T1 ≤ now and then T2 >
                    // now, so dates = [T0, T1] and up to two records are created.
                    val dates = ArrayList<Long>()
                    dates.add(start)
                    var calc = helper.nextOccurrence(repeatType, repeatInterval, sync, start, endDate)
                    while (calc <= end) {
                        dates.add(calc)
                        calc = helper.nextOccurrence(repeatType, repeatInterval, sync, calc, endDate)
                    }
                    // dates always holds the start, so a template whose recordGuid finds no record
                    // is what gets skipped here.
                    if (dates.isNotEmpty() && sheet != null) {
                        dates.forEach { date ->
                            val sheetId = recordTemplate.sheetId
                            // free version keeps at most 20 records per sheet
                            val canAddRecord = if (!SettingsPrefs(context).isPremium()) {
                                // The count is read again for every date and limited to the
                                // template's sheetId. With premium the limit is skipped.
                                val query = managerModule.getRealm().where(Record::class.java)
                                query.equalTo("sheetId", sheetId)
                                query.findAll().size < 20
                            } else {
                                true
                            }
                            if (canAddRecord) {
                                // The new record's values come from the record found by
                                // recordGuid, plus the template's geo tag and repeat settings. Its
                                // id is built from the template id, repeat type, interval,
                                // occurrence date and reminder flag, so each date yields a
                                // distinct id.
                                val templateId = recordTemplate.templateID
                                val recordSheetId = sheet.sheetId
                                val categories = arrayOf(sheet.integerPart, sheet.fractionalPart)
                                val amount = sheet.category
                                val type = sheet.type
                                val comment = sheet.description
                                val currency = sheet.picture
                                val geoTag = recordTemplate.geoTag
                                val templateRepeatType = recordTemplate.recTypeEnum
                                val templateRepeatInterval = recordTemplate.repeatWeek
                                val reminder = recordTemplate.shareRemote
                                val recordId = RecordUtils.RecordNames.buildRecordId(
                                    templateId,
                                    templateRepeatType,
                                    templateRepeatInterval,
                                    date,
                                    reminder
                                )
                                // Each occurrence is written in its own Realm transaction.
                                managerModule.getRealm().executeTransaction(
                                    CreateRecordTransaction(
                                        recordId,
                                        recordSheetId,
                                        categories,
                                        date,
                                        amount,
                                        type,
                                        comment,
                                        currency,
                                        geoTag,
                                        managerModule,
                                        templateId,
                                        templateRepeatType,
                                        templateRepeatInterval
                                    )
                                )
                                // The sheet date is set twice per record: to now under the source
                                // record's sheetId, then to the occurrence date under the
                                // template's sheetId. Listeners are notified in between.
                                managerModule.updateSheetDate(DateTimeUtils.nowMillis(), recordSheetId)
                                managerModule.notifyDataChanged()
                                managerModule.updateSheetDate(date, recordTemplate.sheetId)
                            }
                        }
                        // Listeners are notified once more after all dates of this template are
                        // processed.
                        managerModule.notifyDataChanged()
                    }
                }
            }
            // Runs on every start that takes this branch. All records with a non-null geoTag and
            // the default geo tag go into one transaction.
            val recordsManager = repository().ledgerRepository
            val query = recordsManager.getRealm().where(Record::class.java)
            query.isNotNull("geoTag")
            val records = query.findAll()
            val geoTag = recordsManager.getDefaultGeoTag()
            recordsManager.getRealm().executeTransaction(GeoTagMigrationTransaction(records, geoTag))
            // The template geo tag transaction runs once, and the flag is cleared afterwards.
            if (prefs().oldVersionTemplates) {
                val templatesManager = repository().ledgerRepository
                val templates = templatesManager.getRealm().where(RecordTemplate::class.java).findAll()
                templatesManager.getRealm().executeTransaction(TemplateGeoTagTransaction(templates, templatesManager))
                prefs().oldVersionTemplates = false
            }
        }

        // The observers are added on every onStart. Being tied to this lifecycle owner, they stop
        // receiving when it is destroyed.
        syncViewModel.spaceCheckLiveData.observe(this, SpaceCheckObserver(this))
        syncViewModel.appVersionLiveData.observe(this, AppVersionObserver(this))
        syncViewModel.appVersionErrorLiveData.observe(this, AppVersionErrorObserver(this))
        // Until initialSetupDone is set, InitialSetup.run is launched on the main dispatcher in
        // GlobalScope, which is not cancelled with this activity.
        if (!prefs().initialSetupDone) {
            GlobalScope.launch(Dispatchers.Main) {
                InitialSetup.run(this@MainActivity)
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        // Unregisters only while a sync timestamp is stored. After a finished sync,
        // handleSyncStatus has already reset it to -1 and unregistered the receiver itself.
        if (prefs().syncProgress != -1L) {
            syncStatusReceiver?.let {
                unregisterReceiver(it)
            }
        }
        // With auto-sync on, the screen left for the background is stored: 0 for the sheets list,
        // 1 for the records list, 2 for anything else.
        if (prefs().isAutoSyncEnabled) {
            when (findNavController(getMainContentId()).currentDestination?.id) {
                R.id.sheetsListFragment -> prefs().activeScreenOnBackground = 0
                R.id.recordsListFragment -> prefs().activeScreenOnBackground = 1
                else -> prefs().activeScreenOnBackground = 2
            }
        }
        val backupPrefs = backupLazy.prefs
        // 604800000 ms is seven days. With automatic local backups on, the first stop at least
        // seven days after the last one runs a backup. Example: last backup at day 0 12:00, a stop
        // at day 7 11:59 does nothing, and one at 12:00 backs up.
        val autoBackupDue = if (backupPrefs.isCreateLocalBackupAutomatically) {
            System.currentTimeMillis() - backupPrefs.lastTimeLocalBackupAutomatically >= 604800000L
        } else {
            false
        }
        if (autoBackupDue) {
            createAutoBackup()
        }
    }

    /**
     * Switches the blur root's background between fully opaque (alpha 255) and fully transparent
     * (0). Its visibility is left to setRestricted.
     */
    override fun setCovered(z: Boolean) {
        if (z) {
            (findCachedViewById(R.id.blurRoot) as RelativeLayout).background.alpha = 255
        } else {
            (findCachedViewById(R.id.blurRoot) as RelativeLayout).background.alpha = 0
        }
    }

    /**
     * Shows or removes the blur root. onCreate and onActivityResult pass the password setting, so
     * the screen is covered whenever a password is enabled.
     */
    override fun setRestricted(z: Boolean) {
        (findCachedViewById(R.id.blurRoot) as RelativeLayout).visibility = if (z) View.VISIBLE else View.GONE
    }

    /**
     * After the rationale is accepted, the same request code goes straight to requestPermission.
     */
    final override fun onPermissionRationaleAccepted(requestCode: Int) {
        requestPermission(requestCode)
    }

    final override fun onDestroy() {
        // Realm is closed before the superclass teardown runs.
        repository().ledgerRepository.closeRealmIfOpen()
        super.onDestroy()
    }

    /**
     * Button callbacks for showAlert and showDialog. showDialog calls the methods matching the
     * buttons it adds, and cancelling goes through CancelListenerAdapter.
     */
    interface OptionsDialogListener {

        fun onPositive()

        fun onNegative()

        fun onNeutral()

        fun onCancel()
    }


    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as for an interrupted request, starts nothing.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSync()
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result reapplies the blur according to the current password setting.
            setRestricted(prefs().isPasswordEnabled)

            // For request code 8841 the saved password is handed to a SettingsFragment found among
            // all attached fragments. If none is found, nothing happens.
            if (requestCode == 8841) {
                (supportFragmentManager.fragments.find {
                    it is SettingsFragment
                } as? SettingsFragment)?.setPasscode(prefs().passwordSaved)
            }

        }
    }

    // Back taken by the activity for a screen with its own back handling: nothing happens while a
    // sync or a report progress runs, as in onBackPressed.
    fun handleBackPress(): Boolean = !isSetupLocked() && (isSyncServiceRunning() || isProgressShowing)

    /**
     * The order of checks matters. A locked setup always gets default back handling even during a
     * sync. Otherwise, back does nothing while SyncService runs or a report progress shows.
     */
    override fun onBackPressed() {
        when {
            isSetupLocked() -> {
                super.onBackPressed()
            }
            isSyncServiceRunning() -> return
            isProgressShowing -> return
            else -> {
                // A plain progress overlay (one without report text) is hidden before the default
                // back navigation.
                if ((findCachedViewById(R.id.progressRoot) as RelativeLayout).visibility == View.VISIBLE) {
                    hideProgress()
                }
                super.onBackPressed()
            }
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Up navigation follows the same rules as back and always reports it as handled.
        onBackPressed()
        return true
    }

    final override fun onContextMenuClosed(menu: Menu) {
        super.onContextMenuClosed(menu)
        // After a context menu closes, the visible list redraws. The search list also resets
        // lastClickedPosition to -1 so no row stays marked.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (fragment is DetailedStatsFragment) {
            fragment.adapter.notifyDataSetChanged()
        } else if (fragment is SearchFragment) {
            fragment.adapter?.lastClickedPosition = -1
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    final override fun onError(error: Throwable) {
        val message = error.message
        // A null or empty error message is replaced with the connection error text.
        // updateCurrencies passes its own non-empty offline message here.
        val text = if (message.isNullOrEmpty()) {
            getString(R.string.connection_error_msg)
        } else message
        showAlert(getString(R.string.warning), text, null)

        // Listeners get the currency update broadcast with ARG_RESULT false.
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent("com.mellabex.costtrack.android.view.settings.currency.ACTION_CURRENCY_UPDATE")
            .putExtra("com.mellabex.costtrack.android.view.settings.currency.ARG_RESULT", false)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Only the first entry of result, in the map's iteration order, is read. An empty map makes
     * next() throw NoSuchElementException, so callers must supply at least one entry. Its keys are
     * kept only if listed in R.array.currency_titles. Example: {"EUR": 0.9, "ABC": 2} with only
     * EUR listed yields one entity with rate 0.9.
     */
    final override fun onSuccess(result: Map<String, Map<String, Any>>) {
        val appContext = this.applicationContext
        val repository = repository()
        val titles = ArrayList<String>()
        val prices = ArrayList<Any>()
        val cryptoRates = result[result.keys.iterator().next()]!!
        val currencyTitles = appContext.resources.getStringArray(R.array.currency_titles)
        currencyTitles.sort()
        for (key in cryptoRates.keys) {
            if (currencyTitles.contains(key)) {
                titles.add(key)
                prices.add(cryptoRates[key]!!)
            }
        }
        val managerModule = repository.ledgerRepository
        // titles and prices are filled in pairs, so both lists have this size.
        val size = minOf(titles.size, prices.size)
        // Currency.getInstance throws IllegalArgumentException for a locale without a currency, so
        // favourites are then judged against the US locale's currency.
        val defaultLocaleCurrency = try {
            Currency.getInstance(managerModule.locale).currencyCode
        } catch (e: IllegalArgumentException) {
            Currency.getInstance(Locale.US).currencyCode
        }
        val currencies = ArrayList<CurrencyEntity>()
        for (i in 0 until size) {
            val currency = CurrencyEntity()
            currency.title = titles[i]
            // Each kept value must be a Number, or the cast throws.
            currency.rate = (prices[i] as Number).toDouble()
            // Falls back to the code when no name is found. The lowercase copy uses the default
            // locale.
            val name = managerModule.getCurrencyName(currency.code) ?: currency.code
            currency.fullTitle = name
            currency.fullTitleNormalized = currency.fullTitle.lowercase(Locale.getDefault())
            currency.isFavorite = managerModule.isFavoriteCurrency(currency.code, defaultLocaleCurrency)
            currencies.add(currency)
        }
        // A failed save is swallowed. The update time is written only after a successful
        // transaction, so onCreate's daily check tries again on the next launch.
        var saved = false
        try {
            managerModule.getRealm().executeTransaction(SaveCurrenciesTransaction(currencies))
            saved = true
        } catch (e: Exception) {
        }
        if (saved) {
            SettingsPrefs(appContext).currencyUpdateTime = Calendar.getInstance().timeInMillis
        }
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        // The broadcast carries ARG_RESULT true once the save has been attempted.
        val intent = Intent("com.mellabex.costtrack.android.view.settings.currency.ACTION_CURRENCY_UPDATE")
            .putExtra("com.mellabex.costtrack.android.view.settings.currency.ARG_RESULT", true)
        broadcastManager.sendBroadcast(intent)
    }


    /**
     * Sets the layout and navigation first, because every later step reads views or preferences
     * through them. A locked setup returns right after navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        abror.sD(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        setupNavigation()
        // A locked setup skips the password blur, currency refresh, dialogs, remote config and
        // subscription reminder.
        if (isSetupLocked()) return
        setRestricted(prefs().isPasswordEnabled)

        // True when rates were never loaded (-1) or were last loaded on another calendar day.
        // Example: 23:50 yesterday against 00:10 today triggers an update, while 08:00 and 20:00
        // on the same day do not.
        val shouldUpdateCurrency = prefs().currencyUpdateTime.let { currenciesUpdateDate ->
            if (currenciesUpdateDate == -1L)
                true
            else {
                val now = DateTimeUtils.nowMillis()
                val updateDate = Calendar.getInstance().apply { timeInMillis = currenciesUpdateDate }
                val nowDate = Calendar.getInstance().apply { timeInMillis = now }

                !(updateDate[Calendar.DAY_OF_MONTH] == nowDate[Calendar.DAY_OF_MONTH] &&
                        updateDate[Calendar.MONTH] == nowDate[Calendar.MONTH] &&
                        updateDate[Calendar.YEAR] == nowDate[Calendar.YEAR])
            }
        }
        if (shouldUpdateCurrency) updateCurrencies()

        // Shown once, after 172800000 ms (two days) from the first launch. The flag is saved as
        // soon as the dialog is shown, whatever the answer.
        if (!prefs().isShareDialogShown) {
            val timeNow = System.currentTimeMillis()
            val shareDialogInterval = SHARE_DIALOG_INTERVAL_MS

            if (timeNow - prefs().firstTimeLaunch > shareDialogInterval) {
                val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
                    .setMessage(R.string.share_dialog_text)
                    .setPositiveButton(
                        getString(R.string.share_dialog_confirm_button),
                        ShareConfirmClickListener(this)
                    )
                    .setNegativeButton(getString(R.string.share_dialog_decline_button), ShareDeclineClickListener(this))
                    .setCancelable(true)
                builder.create().show()
                prefs().isShareDialogShown = true
                shareDialogShown = true
            }
        }

        // A stored "0.01" never counts as a change. Any other stored value that differs from the
        // installed versionName counts, and the new name is saved.
        val versionChanged = prefs().savedAppVersion != "0.01" &&
                prefs().savedAppVersion != packageManager.getPackageInfo(packageName, 0).versionName

        if (versionChanged) {
            val newVersion = packageManager.getPackageInfo(packageName, 0).versionName
            if (newVersion != null)
                prefs().savedAppVersion = newVersion
        }

        // Time is measured from the last rating dialog if one was shown, else from the first
        // launch, and compared with rateRemindTime. With neither time stored the result is false.
        val ratingDialogNeedsShow =
            if (prefs().rateDialogLastShownTime > 0) System.currentTimeMillis() - prefs().rateDialogLastShownTime >= prefs().rateRemindTime
            else if (prefs().firstTimeLaunch > 0) System.currentTimeMillis() - prefs().firstTimeLaunch >= prefs().rateRemindTime
            else
                false
        // A version change always asks for the dialog and resets the remind interval to seven
        // days. Otherwise both the preference flag and the elapsed time must agree.
        val shouldShowRatingDialog =
            if (versionChanged) {
                prefs().rateRemindTime = 7 * 24 * 3_600_000L
                true
            } else prefs().isRateDialogShouldBeShown && ratingDialogNeedsShow

        if (shouldShowRatingDialog && !shareDialogShown) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_text)
                .setPositiveButton(getString(R.string.rate_dialog_rating_button), RateClickListener(this))
                .setNeutralButton(getString(R.string.rate_dialog_later_button), RateLaterClickListener(this))
                .setNegativeButton(getString(R.string.rate_dialog_cancel_button), RateCancelClickListener(this))
                .setCancelable(true)
            builder.create().show()
        }

        // Fetched values count as fresh for 3600 s. On completion, SubscriptionKeysListener gets
        // the config. An IllegalStateException while obtaining it is logged, and startup goes on.
        try {
            remoteConfig = Firebase.remoteConfig
            remoteConfig?.let {
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 3600
                }
                it.setConfigSettingsAsync(configSettings)
                it.fetchAndActivate().addOnCompleteListener(SubscriptionKeysListener(it, this))
            }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Error getting remote config, $e")
        }

        // Runs on every unlocked creation, after the share and rating dialogs, so it can appear
        // over them.
        showSubscriptionReminder()
    }

    @SuppressLint("CheckResult")
    fun updateCurrencies() {
        val app = application
        val serverUrl = getString(R.string.server_url)
        val apiKey = getString(R.string.api_key)
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
            onError(Exception(app.getString(R.string.currency_loading_error_msg)))
        } else {
            val apiClient = CurrencyService(apiKey)
            CurrencyService.requestLatestCurrencies(apiClient, serverUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CurrencySuccessConsumer(this), CurrencyErrorConsumer(this, app))
        }
    }

    /**
     * Shows the progress overlay and sets billingLazy busy around the backup steps, then clears
     * both. The stored time restarts the seven-day wait checked in onStop.
     */
    open fun createAutoBackup() {
        showProgress(getString(R.string.backup_local_saving_progress_label))
        billingLazy.setBusy(true)
        backupLazy.apply {
            val info = ListUtils.buildBackupInfo(context)
            BackupManager.createBackup(context, "automatic", info)
            ListUtils.notifyBackupCompleted(context, "automatic")
            lastBackup.value = info
            prefs.setLastTimeLocalBackupAutomatically(System.currentTimeMillis())
        }
        hideProgress()
        billingLazy.setBusy(false)

    }

    /**
     * Appears only with an active subscription and the reminder not disabled. Each toggle of the
     * checkbox writes the flag at once, so unchecking re-enables the reminder.
     */
    open fun showSubscriptionReminder() {
        val hasSubscription = prefs().hasActiveSubscription
        val reminderDisabled = prefs().subscriptionReminderDisabled
        if (hasSubscription && !reminderDisabled) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
            val text = getString(R.string.active_subscription_reminder_switch)
            val onChecked: (Boolean) -> Unit = {
                prefs().subscriptionReminderDisabled = it
            }
            val view = View.inflate(builder.context, R.layout.checkbox, null)
            val box = view.findViewById<CheckBox>(R.id.checkbox)!!
            box.setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
            box.text = text
            builder.setView(view)
            builder.show()
        }
    }

    fun rateApp() {
        try {
            // The address is the rate_text string followed by the package name. With no app to
            // open it, nothing happens.
            val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_text) + packageName))
            startActivity(rateIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun shareApp() {
        try {
            // The shared text is share_text followed by the package name. Any failure to start the
            // chooser is only printed.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + packageName)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshSettings() {
        // Only a SettingsFragment in the main container is refreshed. Other screens are left as
        // they are.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (fragment is SettingsFragment) {
            fragment.refresh()
        }
    }

    fun startSync() {
        // A Dropbox folder must be stored. Otherwise the warning alert is shown and no sync
        // starts.
        if (SettingsPrefs(this).dropboxFolder != "") {
            // true shows "0" on the bar at once. The receiver is created on first use and
            // registered before the sync is launched, so no status is missed.
            showSyncProgress(true)
            if (syncStatusReceiver == null) {
                syncStatusReceiver = SyncStatusReceiver(this::handleSyncStatus)
            }
            SyncStatusReceiver.SyncReceiverRegistrar.register(this, syncStatusReceiver)
            // Dropbox credential, folder, device id and last sync time become the service's
            // extras.
            val currentTime = prefs().localDeviceGuid
            val id = prefs().dropboxFolder
            val ya = prefs().dropboxCredentials
            val encryption = prefs().lastSyncDate
            CoroutineLauncher.launch(ya, id, currentTime, encryption, this.application)
        } else {
            showAlert(getString(R.string.warning), getString(R.string.dropbox_error_folder_not_select), null)
        }
    }

    fun checkNetworkAndSync() {
        // Checks connectivity first. Offline, only the connection alert is shown and startSync is
        // not called.
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
            showAlert(getString(R.string.dropbox_sync), getString(R.string.connection_error_msg), null)
            return
        }
        startSync()
    }

    final override fun requestPermission(requestCode: Int) {
        // Other request codes are ignored.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            PermissionHelper.requestPermissions(REQUEST_STORAGE_PERMISSION, this, storagePermissions)
        }
    }

    open fun setupNavigation() {
        // The listener gets this activity and the value 1 on every destination change of the main
        // container.
        findNavController(R.id.main_content).addOnDestinationChangedListener(ToolbarVisibilityListener(this, 1))
    }

    fun isSyncServiceRunning(): Boolean {
        // Looks for SyncService by class name among the running services the system reports.
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SyncService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Resets the bar to 0. smooth true shows "0" and keeps the current suffix; false blanks both
     * text and suffix. FLAG_NOT_TOUCHABLE makes the window ignore touches until hideSyncProgress
     * clears it.
     */
    open fun showSyncProgress(smooth: Boolean) {
        (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).progress = 0
        if (smooth)
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).text = 0.toString()
        else {
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).text = ""
            (findCachedViewById(R.id.syncProgressBar) as CircleProgressBar).suffix = ""
        }
        (findCachedViewById(R.id.syncProgressRoot) as RelativeLayout).visibility = View.VISIBLE
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    open fun hideSyncProgress() {
        // Clears the touch block and resets the stored sync timestamp to -1, the value onStart and
        // onStop test for.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        prefs().syncProgress = -1L
        (findCachedViewById(R.id.syncProgressRoot) as RelativeLayout).visibility = View.GONE
    }

    /**
     * Shows the overlay with no text. The report text is hidden, so isProgressShowing stays false
     * and back press hides this overlay.
     */
    open fun showProgress() {
        (findCachedViewById(R.id.progressText) as TextView).visibility = View.GONE
        (findCachedViewById(R.id.progressReportText) as TextView).visibility = View.GONE
        (findCachedViewById(R.id.progressRoot) as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * Same as the plain overlay but with a visible label. The report text is again hidden.
     */
    fun showProgress(text: String) {
        (findCachedViewById(R.id.progressText) as TextView).text = text
        (findCachedViewById(R.id.progressText) as TextView).visibility = View.VISIBLE
        (findCachedViewById(R.id.progressReportText) as TextView).visibility = View.GONE
        (findCachedViewById(R.id.progressRoot) as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * progressReportText is not changed here.
     */
    open fun hideProgress() {
        (findCachedViewById(R.id.progressText) as TextView).visibility = View.GONE
        (findCachedViewById(R.id.progressRoot) as RelativeLayout).visibility = View.GONE
    }

    /**
     * True only while both the overlay root and the report text are visible. onBackPressed and
     * handleBackPress use it to block back.
     */
    val isProgressShowing: Boolean
        get() = (findCachedViewById(R.id.progressRoot) as RelativeLayout).visibility == View.VISIBLE &&
                (findCachedViewById(R.id.progressReportText) as TextView).visibility == View.VISIBLE

    /**
     * Shows one OK button. A null callback is allowed, and nothing is shown while the activity is
     * finishing.
     */
    fun showAlert(title: String, message: String, callback: OptionsDialogListener?) {
        if (this.isFinishing) return

        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setIcon(ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher))
        }
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, MessageOkClickListener(callback))
        builder.setOnCancelListener(CancelListenerAdapter(callback))
        builder.show()
    }

    /**
     * Returns false here, so onCreate runs fully and back handling checks sync and progress. A
     * subclass returning true changes both.
     */
    open fun isSetupLocked(): Boolean {
        return false
    }

    open fun hasDrawer(): Boolean = true

    /**
     * Empty hook for subclasses.
     */
    open fun onSaveComplete() {
    }

    fun repository(): RealmHolder {
        return dbRepositoryLazy
    }

    /**
     * Caches views by id. Only found views are stored, so an absent id is searched again on every
     * call.
     */
    open fun findCachedViewById(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * A negativeText or neutralText of 0 leaves that button out. The title is blank, each button
     * calls the matching listener method, and cancelling calls CancelListenerAdapter.
     */
    fun showDialog(
        message: String,
        positiveText: Int,
        negativeText: Int = 0,
        neutralText: Int = 0,
        listener: OptionsDialogListener? = null
    ) {
        if (this.isFinishing) return

        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DayNightDialog))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setIcon(ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher))
        }
        builder.setTitle("")
        builder.setMessage(message)
        builder.setPositiveButton(positiveText, DialogInterface.OnClickListener { _, _ ->
            listener?.onPositive()
        })
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, DialogInterface.OnClickListener { _, _ ->
                listener?.onNegative()
            })
        }
        if (neutralText != 0) {
            builder.setNeutralButton(neutralText, DialogInterface.OnClickListener { _, _ ->
                listener?.onNeutral()
            })
        }
        builder.setOnCancelListener(CancelListenerAdapter(listener))
        builder.show()
    }

    private val TAG = "MainActivity"
    /**
     * Shared by requestPermission, onPermissionGranted and onRequestPermissionsResult.
     */
    private val REQUEST_STORAGE_PERMISSION = 9_000
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * 172800000 ms, two days, measured from the first launch before the share dialog.
     */
    private val SHARE_DIALOG_INTERVAL_MS = 172_800_000
    @JvmField
    val SYNC_INTERVAL_DAYS = 15
    private val DELAY_MS: Long = 500
}
