/*
 * Holds a shared instance in EXTENSION_REGISTRY and tries to build
 * com.google.protobuf.ExtensionSchemaFull reflectively through its no-argument constructor. If
 * loading or construction throws, EXTENSION_SCHEMA stays null, so callers must handle null.
 */
package unnamed;

public final class ExtensionSupport {
    public static final com.google.android.gms.internal.measurement.d0 EXTENSION_REGISTRY = new com.google.android.gms.internal.measurement.d0();
    public static final ExtensionSchema2<?> EXTENSION_SCHEMA;

    static {
        ExtensionSchema2 extensionSchema2;
        try {
            extensionSchema2 = (ExtensionSchema2) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            extensionSchema2 = null;
        }
        EXTENSION_SCHEMA = extensionSchema2;
    }
}
