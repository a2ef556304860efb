package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import unnamed.SafeIterableMap;
import unnamed.SavedStateOwner;

/**
 * Controller that restores and saves the state of its registry and hooks it into the
 * owner's lifecycle.
 */
public final class b {

    public final SavedStateOwner a;
    public final a b;

    public b(SavedStateOwner owner) {
        this.a = owner;
        this.b = new a();
    }

    /**
     * Restores the state of the registry. Must be called while the owner's lifecycle is
     * still in its initial state.
     *
     * @param savedState The state with which to restore.
     */
    public final void a(Bundle savedState) {
        SavedStateOwner owner = a;
        Lifecycle lifecycle = owner.getLifecycle();
        // Restore is only allowed before the lifecycle leaves INITIALIZED; the cast assumes the
        // owner's lifecycle is a LifecycleRegistry.
        if (((LifecycleRegistry) lifecycle).b_3 != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        a registry = b;
        // A second restore throws; c is set only after both observers are added.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // With no saved state, b keeps its current value, so a fresh registry has nothing to
        // consume.
        if (savedState != null) {
            // This key must match the one written in b(Bundle), or restored state is lost.
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    /**
     * Saves the state of the registry, including restored state not consumed yet.
     *
     * @param outBundle The bundle to save state to.
     */
    public final void b(Bundle outBundle) {
        a registry = b;
        Bundle components = new Bundle();
        Bundle restored = registry.b;
        // Unconsumed restored entries are copied first, so a provider saving under the same key
        // replaces the old bundle.
        if (restored != null) {
            components.putAll(restored);
        }
        SafeIterableMap providers = registry.a;
        SafeIterableMap.d iterator = providers.new d();
        providers.c.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each provider's bundle is taken now, at save time, not at registration.
            components.putBundle((String) entry.getKey(), ((a.b) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
