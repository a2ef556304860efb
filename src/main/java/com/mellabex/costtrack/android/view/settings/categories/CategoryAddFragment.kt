/*
 * Screen for creating or editing a category: its name, type, icon, parent, budget and archive
 * flag. A view model is built from the navigation arguments, bound to the layout, and observed
 * through several observers tied to the view lifecycle. The icon grid combines custom icon files
 * from storage with the icon groups from IconHelper. The save action validates the input, writes
 * the category through the category DAO and navigates up with result 102, while the back button
 * only settles the budget. Results from child screens come back through onFragmentResult and are
 * written into the view model.
 */
package com.mellabex.costtrack.android.view.settings.categories

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.views.CustomRecyclerView

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.io.File
import java.util.Locale

import unnamed.IconHelper
import unnamed.BudgetObserver
import unnamed.EntityBase
import unnamed.CategoryAddFragmentArgs
import unnamed.CategoryEventObserver
import unnamed.CategoryIcon
import unnamed.CategoryIconsAdapter
import unnamed.SettingsRepository
import unnamed.CategoryTypeObserver
import unnamed.TrackerRangeViewModel
import unnamed.ChildCategoriesObserver
import unnamed.DeleteBudgetTransaction
import unnamed.DialogCallback
import unnamed.FragmentCategoryAddBinding
import unnamed.RecordUtils
import unnamed.IconsTouchListener
import unnamed.BudgetViewBinder
import unnamed.ParentCategoryObserver
import unnamed.SelectedIconObserver
import unnamed.SetCategoryBudgetTransaction
import unnamed.TrackerRepository
import com.phelat.navigationresult.navigateUpWithResult
import unnamed.DateTimeUtils
import unnamed.ImageStorage.getCustomIconFiles

class CategoryAddFragment : FragmentDBBase(), View.OnClickListener, CategoryIconsAdapter.Listener {

    /**
     * Grid of selectable icons, bound in onViewCreated and given IconsTouchListener for touches.
     */
    lateinit var recyclerCategoryIcons: CustomRecyclerView
    /**
     * Navigation arguments, read through getArgs; the save logic treats categoryId -1 as a new
     * category.
     */
    val argsLazy = navArgs<CategoryAddFragmentArgs>()

    /**
     * Created on first access with categoryId and copyCategoryId as Koin parameters, so the
     * fragment arguments must already be set by then.
     */
    val categoryViewModelLazy = viewModel<TrackerRangeViewModel> {
        parametersOf(getArgs().categoryId, getArgs().copyCategoryId)
    }

    val categoryRepositoryLazy: Lazy<SettingsRepository> = inject()

    val transactionRepositoryLazy: Lazy<TrackerRepository> = inject()

    lateinit var iconsAdapter: CategoryIconsAdapter
    lateinit var assetHelper: IconHelper

    /**
     * Views looked up by resource id; entries belong to the current view hierarchy and are dropped
     * in onDestroyView, so a recreated view never gets stale ones.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun clearCaches() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, otherwise searches the fragment's view and caches only a non-null
     * hit; with no view (before onCreateView or after onDestroyView) it returns null, which the
     * callers' direct casts do not allow for.
     */
    fun getCachedView(viewResId: Int): View? {
        val cached = viewCache[viewResId]
        return when {
            cached != null -> cached
            view != null -> {
                val created = view?.findViewById<View>(viewResId)
                if (created != null) {
                    viewCache[viewResId] = created
                }
                created
            }
            else -> null
        }
    }


    /**
     * Hides the soft keyboard only when some view in the window has focus, but always clears focus
     * from the name field.
     */
    fun hideKeyboard() {
        val view = activity?.window?.currentFocus
        if (view != null) {
            val context: Context = requireActivity()
            val focusedView = requireActivity().window.currentFocus!!
            val imm: InputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        (getCachedView(R.id.edtNewName) as EditText).clearFocus()
    }

    fun getArgs(): CategoryAddFragmentArgs = argsLazy.value

    fun getCategoryViewModel(): TrackerRangeViewModel = categoryViewModelLazy.value

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Saving checks three things in order: a non-empty trimmed name, a selected icon, and a name
     * no other category already uses. Each failure shows an alert and returns true, so the screen
     * stays open; otherwise the category is written and the screen closes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.saveButton) {
            hideKeyboard()
            val newName =
                (getCachedView(R.id.edtNewName) as EditText).text.toString().trim()
            // -5 marks a new category whose real id is taken later from categoryDao.nextId; for
            // example, opening with categoryId -1 yields -5 and then a fresh id.
            var categoryId: Long = when {
                newName.isEmpty() -> {
                    (activity as MainActivity).showAlert(
                        getResources().getString(R.string.warning),
                        getResources().getString(R.string.category_empty_name_msg),
                        null
                    )
                    return true
                }
                getCategoryViewModel().selectedIcon.value == null -> {
                    (activity as MainActivity).showAlert(
                        getResources().getString(R.string.warning),
                        getResources().getString(R.string.category_empty_icon_msg),
                        null
                    )
                    return true
                }
                getArgs().categoryId != -1L -> getArgs().categoryId
                else -> {
                    -5L
                }
            }

            // another category with the same normalized title
            val categoryUnique = repository.realm.where(EntityBase::class.java)
                .notEqualTo("id", categoryId)
                .equalTo("titleNormalized", newName.lowercase(Locale.getDefault()))
                .findFirst()

            // The match ignores case using the default locale, and the category's own id is
            // excluded, so an edited category can keep its current name.
            if (categoryUnique != null) {
                (activity as MainActivity).showAlert(
                    getResources().getString(R.string.warning),
                    getResources().getString(R.string.category_equal_name_msg),
                    null
                )
                return true
            }

            // A drawable icon has separate normal and selected files; a custom file icon uses its
            // one path for both and has its modification time set to now. Any other selection
            // throws.
            val categorySrc = getCategoryViewModel().selectedIcon.value
            val (iconFile, selectedIconFile) = when (categorySrc) {
                is CategoryIcon.CategoryIconDrawable -> Pair(categorySrc.iconFile, categorySrc.selectedIconFile)
                is CategoryIcon.CategoryIconResource -> {
                    File(categorySrc.path).setLastModified(System.currentTimeMillis())
                    Pair(categorySrc.path, categorySrc.path)
                }
                else -> throw Exception("Not acceptable item was selected")
            }

            // In mode 1 the budget held by the view model is deleted in its own transaction before
            // the category is written.
            var budgetId = if (mode == 1) {
                //income type cant have a budget, so the selected one is deleted
                getCategoryViewModel().budgetId.value?.let { oldBudgetId ->
                    val budgetDao = transactionRepositoryLazy.value.budgetDao
                    budgetDao.database.realm.executeTransaction(DeleteBudgetTransaction(budgetDao, oldBudgetId))
                }
                -1L
            } else {
                getCategoryViewModel().budgetId.value ?: -1L
            }

            val repository = categoryRepositoryLazy.value
            // The archived flag is taken straight from the switch.
            val archived = (getCachedView(R.id.switchArchive) as SwitchCompat).isChecked
            val type = mode
            val parent = getCategoryViewModel().parentCategory.value
            if (newName.isBlank()) {
                categoryId = -2L
            } else {
                val hashId: String
                // A new category gets the next id and a new GUID; an existing one keeps the GUID
                // already stored for it.
                if (categoryId == -5L) {
                    categoryId = repository.categoryDao.nextId()
                    hashId = RecordUtils.RecordNames.generateGuid()
                } else {
                    hashId = repository.getItem(categoryId).guid
                }
                repository.categoryDao.createCategory(
                    categoryId,
                    hashId,
                    newName,
                    archived,
                    iconFile,
                    selectedIconFile,
                    type,
                    parent,
                    budgetId
                )
            }

            // The saved id goes back to the caller under "categoryId" with request code 102; the
            // -2 case navigates up without a result.
            if (categoryId != -2L) {
                val result = Bundle()
                result.putLong("categoryId", categoryId)
                navigateUpWithResult(102, result)
            } else {
                navigateUp()
            }

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is bound to the view model with the view's lifecycle owner, so bound LiveData
        // updates only while this view exists.
        val binding = DataBindingUtil.inflate<FragmentCategoryAddBinding>(
            inflater, R.layout.fragment_category_add, container, false
        )
        binding.setViewModel(getCategoryViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerCategoryIcons = view.findViewById(R.id.categoryIcons)
        recyclerCategoryIcons.setOnTouchListener(IconsTouchListener(this))

        // The toolbar becomes the action bar, which is where the save menu appears.
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        
        // All observers use viewLifecycleOwner, so they are removed with the view and registered
        // again when it is recreated.
        getCategoryViewModel().categoryEvent.observe(viewLifecycleOwner, CategoryEventObserver(this, 2))

        getCategoryViewModel().categoryType.observe(viewLifecycleOwner, CategoryTypeObserver(this, 1))
        getCategoryViewModel().parentCategory.observe(viewLifecycleOwner, ParentCategoryObserver(this, 1))

        // The budget text is set once from the current budget id, and the !! requires the view
        // model to hold one already; later changes reach the view through BudgetObserver.
        val budgetValueView = getCachedView(R.id.budgetValue) as TextView
        val moneyFormatter = get<BudgetViewBinder>()
        val viewModel = getCategoryViewModel()
        val budgetId = viewModel.budgetId.value!!
        budgetValueView.text = moneyFormatter.describeBudget(
            viewModel.transactionRepository.getBudget(viewModel.categoryId, budgetId)
        )

        getCategoryViewModel().budgetId.observe(viewLifecycleOwner, BudgetObserver(this, 1))
        getCategoryViewModel().selectedIcon.observe(viewLifecycleOwner, SelectedIconObserver(this, 1))
        getCategoryViewModel().childCategoriesEvent.observe(viewLifecycleOwner, ChildCategoriesObserver(this, 3))

        val hostActivity = activity
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // as many icon columns as fit into the screen width
        val gLMgr = GridLayoutManager(
            hostActivity,
            Math.round((metrics.widthPixels.toFloat() - 2 * resources.getDimension(R.dimen.add_category_line_margin)) /
                    (resources.getDimension(R.dimen.add_category_icon_width) + 2 * resources.getDimension(R.dimen.add_category_icon_margin)))
        )

        // The span count is (screen width − 2·line margin) / (icon width + 2·icon margin), rounded
        // to the nearest whole number; for example, (1080 − 32) / (96 + 24) ≈ 8.73 gives 9
        // columns.
        recyclerCategoryIcons.layoutManager = gLMgr
        // The adapter gets the layout manager, the view model, and this fragment as listener for
        // adding and deleting custom icons.
        iconsAdapter = CategoryIconsAdapter(gLMgr, getCategoryViewModel(), this)
        recyclerCategoryIcons.adapter = iconsAdapter
        refreshIcons()
    }

    /**
     * Category type written on save; value 1 makes the save delete the budget and store -1.
     */
    var mode = 0

    companion object {
        const val UNSET_FLAG = 0
        const val CLASS_ID = 0
    }

    /** The icon grid shows the selected icon, with the custom icons as they are now. */
    fun updateIconPreview() {
        refreshIcons()
    }

    /** The save action is offered again for the new selection. */
    fun updateSaveState() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * IconHelper is created once per fragment instance, before onViewCreated first calls
     * refreshIcons, which reads its icon groups.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        assetHelper = IconHelper(requireContext())
    }

    /**
     * Rebuilds the whole list: a custom section title, the add item and one entry per custom file,
     * then each asset group as a title followed by its icons. The files are scanned again on every
     * call, so added or deleted icons appear, and the whole list is reported as changed because it
     * is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshIcons() {
        val iconFiles = getCustomIconFiles(requireContext())
        val context = requireContext()
        val customIcons = iconFiles.map { CategoryIcon.CategoryIconResource(it.absolutePath) }
        // custom section: title, add button, custom icons; then one section per asset group
        val customSection = listOf(
            CategoryIconsAdapter.SectionItem(context.getString(R.string.custom_category_icon_section_title))
        ) + CategoryIconsAdapter.AddItem() + customIcons
        val assetSections = assetHelper.categoryIcons.map { (title, icons) ->
            listOf(CategoryIconsAdapter.SectionItem(title)) + icons
        }
        iconsAdapter.items = customSection + assetSections.flatten()

        iconsAdapter.notifyDataSetChanged()
    }

    /**
     * Deletion is refused while any category uses the icon, and the alert lists their titles.
     * Otherwise it asks for confirmation, records the file name as deleted, removes the file and
     * then updates the selection or the grid.
     */
    override fun onDeleteCustomIcon(iconFile: CategoryIcon.CategoryIconResource) {
        getCategoryViewModel().categoryRepository.findByIconFilter(iconFile).map {
            it.title
        }.let {
            if (it.isNotEmpty()) {
                mainActivity.showAlert(
                    getResources().getString(R.string.warning), getResources().getString(
                        R.string.custom_category_icon_delete_error, it.joinToString()
                    ), null
                )
            } else {
                mainActivity.showDialog(
                    getString(R.string.custom_category_icon_delete_confirm), R.string.yes, 0, R.string.cancel, DialogCallback {
                        val path = iconFile.path
                        // The file name is the last path segment, so "/icons/a.png" is recorded as
                        // "a.png".
                        val fileName = path.split("/").last()
                        getCategoryViewModel().categoryRepository.deletedItemDao.markDeleted(fileName, DateTimeUtils.nowMillis(), 7, "")
                        File(path).delete()
                        // When the deleted icon was selected, the selection is cleared instead of
                        // rebuilding the grid here.
                        if (iconFile == getCategoryViewModel().selectedIcon.value) {
                            getCategoryViewModel().selectedIcon.value = null
                        } else {
                            refreshIcons()
                        }
                    }
                )
            }
        }
    }

    /**
     * Request code 116 is put both in the bundle and in requestCode, and the chosen file comes
     * back in onFragmentResult under 116.
     */
    override fun onAddCustomIcon() {
        val result = Bundle()
        result.putInt("fragment:requestCode", 116)
        requestCode = 116
        findNavController()
            .navigate(
                R.id.addCustomIconAction, result, null
            )
    }

    /**
     * Maps the type buttons to categoryType values: income 1, expenses 2, both 0. The ids come
     * from the cached views, and a null view matches no branch.
     */
    override fun onClick(view: View?) {
        val btnId = view?.id
        when (btnId) {
            (getCachedView(R.id.btnIncome) as TextView).id -> {
                getCategoryViewModel().categoryType.value = 1
            }
            (getCachedView(R.id.btnExpenses) as TextView).id -> {
                getCategoryViewModel().categoryType.value = 2
            }
            (getCachedView(R.id.btnBoth) as TextView).id -> {
                getCategoryViewModel().categoryType.value = 0
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (getCachedView(R.id.btnIncome) as TextView).setOnClickListener(this)
        (getCachedView(R.id.btnBoth) as TextView).setOnClickListener(this)
        (getCachedView(R.id.btnExpenses) as TextView).setOnClickListener(this)

        // Back without saving: an existing category (id above 0) gets the current budget id
        // written onto it, while otherwise that budget is deleted. Both paths require a non-null
        // budget id, and the result 102 carries an empty bundle with no "categoryId".
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // leaving without saving: settle the budget chosen on this screen
            if (getArgs().categoryId > 0L) {
                val repository = categoryRepositoryLazy.value
                val categoryId = getArgs().categoryId
                val budgetId = getCategoryViewModel().budgetId.value!!
                repository.categoryDao.realm.executeTransaction(SetCategoryBudgetTransaction(categoryId, budgetId))
            } else {
                val repository = transactionRepositoryLazy.value
                val budgetId = getCategoryViewModel().budgetId.value!!
                val budgetDao = repository.budgetDao
                budgetDao.database.realm.executeTransaction(DeleteBudgetTransaction(budgetDao, budgetId))
            }
            navigateUpWithResult(102, Bundle())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy and must not outlive it.
        clearCaches()
    }


    /**
     * Results from child screens, chosen by request code, are written into the view model.
     */
    override fun onFragmentResult(requestCode: Int, result: Bundle) {
        when (requestCode) {
            110 -> {
                // -2 means no parent was chosen, so the parent is cleared.
                val accountId = result.getLong("newCategoryId")

                if (accountId != -2L) {
                    val accountNew = categoryRepositoryLazy.value.getItem(accountId)
                    getCategoryViewModel().parentCategory.value = accountNew
                } else {
                    getCategoryViewModel().parentCategory.value = null
                }
            }
            112 -> {
                with(getCategoryViewModel()) {
                    // When the repository reports items in this category, its children are
                    // published through childCategoriesEvent; otherwise the parent reverts to the
                    // one stored for the category.
                    if (categoryRepository.hasItemsInCategory(categoryId)) {
                        childCategoriesEvent.value = categoryRepository.categoryDao.findChildren(categoryId)
                    } else {
                        parentCategory.value = categoryRepository.getItem(categoryId).parent
                    }
                }
            }
            115 -> {
                // The budget id edited on the child screen replaces the current one.
                getCategoryViewModel().budgetId.value = result.getLong("editedCategoryBudgetId")
            }
            116 -> {
                val newIconFile = result.getString("ARG_NEW_CATEGORY_ICON_FILE")
                // A missing file path leaves the current selection as it is.
                if (newIconFile != null) {
                    getCategoryViewModel().selectedIcon.value = CategoryIcon.CategoryIconResource(newIconFile)
                }
            }
        }
    }
}
