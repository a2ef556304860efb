/*
 * Immutable duration value copied from a mutable builder whose value starts at Defaults.DURATION.
 */
package unnamed;

public final class DurationConfig {
    public final long value;

    public static final class Builder {
        public long value = Defaults.DURATION;
    }

    public DurationConfig(Builder builder) {
        // getClass throws NullPointerException for a null builder before any field is read.
        builder.getClass();
        this.value = builder.value;
    }
}
