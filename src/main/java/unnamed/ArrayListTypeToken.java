/*
 * Type token that records the full generic type, an ArrayList of LocationRepository.SavedPlace.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListTypeToken extends TypeToken<ArrayList<LocationRepository.SavedPlace>> {
}
