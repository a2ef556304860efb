/*
 * Bundles four collections, empty at start: a state per View, Views by int key, a View set, and
 * Views by name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class TransitionViews {
    public final ArrayMap<View, TransitionViewState> viewStates = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ViewSet<View> transitionViews = new ViewSet<>();
    public final ArrayMap<String, View> namedViews = new ArrayMap<>();
}
