/*
 * Shows income, expense and overall-total amounts from the chart view model as a line chart, with
 * an options menu that picks how points and curves are drawn. The view model's maxTimeFlow
 * delivers a [line][tab] grid of amounts, which showSeries turns into chartEntries; updateChart
 * then builds LineData from the visible lines of the selected tab, styled by lineStyle and
 * curveStyle. onViewCreated sets up the chart and its marker once, then registers observers that
 * each end in updateChart. Menu picks are saved to the view model rather than applied directly,
 * and the entriesType and linesType observers copy them back into the two style fields, redraw and
 * refresh the menu's check marks. Views are looked up through an id cache that onDestroyView
 * empties, and ChartMarkerView reads the same entry grid by x index to show the values at a
 * touched point.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import kotlin.jvm.functions.Function0;
import unnamed.LineChartValueFormatter;
import kotlin.Lazy;
import unnamed.ChartViewModel;
import unnamed.CurrencyRepository;
import unnamed.LineChartBinding;
import unnamed.MultiLineTextDrawer;
import kotlin.jvm.internal.Lambda;

public final class LineChartFragment extends Fragment {
    /**
     * Maps an Integer view id to the View found under getView(); filled only by findCachedView and
     * emptied in onDestroyView so views from a destroyed layout are never handed out.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Resolved on the first getValue() through ViewModelInitializer, with this fragment as the
     * store owner; every later call returns the same instance.
     */
    public final Lazy viewModel = LazyKt.lazy(
            new ViewModelInitializer(this)
    );

    public final ChartViewModel getViewModel() {
        return (ChartViewModel) viewModel.getValue();
    }

    public final List<Entry>[][] chartEntries;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Last linesType seen from the view model: 0 linear, 1 stepped, 2 cubic Bezier; any other
     * value leaves the data set's default mode.
     */
    public int curveStyle;

    /**
     * Last entriesType seen from the view model; 0 hides the circles. It stays 0 until the
     * observer first fires.
     */
    public int lineStyle;

    /**
     * Lazy because getResources() needs the fragment to be attached, which is not yet true in the
     * constructor; first read in updateChart.
     */
    public final Lazy colors;

    public final Lazy labels;

    /**
     * Popup the chart draws at a highlighted point; as an inner class it reads the fragment's view
     * model and chartEntries directly.
     */
    public final class ChartMarkerView extends MarkerView {

        /**
         * Id-to-view cache for the marker's own inflated layout, separate from the fragment's
         * cache.
         */
        public final LinkedHashMap viewCache;

        /**
         * Searches the marker layout and caches only non-null results, so an id that is not found
         * is searched again on every call.
         */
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
         * Called by the chart for each highlight before the marker is drawn. Each of the three
         * rows is shown or hidden by tabVisibility entries 0, 1 and 2, in the same order as
         * chartEntries.
         */
        @Override
        public final void refreshContent(Entry e, Highlight highlight) {
            int index;
            boolean isCurrencyBefore;
            LinearLayout labelIncome = (LinearLayout) findCachedView(R.id.labelIncome);

            labelIncome.setVisibility(getViewModel().tabVisibility.getValue()[0] ? View.VISIBLE : View.GONE);
            LinearLayout labelExpense = (LinearLayout) findCachedView(R.id.labelExpense);

            labelExpense.setVisibility(getViewModel().tabVisibility.getValue()[1] ? View.VISIBLE : View.GONE);
            LinearLayout labelTotalBalance = (LinearLayout) findCachedView(R.id.labelTotalBalance);

            labelTotalBalance.setVisibility(getViewModel().tabVisibility.getValue()[2] ? View.VISIBLE : View.GONE);
            // showSeries gives entries the x values 0, 1, 2 and so on, so truncating x gives the
            // list position; for example x 4.0 reads entries.get(4) of each line.
            index = (int) e.getX();
            CurrencyRepository currencyRepository = getViewModel().currencyRepository;
            // The result of hasCents for the default currency is what is passed as the second
            // argument of every value setText below.
            isCurrencyBefore = currencyRepository.hasCents(currencyRepository.settings.getDefaultCurrency());
            ((TextView) findCachedView(R.id.tvDate)).setText(getViewModel().formatTabLabel(
                    index,
                    ((Number) getViewModel().selectedTab.getValue()).intValue()
            ));
            ((AbbreviationTextView) findCachedView(R.id.tvIncomeValue)).setText(getEntryValue(0, index), isCurrencyBefore);
            ((AbbreviationTextView) findCachedView(R.id.tvExpenseValue)).setText(getEntryValue(1, index), isCurrencyBefore);
            // Built from the entry's float y, so the amount carries only float precision, not the
            // view model's original BigDecimal.
            BigDecimal totalBalance = getEntryValue(2, index);

            ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).setText(totalBalance, isCurrencyBefore);
            // For a negative total, the text just set is read back and written again with a
            // leading minus sign.
            if (totalBalance.compareTo(BigDecimal.ZERO) < 0) {
                String totalText = "-" + ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).getText();

                ((AbbreviationTextView) findCachedView(R.id.tvTotalBalanceValue)).setText(totalText);
            }

            // Lets MarkerView measure and lay out with the new texts; it must stay after the
            // setText calls so the size fits them.
            super.refreshContent(e, highlight);
        }

        public final String formatTitle(String title) {
            // Wraps the title with the semi_colon_wrapper string resource format.
            String formatted = getString(R.string.semi_colon_wrapper, title);

            return formatted;
        }

        public ChartMarkerView(Context context) {
            super(context, R.layout.line_chart_marker);
            // Must be assigned before the findCachedView calls below, which read this field.
            viewCache = new LinkedHashMap();
            this.setBackgroundColor(getResources().getColor(R.color.emptyScreenBackground));
            ((TextView) this.findCachedView(R.id.tvIncomeTitle))
                    .setText(this.formatTitle(getString(R.string.income)));
            ((TextView) this.findCachedView(R.id.tvExpenseTitle))
                    .setText(this.formatTitle(getString(R.string.expense)));
            ((TextView) this.findCachedView(R.id.tvTotalBalanceTitle))
                    .setText(this.formatTitle(getString(R.string.overall_total)));
            // Links the marker to the fragment's chart; this needs the fragment view to exist,
            // since findCachedView returns null without it, which holds when it is built in
            // onViewCreated.
            this.setChartView((LineChart) LineChartFragment.this.findCachedView(R.id.chartView));
        }

        public final BigDecimal getEntryValue(int tabIndex, int index) {
            // Reads the list for line tabIndex in the currently selected tab, then the entry at
            // index; an index past the list's end throws IndexOutOfBoundsException.
            return new BigDecimal(chartEntries[tabIndex][((Number) getViewModel().selectedTab.getValue()).intValue()].get(index).getY());
        }
    }

    /**
     * Rebuilds the chart data from scratch from chartEntries, the selected tab, tab visibility and
     * the two style fields, so it can be called after any of them changes.
     */
    public final void updateChart() {
        List dataSets = new ArrayList();

        Integer[] tabs = ChartViewModel.DEFAULT_TABS;
        ArrayList visibleTabs = new ArrayList();

        // Walks the first three DEFAULT_TABS values, each used both as a tabVisibility index and
        // as the line index of chartEntries, keeping their order.
        for (int i = 0; i < 3; i++) {
            Number tab = tabs[i];
            int it = tab.intValue();

            if (getViewModel().tabVisibility.getValue()[it]) {
                visibleTabs.add(tab);
            }
        }

        for (Number visibleTab : (ArrayList<Number>) visibleTabs) {
            int tabIndex = visibleTab.intValue();
            // The selected tab picks the second index, so switching tabs only changes which stored
            // list is drawn.
            List currentEntries = chartEntries[tabIndex][((Number) getViewModel().selectedTab.getValue()).intValue()];
            String label = ((String[]) labels.getValue())[tabIndex];
            LineDataSet dataSet = new LineDataSet(currentEntries, label);
            Lazy colorsRepository = colors;
            int color = ((Integer[]) colorsRepository.getValue())[tabIndex];

            // A whole line and its circles use the series color.
            dataSet.setColor(color);
            color = ((Integer[]) colorsRepository.getValue())[tabIndex];

            dataSet.setCircleColor(color);
            // Lines are 3 wide and no value labels are drawn on the points.
            dataSet.setLineWidth(3.0F);
            dataSet.setDrawValues(false);
            int lineStyle = LineChartFragment.this.lineStyle;
            // Circles are on by default and turned off only for lineStyle 0; any value above 2
            // keeps them with the library's default size.
            dataSet.setDrawCircles(true);
            // For lineStyle 2 the circles are 6 dp with 3 dp holes; for 1 they are 3 dp without
            // holes.
            if (lineStyle != 0) {
                if (lineStyle != 1) {
                    if (lineStyle == 2) {
                        dataSet.setDrawCircleHole(true);
                        dataSet.setCircleRadius(6.0F);
                        dataSet.setCircleHoleRadius(3.0F);
                    }
                } else {
                    dataSet.setDrawCircleHole(false);
                    dataSet.setCircleRadius(3.0F);
                }
            } else {
                dataSet.setDrawCircles(false);
            }

            // The local variable is reused to hold curveStyle for the mode choice.
            lineStyle = LineChartFragment.this.curveStyle;
            if (lineStyle != 0) {
                if (lineStyle != 1) {
                    if (lineStyle == 2) {
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    }
                } else {
                    dataSet.setMode(LineDataSet.Mode.STEPPED);
                }
            } else {
                dataSet.setMode(LineDataSet.Mode.LINEAR);
            }

            // Lines with no entries are left out; if all are empty no data is set and the chart
            // shows the no-data text set in onViewCreated.
            if (dataSet.getEntryCount() != 0) {
                dataSets.add(dataSet);
            }
        }

        int id = R.id.chartView;
        LineChart lineChart = (LineChart) this.findCachedView(id);

        // Drop the current data and highlight state before rebuilding.
        lineChart.clear();
        ((LineChart) this.findCachedView(id)).invalidate();

        // clear() has already left the chart without data, so skipping setData here keeps the
        // no-data state.
        if (!dataSets.isEmpty()) {
            ((LineChart) this.findCachedView(id)).setData(new LineData(dataSets));
        }

        XAxis lineChartXAxisSettings = ((LineChart) this.findCachedView(id)).getXAxis();

        // Pin the x axis minimum to zero.
        lineChartXAxisSettings.setAxisMinimum(0.0F);
        ((LineChart) this.findCachedView(id)).invalidate();
    }

    /**
     * Turns the view model's series ([line][tab], one amount per period) into chart entries at x
     * 0, 1, 2... and redraws.
     */
    public final void showSeries(List<BigDecimal>[][] series) {
        // series must be at least TAB_LIMIT by TAB_COUNT and hold no null list, or indexing
        // throws. Example: series[1][0] = [10.5, 20] becomes entries (0, 10.5) and (1, 20) for the
        // expense line of tab 0.
        for (int line = 0; line < ChartViewModel.TAB_LIMIT; line++) {
            for (int tab = 0; tab < ChartViewModel.TAB_COUNT; tab++) {
                List<Entry> entries = new ArrayList<>();
                List<BigDecimal> amounts = series[line][tab];
                for (int i = 0; i < amounts.size(); i++) {
                    entries.add(new Entry(i, amounts.get(i).floatValue()));
                }
                // The whole cell is replaced, so entries from an earlier, longer series cannot
                // remain.
                chartEntries[line][tab] = entries;
            }
        }
        updateChart();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Clears the menu first so it holds only the items inflated here.
        menu.clear();
        inflater.inflate(R.menu.line_chart_menu, menu);
    }

    /*
     * Inflates the layout and binds it to the view model.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        LineChartBinding binding = (LineChartBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_line_chart, container, false);

        // Ties the layout's data bindings to the view lifecycle, so they stop updating once the
        // view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed layout; the next onCreateView makes new ones
        // that must be looked up again.
        this.viewCache.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");


        // Each item only saves a number: item_line, item_point and item_circle set entriesType to
        // 0, 1 and 2, the other three set linesType likewise. The observers registered in
        // onViewCreated then update the style fields and redraw. Returning true marks the item as
        // handled.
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

        // Shows dividers between the menu's item groups.
        MenuCompat.setGroupDividerEnabled(menu, true);

        int menuId;
        // While the value is null no item is checked; any value other than 0 or 1 checks
        // item_circle, and the same holds for item_smooth below.
        Integer selectedLineType = (Integer) getViewModel().entriesType.getValue();
        if (selectedLineType != null) {
            int it = selectedLineType;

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

            // findItem gives null if the inflated menu lacks that id, so the check only runs for
            // items that exist.
            MenuItem selectedLineTypeMenuItem = menu.findItem(menuId);
            if (selectedLineTypeMenuItem != null) {
                selectedLineTypeMenuItem.setChecked(true);
            }
        }

        Integer selectedLineStyle = (Integer) getViewModel().linesType.getValue();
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

        // Only outside portrait is the flag set on the decor view; each null check covers a
        // detached fragment, a missing window or a missing decor view.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            Activity activity = getActivity();

            if (activity != null) {
                Window window = activity.getWindow();

                if (window != null) {
                    View decorView = window.getDecorView();

                    if (decorView != null) {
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

        // Throws at once if the layout has no toolbar, rather than failing later inside
        // setSupportActionBar.
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");

        AppCompatActivity appCompatActivity;
        FragmentActivity activity = this.getActivity();

        // Hosts that are not an AppCompatActivity get no support action bar, and the block below
        // is skipped.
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
            // Hides the title and shows the up arrow on the toolbar just installed.
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }

        // Without this, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected are
        // not called for this fragment.
        this.setHasOptionsMenu(true);
        int chartViewId = R.id.chartView;
        LineChart chartView = (LineChart) this.findCachedView(chartViewId);

        chartView.setDescription(null);
        XAxis xAxis = chartView.getXAxis();

        // Granularity 1 keeps x labels on whole indices, which match the x positions from
        // showSeries; about three labels are drawn.
        xAxis.setGranularity(1.0F);
        xAxis.setLabelCount(3);
        xAxis.setAxisMinimum(0.0F);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary));

        chartView.getAxisLeft().setTextColor(ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary));

        chartView.getAxisRight().setTextColor(ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary));

        ViewPortHandler viewPortHandler = chartView.getViewPortHandler();

        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "viewPortHandler");
        XAxis lineChartXAxisSettings = chartView.getXAxis();

        Intrinsics.checkNotNullExpressionValue(lineChartXAxisSettings, "xAxis");
        Transformer it = chartView.getTransformer(YAxis.AxisDependency.LEFT);

        Intrinsics.checkNotNullExpressionValue(it, "getTransformer(YAxis.AxisDependency.LEFT)");

        // The replacement x-axis renderer is built from the chart's own viewport handler, x axis
        // and left-axis transformer; the extra 20 bottom offset leaves room below the axis for its
        // labels.
        chartView.setXAxisRenderer(new MultiLineTextDrawer(viewPortHandler,
                lineChartXAxisSettings,
                it)
        );
        chartView.setExtraBottomOffset(20.0F);
        ((LineChart) this.findCachedView(chartViewId))
                .getXAxis().setValueFormatter(new LineChartValueFormatter(this));
        LargeValueFormatter yAxisValueFormatter = new LargeValueFormatter();

        // Values of a thousand or more get a short suffix; for example 1500 is shown as 1.5K,
        // while values below 1000 get the empty suffix.
        yAxisValueFormatter.setSuffix(new String[]{"", "K", "M", "B", "T"});
        chartView.getAxisLeft().setValueFormatter(yAxisValueFormatter);
        chartView.getAxisRight().setValueFormatter(yAxisValueFormatter);
        chartView.getLegend().setEnabled(false);
        chartView.getLegend().setTextColor(ContextCompat.getColor(this.requireContext(), R.color.textColorPrimary));
        Context context = chartView.getContext();

        // Must come after the chart is found, because the marker's constructor looks up chartView
        // through this fragment.
        chartView.setMarker(new LineChartFragment.ChartMarkerView(context));
        chartView.setNoDataText(getString(R.string.pie_chart_no_data));
        chartView.setNoDataTextColor(chartView.getResources().getColor(R.color.titleTextColor));
        // Observers use the view lifecycle owner, so they stop at onDestroyView and are registered
        // again with each new view without piling up. Only maxTimeFlow brings new amounts; the
        // other streams redraw from the stored chartEntries.
        getViewModel().maxTimeFlow.observe(getViewLifecycleOwner(), this::showSeries);
        getViewModel().selectedTab.observe(getViewLifecycleOwner(), tab -> updateChart());
        getViewModel().tabVisibility.observe(getViewLifecycleOwner(), visibility -> updateChart());
        getViewModel().filterFlow.observe(getViewLifecycleOwner(), currency -> updateChart());
        getViewModel().events.observe(getViewLifecycleOwner(), event -> updateChart());
        getViewModel().entriesType.observe(getViewLifecycleOwner(), type -> {
            // The boxed value is unboxed here, so a null entriesType would throw.
            lineStyle = type;
            updateChart();
            // Makes the system call onPrepareOptionsMenu again so the checked item matches the new
            // style.
            requireActivity().invalidateOptionsMenu();
        });
        getViewModel().linesType.observe(getViewLifecycleOwner(), style -> {
            curveStyle = style;
            updateChart();
            requireActivity().invalidateOptionsMenu();
        });
    }

    /**
     * Returns null before the view exists, after it is destroyed, or when the id is absent; only
     * views that are found are cached.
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
                // The order must match the line index of chartEntries and labels: income, expense,
                // overall total.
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

        // Starting every cell as an empty list lets updateChart run before any series arrives; all
        // data sets are then skipped and the no-data text shows.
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
