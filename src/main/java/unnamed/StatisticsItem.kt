/*
 * Mutable row model shared by the statistics list and the pie chart. Every field is a public JVM
 * field, so Java code reads and writes it directly, and the constructor defaults let callers set
 * only what a row needs.
 */
package unnamed

import java.math.BigDecimal

/**
 * One row of the statistics list (by date, category or place) and of the pie chart: its total in the
 * default currency, its records and, for a parent category, its subcategory rows. type is 1 when the
 * total is negative (an expense), else 0.
 */
class StatisticsItem(
    @JvmField var id: Long = 0L,
    @JvmField var type: Int = 0,
    @JvmField var amount: BigDecimal = BigDecimal.ZERO,
    @JvmField var icon: CategoryIcon? = null,
    @JvmField var title: String = "",
    @JvmField var subtitle: String = "",
    @JvmField var subItems: ArrayList<StatisticsItem> = ArrayList(),
    @JvmField var hasSubItems: Boolean = false,
    // greater than 0 when the row opens the detailed statistics of its records
    @JvmField var count: Int = 0,
    @JvmField var isParent: Boolean = false,
    @JvmField var isCurrent: Boolean = false
) {
    /**
     * The records behind this row, added after construction. The list reference is fixed, but its
     * contents are not.
     */
    @JvmField val items = ArrayList<Record>()
    // start of the month of a row by date
    @JvmField var date: Long = 0L
    @JvmField var monthLabel: String = ""
    // share of the period's total, 0..1
    @JvmField var percentage: Float = 0f
    @JvmField var color: Int = 0
    /**
     * StatisticsTouchListener flips this on a press when the row has subItems.
     */
    @JvmField var expanded: Boolean = false
    @JvmField var nestingLevel: Int = 0
    // bar length relative to the largest row, worked out when first shown
    @JvmField var benchMarkValue: Float = 0f
}
