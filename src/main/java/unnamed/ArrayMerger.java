/*
 * Merges two ListBuilder accumulators by appending the second one's elements to the first. It
 * returns the first builder and leaves the second unchanged.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class ArrayMerger implements BinaryOperator {
    @Override
    public final Object apply(Object first, Object second) {
        ArrayBuilder internalArrayList = (ListBuilder) first;
        ArrayBuilder internalArrayList2 = (ListBuilder) second;
        Object[] elements = internalArrayList2.elements;
        int size = internalArrayList2.size;
        // Every element is checked for null before anything is copied, so a null leaves the first
        // builder untouched. For example, a null at position 3 throws with "at index 3".
        for (int i = 0; i < size; i++) {
            internalArrayList.getClass();
            if (elements[i] == null) {
                throw new NullPointerException(StringUtils.concatInt("at index ", i));
            }
        }
        internalArrayList.ensureCapacity(size);
        // Copies land after the first builder's existing items. With sizes 2 and 3, the items fill
        // slots 2 to 4 and the final size is 5.
        System.arraycopy(elements, 0, internalArrayList.elements, internalArrayList.size, size);
        internalArrayList.size += size;
        return internalArrayList;
    }
}
