/*
 * View model whose fields are observable holders: LiveData2 for values such as title, date, type
 * and id, labels, totals, currency and UI state, and SingleLiveEvent for navigation, toast,
 * dismiss, open, save, saved id, message and error events. Only loading is given a starting value,
 * FALSE.
 */
package unnamed;

public final class RecordViewModel extends BaseViewModel {

  public final LiveData2<String> sheetTitle = new LiveData2<>();

  public final SingleLiveEvent<NavigationTarget> navigation = new SingleLiveEvent<>();

  public final LiveData2<Long> selectedDate = new LiveData2<>();

  public final SingleLiveEvent<Signal> toastEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Signal> dismissEvent = new SingleLiveEvent<>();

  public final LiveData2<PlaceIdPair<Integer, Long>> typeAndId = new LiveData2<>();

  public final SingleLiveEvent<Signal> openEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Signal> saveEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Long> savedRecordId = new SingleLiveEvent<>();

  public final LiveData2<PlaceIdPair<String, String>> labelPair = new LiveData2<>();

  public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

  public final LiveData2<Boolean> loading = new LiveData2<>(Boolean.FALSE);

  public final LiveData2<Long> totalAmount = new LiveData2<>();

  public final LiveData2<CurrencyItem> currency = new LiveData2<>();

  public final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  public final LiveData2<SheetItem> uiState = new LiveData2<>();
}
