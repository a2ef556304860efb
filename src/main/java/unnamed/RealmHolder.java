/*
 * Builds, once per holder, the Realm the app works on and the LedgerRepository over it, and can
 * swap that Realm's file for a backup. The constructor order matters: RealmProvider needs
 * SettingsPrefs, the Realm comes from the provider, and the repository takes both. restore copies
 * the backup byte for byte over the file at realm.getPath() and then calls reload, so the open
 * Realms pick up the new contents.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.realm.Realm;

/**
 * The app's Realm (from RealmProvider) with the LedgerRepository that works on it, for the screens
 * and jobs that are handed one.
 */
public final class RealmHolder {
    public final Context context;
    public final RealmProvider realmProvider;
    public final Realm realm;
    public final LedgerRepository ledgerRepository;

    public RealmHolder(Context context) {
        this.context = context;
        this.realmProvider = new RealmProvider(new SettingsPrefs(context));
        this.realm = realmProvider.getRealm();
        this.ledgerRepository = new LedgerRepository(context, realmProvider, realm);
    }

    public final Realm getRealm() {
        return realm;
    }

    /**
     * Puts a backed-up Realm file in place of this Realm's file. A Realm opened afterwards reads
     * the restored objects, and the open ones see them too.
     */
    public final void restore(Context context, File source) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(realm.getPath())) {
            byte[] buffer = new byte[8192];
            int count;
            // The copy runs in 8 KB chunks until read returns -1 at the end of the source; both
            // streams close even when a read or write throws.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        reload();
    }

    /** Makes the open Realms read this Realm's file again, after a new file was put in its place. */
    public final void reload() {
        Realm.getInstance(realm.getConfiguration()).close();
    }
}
