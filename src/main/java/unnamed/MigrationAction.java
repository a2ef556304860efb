/*
 * Callback that migrates a Realm given its old schema version.
 */
package unnamed;

public interface MigrationAction {
  void migrate(RealmContext realm, long oldSchemaVersion);
}
