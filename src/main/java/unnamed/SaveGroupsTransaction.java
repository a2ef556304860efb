/*
 * For each group read from the sync file, it parses the remote modification time and looks up the
 * local group by id. It skips the group unless it is missing or older here; otherwise it writes
 * name, order and time, then moves each listed sheet into the group.
 */
package unnamed;

import io.realm.Realm;

import java.util.List;

/**
 * Dropbox sync: stores the sheet groups of GroupsAudio.plist. A group is written when it is new
 * here or the remote copy is newer, and the sheets it lists are put in it.
 */
public final class SaveGroupsTransaction implements Realm.Transaction {
    public final List<GroupData> groups;
    public final LedgerRepository repository;

    public SaveGroupsTransaction(List<GroupData> groups, LedgerRepository repository) {
        this.groups = groups;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        for (GroupData data : groups) {
            long modified = DateTimeUtils.parseUtcTime(data.getModifiedDate());
            GroupEntity group = realm.where(GroupEntity.class).equalTo("id", data.getId()).findFirst();
            // Equal times count as up to date: a local time of 5 against a remote 5 is skipped,
            // while a remote 6 is written.
            if (group != null && group.modifiedDate >= modified) {
                continue;
            }
            if (group == null) {
                group = new GroupEntity();
                group.id = data.getId();
            }
            group.name = data.getName();
            group.order = data.getOrder();
            group.modifiedDate = modified;
            realm.insertOrUpdate(group);
            for (String sheetGuid : data.getGuid()) {
                // Guids with no local sheet are ignored, so a group may list sheets that are not
                // synced yet.
                Sheet sheet = realm.where(Sheet.class).equalTo("guid", sheetGuid).findFirst();
                if (sheet != null) {
                    sheet.group = group;
                    realm.insertOrUpdate(sheet);
                }
            }
        }
    }
}
