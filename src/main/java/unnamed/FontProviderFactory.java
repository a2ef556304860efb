/*
 * Builds a ProviderWorker from the open-helper parameters: context, name, callback and
 * no-backup-directory flag.
 */
package unnamed;

public final class FontProviderFactory implements DatabaseOpenHelper.Factory {
    @Override
    public final DatabaseOpenHelper create(DatabaseOpenHelper.Params params) {
        return new ProviderWorker(params.context, params.name, params.callback, params.useNoBackupDirectory);
    }
}
