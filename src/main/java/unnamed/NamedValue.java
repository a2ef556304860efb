/*
 * Immutable record of a named value with an origin, key and timestamp. Name and key must be
 * non-empty and value non-null, while origin is not checked.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class NamedValue {
    public final String name;
    public final String origin;
    public final String key;
    public final long timestampMicros;
    public final Object value;

    public NamedValue(String name, String origin, String key, long timestampMicros, Object value) {
        // All checks run before any field is set, so a rejected argument leaves no partly built
        // object.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.key = key;
        this.timestampMicros = timestampMicros;
        this.value = value;
    }
}
