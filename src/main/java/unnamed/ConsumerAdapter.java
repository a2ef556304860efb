/*
 * Observer that turns each emitted CategoryFilter into a new category state, built by the owning
 * view model, and sets it on the target live data.
 */
package unnamed;

public final class ConsumerAdapter implements Observer {

	public final MutableLiveData target;
	public final CategoryViewModel owner;

	public ConsumerAdapter(MutableLiveData target, CategoryViewModel owner) {
		this.target = target;
		this.owner = owner;
	}

	@Override
	public final void accept(Object o) {
		final CategoryFilter it = (CategoryFilter) o;
		final LiveData liveData = target;
		// The filter is passed in the third slot with nulls in the first two; the value is set
		// synchronously via setValue.
		liveData.setValue(CategoryViewModel.buildCategoryState(owner, null, null, it, 3));
	}
}
