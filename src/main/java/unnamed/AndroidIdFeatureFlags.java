/*
 * Exposes one boolean feature flag, built in a static initializer from a flag factory over the
 * default flag store, with true as its default.
 */
package unnamed;

public final class AndroidIdFeatureFlags implements AndroidIdFlags {
    public static final FeatureFlag deleteFeature;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagStore.getDefault());
        deleteFeature = flagFactory.createFileRequest("measurement.androidId.delete_feature", true);
        flagFactory.createFileRequest("measurement.log_androidId_enabled", false);
    }

    @Override // unnamed.AndroidIdFlags
    public final boolean isAndroidIdDeleteEnabled() {
        // Unboxes the flag's current value, so the flag must yield a Boolean.
        return (Boolean) deleteFeature.get();
    }
}
