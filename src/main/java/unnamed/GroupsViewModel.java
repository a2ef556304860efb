/*
 * Mirrors the stored groups, sorted by order, into a LiveData list and rebuilds that list whenever
 * Realm reports a change to them. Deleting goes through the source interactor, and the refreshed
 * list then arrives through the same change listener. Edit mode is a flag the screen observes, and
 * toggling it reloads the list from storage.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.mellabex.costtrack.android.R;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the sheet groups screen: the stored groups in their order, the edit (reorder) mode
 * and the deletion of a group. Koin builds it as the utility module's group list view model.
 */
public final class GroupsViewModel extends ViewModel implements Titled {
    public final ReportInteractor source;
    public final ResourceProvider resourceProvider;
    public final RealmProvider realmProvider;
    public final MutableLiveData<List<SheetGroup>> groups = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);
    // Order staged while editing; cleared when editing is cancelled.
    public final MutableLiveData<List<SheetGroup>> pendingChanges = new MutableLiveData<>();
    /**
     * These are live results sorted by the order field, held for the view model's lifetime so that
     * the listener keeps firing.
     */
    private final RealmResults<GroupEntity> storedGroups;

    public GroupsViewModel(ReportInteractor source, ResourceProvider resourceProvider, RealmProvider realmProvider) {
        // Each check throws on a null argument before any field is set.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.source = source;
        this.resourceProvider = resourceProvider;
        this.realmProvider = realmProvider;
        this.storedGroups = realmProvider.getRealm().where(GroupEntity.class).sort("order").findAll();
        // Every commit (rename, delete, reorder) gives the list again.
        storedGroups.addChangeListener(results -> loadGroups());
        loadGroups();
    }

    private void loadGroups() {
        List<SheetGroup> list = new ArrayList<>();
        for (GroupEntity group : storedGroups) {
            // Only the group whose id equals GroupEntity.DEFAULT's id is flagged as the default in
            // its SheetGroup.
            list.add(new SheetGroup(group.id, group.name, group.order, group.id.equals(GroupEntity.DEFAULT.id)));
        }
        groups.setValue(list);
    }

    @Override
    public String getTitle() {
        return resourceProvider.getString(R.string.sheet_group);
    }

    /** Switches edit mode; the stored order is shown again, so a cancelled drag is undone. */
    public final void toggleEditMode() {
        // A null value counts as false, so the first toggle turns edit mode on.
        editMode.setValue(!Boolean.TRUE.equals(editMode.getValue()));
        loadGroups();
    }

    public final void deleteGroup(SheetGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        source.delete(group.id);
    }

    @Override
    protected void onCleared() {
        // Without this, the listener would keep calling loadGroups on a cleared view model.
        storedGroups.removeAllChangeListeners();
        super.onCleared();
    }
}
