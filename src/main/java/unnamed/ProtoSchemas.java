/*
 * Creates two shared helpers at class load; fullSchema is built by reflection from a class name
 * and is null if that class is absent or fails to construct.
 */
package unnamed;

public final class ProtoSchemas {
    public static final ResultMapper fullSchema = getSchema("com.google.protobuf.NewInstanceSchemaFull");
    public static final com.google.android.gms.internal.clearcut.g clearcutFactory = new com.google.android.gms.internal.clearcut.g();

    private static ResultMapper getSchema(String str) {
        try {
            return (ResultMapper) Class.forName(str).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
