package unnamed;

import java.util.Iterator;

/**
 * Key set backed by a map: membership is checked against the map,
 * while iteration and array copies go through the list of keys.
 */
public final class MapKeySetView extends AbstractSetView {
  /**
   * Membership is checked against the map; iteration, order and array copies come from the list,
   * so both must hold the same keys.
   */
  public final transient BaseMap map;
  public final transient BaseList list;

  public MapKeySetView(BaseMap map, ArraySlice array) {
    super();
    this.map = map;
    this.list = array;
  }

  @Override
  public final int copyIntoArray(Object[] result) {
    return this.list.copyIntoArray(result);
  }

  @Override
  public final boolean contains(Object value) {
    // A key mapped to a null value counts as absent.
    return map.get(value) != null;
  }
  @Override
  public final BaseListIterator listIterator() {
    return this.list.listIterator(0);
  }
  @Override
  public final Iterator iterator() {
    return this.list.listIterator(0);
  }
  @Override
  public final BaseList asList() {
    return this.list;
  }

  @Override
  public final int size() {
    // Size is read from the map, which is assumed here to be an ArrayBackedMap.
    return ((ArrayBackedMap) map).size;
  }
}
