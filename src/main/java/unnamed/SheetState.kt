/*
 * Holds LiveData fields and no logic: the hosting screen and the panes set and observe them
 * directly. Because the instance lives per back-stack entry, its values outlast a pane being
 * recreated but not the entry being popped.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal

/**
 * What the record screen's detail panes (calculator, category grid, date and time, picture, sheet
 * picker) and the transfer screen share: one instance per back-stack entry of the interaction graph.
 * A pane posts what the user picked; the screen that hosts the graph observes it.
 */
class SheetState : ViewModel() {
    // amount text the calculator starts from
    @JvmField val state = MutableLiveData<String>()
    // calculator display text and value after each key
    @JvmField val updates = MutableLiveData<CalcUpdate>()
    // category id chosen in the grid
    @JvmField val categorySelected = MutableLiveData<Long>()
    // category id the grid is to show, e.g. after one was added or found
    @JvmField val categoryEvents = MutableLiveData<Long>()
    /**
     * Requests from the category grid to add a category or to search; they carry no data.
     */
    @JvmField val addCategoryRequested = SingleLiveEvent<Unit>()
    @JvmField val searchRequested = SingleLiveEvent<Unit>()
    /**
     * Picked date and time, held as one Long.
     */
    @JvmField val dateTime = MutableLiveData<Long>()
    /**
     * Sheet picked in the sheet picker.
     */
    @JvmField val selectedSheet = MutableLiveData<Sheet>()
    // picture file and its saved copy
    @JvmField val pictureInfo = MutableLiveData<kotlin.Pair<String, String>>()
    /**
     * Whether the picture pane shows its loading state.
     */
    @JvmField val pictureLoading = MutableLiveData<Boolean>()
    // picture to open in the viewer
    @JvmField val picturePath = SingleLiveEvent<String>()
    // the record screen's record type and category, and its place, for the panes to read
    @JvmField val typeCategory = MutableLiveData<kotlin.Pair<Int, Long>>()
    @JvmField val placeId = MutableLiveData<Long>()
    /**
     * Record type the user switched to.
     */
    @JvmField val recordTypeChange = MutableLiveData<Int>()
    /**
     * Signals that a picture was picked, with no data.
     */
    @JvmField val pictureSelected = SingleLiveEvent<Unit>()
    // currency converter: rate and converted amount texts, the field being edited, the amount it
    // hands back, and rates refreshed
    @JvmField val exchangeRate = MutableLiveData<String>()
    @JvmField val convertedValue = MutableLiveData<String>()
    @JvmField val converterModeChange = SingleLiveEvent<Int>()
    /**
     * Can hold null, as its type allows.
     */
    @JvmField val calculatorResult = MutableLiveData<BigDecimal?>()
    @JvmField val currenciesRefreshed = SingleLiveEvent<Unit>()
    // recurrence chosen in its pane
    @JvmField val recurrence = MutableLiveData<Recurrence>()
}
