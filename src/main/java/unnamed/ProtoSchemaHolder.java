/*
 * Loads the full protobuf instance schema by reflection when that class is present, else leaves
 * fullSchema null; fallbackSchema is always created, so callers must check fullSchema for null.
 */
package unnamed;

public final class ProtoSchemaHolder {
    public static final InstanceSchema fullSchema;
    public static final com.google.android.gms.internal.measurement.i0 fallbackSchema;

    static {
        InstanceSchema schema = null;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // stays null when the class cannot be loaded
        }
        fullSchema = schema;
        fallbackSchema = new com.google.android.gms.internal.measurement.i0();
    }
}
