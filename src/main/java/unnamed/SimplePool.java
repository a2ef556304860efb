/*
 * Fixed-capacity LIFO pool of object references: accepts pushes onto an array stack and fetch pops
 * the newest item. Capacity is set in the constructor and never grows.
 */
package unnamed;

public class SimplePool<T> implements Fetcher<T> {
    public final Object[] items;
    public int size;

    public SimplePool(int i) {
        if (i > 0) {
            items = new Object[i];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public boolean accepts(T t) {
        boolean z;
        int i = 0;
        while (true) {
            // Identity scan over the filled slots; offering the same object twice throws instead
            // of storing it twice.
            if (i >= this.size) {
                z = false;
                break;
            } else if (this.items[i] == t) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            throw new IllegalStateException("Already in the pool!");
        }
        int i2 = this.size;
        Object[] objArr = this.items;
        // When full, the item is refused: capacity 2 holding a and b returns false for c.
        if (i2 >= objArr.length) {
            return false;
        }
        objArr[i2] = t;
        this.size = i2 + 1;
        return true;
    }

    @Override
    public T fetch() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }

        int i2 = i - 1;
        Object[] objArr = this.items;
        Object obj = objArr[i2];
        // Clearing the slot drops the array's reference to the fetched object.
        objArr[i2] = null;

        this.size--;
        return (T) obj;
    }
}
