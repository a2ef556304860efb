/*
 * BooleanFlag whose isEnabled reads one shared boolean FlagValue, registered through FlagFactory
 * under a fixed key with default true.
 */
package unnamed;

public final class CollectionFlagProvider implements BooleanFlag {
	public static final FlagValue collectionFlag
            = new FlagFactory(FlagContext.current())
            .booleanFlag("measurement.collection.firebase_global_collection_flag_enabled", true);

	@Override
	public final boolean isEnabled() {
		return (Boolean) collectionFlag.get();
	}
}
