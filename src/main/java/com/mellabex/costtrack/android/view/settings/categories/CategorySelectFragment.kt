/*
 * Lets the user pick a category from a searchable, type-filtered list and returns the choice to
 * the previous screen. A Realm query wrapped in ResultsLiveData feeds a MediatorLiveData, which
 * also listens to the search text and the selected type tab. Any of the three changing rebuilds
 * the sectioned map and hands it to the adapter. onViewCreated must assign categoryList before
 * onActivityCreated uses it, which the Android lifecycle guarantees. Clicking a row navigates up
 * with the old and new category ids.
 */
package com.mellabex.costtrack.android.view.settings.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.tools.TopSmoothLayoutManager
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_category_select.*
import kotlinx.android.synthetic.main.fragment_category_select.view.*
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import unnamed.AndroidUtils
import unnamed.BudgetViewBinder
import unnamed.EntityBase
import unnamed.CategoryAdapter
import unnamed.CategoryDividerItemDecoration
import unnamed.CategoryListItem
import unnamed.CategorySelectArgs
import unnamed.ExistingSheet
import unnamed.ResultsLiveData
import unnamed.SettingsRepository
import unnamed.TrackerRepository
import unnamed.TypeTabListener
import unnamed.filterByType

class CategorySelectFragment : FragmentDBBase(), SearchView.OnQueryTextListener, CategoryAdapter.CategoryClickListener {

    private val categoryArgs by navArgs<CategorySelectArgs>()

    private val selectViewModel: SettingsRepository by inject()

    private val categoryTreeBuilder: TrackerRepository by inject()

    /**
     * Starts empty so startsWith("") matches every title and the first load shows all top-level
     * categories.
     */
    private val searchQuery = MutableLiveData("")

    private val typeFilter = MutableLiveData(ExistingSheet.ALL)

    override fun getNavigationIcon(): Int? = R.drawable.ic_close_black_24dp

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var categoryList: RecyclerView

    /**
     * Keeps the top-level categories whose title starts with [searchText], builds their items,
     * filters them by [type] and groups them by the upper-cased first letter of the title.
     */
    private fun filterCategories(
        list: List<EntityBase>,
        searchText: String = searchQuery.value ?: "",
        type: ExistingSheet = typeFilter.value ?: ExistingSheet.ALL
    ): Map<CategoryListItem.Section, List<CategoryListItem.Category>> {
        // Defaults are read when the call is made, so a caller passing only one filter still gets
        // the other's current value. Example: search "fo" matches "Food" and "food" (ignoring
        // case), both grouped under section "F". A title with no first character goes under
        // section "".
        return list
            .filter { it.parent == null && it.title.startsWith(searchText, true) }
            .map { buildCategoryItem(it, list) }
            .filterByType(type)
            .groupBy {
                CategoryListItem.Section(
                    it.title.firstOrNull()?.uppercaseChar()?.toString() ?: ""
                )
            }
    }

    /**
     * Finds children by scanning the whole list for entries whose parent id matches, recursing
     * into each one. Each child is rebuilt as a Subcategory from its own fields only, so its
     * nested list is not carried over. Each call scans the full list, so cost grows with list size
     * times tree size.
     */
    private fun buildCategoryItem(category: EntityBase, list: List<EntityBase>): CategoryListItem.Category {
        val budgetInfo = categoryTreeBuilder.getBudget(category.id, category.position)
        val listOfSubcategories = list
            .filter { it.parent?.id == category.id }
            .map {
                val item = buildCategoryItem(it, list)
                CategoryListItem.Subcategory(
                    item.id,
                    item.title,
                    item.titleColorResId,
                    item.backgroundResId,
                    item.icon,
                    item.type,
                    item.budgetInfo,
                    item.isActive
                )
            }
        return CategoryListItem.CategoryFactory.create(category, budgetInfo, ArrayList(listOfSubcategories), false)
    }

    /**
     * The result always carries the id this screen was opened for, so the receiver knows which
     * category is being replaced.
     */
    private fun selectCategory(newCategoryId: Long) {
        val result = Bundle().apply {
            putLong("oldCategoryId", categoryArgs.categoryId)
            putLong("newCategoryId", newCategoryId)
        }
        AndroidUtils.navigateUpWithResult(this, 110, result)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val budgetViewBinder: BudgetViewBinder = get()

        val adapter = CategoryAdapter(
            this,
            budgetViewBinder,
            CategoriesFragment.Type.EDIT,
            categoryArgs.categoryId
        )

        categoryList.adapter = adapter

        val categories = MediatorLiveData<Map<CategoryListItem.Section, List<CategoryListItem.Category>>>()
        // GENERAL loads every entity unsorted; the other mode keeps only top-level entries, skips
        // id -1 and the excluded ids, and sorts by titleNormalized.
        val source = if (categoryArgs.mode == SelectMode.GENERAL) {
            ResultsLiveData(selectViewModel.categoryDao.realm.where(EntityBase::class.java).findAll())
        } else {
            // The ids are turned into a typed array because Realm's in() takes an array.
            val ids: List<Long> = categoryArgs.idsToExclude.toList()
            ResultsLiveData(
                selectViewModel.categoryDao.realm.where(EntityBase::class.java)
                    .notEqualTo("id", -1L)
                    .isNull("parentCategory")
                    .beginGroup()
                    .not()
                    .`in`("id", ids.toTypedArray())
                    .endGroup()
                    .sort("titleNormalized", Sort.ASCENDING)
                    .findAll()
            )
        }
        // Each source recomputes from the latest Realm results. The search and type handlers skip
        // work until those results exist, since source.value is still null before the first
        // delivery.
        categories.addSource(source) { list ->
            categories.value = filterCategories(list)
        }
        // Passes only the new text; the type comes from typeFilter's current value through the
        // default argument.
        categories.addSource(searchQuery) { searchText ->
            source.value?.let { categories.value = filterCategories(it, searchText) }
        }
        categories.addSource(typeFilter) { type ->
            source.value?.let { categories.value = filterCategories(it, type = type) }
        }
        // Tied to viewLifecycleOwner so adapter updates stop when the view is destroyed.
        categories.observe(viewLifecycleOwner, Observer { adapter.setSections(it) })

        // one tab per category type, in the order of ExistingSheet
        for (title in intArrayOf(R.string.filter_all, R.string.expense, R.string.income)) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        // Setting typeFilter triggers the mediator source above, which re-filters without a new
        // query.
        tabLayout.addOnTabSelectedListener(
            TypeTabListener {
                typeFilter.value = it
            }
        )

        // Throws if the fragment is no longer attached to an activity.
        categoryList.layoutManager = TopSmoothLayoutManager(activity!!)
        categoryList.addItemDecoration(
            CategoryDividerItemDecoration(
                categoryList.context,
                arrayOf(R.id.category_list_type_category, R.id.category_list_type_subcategory)
            )
        )
        categoryList.scrollToPosition(0)

        // The no-parent row is visible only in PARENT mode; choosing it returns 0 as the new id.
        selectNoParentLayout.isGone = categoryArgs.mode != SelectMode.PARENT
        selectNoParentLayout.setOnClickListener {
            selectCategory(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)

        val searchItem = menu.findItem(R.id.searchActionItem)
        setupSearchView(searchItem, getString(R.string.category_name), this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category_select, container, false)
    }

    /**
     * Runs on every keystroke; a null query becomes empty, which matches all titles.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery.value = newText.orEmpty()
        return true
    }

    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryList = view.findViewById(R.id.categoryList)

        mainActivity.setSupportActionBar(view.toolbar)
    }

    override fun onItemContextMenu(view: ConstraintLayout, item: CategoryListItem?) {
    }

    /**
     * Rows that are neither Category nor Subcategory, such as section headers, give null and are
     * ignored.
     */
    override fun onItemClick(view: ConstraintLayout, item: CategoryListItem?) {
        val id = when (item) {
            is CategoryListItem.Category -> item.id
            is CategoryListItem.Subcategory -> item.id
            else -> null
        }
        // Clicking the category the screen was opened for does nothing, so no result is returned
        // for it.
        id?.takeIf { it != categoryArgs.categoryId }?.let { selectCategory(it) }
    }

    companion object {
        const val ZERO = 0

        enum class SelectMode { GENERAL, PARENT }
    }
}
