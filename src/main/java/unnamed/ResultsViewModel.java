/*
 * View model that owns one MutableResult, created new for each instance.
 */
package unnamed;

public final class ResultsViewModel
extends BaseViewModel {
    public final MutableResult results;

    public ResultsViewModel() {
        this.results = new MutableResult<>();
    }
}
