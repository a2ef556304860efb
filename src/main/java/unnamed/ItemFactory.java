/*
 * An IterableSource that also creates an Item from an integer argument.
 */
package unnamed;

public interface ItemFactory<T> extends IterableSource<T> {
    Item create(int i);
}
