/*
 * Holds the add/edit category screen's state as LiveData fields, all filled in the constructor.
 * The values come either from the stored category found through the settings repository or from
 * defaults for a new one. The screen reads and writes these fields, and both repositories are
 * public fields it can use.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

/**
 * The state of the add/edit category screen: an existing category (categoryId) is loaded once at
 * construction; a new one (categoryId -1) starts empty, under parentCategoryId unless that is -2.
 */
public final class TrackerRangeViewModel extends ViewModel {

    public final long categoryId;

    public final SettingsRepository categoryRepository;

    public final TrackerRepository transactionRepository;

    /** 1 while a new category is being added: the archive row is hidden then. */
    public final MutableLiveData<Integer> editState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isActive = new MutableLiveData<>();

    public final MutableLiveData<String> newCategoryName = new MutableLiveData<>();

    /** 1 income, 2 expenses, 0 both. */
    public final MutableLiveData<Integer> categoryType = new MutableLiveData<>();

    public final MutableLiveData<EntityBase> parentCategory = new MutableLiveData<>();

    /** The category's budget id, -1 for none. */
    public final MutableLiveData<Long> budgetId = new MutableLiveData<>();

    public final MutableLiveData<CategoryIcon> selectedIcon = new MutableLiveData<>();

    /** The category being edited, set once when it is loaded. */
    public final MutableLiveData<EntityBase> categoryEvent = new MutableLiveData<>();

    /** Set by the screen with the children of a category that may not become a subcategory. */
    public final MutableLiveData<RealmResults<EntityBase>> childCategoriesEvent = new MutableLiveData<>();

    public TrackerRangeViewModel(long categoryId, long parentCategoryId, SettingsRepository categoryRepository, TrackerRepository transactionRepository) {
        this.categoryId = categoryId;
        this.categoryRepository = categoryRepository;
        this.transactionRepository = transactionRepository;
        // Every screen starts with isActive true, whether the category is new or existing.
        isActive.setValue(true);
        if (categoryId != -1L) {
            // The category's values are copied into the LiveData once here; nothing in this class
            // refreshes them later.
            EntityBase category = categoryRepository.getItem(categoryId);
            editState.setValue(0);
            newCategoryName.setValue(category.getName());
            categoryType.setValue(category.getType());
            parentCategory.setValue(category.getParent());
            budgetId.setValue(category.getPosition());
            selectedIcon.setValue(Logger3.getCategoryIcon(category));
            categoryEvent.setValue(category);
        } else {
            // selectedIcon and categoryEvent are not set on this path and stay null.
            editState.setValue(1);
            newCategoryName.setValue("");
            budgetId.setValue(-1L);
            // For example, parentCategoryId 5 loads category 5 as the parent, and its type becomes
            // the new category's type; with -2 the parent is null and the type starts at 0.
            EntityBase parent = parentCategoryId != -2L ? categoryRepository.getItem(parentCategoryId) : null;
            parentCategory.setValue(parent);
            // a subcategory takes its parent's type
            categoryType.setValue(parent != null ? parent.getType() : 0);
        }
    }
}
