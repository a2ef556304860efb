/*
 * Builds the schema for a message class. The constructor makes a two-entry CompositeInfoProvider:
 * DefaultInfoProvider.instance plus either the descriptor-based factory loaded by reflection or,
 * if that lookup throws, the shared fallbackFactory. createSchema checks the class, asks the
 * composite for its MessageInfo, then picks the unknown-field, extension, list, map and instance
 * parts from whether the class is assignable to c and from the info's syntax and wire format.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtobufMessageFactory implements MessageSchemaFactory {
    public static final FallbackInfoProvider fallbackFactory = new FallbackInfoProvider();
    public final ClassInfoProvider messageInfoFactory;

    public ProtobufMessageFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        boolean found;
        ClassInfoProvider[] classInfoProviders = new ClassInfoProvider[2];
        classInfoProviders[0] = DefaultInfoProvider.instance;
        // Any Exception, a missing class included, leads to the fallback, so construction still
        // succeeds when that class is not on the classpath.
        try {
            classInfoProviders[1] = (ClassInfoProvider) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            found = true;
        } catch (Exception e) {
            found = false;
        }
        if (found) {
            this.messageInfoFactory = new CompositeInfoProvider(classInfoProviders);
            Charset charset = ProtoUtil.UTF8;
            return;
        }
        classInfoProviders[1] = fallbackFactory;
        this.messageInfoFactory = new CompositeInfoProvider(classInfoProviders);
        Charset charset2 = ProtoUtil.UTF8;
    }

    @Override // unnamed.MessageSchemaFactory
    public final <T> MessageSchema<T> createSchema(Class<T> messageClass) {
        Class<?> generatedMessageClass = com.google.android.gms.internal.clearcut.h.a;
        // A class that is not assignable to c is rejected only when h.a is non-null and is not a
        // supertype of it either; when h.a is null the check passes.
        if (!com.google.android.gms.internal.clearcut.c.class.isAssignableFrom(messageClass)) {
            Class<?> requiredBase = com.google.android.gms.internal.clearcut.h.a;
            if (requiredBase != null && !requiredBase.isAssignableFrom(messageClass)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
        // messageInfoFor runs only after the check, so a rejected class never reaches the
        // providers.
        MessageInfo info = this.messageInfoFactory.messageInfoFor(messageClass);
        boolean messageSetWireFormat = info.isMessageSetWireFormat();
        boolean lite = com.google.android.gms.internal.clearcut.c.class.isAssignableFrom(messageClass);
        // Message-set classes get the f schema built from unknown fields, extensions and the
        // default instance, with no list or map parts.
        if (messageSetWireFormat) {
            if (lite) {
                com.google.android.gms.internal.clearcut.i liteUnknownFields = com.google.android.gms.internal.clearcut.h.d;
                com.google.android.gms.internal.clearcut.b liteExtensions = ExtensionSchemas.LITE;
                ProtoMessage defaultInstance = info.getDefaultInstance();
                return new com.google.android.gms.internal.clearcut.f<>(liteUnknownFields, liteExtensions, defaultInstance);
            }
            UnknownFieldSchema unknownFields = com.google.android.gms.internal.clearcut.h.b;
            ExtensionSchema extensions = ExtensionSchemas.FULL;
            // The full extension schema may be absent, and without it no full message-set or
            // syntax-1 schema can be built, so this throws IllegalStateException.
            if (extensions == null) {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            ProtoMessage defaultInstance = info.getDefaultInstance();
            return new com.google.android.gms.internal.clearcut.f<>(unknownFields, extensions, defaultInstance);
        }
        InstanceFactory instanceFactory;
        ListFieldSchema listFields;
        UnknownFieldSchema unknownFields;
        ExtensionSchema extensions;
        MapFieldSchema mapFields;
        if (lite) {
            instanceFactory = InstanceFactories.LITE;
            listFields = ListFieldSchema.LITE;
            unknownFields = com.google.android.gms.internal.clearcut.h.d;
            // Only syntax 1 gets an extension schema; any other value leaves extensions null.
            if (info.getSyntax() == 1) {
                extensions = ExtensionSchemas.LITE;
            } else {
                extensions = null;
            }
            mapFields = MapFieldSchemas.LITE;
        } else {
            instanceFactory = InstanceFactories.FULL;
            listFields = ListFieldSchema.FULL;
            if (info.getSyntax() == 1) {
                unknownFields = com.google.android.gms.internal.clearcut.h.b;
                extensions = ExtensionSchemas.FULL;
                if (extensions == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                // Classes on the non-lite path with a syntax other than 1 use h.c for unknown
                // fields and have no extension schema.
                unknownFields = com.google.android.gms.internal.clearcut.h.c;
                extensions = null;
            }
            mapFields = MapFieldSchemas.FULL;
        }
        // The six chosen parts go to e.p, and its result is returned.
        return com.google.android.gms.internal.clearcut.e.p(info, instanceFactory, listFields, unknownFields, extensions, mapFields);
    }
}
