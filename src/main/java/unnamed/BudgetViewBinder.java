/*
 * Turns a BudgetInfo into display text and colours for a budget view. formatPeriod and
 * describeBudget produce labels for the budget's period, formatAmount runs amounts through the
 * injected formatter, and colorForPercent maps a spend percentage to a colour. bindBudget combines
 * these: it shows or hides the layout and the optional over-budget icon, then writes the period
 * text and a spent/limit line whose percentage is coloured.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.BudgetLayout;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;

public final class BudgetViewBinder {
    public final Context context;

    public final PriceFormatter abbreviationFormatter;

    public final DateRangeFormatter timePeriodFormatter;

    public BudgetViewBinder(Context context, PriceFormatter abbreviationFormatter, DateRangeFormatter timePeriodFormatter) {
        this.context = context;
        this.abbreviationFormatter = abbreviationFormatter;
        this.timePeriodFormatter = timePeriodFormatter;
    }

    /**
     * Each period picks a formatter call over the same date range, and MONTH also passes the first
     * day of the week. A period value not listed throws NoWhenBranchMatchedException.
     */
    public final String formatPeriod(BudgetInfo budgetInfo) {
        DateRange period = budgetInfo.getDateRange();
        switch (budgetInfo.getPeriod()) {
            case DAY:
                return this.timePeriodFormatter.formatDay(period);
            case WEEK:
            case TWO_WEEKS:
                return this.timePeriodFormatter.formatDayRange(period);
            case MONTH:
                return this.timePeriodFormatter.formatPeriod(period, budgetInfo.getFirstDayOfWeek());
            case QUARTER:
            case HALF_YEAR:
                return this.timePeriodFormatter.formatDayMonthYearRange(period);
            case YEAR:
                return this.timePeriodFormatter.formatYear(period);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null budget yields the no-value string; otherwise the result is the period label, a comma,
     * the formatted limit and the currency, shaped as "<label>, <limit> <currency>".
     */
    public final String describeBudget(BudgetInfo budgetInfo) {
        String message;
        if (budgetInfo != null) {
            StringBuilder builder = new StringBuilder();
            BudgetPeriod period = budgetInfo.getPeriod();
            int i;
            // The switch is on the enum's ordinal, so these cases rely on the declaration order of
            // BudgetPeriod; reordering its constants would change which label is shown.
            switch (period.ordinal()) {
                case 0:
                    i = R.string.budget_period_day;
                    break;
                case 1:
                    i = R.string.budget_period_week;
                    break;
                case 2:
                    i = R.string.budget_period_two_weeks;
                    break;
                case 3:
                    i = R.string.budget_period_month;
                    break;
                case 4:
                    i = R.string.budget_period_quarter;
                    break;
                case 5:
                    i = R.string.budget_period_half_year;
                    break;
                case 6:
                    i = R.string.budget_period_year;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = context.getString(i);
            message = builder.append(string).append(", ").append(formatAmount(budgetInfo.getLimit())).append(' ').append(budgetInfo.getCurrency()).toString();
        } else {
            message = context.getString(R.string.budget_no_value);
        }
        return message;

    }

    public final String formatAmount(BigDecimal decimal) {
        String string = abbreviationFormatter.format(decimal, false);
        return string;
    }

    // Below 51% green, below 71% yellow, below 100% orange, otherwise red.
    public final int colorForPercent(BigDecimal percent) {
        // The boundaries use compareTo, so scale is ignored: 50.99 is green, 51 and 70.9 are
        // yellow, 71 and 99.99 are orange, and 100 or more is red.
        int colorRes;
        if (percent.compareTo(BigDecimal.valueOf(51)) < 0) {
            colorRes = R.color.budgetGreen;
        } else {
            if (percent.compareTo(BigDecimal.valueOf(51)) >= 0 && percent.compareTo(BigDecimal.valueOf(71)) < 0) {
                colorRes = R.color.budgetYellow;
            } else {
                colorRes = percent.compareTo(BigDecimal.valueOf(71)) >= 0 && percent.compareTo(BigDecimal.valueOf(100)) < 0 ? R.color.budgetOrange : R.color.budgetRed;
            }
        }

        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The overBudget icon is optional and is shown, hidden and tinted together with the layout.
     */
    public final void bindBudget(BudgetLayout budgetLayout, ImageView overBudget, BudgetInfo budgetInfo) {
        budgetLayout.setVisibility(budgetInfo != null ? View.VISIBLE : View.GONE);
        if (overBudget != null) {
            overBudget.setVisibility(budgetInfo == null ? View.GONE : View.VISIBLE);
        }
        if (budgetInfo != null) {
            budgetLayout.setPeriodText(SpannableString.valueOf(formatPeriod(budgetInfo)));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(formatAmount(budgetInfo.getSpent()));
            builder.append("/");
            builder.append(formatAmount(budgetInfo.getLimit()));
            builder.append("(");
            // Marks the start of the percentage text, so the colour span covers exactly the number
            // and its '%' sign.
            int i = builder.length();
            // Percentages strictly between 0 and 1 are shown as "<1".
            builder.append(new StringBuilder().append(budgetInfo.getPercent().compareTo(BigDecimal.ZERO) > 0 && budgetInfo.getPercent().compareTo(BigDecimal.ONE) < 0
                    ? "<1" : String.valueOf(budgetInfo.getPercent().intValue())).append('%').toString());
            // For example, 15.9 becomes "15%" because intValue truncates, 0.4 becomes "<1%", and 0
            // becomes "0%". The span is exclusive-exclusive, so text appended after it is not
            // coloured.
            builder.setSpan(new ForegroundColorSpan(colorForPercent(budgetInfo.getPercent())), i, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The closing parenthesis and the currency follow the coloured part, giving
            // "<spent>/<limit>(15%)<currency>".
            builder.append(")" + budgetInfo.getCurrency());
            budgetLayout.setValueText(SpannableString.valueOf(new SpannedString(builder)));
            if (overBudget != null) {
                // The icon gets the same colour as the percentage text.
                overBudget.setColorFilter(this.colorForPercent(budgetInfo.getPercent()));
            }
        }
    }
}
