/*
 * Process-wide registry that builds a protobuf Schema for a message class once and caches it in a
 * concurrent map. On a miss it checks the class against e0 and j0.a, fetches its MessageInfo, and
 * picks one of six constructions from three tests: whether the message is proto3, whether the
 * class is assignable to e0, and whether getFlags() returns 1. Two threads may build the same
 * schema at once, but putIfAbsent makes every caller share the first one stored.
 */
package unnamed;

import com.google.android.gms.internal.measurement.d0;
import com.google.android.gms.internal.measurement.e0;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.internal.measurement.h0;
import com.google.android.gms.internal.measurement.j0;
import com.google.android.gms.internal.measurement.k0;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry2 {
   public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();
   public final SchemaFactory schemaFactory = new SchemaFactory();
   public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

   public final <T> Schema<T> schemaFor(Class<T> messageType) {
      Charset utf8 = Charsets.UTF_8;
      if (messageType == null) {
         throw new NullPointerException("messageType");
      } else {
         ConcurrentHashMap cache = this.schemaCache;
         Schema cached = (Schema)cache.get(messageType);
         Schema schema = cached;
         if (cached == null) {
            SchemaFactory factory = this.schemaFactory;
            Class generatedMessageClass = j0.a;
            // A class not assignable to e0 must be assignable to j0.a, unless j0.a is null, in
            // which case it passes unchecked.
            if (!e0.class.isAssignableFrom(messageType)) {
               Class requiredBase = j0.a;
               if (requiredBase != null && !requiredBase.isAssignableFrom(messageType)) {
                  throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
               }
            }

            MessageInfo messageInfo = factory.messageInfoFactory.messageInfoFor(messageType);
            // Proto3 messages get an h0 schema built from the descriptor, with the unknown-field
            // and extension parts chosen by e0 assignability.
            if (messageInfo.isProto3()) {
               if (e0.class.isAssignableFrom(messageType)) {
                  k0 unknownFieldSchema = j0.d;
                  d0 extensionRegistry = ExtensionSupport.EXTENSION_REGISTRY;
                  schema = new h0<>(unknownFieldSchema, extensionRegistry, messageInfo.getDescriptor());
               } else {
                  MessageSchema fullUnknownFieldSchema = j0.b;
                  ExtensionSchema2 extensionSchema = ExtensionSupport.EXTENSION_SCHEMA;
                  // Only the paths for classes not assignable to e0 need EXTENSION_SCHEMA, and
                  // they fail here when it is null.
                  if (extensionSchema == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }

                  schema = new h0<>(fullUnknownFieldSchema, extensionSchema, messageInfo.getDescriptor());
               }
            } else {
               boolean lite = e0.class.isAssignableFrom(messageType);
               if (lite) {
                  // A flags value of 1 passes the extension registry; any other value passes null
                  // in its place.
                  if (messageInfo.getFlags() == 1) {
                     schema = g0.m(messageInfo, ProtoSchemaHolder.fallbackSchema, FieldFactories.LITE, j0.d, ExtensionSupport.EXTENSION_REGISTRY, MessageFactories.LITE);
                  } else {
                     schema = g0.m(messageInfo, ProtoSchemaHolder.fallbackSchema, FieldFactories.LITE, j0.d, null, MessageFactories.LITE);
                  }
               } else if (messageInfo.getFlags() == 1) {
                  MessageSchema fullUnknownFieldSchema = j0.b;
                  ExtensionSchema2 extensionSchema = ExtensionSupport.EXTENSION_SCHEMA;
                  if (extensionSchema == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }

                  schema = g0.m(messageInfo, ProtoSchemaHolder.fullSchema, FieldFactories.FULL, fullUnknownFieldSchema, extensionSchema, MessageFactories.FULL);
               } else {
                  schema = g0.m(messageInfo, ProtoSchemaHolder.fullSchema, FieldFactories.FULL, j0.c, null, MessageFactories.FULL);
               }
            }

            // If another thread stored a schema first, that one is returned and this one is
            // dropped, so each class maps to a single instance.
            Schema existing = (Schema)cache.putIfAbsent(messageType, schema);
            if (existing != null) {
               return existing;
            }
         }

         return schema;
      }
   }
}
