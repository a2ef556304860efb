/*
 * Builds the saved state for a SavedStateRegistry. savedStateProvider collects each registered
 * provider's Bundle, checks its type, and routes it either to a live handle in bundleHandles or
 * into the values map. It then flattens values into a Bundle of parallel key and value lists.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SavedStateRegistryStore {

    /**
     * Types a saved value may have. The check scans all 29 entries and stops at the first match.
     */
    public static final Class[] SUPPORTED_TYPES = new Class[]{
            boolean.class,
            boolean[].class,
            double.class,
            double[].class,
            int.class,
            int[].class,
            long.class,
            long[].class,
            String.class,
            String[].class,
            Binder.class,
            Bundle.class,
            byte.class,
            byte[].class,
            char.class,
            char[].class,
            CharSequence.class,
            CharSequence[].class,
            java.util.ArrayList.class,
            float.class,
            float[].class,
            Parcelable.class,
            Parcelable[].class,
            Serializable.class,
            short.class,
            short[].class,
            SparseArray.class,
            Size.class,
            SizeF.class
    };

    public final HashMap providers = new HashMap();
    public final HashMap bundleHandles = new HashMap();
    public final HashMap values;
    public final SavedStateRegistry.SavedStateProvider savedStateProvider = new SavedStateRegistry.SavedStateProvider() {
        @Override
        public final Bundle saveState() {
            // Iterating over a copy of providers lets that map change while providers run without
            // disturbing this loop.
            Iterator it = (new HashMap(SavedStateRegistryStore.this.providers)).entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Bundle value = ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState();
                String name = (String) entry.getKey();
                // A null Bundle skips the type check but is still stored, so a key can map to
                // null.
                if (value != null) {
                    Class[] clazzes = SavedStateRegistryStore.SUPPORTED_TYPES;

                    int i = 0;
                    for (; i < 29; ++i) {
                        Class clazz = clazzes[i];
                        if (clazz.isInstance(value)) {
                            break;
                        }
                    }

                    // Reaching 29 means no entry matched; a Bundle value matches the Bundle entry.
                    if (i >= 29) {
                        throw new IllegalArgumentException("Can't put value with type " + value.getClass() + " into saved state");
                    }
                }

                Object state = SavedStateRegistryStore.this.bundleHandles.get(name);
                StateLiveData handle = (StateLiveData) state;
                // A key that has a handle gets its value through setValue instead of through the
                // values map.
                if (handle != null)
                    handle.setValue(value);
                else SavedStateRegistryStore.this.values.put(name, value);
            }

            Set keySet = SavedStateRegistryStore.this.values.keySet();
            // Both lists are filled in one pass over the same key set, so index i in each list
            // belongs to the same entry.
            ArrayList keys = new ArrayList(keySet.size());
            ArrayList values = new ArrayList(keys.size());
            for (String key : (Set<String>) keySet) {
                keys.add(key);
                values.add(SavedStateRegistryStore.this.values.get(key));
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", values);
            return bundle;
        }
    };

    public SavedStateRegistryStore() {
        this.values = new HashMap();
    }

    public SavedStateRegistryStore(HashMap values) {
        // The given map is copied, so later changes to the caller's map do not reach this store.
        this.values = new HashMap(values);
    }
}
