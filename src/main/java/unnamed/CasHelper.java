/*
 * Swaps an object reference at a raw field offset through Unsafe, reporting whether the field went
 * from currentValue to newValue.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CasHelper {
    public static boolean compareAndSwapReference(Unsafe unsafe, Object target, long offset,
            Object currentValue, Object newValue) {
        // Retries the swap while the field still holds currentValue, and gives up once it holds
        // something else.
        do {
            if (unsafe.compareAndSwapObject(target, offset, currentValue, newValue)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == currentValue);
        // Another thread set a different value.
        return false;
    }

}
