/*
 * Keeps Kotlin's emptyMap() in a static field, so Java code shares one empty read-only map; the
 * private constructor prevents instances.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * The shared read-only empty map (Kotlin's emptyMap()), for Java callers: the stdlib's own
 * EmptyMap object is private to its package.
 */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
