package unnamed

/** Details of the automatic local backup; restore and delete as for the manual one. */
class LocalBackupViewModel(dataSource: BackupDataSource) : LocalRestoreViewModel(dataSource, "automatic")
