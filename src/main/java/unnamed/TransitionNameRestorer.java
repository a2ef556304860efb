/*
 * For each view in a list, replaces its transition name with the map key whose value equals that
 * name. Views with no transition name are skipped. A name that matches no entry's value is
 * replaced with null, which clears it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class TransitionNameRestorer implements Runnable {

    public final ArrayList $views;

    public final Map $transitionNames;

    /**
     * The map is taken as an IndexedArrayMap but stored as a plain Map. Its values are compared
     * with the views' current names.
     */
    public TransitionNameRestorer(final ArrayList list, final IndexedArrayMap map) {
        this.$views = list;
        this.$transitionNames = map;
    }

    @Override
    public final void run() {
        final ArrayList views = this.$views;
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = (View) views.get(i);
            final WeakHashMap<View, PropertyAnimatorWrapper> viewAnimators = ViewHelper.viewAnimators;
            final String transitionName = view.getTransitionName();
            if (transitionName == null) {
                continue;
            }
            // Give the view the key whose value matches its current transition name
            String key = null;
            final Iterator iterator = this.$transitionNames.entrySet().iterator();
            // Linear search through the entries: if several keys share the same value, the first
            // in iteration order wins.
            while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                if (transitionName.equals(entry.getValue())) {
                    key = (String) entry.getKey();
                    break;
                }
            }
            // key stays null when nothing matched, which removes the view's transition name.
            view.setTransitionName(key);
        }
    }
}
