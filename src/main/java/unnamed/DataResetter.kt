package unnamed

import android.content.Context

/**
 * RU: Полная очистка данных приложения: БД, SharedPreferences, файлы, Dropbox.
 * EN: Complete application data reset: database, SharedPreferences, files, Dropbox.
 */
class DataResetter(
  private val prefs: SettingsPrefs,
  private val realmProvider: RealmProvider,
  private val context: Context,
  private val sheetGroupRepository: ReportInteractor,
  private val accountingPeriodManager: Gateway,
) : DataResetContract {

  override fun hasGroupRecords(): Boolean {
    val repo = LedgerRepository(context, realmProvider, null)
    // The repository is closed in finally, so the Realm instance is released even when the query
    // throws.
    try {
      // True only when at least one Sheet belongs to the default group.
      return repo.realm.where(Sheet::class.java)
        .equalTo("group.id", GroupEntity.DEFAULT.id)
        .count() > 0L
    } finally {
      repo.closeRealmIfOpen()
    }
  }

  override fun clearAll() {
    val repo = LedgerRepository(context, realmProvider, null)

    // The database transaction runs before file and preference cleanup, using the same repository
    // instance.
    repo.getRealm().executeTransaction(TypedCallback(repo, 0))

    // RU: Удаляем директорию с фотографиями | EN: Delete photo directory
    ImageStorage.getImagesFolder(context)?.let { it.deleteRecursively() }

    // RU: Удаляем директорию с файлами кеша | EN: Delete cache directory
    StorageDirs.ensureDirectory(context)?.let { it.deleteRecursively() }

    AsyncBuilder.resetLedger(context, repo)

    // Preferences are reset after the ledger reset, which still receives the repository.
    prefs.resetAll()

    sheetGroupRepository.deleteAllGroups()

    // RU: Сбрасываем периоды учета | EN: Reset accounting periods
    AccountingPeriodManager(accountingPeriodManager).resetPeriods()
  }

  /**
   * Despite its name, this only deletes the Dropbox root folder, using the credentials and folder
   * stored in prefs.
   */
  override suspend fun clearPreferencesAsync() {
    // RU: Удаляем директорию в Dropbox | EN: Removing folder in Dropbox
    DropboxCloudManager(prefs.dropboxCredentials, prefs.dropboxFolder).removeRootFolder()
  }
}
