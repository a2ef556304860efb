/*
 * Builds per-type, per-tab category statistics and pie-chart slices for a diagram screen from
 * repository records. A change to the repository filter, or a repository event once a filter
 * exists, runs setupData. On an IO coroutine and under the shared lock, it reloads categories,
 * records, icons and currency coefficients, then fills the result tables through updatePeriods and
 * computePeriod. Every result table is an array indexed by type and then tab, changed in place and
 * handed out by the getters. Grouping changes, period selection and custom ranges recompute cells
 * through computePeriod and notify observers by posting LiveData values.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * When not grouped, selectedCategoryId and showSubcategories decide which categories have their
 * records loaded in setupData.
 */
class DiagramInteractorImpl(
	private val repo: ExpenseRepository,
	private val resProvider: ResourceProvider,
	private val mode: Int, // 0 - grouped
	private val selectedCategoryId: Long,
	private val showSubcategories: Boolean
) : DiagramInteractor {

	private var filter: Filter? = null
	/**
	 * Assigned only inside setupData, as is categoriesMap; computePeriod reads both, so it must
	 * not run before the first load has finished.
	 */
	private lateinit var defaultCurrencyCoeff: BigDecimal
	private lateinit var categoriesMap: Map<Long, EntityBase>
	// account id -> conversion coefficient of the account currency
	private var coefficients: Map<String, BigDecimal> = emptyMap()
	/**
	 * Records of each type, replaced on every setupData; an empty list makes every tab of that
	 * type get cleared instead of computed.
	 */
	private val transactions = Array(DiagramInteractor.TYPE_COUNT) { emptyList<Record>() }
	private val categoryItems = Array(DiagramInteractor.TYPE_COUNT) { Array(DiagramInteractor.TAB_COUNT) { emptyList<StatisticsItem>() } }
	private val diagramSlices = Array(DiagramInteractor.TYPE_COUNT) { Array(DiagramInteractor.TAB_COUNT) { emptyList<ChartColorPalette>() } }
	private val categoriesSums = Array(DiagramInteractor.TYPE_COUNT) { Array<BigDecimal>(DiagramInteractor.TAB_COUNT) { BigDecimal.ZERO } }
	/**
	 * For period tabs this holds the start of each period that has records; for range tabs it
	 * holds a [start, end] pair.
	 */
	private val periodTimestamps = Array(DiagramInteractor.TYPE_COUNT) { Array(DiagramInteractor.TAB_COUNT) { emptyList<Long>() } }
	/**
	 * Start of the selected period per type and tab, or 0 when that type has no records.
	 */
	private val selectedTimestamps = Array(DiagramInteractor.TYPE_COUNT) { Array(DiagramInteractor.TAB_COUNT) { 0L } }

	/**
	 * Keyed by icon filename and only ever added to, so icons loaded by earlier calls stay cached.
	 */
	private val iconsMap = HashMap<String, Bitmap>()
	/**
	 * Guards the shared tables across setupData, the grouping callback and selectPeriodIndex.
	 */
	private val lock = Any()
	private val dataLoaded = NullCheckedProperty<Boolean>(false, null)
	private val isOverLimit = NullCheckedProperty<Boolean>(true, null)
	private val isDefaultVisible = NullCheckedProperty<Boolean>(true, null)

	init {
		repo.refresh()
	}

	private val hasSubcategoryData = MutableLiveData(false)
	private val isGrouped = NullCheckedProperty<Boolean>(mode == 0, null)
	private val title = NullCheckedProperty<String>("", null)

	/**
	 * On a grouping change, updatePeriods recomputes the period tabs, then each range tab is
	 * recomputed.
	 */
	private val grouping =
			CallbackSubscriber(if(isGrouped.value == true) TimeFrame.GROUPED else TimeFrame.UNGROUPED, { groupStrategy ->
				synchronized(lock) {
				updatePeriods()
				DiagramInteractor.TYPES.forEach { currentTab ->
					DiagramInteractor.RANGE_TABS.forEach { periodTab ->
						if(transactions[currentTab].isEmpty()) {
							clearTab(currentTab, periodTab)
						}
						else {
							// Reuses the stored [start, end] pair instead of the record dates, so
							// a custom range set by applyTimeRange survives a grouping change.
							computePeriod(currentTab, periodTab, periodTimestamps[currentTab][periodTab].first(), periodTimestamps[currentTab][periodTab].last())
						}
					}
				}
				sliceUpdated.postValue(Unit)
				}
			})

	private val dataUpdated = MutableLiveData<Unit>()
	private val sliceUpdated = MutableLiveData<Unit>()
	val resetSignal = SingleLiveEvent<Unit>()
	val selectedTab = MutableLiveData(1)

	/**
	 * Stores the filter before calling setupData, which dereferences it with !!.
	 */
	private val filterListener = Observer<Filter> {
		filter = it
		setupData()
	}
	private val categoryListener = Observer<Any?> {
		// Ignores events until a filter has arrived, since setupData would otherwise throw on
		// filter!!.
		if (filter != null) setupData()
	}

	init {
		repo.filter.observeForever(filterListener)
		repo.event.observeForever(categoryListener)
	}

	fun setupData() {
		dataLoaded.value = false
		// Runs on the calling thread before the coroutine: true when the combined sums for types 0
		// and 1 exceed 100.
		isOverLimit.value = repo.sumByFilter(0, filter!!) + repo.sumByFilter(1, filter!!) > 100L
		GlobalScope.launch(Dispatchers.IO) {
			synchronized(lock) {
			repo.refresh()
			categoriesMap = repo.list.filterIsInstance<EntityBase>().associateBy { it.id }
			title.postValue(categoriesMap[selectedCategoryId]?.title ?: "")
			//Categories whose records are loaded
			val categoryIds = if (isGrouped.value == true) {
				categoriesMap.values.map { it.id }.toTypedArray()
			} else if (showSubcategories) {
				categoriesMap.values.filter { it.parentCategory?.id == selectedCategoryId }.map { it.id }
						.toMutableList().apply { add(selectedCategoryId) }.toTypedArray()
			} else {
				arrayOf(selectedCategoryId)
			}
			DiagramInteractor.TYPES.forEach { type ->
				transactions[type] = repo.listByFilter(type, filter!!, categoryIds).filterIsInstance<Record>()
			}
			//Loads only icons that are not cached yet
			val usedCategories = repo.queryByFilter(filter!!).filterIsInstance<EntityBase>()
			// mapNotNull drops categories whose icon is not a BitmapDrawable, so those are tried
			// again on the next load.
			iconsMap.putAll(usedCategories.filter { it.iconFilename !in iconsMap.keys }.mapNotNull { category ->
				(Logger3.getCategoryIcon(category).getDrawable(resProvider.context) as? BitmapDrawable)?.let { category.iconFilename to it.bitmap } })
			defaultCurrencyCoeff = BigDecimal(repo.currency.rate)
			val accounts = repo.queryAll().filterIsInstance<Sheet>().toTypedArray()
			val rates = repo.queryByNames(accounts.map { it.currency }.toTypedArray()).filterIsInstance<CurrencyEntity>()
					.associateBy({ it.title }, { it.rate })
			// Each account maps to the inverse of its currency rate at DECIMAL64 precision, e.g. a
			// rate of 4 gives 0.25. Every account currency needs a matching CurrencyEntity, or the
			// !! throws.
			coefficients = accounts.associateBy({ it.guid }, {
				BigDecimal.ONE.divide(BigDecimal(rates[it.currency]!!), MathContext.DECIMAL64)
			})
			// Fills the period tabs first; the range tabs below then get the full span of the
			// record dates.
			updatePeriods()
			DiagramInteractor.TYPES.forEach { type ->
				DiagramInteractor.RANGE_TABS.forEach { tab ->
					if (transactions[type].isEmpty()) {
						clearTab(type, tab)
					} else {
						val timestamps = transactions[type].map { it.createdDate }
						val startTime = timestamps.minOrNull()
								?: Calendar.getInstance(resProvider.getLocale()).timeInMillis
						val endTime = timestamps.maxOrNull()
								?: Calendar.getInstance(resProvider.getLocale()).timeInMillis
						periodTimestamps[type][tab] = listOf(startTime, endTime)
						computePeriod(type, tab, startTime, endTime)
					}
				}
			}
			// Posted only after every table is filled, so observers of dataLoaded see complete
			// data.
			dataLoaded.postValue(true)
			dataUpdated.postValue(Unit)
			}
		}
	}

	override fun clear() {
		repo.filter.removeObserver(filterListener)
		repo.event.removeObserver(categoryListener)
		repo.clear()
	}

	private fun clearTab(tab: Int, period: Int) {
		periodTimestamps[tab][period] = emptyList()
		categoryItems[tab][period] = emptyList()
		diagramSlices[tab][period] = emptyList()
	}

	/**
	 * Takes the records of one type whose createdDate lies in [startTime, endTime], sums them per
	 * category, turns the sums into sorted items with percentages, and builds the slices and item
	 * colours stored for this type and tab.
	 */
	private fun computePeriod(type: Int, tab: Int, startTime: Long, endTime: Long) {
		if (isGrouped.value == true) {
			// In grouped mode the flag is only ever raised here, never lowered; ungrouped mode
			// posts false every time.
			if (hasSubcategoryData.value != true && categoriesMap.filter { entry -> transactions[type].any { it.category == entry.key } }
							.values.any { it.parentCategory != null }) hasSubcategoryData.postValue(true)
		} else hasSubcategoryData.postValue(false)
		val transactionsForPeriod = transactions[type].filter {
			it.createdDate in startTime..endTime
		}
		//Groups records by category, or by parent category when grouped
		val groupedRecords = transactionsForPeriod.groupBy {
			// When grouped, a record in category 7 whose parent is 3 is counted under key 3; a
			// category with no parent keeps its own id.
			if (grouping.value != TimeFrame.GROUPED) it.category
			else categoriesMap[it.category]?.parentCategory?.id ?: it.category
		}
		val items = groupedRecords.mapValues { currentGroup ->
			val category = categoriesMap[currentGroup.key] ?: EntityBase()
			// True when the group holds records from a child category; such an item gets the
			// parent-total title and isParent false.
			val hasMultipleCategories = currentGroup.value.any { it.category != currentGroup.key }
			var totalSum = BigDecimal.ZERO
			//Sums per account, converted with the account currency coefficient
			currentGroup.value.groupBy { it.sheetId }.forEach { (accountId, records) ->
				totalSum += records.fold(BigDecimal.ZERO) { sum, record -> sum + AmountFormatter.fromParts(record.integerPart, record.fractionalPart) } *
						coefficients.getValue(accountId)
			}
			// The amount is totalSum times defaultCurrencyCoeff, kept at scale 6.
			StatisticsItem(
					currentGroup.key,
					type,
					(totalSum * defaultCurrencyCoeff).setScale(6, RoundingMode.HALF_EVEN),
					Logger3.getCategoryIcon(category),
					if (hasMultipleCategories) resProvider.format(
							R.string.category_parent_total,
							category.title
					) else category.title,

					isParent = !hasMultipleCategories,
					isCurrent = false
			)
		}.values.toMutableList()
		//Sum of categories for the period
		categoriesSums[type][tab] = items.fold(BigDecimal.ZERO){ acc, next ->
			acc + next.amount
		}
		items.forEach {
			// Percentage is a fraction, not a value out of 100: an amount of 25 in a sum of 100
			// gives 0.25f. A zero sum gives 0 for every item.
			it.percentage = if (categoriesSums[type][tab].compareTo(
							BigDecimal.ZERO
					) == 0
			) 0f else it.amount.divide(
					categoriesSums[type][tab],
					RoundingMode.HALF_UP
			).toFloat()
		}
		// Descending order means that once one item goes to Others, every later item does too, so
		// the Others slice always comes last.
		items.sortByDescending(StatisticsItem::amount)

		val slices = ArrayList<ChartColorPalette>()
		if (categoriesSums[type][tab].compareTo(BigDecimal.ZERO) != 0) {
			val otherCategories = ChartColorPalette()
			otherCategories.colorIndex = R.color.diagram_other
			items.forEach { item ->
				val chartPercentage = (item.percentage * 360f)
				//Up to 9 slices of at least 5% each, the rest goes to Others
				if (slices.size < 9 && (item.percentage * 100).roundToInt() >= 5) {
					slices.add(
							ChartColorPalette().apply {
								// Type 1 takes colorResIds, other types take sortedColorResIds;
								// the index is 0 to 8, because at most 9 slices are coloured this
								// way.
								colorIndex = if (type == 1) ChartColorPalette.colorResIds[slices.size]
								else ChartColorPalette.sortedColorResIds[slices.size]
								labelFormatter = item.icon
								// offsetX holds the slice amount, offsetY its angle in degrees,
								// and timestamps the category ids the slice covers.
								offsetX = item.amount.toFloat()
								timestamps.add(item.id)
								offsetY = chartPercentage
							}
					)
				} else {
					otherCategories.offsetX += item.amount.toFloat()
					// The angle is recomputed from the running total, e.g. 10 and then 20 against
					// a sum of 200 gives 30 / 200 × 360 = 54.
					otherCategories.offsetY =
							otherCategories.offsetX / categoriesSums[type][tab].toFloat() * 360
					otherCategories.timestamps.add(item.id)
					// Others is added once, at the point of the first small item.
					if (otherCategories !in slices) {
						slices.add(otherCategories)
					}
				}
			}
		}
		diagramSlices[type][tab] = slices
		items.forEach {
			// Items with no matching slice, for example when the sum is zero and there are no
			// slices, get the Others colour.
			it.color = diagramSlices[type][tab].find { slice ->
				it.id in slice.timestamps
			}?.colorIndex ?: R.color.diagram_other
		}
		categoryItems[type][tab] = items
	}

	override fun setSelectedTab(value: Int) {
		selectedTab.postValue(value)
	}

	/**
	 * The fold carries the start of the period after the last one collected, so a record dated at
	 * or before it is skipped rather than adding that period again.
	 */
	private fun updatePeriods() {
		DiagramInteractor.TYPES.forEach { currentTab ->
			DiagramInteractor.PERIOD_TABS.forEach { period ->
				val calendarField = getCalendarField(period)
				val calendars = mutableListOf<Calendar>()
				//Collects the start of every period that has records
				transactions[currentTab].fold(0L) { nextStart, record ->
					if (record.createdDate <= nextStart) return@fold nextStart
					val startCalendar = Calendar.getInstance(resProvider.getLocale()).apply {
						timeInMillis = record.createdDate
					}.let { return@let truncateToPeriod(period, it) }
					calendars.add(startCalendar)
					return@fold (startCalendar.clone() as Calendar)
							.run { add(getCalendarField(period), 1); return@run timeInMillis }
				}
				periodTimestamps[currentTab][period] = calendars.map { calendar ->
					calendar.timeInMillis
				}
				// Keeps the earlier selection if that period still exists, otherwise selects the
				// latest period.
				val selectedCalendar = calendars.find { it.timeInMillis == selectedTimestamps[currentTab][period] }
						?: calendars.lastOrNull()
				selectedTimestamps[currentTab][period] = selectedCalendar?.timeInMillis ?: 0L
				if (selectedCalendar != null) {
					val endCalendar = selectedCalendar.clone() as Calendar
					val startTimestamp = endCalendar.timeInMillis
					endCalendar.add(calendarField, 1)
					// The end is the start of the next period minus 1 ms, e.g. a month tab at the
					// 1st at 00:00 ends on the last millisecond of that month.
					computePeriod(currentTab, period, startTimestamp, endCalendar.timeInMillis - 1)
				} else {
					clearTab(currentTab, period)
				}
			}
		}
	}

	private fun initFrom(calendar: Calendar) {
		with(calendar) {
			set(Calendar.HOUR_OF_DAY, 0)
			clear(Calendar.MINUTE)
			clear(Calendar.SECOND)
			clear(Calendar.MILLISECOND)
		}
	}

	/**
	 * Tab 0 goes to the locale's first day of the week, 1 to the first of the month and 2 to the
	 * first of the year, all at midnight; any other tab returns the same calendar object, not a
	 * copy.
	 */
	private fun truncateToPeriod(period: Int, calendar: Calendar) = when (period) {
		0 -> (calendar.clone() as Calendar).apply {
			initFrom(this)
			set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
		}
		1 -> (calendar.clone() as Calendar).apply {
			initFrom(this)
			set(Calendar.DAY_OF_MONTH, 1)
		}
		2 -> (calendar.clone() as Calendar).apply {
			initFrom(this)
			set(Calendar.DAY_OF_YEAR, 1)
		}
		else -> calendar
	}

	override fun getIsGrouped() = isGrouped
	override fun getGrouping() = grouping
	override fun formatBalance(balance: BigDecimal): SpannableString = repo.formatAmount(balance)
	override fun getDataUpdated() = dataUpdated
	override fun getIsDefaultVisible() = isDefaultVisible
	override fun getTitle() = title
	override fun getDataLoaded() = dataLoaded
	override fun getOverLimit() = isOverLimit
	override fun getHasSubcategoryData() = hasSubcategoryData
	/**
	 * Only stores the value; nothing is recomputed until updatePeriods or selectPeriodIndex runs.
	 */
	override fun setSelectedTimestamp(currentTab: Int, period: Int, timestamp: Long) {
		selectedTimestamps[currentTab][period] = timestamp
	}

	/**
	 * Returns the live array, so callers see later changes and their writes reach this object.
	 */
	override fun getSelectedTimestamps(): Array<Array<Long>> {
		return selectedTimestamps
	}

	override fun getNormalizedTime(periodTab: Int, timeInMillis: Long): Long {
		return Calendar.getInstance(resProvider.getLocale()).apply { this.timeInMillis = timeInMillis }.let { truncateToPeriod(periodTab, it) }.timeInMillis
	}

	override fun getCalendarField(periodTab: Int) = when(periodTab) {
		0 -> Calendar.WEEK_OF_YEAR
		1 -> Calendar.MONTH
		2 -> Calendar.YEAR
		else -> throw IllegalArgumentException("no such period tab")
	}

	override fun getDiagramSlices() = diagramSlices
	override fun getSliceUpdated() = sliceUpdated
	override fun getCategoryItems() = categoryItems
	override fun getCategoriesSums() = categoriesSums
	override fun getPeriodTimestamps() = periodTimestamps
	override fun getIconsMap() = iconsMap
	/**
	 * The index is checked against currentTab's selection, then applied to every type; a type with
	 * fewer periods is skipped. The same index can therefore mean different dates for different
	 * types.
	 */
	override fun selectPeriodIndex(currentTab: Int, period: Int, index: Int) {
		synchronized(lock) {
		val initialIndex = periodTimestamps[currentTab][period].indexOf(selectedTimestamps[currentTab][period])
		if(period !in DiagramInteractor.PERIOD_TABS || index==initialIndex) return

		DiagramInteractor.TYPES.forEach { tab ->
			val timestamps = periodTimestamps[tab][period]
			if(timestamps.size <= index) return@forEach
			val calendarField = getCalendarField(period)
			val selectedCal = Calendar.getInstance(resProvider.getLocale()).apply { timeInMillis = timestamps[index] }
			if(periodTimestamps[tab][period].contains(selectedCal.timeInMillis)) {
				selectedTimestamps[tab][period] = selectedCal.timeInMillis
				(selectedCal.clone() as Calendar).run {
					val startTime = timeInMillis
					add(calendarField, 1)
					computePeriod(tab, period, startTime, timeInMillis - 1)
				}
			}
		}
		sliceUpdated.postValue(Unit)
		}
	}

	override fun applyTimeRange(
		tab: Int,
		calendar: Calendar,
		isFrom: Boolean,
		show: Boolean
	) {
		// The start bound goes to 00:00:00 and the end bound to 23:59:59, or to 11:59:59 when show
		// is false; milliseconds are left unchanged.
		calendar.set(Calendar.HOUR_OF_DAY, if(isFrom) 0 else if(show) 23 else 11)
		calendar.set(Calendar.MINUTE, if(isFrom) 0 else 59)
		calendar.set(Calendar.SECOND, if(isFrom) 0 else 59)
		//Tab 4 holds the custom range as [from, to]
		DiagramInteractor.TYPES.forEach { currentTab->
			val timestamps = periodTimestamps[currentTab][4]
			// A new bound is accepted only if it stays on its side of the other bound, e.g. with a
			// range [100, 500], a from of 600 is rejected. An empty range makes every bound fail,
			// since it is compared with Long.MIN_VALUE or Long.MAX_VALUE.
			if(!(if (isFrom) calendar.timeInMillis>=(timestamps.lastOrNull() ?: Long.MIN_VALUE)
					else calendar.timeInMillis<=(timestamps.firstOrNull() ?: Long.MAX_VALUE))) {
				val timeFrom = if (isFrom) calendar.timeInMillis else timestamps.first()
				val timeTo = if (isFrom) timestamps.last() else calendar.timeInMillis
				periodTimestamps[currentTab][4] = listOf(timeFrom, timeTo)
				computePeriod(currentTab, 4, timeFrom, timeTo)
				dataUpdated.postValue(Unit)
			} else if(currentTab==tab) resetSignal.value = null
		}
	}

	/**
	 * Posts the opposite TimeFrame; an unset value becomes null.
	 */
	override fun toggleGrouping() {
		grouping.postValue(when (grouping.value) {
			TimeFrame.GROUPED -> TimeFrame.UNGROUPED
			TimeFrame.UNGROUPED -> TimeFrame.GROUPED
			else -> null
		})
	}
}
