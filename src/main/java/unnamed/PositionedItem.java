/*
 * Positioned node wrapping an item under a given parent: its position is the item's size, and
 * writing hands the item to the writer.
 */
package unnamed;

public final class PositionedItem extends Positioned {

  public final Item item;

  public final Parent parent;

  public PositionedItem(Parent parent, Item item) {
    super();
    this.item = item;
    this.parent = parent;
  }

  @Override
  public final long getPosition() {
    return this.item.size();
  }

  @Override
  public final Parent getParent() {
    return this.parent;
  }

  @Override
  public final void writeTo(Writer writer) {
    writer.writeItem(this.item);
  }
}
