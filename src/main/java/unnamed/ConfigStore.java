package unnamed;

/**
 * Getter and setter pairs for stored values. Times are longs, while sort order and count are ints.
 */
public interface ConfigStore {
  void setSheets(bj1<Sheet> sheets);

  bj1<EntityBase> getEntities();

  int getSortOrder();

  bj1<GeoTag> getGeoTags();

  void setLastSyncTime(long time);

  long getLastSyncTime();

  void setGeoTags(bj1<GeoTag> geoTagList);

  void setSortOrder(int sortOrder);

  void setCount(int count);

  int getCount();

  bj1<Sheet> getSheets();

  long getLastUpdateTime();

  void setEntities(bj1<EntityBase> entities);

  void setLastUpdateTime(long timeStamp);
}
