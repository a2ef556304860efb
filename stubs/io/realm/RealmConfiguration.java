// Stand-in for Realm Java's io.realm.RealmConfiguration: which file a Realm lives in, its schema
// version and the migration for files of an older version.
package io.realm;

import java.io.File;
import java.io.IOException;

/**
 * Covers only the file's place, schema version and migration; the library's builder also sets
 * encryption keys, modules, in-memory and read-only use and more, which this stub leaves out.
 */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final String canonicalPath;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(File realmDirectory, String realmFileName, long schemaVersion, RealmMigration migration) {
        this.realmDirectory = realmDirectory;
        this.realmFileName = realmFileName;
        File file = new File(realmDirectory, realmFileName);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        this.canonicalPath = path;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return canonicalPath;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;

        /** Needs Realm.init(Context): the file goes into the app's files directory. */
        public Builder() {
            this.directory = Realm.getApplicationContext().getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder directory(File directory) {
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'dir' required.");
            }
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        // Realm refuses writes on the UI thread unless allowed; the stand-in has no such check.
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory, fileName, schemaVersion, migration);
        }
    }
}
