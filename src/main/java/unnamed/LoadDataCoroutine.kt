/*
 * Turns the repository's records into per-period series for every chart tab. Each tab gets the
 * sums for each record type and a running balance, and the finished series are posted through the
 * view model's flows. The whole build is bracketed by showAllFlow false and then true. The
 * coroutine class only calls loadData and ignores its scope and continuation.
 */
package unnamed

import unnamed.ChartViewModel.DEFAULT_TABS as SERIES_TYPES
import unnamed.ChartViewModel.TAB_LIMIT
import unnamed.ChartViewModel.TAB_VALUES
import unnamed.ChartViewModel.calendarField
import unnamed.ChartViewModel.setToTabStart
import java.math.BigDecimal
import java.math.MathContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Series 0 and 1 hold the income and expense sums; this one holds the running balance.
private const val TYPE_TOTAL_BALANCE = 2

/**
 * The view model's loading coroutine: it runs loadData on the dispatcher it is launched on.
 */
class LoadDataCoroutine(private val viewModel: ChartViewModel, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.loadData()
        return Unit
    }
}

/**
 * Builds the chart series of amounts by time for every tab from the repository's records.
 */
fun ChartViewModel.loadData() {
    // Sets up the filter, then registers a listener that reruns loadData, so every repository
    // change rebuilds all series.
    showAllFlow.postValue(false)
    chartFilter = Filter(LedgerRepository(chartRepository.context, chartRepository.realmProvider, chartRepository.realmProvider.realm), 1)
    chartRepository.resetDataLoad(filter.sheetIds, filter.categoryIds, filter.recordTypes, filter.filterDates[0], filter.filterDates[1]); chartRepository.addListener { loadData() }
    // Only sheets with a nonzero initial balance count as entries.
    entries = chartRepository.balanceSheets
        .filter { AmountFormatter.parseUsDecimal(it.initialBalance) != BigDecimal.ZERO }
        .sortedWith(AmountComparator())
    // Opening balances and range padding apply only with both record types, every sheet
    // selected and at least one entry.
    inclusiveBounds = filter.recordTypes.size == 2
            && filter.sheetIds.size == chartRepository.balanceSheets.size
            && entries.isNotEmpty()
    // Despite its name, entriesByTab maps each entry's guid to its start time, and it is rebuilt
    // only when inclusiveBounds holds.
    entriesByTab.let {
        if (inclusiveBounds) {
            it.clear()
            for (entry in entries) {
                // A sheet's start is its creation date, then moved earlier by any record that
                // comes before it.
                it[entry.guid] = entry.dateCreated
            }
            for (transaction in chartRepository.records) {
                val start = it[transaction.sheetId]
                if (start != null) {
                    it[transaction.sheetId] = minOf(start, transaction.createdDate)
                }
            }
        }
    }
    val sheets = chartRepository.balanceSheets.toTypedArray()
    val rates = chartRepository.rates.associate { it.title to it.rate }
    // The factor per sheet is 1 / rate of the sheet's currency, rounded to DECIMAL32. A currency
    // missing from rates makes the !! throw.
    amountsByTab = sheets
        .associate { sheet ->
            sheet.guid to
                    BigDecimal.ONE.divide(
                        BigDecimal(
                            rates[sheet.currency]!!
                                .toDouble()
                        ), MathContext.DECIMAL32
                    )
        }
    for (tab in TAB_VALUES) {
        // One series per record type; index TYPE_TOTAL_BALANCE holds the running balance
        val values: Array<MutableList<BigDecimal>> = Array(TAB_LIMIT) { ArrayList() }
        if (chartRepository.records.isNotEmpty()) {
            var periodEntries: Array<BigDecimal> = Array(TAB_LIMIT) { BigDecimal.ZERO }
            // The walk starts at the tab period that contains maxTime, or at time 0 when maxTime
            // is null, and until is the end of that period.
            var till: Long = maxTime ?: 0L
            calendar.timeInMillis = till
            setToTabStart(tab, calendar)
            tabStarts[tab] = calendar.timeInMillis
            calendar.timeInMillis = tabStarts[tab]
            setToTabStart(tab, calendar)
            calendar.add(calendarField(tab), 1)
            var until: Long = calendar.timeInMillis
            val size = chartRepository.records.size
            for (i in 0 until size) {
                val record = chartRepository.records[i]
                // The elvis binds before the comparison, so a null minTime never stops the loop.
                if (record.createdDate > minTime ?: Long.MAX_VALUE) break
                when {
                    // Records before the first period change only the running balance, with type 0
                    // added and any other type subtracted. They are never counted in the per-type
                    // sums.
                    record.createdDate < till -> {
                        var value: BigDecimal = amountOf(record)
                        periodEntries[TYPE_TOTAL_BALANCE] = periodEntries[TYPE_TOTAL_BALANCE].add(
                            if (record.type == 0) value else value.negate()
                        )
                    }
                    // A record at or past the period end closes the current period and pushes its
                    // sums. The balance carries over while the per-type sums reset to zero. The
                    // while loop then pushes one empty period for each further period the record
                    // skips. For example, a record two periods ahead yields the current period
                    // plus one empty one.
                    record.createdDate >= until -> {
                        until = shiftTime(1, tab, until)
                        for (type in SERIES_TYPES) {
                            values[type].add(periodEntries[type])
                        }
                        val balance = periodEntries[TYPE_TOTAL_BALANCE]
                        periodEntries = Array(TAB_LIMIT) { BigDecimal.ZERO }
                        periodEntries[TYPE_TOTAL_BALANCE] = balance
                        while (record.createdDate >= until) {
                            until = shiftTime(1, tab, until)
                            for (type in SERIES_TYPES) {
                                values[type].add(periodEntries[type])
                            }
                            val balance = periodEntries[TYPE_TOTAL_BALANCE]
                            periodEntries = Array(TAB_LIMIT) { BigDecimal.ZERO }
                            periodEntries[TYPE_TOTAL_BALANCE] = balance
                        }
                        val value: BigDecimal = amountOf(record)
                        // The record's amount is added to its own type's sum. For example, type 0
                        // of 5 and type 1 of 3 in one period give sums 5 and 3 and a balance
                        // change of 2.
                        periodEntries[record.type] = periodEntries[record.type].add(value)
                        periodEntries[TYPE_TOTAL_BALANCE] = periodEntries[TYPE_TOTAL_BALANCE].add(
                            if (record.type == 0) value else value.negate()
                        )
                    }
                    else -> {
                        val value: BigDecimal = amountOf(record)
                        periodEntries[record.type] = periodEntries[record.type].add(value)
                        periodEntries[TYPE_TOTAL_BALANCE] = periodEntries[TYPE_TOTAL_BALANCE].add(
                            if (record.type == 0) value else value.negate()
                        )
                    }
                }
            }
            // The last open period is pushed only after the loop ends.
            for (type in SERIES_TYPES) {
                values[type].add(periodEntries[type])
            }
        }
        if (inclusiveBounds) {
            // With no periods built, the series start at maxTime's tab period with a single zero
            // period.
            if (values[TYPE_TOTAL_BALANCE].isEmpty()) {
                calendar.timeInMillis = maxTime!!
                setToTabStart(tab, calendar)
                tabStarts[tab] = calendar.timeInMillis
                for (j in 0 until TAB_LIMIT) values[j].add(BigDecimal.ZERO)
            }
            val balanceSeries = values[TYPE_TOTAL_BALANCE]
            val until: Long = minTime!!
            var till: Long = tabStarts[tab]
            till = shiftTime(balanceSeries.size, tab, till)
            // Zero periods are appended while the end of the covered range is still before
            // minTime. The balance slot of each new period gets the previous last balance, so the
            // balance stays flat.
            while (until > till) {
                val value = balanceSeries.last()
                for (j in 0 until TAB_LIMIT) values[j].add(BigDecimal.ZERO)
                balanceSeries[balanceSeries.lastIndex] = value
                till = shiftTime(1, tab, till)
            }
            // Here till is the end of the first period.
            till = shiftTime(1, tab, tabStarts[tab])
            var balanceToAdd: BigDecimal = BigDecimal.ZERO
            // Sheets started by the end of the range, in the order their amounts join the balance
            val startedSheets = entries.sortedWith(StartTimeComparator(this))
                .filter { entriesByTab[it.guid]!! <= until }
            val size = balanceSeries.size
            var next = 0
            // Opening balances are added cumulatively. Each sheet that starts before period i's
            // end adds its converted initial balance to that period and every later one. The
            // pointer stops at the first sheet starting at or after the period end, so it relies
            // on startedSheets being ordered by start time.
            for (i in 0 until size) {
                while (next < startedSheets.size) {
                    if (till <= entriesByTab[startedSheets[next].guid]!!) break
                    val sheet = startedSheets[next]
                    balanceToAdd = balanceToAdd.add(
                        convertCurrency(
                            sheet.guid,
                            AmountFormatter.parseUsDecimal(sheet.initialBalance)
                        )
                    )
                    next++
                }
                balanceSeries[i] = balanceSeries[i].add(balanceToAdd)
                till = shiftTime(1, tab, till)
            }
        }
        for (type in SERIES_TYPES) {
            seriesByTab[type][tab] = values[type]
        }
    }
    // seriesByTab is posted once all tabs are filled.
    maxTimeFlow.postValue(seriesByTab)
    showAllFlow.postValue(true)
}
