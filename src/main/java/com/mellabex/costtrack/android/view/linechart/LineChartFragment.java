package com.mellabex.costtrack.android.view.linechart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GroupDividerMenu;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import unnamed.LineChartValueFormatter;
import unnamed.ChartEntry;
import kotlin.Lazy;
import unnamed.Highlight;
import unnamed.ChartViewModel;
import unnamed.Transformer;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.ChartMarkerConfig;
import unnamed.CurrencyRepository;
import unnamed.FragmentDispatcher;
import unnamed.FragmentLineChartBinding;
import unnamed.DensityUtils;
import unnamed.MultiLineTextDrawer;
import unnamed.VerticalAxis;
import unnamed.EntriesTypeObserver;
import kotlin.jvm.internal.Lambda;
import unnamed.SuffixFormatter;
import unnamed.MenuCompat;
import unnamed.XAxisSettings;
import unnamed.ViewPortHandler;
import unnamed.MaxTimeObserver;
import unnamed.VisibilityObserver;
import unnamed.FilterObserver;
import unnamed.EventObserver;
import unnamed.StyleObserver;

/**
 * Line chart screen with three series (income, expense, overall total), each shown for the
 * selected tab; series index 0, 1 and 2 is used consistently for colors, labels, visibility flags
 * and chartEntries rows.
 */
public final class LineChartFragment extends Fragment {
    /**
     * Views looked up by id from the fragment root; cleared in onDestroyView so a recreated view
     * never returns views from the old hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public final Lazy viewModel = LazyKt.lazy(
            new ViewModelInitializer(this)
    );

    public final ChartViewModel getViewModel() {
        return (ChartViewModel) viewModel.getValue();
    }

    /**
     * Indexed as [series][selected tab]; every cell starts as an empty list, so reads never hit
     * null before data arrives.
     */
    public final List<ChartEntry>[][] chartEntries;

    public static final int DEFAULT_INDEX = 0;

    /**
     * 0, 1 or 2, mapped in updateChart to a mode value of 1, 2 or 4; any other value leaves the
     * mode untouched.
     */
    public int curveStyle;

    /**
     * 0 turns the option controlled by E off, 1 and 2 turn it on with different sizes; other
     * values keep E true with no sizing.
     */
    public int lineStyle;

    public final Lazy colors;

    public final Lazy labels;

    public final class ChartMarkerView extends MarkerView {

        /**
         * Per-marker cache, separate from the fragment's, because lookups here search the marker's
         * own layout.
         */
        public final LinkedHashMap viewCache;

        public final View findCachedView(int id) {
            Integer key = id;
            LinkedHashMap cache = this.viewCache;
            View view = (View)cache.get(key);
            if (view == null) {
                view = this.findViewById(id);
                if (view != null) {
                    cache.put(key, view);
                }
            }

            return view;
        }


        /**
         * Runs for each highlighted point; rows are shown or hidden from the current visibility
         * flags so the marker matches the visible series.
         */
        @Override
        public final void b(ChartEntry e, Highlight highlight) {
            int index;
            boolean isCurrencyBefore;
            LinearLayout labelIncome = (LinearLayout) findCachedView(R.id.labelIncome);

            labelIncome.setVisibility(getViewModel().tabVisibility.d()[0] ? View.VISIBLE : View.GONE);
            LinearLayout labelExpense = (LinearLayout) findCachedView(R.id.labelExpense);

            labelExpense.setVisibility(getViewModel().tabVisibility.d()[1] ? View.VISIBLE : View.GONE);
            LinearLayout labelTotalBalance = (LinearLayout) findCachedView(R.id.labelTotalBalance);

            labelTotalBalance.setVisibility(getViewModel().tabVisibility.d()[2] ? View.VISIBLE : View.GONE);
            // The entry's x value is used as the list position, so x values are assumed to equal
            // 0-based positions in each series list.
            index = (int) e.b();
            CurrencyRepository currencyRepository = getViewModel().currencyRepository;
            isCurrencyBefore = currencyRepository.hasCents(currencyRepository.settings.getDefaultCurrency());
            ((TextView) findCachedView(R.id.tvDate)).setText(getViewModel().formatTabLabel(
                    index,
                    ((Number) getViewModel().selectedTab.d()).intValue()
            ));
            ((AbbreviationTextView) findCachedView(R.id.tvIncomeValue)).setText(getEntryValue(0, index), isCurrencyBefore);
            ((AbbreviationTextView) findCachedView(R.id.tvExpenseValue)).setText(getEntryValue(1, index), isCurrencyBefore);
            // Kept in a variable because its sign decides whether a minus is added below.
            BigDecimal totalBalance = getEntryValue(2, index);

            ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).setText(totalBalance, isCurrencyBefore);
            // A minus is prepended to the displayed text for negative totals, so the text set just
            // before must not already carry a sign; a total of zero gets none.
            if (totalBalance.compareTo(BigDecimal.ZERO) < 0) {
                String totalText = "-" + ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).getText();

                ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).setText(totalText);
            }

            // Called last so the base class lays out the marker after all texts are set.
            super.b(e, highlight);
        }

        public final String formatTitle(String title) {
            String formatted = getString(R.string.semi_colon_wrapper, title);

            return formatted;
        }

        public ChartMarkerView(Context context) {
            super(context);
            viewCache = new LinkedHashMap();
            this.setBackgroundColor(getResources().getColor(R.color.emptyScreenBackground));
            ((TextView) this.findCachedView(R.id.tvIncomeTitle))
                    .setText(this.formatTitle(getString(R.string.income)));
            ((TextView) this.findCachedView(R.id.tvExpenseTitle))
                    .setText(this.formatTitle(getString(R.string.expense)));
            ((TextView) this.findCachedView(R.id.tvTotalBalanceTitle))
                    .setText(this.formatTitle(getString(R.string.overall_total)));
            // The chart is taken from the fragment's view, so the marker must be built after the
            // fragment view exists, as in onViewCreated.
            this.setChartView((LineChart) LineChartFragment.this.findCachedView(R.id.chartView));
        }

        /**
         * Reads the same position from another series; throws if that series list for the selected
         * tab is shorter than index.
         */
        public final BigDecimal getEntryValue(int tabIndex, int index) {
            return new BigDecimal(chartEntries[tabIndex][((Number) getViewModel().selectedTab.d()).intValue()].get(index).a());
        }
    }

    /**
     * Rebuilds all data sets from scratch for the visible series and selected tab; call again
     * after any change to data, visibility or style.
     */
    public final void updateChart() {
        List dataSets = new ArrayList();

        Integer[] tabs = ChartViewModel.DEFAULT_TABS;
        ArrayList visibleTabs = new ArrayList();

        // Only the first three default tabs are checked, matching the three series.
        for (int i = 0; i < 3; i++) {
            Number tab = tabs[i];
            int it = tab.intValue();

            if (getViewModel().tabVisibility.d()[it]) {
                visibleTabs.add(tab);
            }
        }

        for (Number visibleTab : (ArrayList<Number>) visibleTabs) {
            int tabIndex = visibleTab.intValue();
            List currentEntries = chartEntries[tabIndex][((Number) getViewModel().selectedTab.d()).intValue()];
            String label = ((String[]) labels.getValue())[tabIndex];
            LineDataSet dataSet = new LineDataSet(label, currentEntries);
            Lazy colorsRepository = colors;
            int color = ((Integer[]) colorsRepository.getValue())[tabIndex];

            // Color lists are created on demand and then reset to exactly one color so a whole
            // line and its circles use the series color.
            if (dataSet.a_3 == null) {
                dataSet.a_3 = new ArrayList<Integer>();
            }

            List lineColors = dataSet.a_3;
            lineColors.clear();
            lineColors.add(color);
            color = ((Integer[]) colorsRepository.getValue())[tabIndex];

            if (dataSet.z == null) {
                dataSet.z = new ArrayList<Integer>();
            }

            List circleColors = dataSet.z;
            circleColors.clear();
            circleColors.add(color);
            dataSet.x = DensityUtils.b(3.0F);
            dataSet.j = false;
            int lineStyle = LineChartFragment.this.lineStyle;
            dataSet.E = true;
            // For lineStyle 2, B and C are set to 6 dp and 3 dp; for 1, only B is set to 3 dp with
            // F off.
            if (lineStyle != 0) {
                if (lineStyle != 1) {
                    if (lineStyle == 2) {
                        dataSet.F = true;
                        dataSet.B = DensityUtils.b(6.0F);
                        dataSet.C = DensityUtils.b(3.0F);
                    }
                } else {
                    dataSet.F = false;
                    dataSet.B = DensityUtils.b(3.0F);
                }
            } else {
                dataSet.E = false;
            }

            lineStyle = LineChartFragment.this.curveStyle;
            if (lineStyle != 0) {
                if (lineStyle != 1) {
                    if (lineStyle == 2) {
                        dataSet.y = 4;
                    }
                } else {
                    dataSet.y = 2;
                }
            } else {
                dataSet.y = 1;
            }

            // Data sets with no entries are left out, so a chart whose every visible series is
            // empty shows the no-data text.
            if (dataSet.r0() != 0) {
                dataSets.add(dataSet);
            }
        }

        int id = R.id.chartView;
        LineChart lineChart = (LineChart) this.findCachedView(id);

        // Drop the current data and highlight state before rebuilding.
        lineChart.b = null;
        lineChart.x = false;
        lineChart.y = null;
        lineChart.m.b = null;
        ((LineChart) this.findCachedView(id)).invalidate();

        // setData is skipped for an empty list, leaving data null from the reset above.
        if (!dataSets.isEmpty()) {
            ((LineChart) this.findCachedView(id)).setData(new LineData(dataSets));
        }

        XAxisSettings lineChartXAxisSettings = ((LineChart) this.findCachedView(id)).getXAxis();

        // Pin the x axis minimum to zero.
        lineChartXAxisSettings.x = true;
        lineChartXAxisSettings.z = 0.0F;
        // Range is recomputed from the current maximum against a minimum of 0; e.g. a maximum of
        // 11 gives a range of 11.
        lineChartXAxisSettings.A = Math.abs(lineChartXAxisSettings.y - 0.0F);
        ((LineChart) this.findCachedView(id)).invalidate();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Cleared first so menus added by the host activity do not remain alongside this one.
        menu.clear();
        inflater.inflate(R.menu.line_chart_menu, menu);
    }

    /*
     * Inflates the layout and binds it to the view model.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        FragmentLineChartBinding binding = (FragmentLineChartBinding) ViewDataBinding.Y(inflater,
                R.layout.fragment_line_chart, container, false, null);

        // Setting the lifecycle owner lets bound values update the layout while the view is alive.
        binding.g0(getViewLifecycleOwner());
        binding.setViewModel(getViewModel());
        return binding.n;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");


        // Entry types 0 to 2 and line types 0 to 2 here must match the values mapped back in
        // onPrepareOptionsMenu.
        switch (item.getItemId()) {
            case R.id.item_line:
                getViewModel().saveEntriesType(0);
                return true;
            case R.id.item_point:
                getViewModel().saveEntriesType(1);
                return true;
            case R.id.item_circle:
                getViewModel().saveEntriesType(2);
                return true;
            case R.id.item_direct:
                getViewModel().saveLinesType(0);
                return true;
            case R.id.item_square:
                getViewModel().saveLinesType(1);
                return true;
            case R.id.item_smooth:
                getViewModel().saveLinesType(2);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
     * Highlighting saved selected chart style.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");

        // Group dividers separate the two radio groups; API 28 and later use the compat helper
        // when the menu lacks the direct call.
        if (menu instanceof GroupDividerMenu) {
            ((GroupDividerMenu) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 28) {
           MenuCompat.f(menu);
        }

        int menuId;
        Integer selectedLineType = (Integer) getViewModel().entriesType.d();
        if (selectedLineType != null) {
            int it = selectedLineType;

            // Any saved value other than 0 or 1 checks the last item, so out-of-range values still
            // show a choice.
            switch (it) {
                case 0:
                    menuId = R.id.item_line;
                    break;
                case 1:
                    menuId = R.id.item_point;
                    break;
                default:
                    menuId = R.id.item_circle;
                    break;
            }

            MenuItem selectedLineTypeMenuItem = menu.findItem(menuId);
            if (selectedLineTypeMenuItem != null) {
                selectedLineTypeMenuItem.setChecked(true);
            }
        }

        Integer selectedLineStyle = (Integer) getViewModel().linesType.d();
        if (selectedLineStyle != null) {
            int it = selectedLineStyle;

            switch(it) {
                case 0:
                    menuId = R.id.item_direct;
                    break;
                case 1:
                    menuId = R.id.item_square;
                    break;
                default:
                    menuId = R.id.item_smooth;
                    break;
            }

            MenuItem selectedLineStyleMenuItem = menu.findItem(menuId);
            if (selectedLineStyleMenuItem != null) {
                selectedLineStyleMenuItem.setChecked(true);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // In any orientation except portrait the status bar is hidden while the screen is resumed.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            Activity activity = getActivity();

            if (activity != null) {
                Window window = activity.getWindow();

                if (window != null) {
                    View decorView = window.getDecorView();

                    if (decorView != null) {
                        // Value 4 is View.SYSTEM_UI_FLAG_FULLSCREEN.
                        decorView.setSystemUiVisibility(4);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);

        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");

        AppCompatActivity appCompatActivity;
        FragmentActivity activity = this.getActivity();

        // Hosts other than AppCompatActivity get no action bar setup; the toolbar stays in the
        // layout unused.
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        } else {
            appCompatActivity = null;
        }

        if (appCompatActivity != null) {
            ((AppCompatActivity) appCompatActivity).setSupportActionBar(toolbar);
        }

        FragmentActivity currentActivity = this.getActivity();

        if (currentActivity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) currentActivity;
        } else {
            appCompatActivity = null;
        }

        ActionBar actionBar;

        if (appCompatActivity != null) {
            actionBar = ((AppCompatActivity) appCompatActivity).getSupportActionBar();
        } else {
            actionBar = null;
        }

        if (actionBar != null) {
            actionBar.s(null);
            actionBar.n(true);
            actionBar.o();
        }

        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        this.setHasOptionsMenu(true);
        int chartViewId = R.id.chartView;
        LineChart chartView = (LineChart) this.findCachedView(chartViewId);

        chartView.setDescription(null);
        ChartMarkerConfig xAxis = chartView.getXAxis();

        xAxis.o = 1.0F;
        xAxis.p = true;
        xAxis.n = 3;
        xAxis.x = true;
        xAxis.z = 0.0F;
        // Same minimum-zero pinning as updateChart, applied before any data is set.
        xAxis.A = Math.abs(xAxis.y - 0.0F);
        xAxis.D = 2;
        xAxis.e = ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary);

        chartView.getAxisLeft().e = ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary);

        chartView.getAxisRight().e = ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary);

        ViewPortHandler viewPortHandler = chartView.getViewPortHandler();

        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "viewPortHandler");
        ChartMarkerConfig lineChartXAxisSettings = chartView.getXAxis();

        Intrinsics.checkNotNullExpressionValue(lineChartXAxisSettings, "xAxis");
        Transformer it = chartView.b(VerticalAxis.Dependency.LEFT);

        Intrinsics.checkNotNullExpressionValue(it, "getTransformer(YAxis.AxisDependency.LEFT)");

        chartView.setXAxisRenderer(new MultiLineTextDrawer(viewPortHandler,
                lineChartXAxisSettings,
                it)
        );
        // Extra bottom space leaves room for the multi-line x labels drawn by the custom renderer.
        chartView.setExtraBottomOffset(20.0F);
        ((LineChart) this.findCachedView(chartViewId))
                .getXAxis().f = new LineChartValueFormatter(this);
        SuffixFormatter yAxisValueFormatter = new SuffixFormatter();

        // Suffix steps for axis values: the first has no suffix, then K, M, B, T.
        yAxisValueFormatter.a = new String[]{"", "K", "M", "B", "T"};
        chartView.getAxisLeft().f = yAxisValueFormatter;
        chartView.getAxisRight().f = yAxisValueFormatter;
        chartView.getLegend().a = false;
        chartView.getLegend().e = ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary);
        Context context = chartView.getContext();

        // Created after the chart setup because the marker constructor looks up the chart view.
        chartView.setMarker(new LineChartFragment.ChartMarkerView(context));
        chartView.setNoDataText(getString(R.string.pie_chart_no_data));
        chartView.setNoDataTextColor(chartView.getResources().getColor(R.color.titleTextColor));
        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again on recreation.
        getViewModel().maxTimeFlow.e(getViewLifecycleOwner(), new MaxTimeObserver(this, 1));
        getViewModel().selectedTab.e(getViewLifecycleOwner(), new FragmentDispatcher(this, 1));
        getViewModel().tabVisibility.e(getViewLifecycleOwner(), new VisibilityObserver(this, 1));
        getViewModel().filterFlow.e(getViewLifecycleOwner(), new FilterObserver(this, 1));
        getViewModel().events.e(getViewLifecycleOwner(), new EventObserver(this, 1));
        getViewModel().entriesType.e(getViewLifecycleOwner(), new EntriesTypeObserver(this, 1));
        getViewModel().linesType.e(getViewLifecycleOwner(), new StyleObserver(this, 1));
    }

    /**
     * Returns null when the fragment has no view yet or the id is absent; only found views are
     * cached.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(id);
        View result;
        if (view != null) {
            result = view;
        } else {
            result = this.getView();
            if (result == null) {
                return null;
            }

            view = result.findViewById(id);
            if (view == null) {
                return null;
            }

            result = view;
            cache.put(id, view);
        }

        return result;
    }

    public LineChartFragment() {
        super();
        final class ColorsInitializer extends Lambda<Integer[]> implements Function0<Integer[]> {
            public ColorsInitializer() {
                super(0);
            }

            @Override
            public final Integer[] invoke() {
                return new Integer[]{

                        getResources().getColor(R.color.incomeColor),
                        getResources().getColor(R.color.expenseColor),
                        getResources().getColor(R.color.colorTotalBalance)
                };
            }
        }

        colors = LazyKt.lazy(new ColorsInitializer());
        final class LabelsInitializer extends Lambda<String[]> implements Function0<String[]> {
            public LabelsInitializer() {
                super(0);
            }

            @Override
            public final String[] invoke() {
                String income = getString(R.string.income);
                Intrinsics.checkNotNullExpressionValue(income, "getString(this)");
                String expense = getString(R.string.expense);
                Intrinsics.checkNotNullExpressionValue(expense, "getString(this)");
                String overallTotal = getString(R.string.overall_total);
                Intrinsics.checkNotNullExpressionValue(overallTotal, "getString(this)");
                return new String[]{income, expense, overallTotal};
            }
        }

        labels = LazyKt.lazy(new LabelsInitializer());

        // Rows are TAB_LIMIT and columns TAB_COUNT, so TAB_LIMIT must cover the three series
        // indexes and TAB_COUNT every selectable tab.
        List[][] grid = new List[ChartViewModel.TAB_LIMIT][];
        for (int row = 0; row < ChartViewModel.TAB_LIMIT; row++) {
            List[] columns = new List[ChartViewModel.TAB_COUNT];
            for (int col = 0; col < ChartViewModel.TAB_COUNT; col++) {
                columns[col] = EmptyList.INSTANCE;
            }
            grid[row] = columns;
        }
        chartEntries = grid;
    }
}
