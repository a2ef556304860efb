/*
 * Contract for a stored configuration record: Realm lists of sheets, entities and geo tags, a sort
 * order, a count, and last sync and last update times.
 */
package unnamed;

import io.realm.RealmList;

public interface ConfigStore {
  void setSheets(RealmList<Sheet> sheets);

  RealmList<EntityBase> getEntities();

  int getSortOrder();

  RealmList<GeoTag> getGeoTags();

  void setLastSyncTime(long time);

  long getLastSyncTime();

  void setGeoTags(RealmList<GeoTag> geoTagList);

  void setSortOrder(int sortOrder);

  void setCount(int count);

  int getCount();

  RealmList<Sheet> getSheets();

  long getLastUpdateTime();

  void setEntities(RealmList<EntityBase> entities);

  void setLastUpdateTime(long timeStamp);
}
