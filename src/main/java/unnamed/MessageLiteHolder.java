package unnamed;

/**
 * Any exception from the reflective lookup is swallowed, and its result is not kept.
 */
public class MessageLiteHolder<MessageType extends Transferable> {
    // looks up the empty registry reflectively when the registry class is available
    static {
        int marker = ExtensionCatalog.marker;
        Class registryClass = ExtensionCatalogFactory.catalogClass;
        if (registryClass != null) {
            try {
                ExtensionCatalog emptyRegistry = (ExtensionCatalog) registryClass.getDeclaredMethod("getEmptyRegistry")
                        .invoke(null);
            } catch (Exception ignored) {
            }
        }
    }
}
