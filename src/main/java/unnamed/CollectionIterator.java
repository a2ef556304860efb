/*
 * Walks a ByteString2 by position; size is read once at construction, and hasNext holds while
 * position is below it.
 */
package unnamed;

public final class CollectionIterator extends BaseIterator {
  public final ByteString2 collection;
  public int position = 0;
  public final int size;

  public CollectionIterator(ByteString2 collection) {
    this.collection = collection;
    size = collection.size();
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }
}
