/*
 * Sorts sheets after running both balance strings through the same AmountFormatter parser, so the
 * order follows the parsed values rather than the raw text.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the line chart's sheets by their initial balance, smallest first.
 */
public final class AmountComparator implements Comparator<Sheet> {
    @Override
    public final int compare(Sheet first, Sheet second) {
        return AmountFormatter.Companion.parseUsDecimal(first.getInitialBalance())
                .compareTo(AmountFormatter.Companion.parseUsDecimal(second.getInitialBalance()));
    }
}
