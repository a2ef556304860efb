/*
 * Builds the statistics list for a StatsFragment on the IO dispatcher, then hands it to the
 * fragment on the caller's context. It opens a realm helper with settings cached per thread name
 * and loads the filtered records into queriedItems. Depending on selectedTab, it groups them by
 * month, by parent category or by geo tag, adding each group's sum to the matching running
 * balance. The realm is closed and the list stored in resultItemsHolder inside the IO block;
 * updateStats runs afterwards only if the fragment is still added.
 */
package unnamed

import com.mellabex.costtrack.android.view.statistics.StatsFragment
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatsFragment.setDataCoroutine(
    resultItemsHolder: Ref.ObjectRef<ArrayList<StatisticsItem>>
) {

    withContext(Dispatchers.IO) {
        val filter = filterId
        val context = requireContext()

        //realm settings are kept per thread
        var settings = realmSettingsByThread[Thread.currentThread().name]
        // IO threads are pooled, so keying by thread name lets a thread reuse the RealmSettings it
        // built earlier; one is created from sharedPrefHelper on first use.
        if (settings == null) {
            settings = RealmSettings(sharedPrefHelper)
            realmSettingsByThread[Thread.currentThread().name] = settings
        }
        val realm = RealmHelper(context, settings, null)
        realm.refreshRealm()

        val names = filter.names
        val positions = filter.positions
        val tagIds = filter.tagIds
        val ids = filter.ids

        val list = ArrayList<StatisticsItem>()

        // Each branch first sets its balance from sumBalances(realm) and then adds one group's sum
        // per list item; if any of the four filter lists is empty, nothing is loaded and the list
        // stays empty.
        when (selectedTab) {
            //months
            0 -> {
                balanceMonth = sumBalances(realm)
                if (names.isNotEmpty() && ids.isNotEmpty() && tagIds.isNotEmpty() && positions.isNotEmpty()) {

                    //load all records for chosen period
                    loadItems(filter, realm)

                    if (queriedItems.isNotEmpty()) {
                        val calendar = Calendar.getInstance(Locale.getDefault())
                        val grouped = queriedItems.groupBy {
                            calendar.timeInMillis = it.timestamp
                            // The key packs month index and year into one Int as month * 10000 +
                            // year; month index 5 with a four-digit year Y gives 50000 + Y, and
                            // the division and remainder by 10000 below recover 5 and Y.
                            return@groupBy calendar.get(Calendar.MONTH) * 10000 + calendar.get(
                                Calendar.YEAR
                            )
                        }
                        grouped.forEach { item ->
                            val month = item.key / 10000
                            val year = item.key % 10000

                            val timestamp = StatisticsItem()
                            val records = item.value

                            timestamp.amount = BalanceCalculator.sumBalances(
                                records, currencyHashMap, sharedPrefHelper.defaultCurrency, realm
                            )
                            balanceMonth = balanceMonth.add(timestamp.amount)
                            // The sign is 1 for a negative sum and 0 otherwise.
                            timestamp.sign =
                                if (timestamp.amount < BigDecimal.ZERO) 1 else 0
                            // The shared calendar is moved to the first day of the group's month
                            // at 00:00:01, which becomes the item's date and the source of its
                            // month label.
                            calendar.set(year, month, 1, 0, 0, 1)
                            timestamp.date = calendar.timeInMillis
                            timestamp.monthLabel =
                                DateTimeUtils.monthFormat.format(Date(calendar.timeInMillis))
                            timestamp.items.addAll(item.value)
                            list.add(timestamp)
                        }
                    }
                }
            }

            //categories
            1 -> {
                balanceCategories = sumBalances(realm)

                if (ids.isNotEmpty() && tagIds.isNotEmpty() && names.isNotEmpty() && positions.isNotEmpty()) {
                    loadItems(filter, realm)

                    val grouped = queriedItems.groupBy {
                        //load the parent for child and group by it
                        realm.getItemById(it.recordId).parent?.entityId
                            ?: it.recordId
                    }
                    grouped.forEach {
                        val stat = createItem(it, realm, 0)
                        // Sub-items are built only when at least one record in the group is a
                        // child, meaning its recordId differs from the parent key; they regroup
                        // the records by recordId and pass level 1 to createItem.
                        if (it.value.any { record ->
                                record.recordId != it.key
                            }) {
                            stat.subItems = ArrayList(it.value.groupBy {
                                it.recordId
                            }.map {
                                createItem(it, realm, 1)
                            })
                        }
                        balanceCategories = balanceCategories.add(stat.amount)
                        list += stat
                    }
                }
            }

            //geolocation
            else -> {
                //top-level items in statistics are places
                //on first level of statistics we display summary for all places
                balancePlaces = sumBalances(realm)

                if (names.isNotEmpty() && tagIds.isNotEmpty() && ids.isNotEmpty() && positions.isNotEmpty()) {
                    loadItems(filter, realm)

                    queriedItems.groupBy {
                        it.geoTag
                    }.forEach {
                        val amount = BalanceCalculator.sumBalances(
                            it.value, currencyHashMap, sharedPrefHelper.defaultCurrency, realm
                        )
                        val placeStats = StatisticsItem(
                            0, if (amount < BigDecimal.ZERO) 1 else 0,
                            amount, null, it.key.label, it.key.subLabel
                        )
                        placeStats.items.addAll(it.value)
                        balancePlaces = balancePlaces.add(placeStats.amount)
                        list.add(placeStats)
                    }
                }
            }
        }
        // The realm is closed inside the IO block, before the result is published through the
        // holder.
        realm.closeRealmIfOpen()
        resultItemsHolder.element = list
    }

    // Back on the caller's context, a fragment that is no longer added leaves the list in the
    // holder but gets no view update.
    if (!isAdded) {
        return
    }

    updateStats(selectedTab, resultItemsHolder.element)
}
