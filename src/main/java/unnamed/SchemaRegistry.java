/*
 * Caches one Schema per message class in a concurrent map, building it on the first request from
 * the message info the factory supplies. Messages in message-set wire format and all others take
 * different construction paths. Two concurrent first requests may both build a schema, but
 * putIfAbsent makes every caller get the one stored first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Contains {@link Schema} implementations.
 */
public final class SchemaRegistry {

  /** Singleton instance of this class. */
  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();
  public final MessageSchemaFactory schemaFactory = new MessageSchemaFactory();

  public final Schema schemaFor(Class messageType) {
    Charset charset = BillingInternal.UTF_8;
    // A null class is rejected up front, since ConcurrentHashMap cannot take null keys.
    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    ConcurrentHashMap schemas = this.schemas;
    Schema schema = (Schema) schemas.get(messageType);

    if (schema == null) {
      MessageSchemaFactory factory = schemaFactory;
      com.google.android.gms.internal.play_billing.l unknownFieldSchema = com.google.android.gms.internal.play_billing.k.a;
      com.google.android.gms.internal.play_billing.g.class.isAssignableFrom(messageType);

      // The message info's wire-format flag picks the branch below.
      SchemaInfo messageInfo = factory.messageInfoFactory.messageInfoFor(messageType);
      if (!messageInfo.isMessageSetWireFormat()) {
        int instanceSchemas = InstanceSchemas.INIT;
        int listFieldSchemas = ListFieldSchemas.INIT;
        com.google.android.gms.internal.play_billing.l fieldSchema = com.google.android.gms.internal.play_billing.k.a;
        // Only non-proto3 messages get an extension schema
        com.google.android.gms.internal.play_billing.e extensionSchema = messageInfo.getSyntax() - 1 != 1 ? ExtensionSchemas.LITE : null;
        int mapFieldSchemas = MapFieldSchemas.INIT;
        schema = com.google.android.gms.internal.play_billing.i.w(messageInfo, fieldSchema, extensionSchema);
      } else {
        com.google.android.gms.internal.play_billing.l fieldSchema = com.google.android.gms.internal.play_billing.k.a;
        com.google.android.gms.internal.play_billing.e extensionSchema = ExtensionSchemas.LITE;
        // This branch builds from the message's default instance and does not consult the syntax
        // value.
        ProtoMessage defaultInstance = messageInfo.getDefaultInstance();
        schema = new com.google.android.gms.internal.play_billing.j(fieldSchema, defaultInstance);
      }

      // When another thread stored a schema first, putIfAbsent returns it, and returning that one
      // keeps a single shared instance per class.
      Schema prev = (Schema) schemas.putIfAbsent(messageType, schema);
      if (prev != null) {
        return prev;
      }
    }

    return schema;
  }
}
