/*
 * Shared provider whose get returns a Value from a delegate built once, by wrapping a ValueCreator
 * in a Memoizer passed to SupplierUtils.memoize.
 */
package unnamed;

public final class MemoizedProvider implements Provider {
    public final Provider<Value> delegate;
    public static final MemoizedProvider instance = new MemoizedProvider();

    public MemoizedProvider() {
        ValueCreator supplier = new ValueCreator();
        Memoizer memoizer = new Memoizer<>(supplier);
        delegate = SupplierUtils.memoize(memoizer);
    }

    @Override
    public final Object get() {
        Value value = (Value) this.delegate.get();

        return value;
    }
}
