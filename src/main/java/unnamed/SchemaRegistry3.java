/*
 * Caches one Schema per message class in a concurrent map. On a miss it builds the schema with a
 * SchemaFactory chosen once at construction: the class named in strArr if reflection can load it,
 * otherwise a ProtobufMessageFactory.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry3 {
    public static final SchemaRegistry3 DEFAULT = new SchemaRegistry3();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final SchemaFactory schemaFactory;

    public SchemaRegistry3() {
        String[] strArr = {"com.google.protobuf.AndroidProto3SchemaFactory"};
        SchemaFactory schemaFactory = null;
        // The loop runs once, for index 0. Any failure to find or construct the class is swallowed
        // and leaves schemaFactory null.
        for (int i = 0; i <= 0; i++) {
            String str = strArr[0];
            schemaFactory = null;
            try {
                schemaFactory = (SchemaFactory) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
            }
            if (schemaFactory != null) {
                break;
            }
        }
        this.schemaFactory = schemaFactory == null ? new ProtobufMessageFactory() : schemaFactory;
    }

    public final <T> Schema<T> getSchema(Class<T> cls) {
        Charset charset = ProtoInternal.CHARSET;
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        Schema<T> schema = (Schema) this.schemaCache.get(cls);
        if (schema == null) {
            Schema createSchema = this.schemaFactory.createSchema(cls);
            if (createSchema == null) {
                throw new NullPointerException("schema");
            }
            // If another thread stored a schema first, putIfAbsent returns that one and this one
            // is discarded, so every caller gets the same instance for a class.
            Schema putIfAbsent = (Schema) this.schemaCache.putIfAbsent(cls, createSchema);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
            return createSchema;
        }
        return schema;
    }
}
