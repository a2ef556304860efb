package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleController;

import unnamed.SafeIterableMap;
import unnamed.SavedStateOwner;

/**
 * Registry of providers that contribute bundles to the owner's saved state, and holder of the
 * state that was restored for them.
 */
@SuppressLint("RestrictedApi")
public final class a {

    /**
     * Contributes a bundle to the saved state.
     */
    public interface b {
        /**
         * @return A Bundle with the current state to save.
         */
        Bundle a();
    }

    /**
     * Providers keyed by the name each one saves under; b(Bundle) in the controller writes each
     * provider's bundle under its key.
     */
    public final SafeIterableMap<String, b> a = new SafeIterableMap<>();
    public boolean e = true;

    public Bundle b;

    public Recreator.a d;

    public boolean c;

    /**
     * Returns the restored bundle stored under the key and removes it from the restored state.
     */
    public final Bundle a(String key) {
        // c is set only once the controller has restored this registry, so consuming earlier fails
        // rather than returning null.
        if (!c) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }

        if (b != null) {
            Bundle result = b.getBundle(key);
            b.remove(key);

            // Once every restored entry has been consumed, b is dropped, so later reads return
            // null and saving adds no leftover entries.
            if (b.isEmpty()) {
                b = null;
            }

            return result;
        }

        return null;
    }

    /**
     * Registers {@link SavedStateHandleController.a} to be recreated together with the owner.
     */
    public final void b() {
        // Registration is rejected once e is false.
        if (!e) {
            throw new IllegalStateException("Can not perform this action "
                    + "after onSaveInstanceState");
        }
        if (d == null) {
            d = new Recreator.a(this);
        }
        try {
            // Checking for a no-argument constructor here makes a missing one fail at registration
            // rather than at recreation.
            SavedStateHandleController.a.class.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class" + SavedStateHandleController.a.class.getSimpleName() + " "
                    + "must have default constructor in order to be automatically recreated", e);
        }
        // Only the class name is stored, not an instance.
        d.a.add(SavedStateHandleController.a.class.getName());
    }


    /**
     * Callback invoked with an owner.
     */
    public interface a_2 {

        void a(SavedStateOwner owner);
    }

}
