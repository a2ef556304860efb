/*
 * Implemented by lazily cached values; SectionCache calls reset on each value it has queued.
 */
package unnamed;

/**
 * A cached value that can be dropped, so that its next read computes it again (ResettableLazy).
 */
public interface Resettable {
    void reset();
}
