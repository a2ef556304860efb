/*
 * Tells an array pool how to handle int arrays: how to read an array's length, the element size of
 * 4 bytes, the pool's name and how to allocate a new array.
 */
package unnamed;

public final class IntegerArrayPoolAdapter implements ArrayPoolAdapter<int[]> {

    @Override
    public final int getArrayLength(Object array) {
        return ((int[]) array).length;
    }

    @Override
    public final int getElementSize() {
        // A Java int takes 4 bytes.
        return 4;
    }

    @Override
    public final String getPoolName() {
        return "IntegerArrayPool";
    }

    @Override
    public final Object newArray(int length) {
        return new int[length];
    }
}
