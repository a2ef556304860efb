/*
 * Screen for editing a category budget: it shows a data-bound form and keeps the user's edits in a
 * LongKeyViewModel, obtained lazily and keyed by the category id from the navigation arguments.
 * The save menu item writes the edits to the store. View lookups go through a per-view cache that
 * is emptied when the view is destroyed. Picker dialogs report back through onSingleItemChosen,
 * which writes the chosen index into the week or month start field depending on the period, and
 * currency choices arrive through onFragmentResult. A successful save navigates up with the saved
 * budget id as its result.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AmountFormatter;
import unnamed.AndroidUtils;
import unnamed.BudgetPeriod;
import unnamed.RealmRepository;
import unnamed.BudgetViewBinder;
import unnamed.CategoryArgs;
import unnamed.ClickListener;
import unnamed.CurrencyClickListener;
import unnamed.DeleteClickListener;
import unnamed.EditCategoryBudgetBinding;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LongKeyViewModel;
import unnamed.MonthStartClickListener;
import androidx.navigation.NavArgsLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import unnamed.SaveBudgetRequest;
import unnamed.TrackerRepository;

public final class EditCategoryBudgetFragment extends NavigationFragment implements ItemsSelectDialog.SelectionListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps a view id to its found view for the current view hierarchy; it must be emptied when
     * that hierarchy is destroyed, or later lookups would return views from the old layout.
     */
    public final LinkedHashMap<Integer, View> viewCache;

    @Override
    public void clearCaches() {
        viewCache.clear();
    }

    @Override
    public Integer getNavigationIcon() {
        return R.drawable.ic_close_black_24dp;
    }

    /**
     * Returns null before the view exists or after it is gone, and also when the id is not in the
     * layout; misses are not cached, so a later call searches again.
     */
    public View getCachedView(int id) {
        View cached = viewCache.get(id);
        if (cached != null)
            return cached;
        View view = getView();
        if (view == null)
            return null;
        View found = view.findViewById(id);
        if (found != null)
            viewCache.put(id, found);
        return found;
    }

    /**
     * Parsed only on first access, through ArgumentsProvider, so reading it throws if the fragment
     * was created without arguments.
     */
    public final NavArgsLazy<CategoryArgs> args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CategoryArgs.class), new ArgumentsProvider(this));
    /**
     * Assigned in the instance initializer at the end of the class; the view model is resolved
     * only on the first getViewModel call, which needs the arguments to be set by then.
     */
    public final Lazy viewModel$delegate;
    public final Lazy handler = LazyKt.lazy(new ComponentGetter(this));

    public LongKeyViewModel getViewModel() {
        return (LongKeyViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onMultiItemsChanged(boolean[] checked) {
    }

    /**
     * The index goes into a different field depending on the current period: with MONTH, index 4
     * sets startDay to 4, and with WEEK or TWO_WEEKS it sets firstDayOfWeek. Any other period, or
     * no period yet, drops the choice.
     */
    @Override
    public void onSingleItemChosen(int index) {
        LongKeyViewModel viewModel = getViewModel();
        BudgetPeriod period = viewModel.periodType.getValue();
        if (period == null)
            return;
        switch (period) {
            case WEEK:
            case TWO_WEEKS:
                viewModel.firstDayOfWeek.setValue(index);
                break;
            case MONTH:
                viewModel.startDay.setValue(index);
                break;
            default:
                break;
        }
    }

    public void showItemsSelectDialog(int titleRes, int selected, ArrayList<String> items) {
        if (getActivity() != null) {
            // Request code 1000 and this fragment as target let the dialog call back into the
            // SelectionListener methods; nothing is shown while the fragment has no activity.
            ItemsSelectDialog dialog = ItemsSelectDialog.Factory.newSingleChoiceInstance(getString(titleRes), items, true, selected);
            dialog.setTargetFragment(this, 1000);
            dialog.show(getParentFragmentManager(), "ItemsSelectDialog");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.save_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.saveButton) {
            // The limit text is parsed as a US-style decimal; a result equal to zero only shows an
            // alert and leaves the user on the screen.
            BigDecimal amount = AmountFormatter.Companion.parseUsDecimal(getViewModel().title);
            if (Intrinsics.areEqual(amount, BigDecimal.ZERO)) {
                getMainActivity().showAlert("", getString(R.string.budget_zero_amount_alert), null);
            } else {
                LongKeyViewModel viewModel = getViewModel();
                long id = (viewModel.budgetId);
                String limit = viewModel.title;
                String currency = viewModel.currency.getValue();
                // Saving needs a currency; if none is set, this throws before anything is written.
                Intrinsics.checkNotNull(currency);
                boolean includeSubcategories = viewModel.isIncluded.getValue();
                boolean active = viewModel.isPaused.getValue();
                BudgetPeriod period = viewModel.periodType.getValue();
                Integer weekStart = viewModel.firstDayOfWeek.getValue();
                // The start day only counts when its option is switched on
                Integer usedWeekStart = Intrinsics.areEqual(viewModel.isBiWeekly.getValue(), true)
                        ? weekStart
                        : null;
                // An unset start day, or one whose option is off, is stored as 0: with isBiWeekly
                // false and firstDayOfWeek 3, weekStartIndex becomes 0.
                int weekStartIndex = usedWeekStart == null ? 0 : usedWeekStart;
                Integer monthStart = viewModel.startDay.getValue();
                Integer usedMonthStart = Intrinsics.areEqual(viewModel.isMonthly.getValue(), true)
                        ? monthStart
                        : null;
                int monthStartIndex = usedMonthStart == null ? 0 : usedMonthStart;

                TrackerRepository repository = viewModel.budgetRepository;
                RealmRepository store = repository.budgetDao;
                SaveBudgetRequest request = new SaveBudgetRequest(id, store, limit, currency, includeSubcategories, active, period, weekStartIndex, monthStartIndex);
                // The request runs inside the store's Realm session, and its Number result is
                // taken as the id of the saved budget.
                long editedEntityId = ((Number) store.database.useRealm(request)).longValue();
                Bundle bundle = new Bundle();
                bundle.putSerializable("editedCategoryBudgetId", editedEntityId);
                // Result code 115 carries the saved id under "editedCategoryBudgetId" back to the
                // previous screen.
                AndroidUtils.navigateUpWithResult(this, 115, bundle);
            }
            // The save item counts as handled even when only the zero-amount alert was shown.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getMainActivity().setSupportActionBar(view.findViewById(R.id.toolbar));

        ((AppCompatSpinner) getCachedView(R.id.periodSelectSpinner)).setSelection(getViewModel().periodType.getValue().ordinal());
        ((AppCompatSpinner) getCachedView(R.id.periodSelectSpinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position maps straight to an enum constant, and the selection set
                // above uses the ordinal, so the spinner entries must follow BudgetPeriod's
                // declaration order.
                getViewModel().periodType.setValue(BudgetPeriod.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ((LinearLayout) getCachedView(R.id.weekStartContainer)).setOnClickListener(new ClickListener(this, 1));

        ((LinearLayout) getCachedView(R.id.monthStartContainer)).setOnClickListener(new MonthStartClickListener(this));

        ((EditText) getCachedView(R.id.limitEditText)).setText(getViewModel().title);
        ((EditText) getCachedView(R.id.limitEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is stored as "0.00", which keeps the later parse in the save
                // path working on a numeric string.
                String newLimit = s != null ? s.toString() : "0.00";
                getViewModel().title = newLimit;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        ((LinearLayout) getCachedView(R.id.currencyContainer)).setOnClickListener(new CurrencyClickListener(this));

        ((LinearLayout) getCachedView(R.id.includeSubcategories)).setVisibility(args.getValue().includeSubcategories ? View.VISIBLE : View.GONE);

        ((TextView) getCachedView(R.id.deleteButton)).setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle data) {
        // Only request code 100 is handled here; a result without "selectedCurrency" leaves the
        // current currency as it is.
        if (requestCode == 100) {
            String currency = data.getString("selectedCurrency");
            if (currency != null) {
                getViewModel().currency.setValue(currency);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        EditCategoryBudgetBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_category_budget, container, false);
        binding.setBudgetBinder((BudgetViewBinder) handler.getValue());
        binding.setViewModel(getViewModel());
        // Using the view's lifecycle lets LiveData bindings stop when the view is destroyed, even
        // though the fragment and its view model stay alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view, so no cached view from the destroyed
        // layout is handed out once a new view is created.
        clearCaches();
    }

    {
        viewCache = new LinkedHashMap<>();
        // The view model comes from ViewModelCreator with ParamsProvider supplying the category
        // id, and it is not built until it is first requested.
        viewModel$delegate = LazyKt.lazy(new ViewModelCreator(this, new ParamsProvider(this)));
    }
}
