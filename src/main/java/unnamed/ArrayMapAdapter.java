/*
 * Exposes an ArrayMap through the ArrayMapBase operations. Most calls are forwarded to the wrapped
 * map, but size and element lookups read its size field and backing array directly. asMap returns
 * the wrapped map itself, so changes made through either view affect the same storage.
 */
package unnamed;

import java.util.Map;

/** Adapts an ArrayMap to ArrayMapBase. */
public final class ArrayMapAdapter extends ArrayMapBase<Object, Object> {

  public final ArrayMap map;

  public ArrayMapAdapter(ArrayMap map) {
    super();
    this.map = map;
  }

  @Override
  public final Map<Object, Object> asMap() {
    return map;
  }

  @Override
  public final int size() {
    return map.size;
  }

  /**
   * Each entry takes two slots in the array. For index 2, offset 0 reads array[4] (the key) and
   * offset 1 reads array[5] (the value).
   */
  @Override
  public final Object getElement(int index, int offset) {
    // keys and values are stored interleaved
    return map.array[(index << 1) + offset];
  }

  @Override
  public final int indexOfKey(Object key) {
    return map.indexOfKey(key);
  }

  @Override
  public final int indexOfValue(Object value) {
    return map.indexOfValue(value);
  }

  @Override
  public final void put(Object key, Object value) {
    map.put(key, value);
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final void removeAt(int index) {
    map.removeAt(index);
  }

  @Override
  public final Object setValueAt(int index, Object value) {
    return map.setValueAt(index, value);
  }
}
