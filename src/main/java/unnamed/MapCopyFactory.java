/*
 * Map operations on ModifiableHashMap with copy-on-write: a map whose mutable flag is off is never
 * changed here, and merging into one first copies it into a new map. asImmutable and asMutable
 * only cast, and toImmutableMap freezes the given map in place.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapCopyFactory implements MapOperations {
    @Override
    public final ModifiableHashMap newEmptyMap() {
        AbstractMap currentEmptyMap = ModifiableHashMap.EMPTY;
        // EMPTY is copied only when it holds entries; otherwise a fresh empty map is made.
        return currentEmptyMap.isEmpty() ? new ModifiableHashMap<>() : new ModifiableHashMap<>(currentEmptyMap);
    }

    @Override
    public final boolean isImmutable(Object map) {
        return !((ModifiableHashMap) map).mutable;
    }

    @Override
    public final ModifiableHashMap mergeInto(Object destination, Object delta) {
        ModifiableHashMap newMod = (ModifiableHashMap) destination;
        AbstractMap additions = (ModifiableHashMap) delta;
        // With no additions the destination comes back as it is, even when it is frozen.
        if (!additions.isEmpty()) {
            // E.g. a frozen map of two entries merged with one new key gives a new map of three,
            // and the frozen map keeps its two.
            if (!newMod.mutable) {
                if (newMod.isEmpty()) {
                    newMod = new ModifiableHashMap<>();
                } else {
                    newMod = new ModifiableHashMap<>(newMod);
                }
            }
            newMod.checkMutable();
            if (!additions.isEmpty()) {
                newMod.putAll(additions);
            }
        }
        return newMod;
    }

    @Override
    public final ModifiableHashMap asImmutable(Object mutable) {
        return (ModifiableHashMap) mutable;
    }

    @Override
    public final ModifiableHashMap asMutable(Object immutable) {
        return (ModifiableHashMap) immutable;
    }

    @Override
    public final Object toImmutableMap(Object basicMap) {
        ((ModifiableHashMap) basicMap).mutable = false;
        return basicMap;
    }

    @Override
    public final void throwUnsupported() {
        throw new NoSuchMethodError();
    }
}
