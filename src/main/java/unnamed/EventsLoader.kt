/*
 * Implements three callback interfaces and reads its two constructor values as different types
 * depending on which method is called. apply loads a batch of stored events for a query and tops
 * the batch up with events of the other priorities. It then reads metadata rows for all loaded
 * events in one query and attaches them. c saves received groups through a repository and assigns
 * their items to the stored group entity.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import com.shawnlin.numberpicker.NumberPicker

/**
 * Values are cast when a method runs: apply expects an EventStore and an EventQuery, c a List of
 * ReceivedGroup and a LedgerRepository; any other pairing throws ClassCastException.
 */
class EventsLoader(private val first: Any, private val second: Any) : io.realm.c.a, NumberPicker.c, EventStore.DatabaseFunction {
  override fun apply(o: Any?): Any? {
    val store = first as EventStore
    val query = second as EventQuery
    val database = o as SQLiteDatabase
    val config = store.config
    val events = store.loadEvents(database, query, config.loadBatchSize())
    // fill the rest of the batch with events of the other priorities
    for (priority in EventPriority.values()) {
      if (priority != query.priority()) {
        // Recomputed for each priority: with a batch size of 10 and 7 events loaded, the next
        // priority may add up to 3; if it adds 3, remaining becomes 0 and the loop stops.
        val remaining = config.loadBatchSize() - events.size
        if (remaining <= 0) {
          break
        }
        val builder = EventQuery.builder()
        builder.setBackendName(query.backendName())
        builder.setPriority(priority)
        builder.extras = query.extras()
        events.addAll(store.loadEvents(database, builder.build(), remaining))
      }
    }
    val metadata = HashMap<Long, Set<EventStore.Metadata>>()
    // Builds a comma-separated id list, so events 4, 9 and 12 give event_id IN (4,9,12).
    val selection = StringBuilder("event_id IN (")
    for (i in 0 until events.size) {
      selection.append(events[i].id())
      if (i < events.size - 1) {
        selection.append(',')
      }
    }
    selection.append(')')
    EventStore.tryWithCursor(
      database.query(
        "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null,
        null, null, null
      ),
      MetadataReader(metadata)
    )
    // attach the loaded metadata to its events
    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val event = iterator.next()
      if (!metadata.containsKey(event.id())) {
        continue
      }
      val eventBuilder = event.event().toBuilder()
      for (entry in metadata[event.id()]!!) {
        eventBuilder.addMetadata(entry.key, entry.value)
      }
      // Replaces the element in place, keeping its id and query; events without metadata rows stay
      // as loaded.
      iterator.set(StoredEventImpl(event.id(), event.query(), eventBuilder.build()))
    }
    return events
  }

  @Suppress("UNCHECKED_CAST")
  override fun c(realm: io.realm.c) {
    val receivedGroups = first as List<ReceivedGroup>
    val repository = second as LedgerRepository
    for (group in receivedGroups) {
      // save new groups and update outdated ones
      val existing = realm.K(GroupEntity::class.java).k("id", group.id).m()
      existing?.let {
        // An existing entity is saved again only when its updatedAt is earlier than the parsed
        // incoming value.
        if (it.updatedAt < DateUtils.parseDate(group.updatedAt)) {
          repository.saveGroup(realm, it, group)
        }
      } ?: repository.saveGroup(realm, GroupEntity(), group)

      // link the group's items to the stored group
      val itemsQuery = realm.K(GroupItem::class.java)
      itemsQuery.p("guid", group.itemGuids.toTypedArray())
      val items = itemsQuery.l()
      val savedGroup = realm.K(GroupEntity::class.java).k("id", group.id).m()
      if (savedGroup != null) {
        for (item in items) {
          item.group = savedGroup
          realm.C(item)
        }
      }
    }
  }
}
