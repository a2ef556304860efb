/*
 * Exposes one boolean flag, measurement.service.use_appinfo_modified, with default false. The flag
 * is built once in the static initializer, and init does nothing.
 */
package unnamed;

public final class MeasurementFlags implements AppInfoModifiedFlags {
    public static final FlagValue appInfoModifiedFlag;

    static {
        appInfoModifiedFlag = new FlagFactory(FlagContext.create()).createBoolean("measurement.service.use_appinfo_modified", false);
    }

    public MeasurementFlags() {}

    @Override
    public final void init() {}

    @Override
    public final boolean getBooleanFlag() {
        return (Boolean) appInfoModifiedFlag.get();
    }
}
