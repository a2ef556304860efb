/*
 * A growable list kept in an Object array whose first size slots hold the elements, with random
 * access by index. Each mutator calls ensureMutable before any index check or change, then updates
 * the array, size and modCount together. Reads go through checkIndex, so slots at or past size are
 * never returned. When the array is full, both add methods replace it with a larger one whose
 * length comes from HashUtil.growCapacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList extends MutableListBase implements RandomAccess {

  /**
   * Shared zero-length array; a list holding it has no room, so its first add allocates a new
   * array instead of writing into this one.
   */
  public static final Object[] EMPTY_ELEMENTS = new Object[0];

  /**
   * Built with mutable false, so every mutator on it stops in ensureMutable.
   */
  public static final ArrayBackedList EMPTY_LIST =
      new ArrayBackedList(EMPTY_ELEMENTS, 0, false);

  public Object[] elements;
  public int size;

  public ArrayBackedList() {
    this(EMPTY_ELEMENTS, 0, true);
  }

  public ArrayBackedList(Object[] elements, int size, boolean mutable) {
    super(mutable);
    this.elements = elements;
    this.size = size;
  }

  @Override
  public void add(int index, Object element) {
    ensureMutable();
    // Unlike checkIndex, an index equal to size is accepted here and appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(Options.concatMessage("Index:", index,
          ", Size:", size));
    }
    // There is room, so the tail moves one slot right in place; e.g. size 3, index 1 moves
    // elements 1..2 to slots 2..3.
    if (size < this.elements.length) {
      System.arraycopy(this.elements, index, this.elements, index + 1, size - index);
    } else {
      // The array is full, so both halves are copied straight into their final places in the new
      // array, leaving the gap at index.
      Object[] newArr = new Object[
          HashUtil.growCapacity(this.elements.length, 3, 2, 1, 10)];
      System.arraycopy(this.elements, 0, newArr, 0, index);
      System.arraycopy(this.elements, index, newArr, index + 1, size - index);
      elements = newArr;
    }
    elements[index] = element;
    ++size;
    ++modCount;
  }

  @Override
  public boolean add(Object element) {
    ensureMutable();
    if (size == elements.length) {
      elements = Arrays.copyOf(elements,
          HashUtil.growCapacity(elements.length, 3, 2, 1, 10));
    }
    elements[size++] = element;
    modCount++;
    return true;
  }

  public void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(Options.concatMessage(
          "Index:", index, ", Size:", size));
    }
  }

  @Override
  public Object get(int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public ResizableList mutableCopyWithCapacity(int capacity) {
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    // Capacity 0, possible only when size is 0, reuses the shared empty array; otherwise the copy
    // is padded with nulls up to capacity. The copy is mutable whatever this list is.
    Object[] newData = (capacity == 0) ? EMPTY_ELEMENTS : Arrays.copyOf(elements, capacity);
    return new ArrayBackedList(newData, size, true);
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    Object oldValue = elements[index];
    // Counts the elements after index; it is 0 when the last element is removed, and then no shift
    // is needed.
    int numMoved = size - index - 1;
    if (numMoved > 0) {
      System.arraycopy(elements, index + 1, elements, index, numMoved);
    }
    size--;
    modCount++;
    return oldValue;
  }

  @Override
  public Object set(int index, Object element) {
    ensureMutable();
    checkIndex(index);
    Object oldValue = elements[index];
    elements[index] = element;
    modCount++;
    return oldValue;
  }

  @Override
  public int size() {
    return size;
  }

}
