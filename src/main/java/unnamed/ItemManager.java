package unnamed;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type Item manager.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class ItemManager {
	/**
	 * The Category dao.
	 */
	public final CategoryRepository2 categoryDao;
	/**
	 * The Record dao.
	 */
	public final CategoryRepository recordDao;
	/**
	 * The Template dao.
	 */
	public final TransactionRepository templateDao;
	/**
	 * The Deleted item dao.
	 */
	public final Mapper deletedItemDao;
	/**
	 * The Deleted category dao.
	 */
	public final Validator deletedCategoryDao;
	/**
	 * The Sheet dao.
	 */
	public final ExpenseRepository2 sheetDao;
	/**
	 * The Resource provider.
	 */
	public final ResourceProvider resourceProvider;
	/**
	 * The Shared pref helper.
	 */
	public final SettingsPrefs sharedPrefHelper;


	/**
	 * Instantiates a new Item manager.
	 *
	 * @param categoryDAO        the category dao
	 * @param recordDAO          the record dao
	 * @param templateDAO        the template dao
	 * @param deletedItemDAO     the deleted item dao
	 * @param deletedCategoryDAO the deleted category dao
	 * @param sheetDAO           the sheet dao
	 * @param resourceProvider   the resource provider
	 * @param sharedPrefHelper   the shared pref helper
	 */
	public ItemManager(CategoryRepository2 categoryDAO,
			CategoryRepository recordDAO,
			TransactionRepository templateDAO,
			Mapper deletedItemDAO,
			Validator deletedCategoryDAO,
			ExpenseRepository2 sheetDAO,
			ResourceProvider resourceProvider,
			SettingsPrefs sharedPrefHelper) {
		// A null argument throws here, before any field is assigned.
		Intrinsics.checkNotNullParameter(categoryDAO, "categoryDAO");
		Intrinsics.checkNotNullParameter(recordDAO, "recordDAO");
		Intrinsics.checkNotNullParameter(templateDAO, "templateDAO");
		Intrinsics.checkNotNullParameter(deletedItemDAO, "deletedItemDAO");
		Intrinsics.checkNotNullParameter(deletedCategoryDAO, "deletedCategoryDAO");
		Intrinsics.checkNotNullParameter(sheetDAO, "sheetDAO");
		Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
		Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
		this.categoryDao = categoryDAO;
		this.recordDao = recordDAO;
		this.templateDao = templateDAO;
		this.deletedItemDao = deletedItemDAO;
		this.deletedCategoryDao = deletedCategoryDAO;
		this.sheetDao = sheetDAO;
		this.resourceProvider = resourceProvider;
		this.sharedPrefHelper = sharedPrefHelper;
	}

	/**
	 * Delete item.
	 *
	 * @param item    the item
	 * @param archive the archive
	 */
	public final void deleteItem(EntityBase item, boolean archive) {
		if (archive) {
			Mapper dao = deletedItemDao;
			String firestoreId = item.getGuid();
			SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
			// The archive record is written before the row is deleted below.
			dao.markDeleted(firestoreId, DateTimeUtils.nowMillis(), 2, "");
			Validator deletedDao = deletedCategoryDao;
			// Handed to the database executor, so it may not have finished before
			// categoryDao.delete runs.
			deletedDao.database.getRealm().executeTransaction(new DeletedCategoryWriter(item, deletedDao));
		}
		long id = item.getEntityId();
		// The row is deleted whether or not archive is set.
		categoryDao.deleteCategory(id);
	}

	/**
	 * Gets resource string.
	 *
	 * @param id the id
	 *
	 * @return the resource string
	 */
	public final String getResourceString(int id) {
		return resourceProvider.getString(id);
	}
}
