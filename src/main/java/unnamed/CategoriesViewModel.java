/*
 * Builds the category settings list and holds the services its screen works through. loadSections
 * turns each top-level category and its children into list rows with budgets from the tracker
 * repository, splits them by isActive and publishes them through sections. Deleting goes through
 * categoryLinks, whose inner class reaches this view model's categoryInteractor.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import io.realm.Sort;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories list of one type (J25); its callers delete a category through the services it
 * holds.
 */
public final class CategoriesViewModel extends ViewModel {

    public final long walletId;

    public final SettingsRepository categoryRepository;

    public final TrackerRepository trackerRepository;

    public final ServiceBundle categoryInteractor;

    public final SheetBalanceService sheetBalanceService;

    public final CategoriesFragment.CategoriesType categoryType;

    /** What the sync keeps of a category besides its row; a deleted category leaves its marks here. */
    public final CategoryLinks categoryLinks = new CategoryLinks();

    /** The rows of the list: active and archived top-level categories, each with its subcategories. */
    public final MutableLiveData<Map<CategoryListItem.Section, List<CategoryListItem.Category>>> sections = new MutableLiveData<>();

    public CategoriesViewModel(long walletId, SettingsRepository categoryRepository, TrackerRepository trackerRepository,
                               ServiceBundle categoryInteractor, SheetBalanceService sheetBalanceService,
                               CategoriesFragment.CategoriesType categoryType) {
        this.walletId = walletId;
        this.categoryRepository = categoryRepository;
        this.trackerRepository = trackerRepository;
        this.categoryInteractor = categoryInteractor;
        this.sheetBalanceService = sheetBalanceService;
        this.categoryType = categoryType;
    }

    /** Reads the categories again and publishes them as sections; empty sections are left out. */
    public final void loadSections() {
        // The resource provider gives the section titles; it comes from the same repository as the
        // category DAO.
        ResourceProvider resources = categoryRepository.resourceProvider;
        List<CategoryListItem.Category> active = new ArrayList<>();
        List<CategoryListItem.Category> archived = new ArrayList<>();
        CategoryRepository2 categoryDao = categoryRepository.categoryDao;
        // Parents and each parent's children are sorted by title, ascending, so every section and
        // subcategory list keeps that order.
        for (EntityBase item : categoryDao.findOrphans().sort("title", Sort.ASCENDING)) {
            ArrayList<CategoryListItem.Subcategory> subcategories = new ArrayList<>();
            for (EntityBase child : categoryDao.findChildren(item.getEntityId()).sort("title", Sort.ASCENDING)) {
                // Built as a category row first, so subcategories get the same colors and icon.
                CategoryListItem.Category row = CategoryListItem.CategoryFactory.create(child,
                        trackerRepository.getBudget(child.getEntityId(), child.getPosition()), new ArrayList(), false);
                // Only the fields named here carry over from the built row into the subcategory
                // item.
                subcategories.add(new CategoryListItem.Subcategory(row.id, row.title, row.titleColorResId, row.backgroundResId,
                        row.icon, row.type, row.budgetInfo, row.isActive));
            }
            // Budgets are looked up by id and position, as for the children. Example: active Food
            // with Bakery and Cafe, archived Car, gives Active: [Food (Bakery, Cafe)], Archived:
            // [Car].
            CategoryListItem.Category category = CategoryListItem.CategoryFactory.create(item,
                    trackerRepository.getBudget(item.getEntityId(), item.getPosition()), subcategories, false);
            (category.isActive ? active : archived).add(category);
        }
        // A LinkedHashMap keeps insertion order, so active always comes before archived.
        Map<CategoryListItem.Section, List<CategoryListItem.Category>> result = new LinkedHashMap<>();
        if (!active.isEmpty()) {
            result.put(new CategoryListItem.Section(resources.getString(R.string.category_active)), active);
        }
        if (!archived.isEmpty()) {
            result.put(new CategoryListItem.Section(resources.getString(R.string.category_archived)), archived);
        }
        // With no categories at all an empty map is published; as a LiveData setValue this must
        // run on the main thread.
        sections.setValue(result);
    }

    public final class CategoryLinks {
        /** Writes the category's deletion marks (deleted item and deleted category) for the sync. */
        public final void removeCategory(long categoryId) {
            // The list is not refreshed here; loadSections must run again to drop the deleted row.
            categoryInteractor.trashItem(categoryId);
        }
    }
}
