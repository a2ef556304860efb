/*
 * Abstract source of ListItem lists; each subclass decides what getItems returns.
 */
package unnamed;

import java.util.List;

public abstract class ItemProvider {
    public abstract List<ListItem> getItems();
}
