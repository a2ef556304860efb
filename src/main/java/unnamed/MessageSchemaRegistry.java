/*
 * Builds a composite info factory from two factories, with the generated one in the first slot and
 * the shared DEFAULT_FACTORY in the second. Every registry reuses the same DEFAULT_FACTORY
 * instance, which is created once when the class loads.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MessageSchemaRegistry {
    public static final AsyncBuilder DEFAULT_FACTORY = new AsyncBuilder();
    public final CompositeInfoFactory factory;

    public MessageSchemaRegistry() {
        InfoFactory[] factories = new InfoFactory[2];
        factories[0] = GeneratedInfoFactory.INSTANCE;
        AsyncBuilder asyncBuilder = DEFAULT_FACTORY;
        // Read only so that the holder class is initialised.
        SchemaDefaults schemaDefaults = SchemaDefaults.DEFAULT;
        factories[1] = asyncBuilder;
        CompositeInfoFactory compositeInfoFactory = new CompositeInfoFactory(factories);
        Charset charset = RegistryCharsets.CHARSET;
        this.factory = compositeInfoFactory;
    }
}
