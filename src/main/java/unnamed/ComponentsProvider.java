/*
 * Contract for anything that can supply a list of component items.
 */
package unnamed;

import java.util.List;

public interface ComponentsProvider {
    List<ComponentItem<?>> getComponents();
}
