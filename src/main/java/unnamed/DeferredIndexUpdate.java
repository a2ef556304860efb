package unnamed;

/**
 * Stores the next index for a key on the owner.
 */
public final class DeferredIndexUpdate implements TaskRunner.Task {
    public final IndexOwner owner;
    public final IndexKey key;
    public final int index;

    public DeferredIndexUpdate(IndexOwner owner, IndexKey key, int index) {
        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object execute() {
        // Stores index + 1, so an index of 5 records 6 for the key; int overflow wraps at the
        // maximum.
        owner.indexes.put(key, index + 1);
        return null;
    }
}
