/*
 * Filters the view model's places by its search query. An empty query returns the places list
 * itself, not a copy. Otherwise the result is a new list of the places whose name p32.x0 accepts
 * for the query with flag true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListFilterFunction implements Function {
	public final PlaceListViewModel owner;

	public ListFilterFunction(PlaceListViewModel vm) {
		this.owner = vm;
	}

	@Override
	public final Object apply(Object p1) {
		PlaceListViewModel vm = owner;
		List result;
		if (vm.searchQuery.length() == 0) {
			result = vm.places;
		} else {
			ArrayList filtered = new ArrayList<>();
			for (Object place : (Iterable) vm.places) {
				// Places keep their original order in the filtered list.
				if (p32.x0(((GeoTag) place).getName(), vm.searchQuery, true)) {
					filtered.add(place);
				}
			}
			result = filtered;
		}

		return result;
	}
}
