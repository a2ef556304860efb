/*
 * Holds the data-access objects used to move a category into the trash. trashItem looks up the
 * entity and leaves it alone when its id equals that of a freshly built EntityBase. Otherwise it
 * writes a deleted-category entry inside a Realm transaction, then records the deletion by guid
 * with the current time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceBundle {
    public final Mapper deletedItemDao;
    public final CategoryRepository2 categoryDao;
    public final Validator deletedCategoryDao;
    public final ResourceProvider resourceProvider;

    public ServiceBundle(Mapper deletedItemDAO, CategoryRepository2 categoryDAO, Validator deletedCategoryDAO, ResourceProvider resourceProvider) {
        super();
        // Each argument is checked for null before any field is set, so a null argument throws
        // naming that parameter.
        Intrinsics.checkNotNullParameter(deletedItemDAO, "deletedItemDAO");
        Intrinsics.checkNotNullParameter(categoryDAO, "categoryDAO");
        Intrinsics.checkNotNullParameter(deletedCategoryDAO, "deletedCategoryDAO");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

        this.deletedItemDao = deletedItemDAO;
        this.categoryDao = categoryDAO;
        this.deletedCategoryDao = deletedCategoryDAO;
        this.resourceProvider = resourceProvider;
    }

    public final void trashItem(long id) {
        // The result of findById is used without a null check, so an unknown id fails at
        // getEntityId.
        EntityBase entity = categoryDao.findById(id);
        long entityId = entity.getEntityId();
        EntityBase template = new EntityBase();
        template.setIcon(IconHelper.listIconPath);
        // Compares against the id of a brand-new EntityBase, so an entity still carrying that
        // default id is not trashed.
        if (entityId == template.id) {
            return;
        }
        Validator dao = deletedCategoryDao;
        // The deleted-category write runs in one Realm transaction, and the deletion marker is
        // recorded only after that call returns.
        dao.database.getRealm().executeTransaction(new DeletedCategoryWriter(entity, dao));
        String name = entity.getGuid();
        SimpleDateFormat dateFormat = DateTimeUtils.backupTimeFormat;
        // Records the guid with the current time, the value 2 and an empty final string.
        this.deletedItemDao.markDeleted(
                name,
                DateTimeUtils.nowMillis(),
                2,
                ""
        );
    }

}
