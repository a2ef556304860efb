package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable state and events for the record screen. Every holder is final, so observers can
 * attach once and keep their reference.
 */
public final class RecordViewModel extends BaseViewModel {

  public final MutableLiveData<String> sheetTitle = new MutableLiveData<>();

  public final SingleLiveEvent<NavigationTarget> navigation = new SingleLiveEvent<>();

  public final MutableLiveData<Long> selectedDate = new MutableLiveData<>();

  public final SingleLiveEvent<Signal> toastEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Signal> dismissEvent = new SingleLiveEvent<>();

  public final MutableLiveData<PlaceIdPair<Integer, Long>> typeAndId = new MutableLiveData<>();

  public final SingleLiveEvent<Signal> openEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Signal> saveEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<Long> savedRecordId = new SingleLiveEvent<>();

  public final MutableLiveData<PlaceIdPair<String, String>> labelPair = new MutableLiveData<>();

  public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

  /**
   * The only holder given a starting value, false.
   */
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

  public final MutableLiveData<Long> totalAmount = new MutableLiveData<>();

  public final MutableLiveData<CurrencyItem> currency = new MutableLiveData<>();

  public final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

  public final MutableLiveData<Sheet> uiState = new MutableLiveData<>();
}
