/*
 * A thread-local flag whose value in each thread starts as Boolean.FALSE.
 */
package unnamed;

public final class FalseThreadLocal extends ThreadLocal {
    public FalseThreadLocal() {
    }
    
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
