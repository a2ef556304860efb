/*
 * Looks up the protobuf extension registry class once, when the class loads, and holds null if
 * that class is not on the classpath.
 */
package unnamed;

public final class ProtobufRegistryLoader {
    public static final Class<?> protobufRegistryClass = loadRegistryClass();

    private static Class loadRegistryClass() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
