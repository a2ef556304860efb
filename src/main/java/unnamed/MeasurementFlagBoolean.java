/*
 * Supplies one boolean measurement flag for validating parameter names alphabetically, registered
 * once at class load with default true and unboxed on each read.
 */
package unnamed;

public final class MeasurementFlagBoolean implements FlagProvider {
    public static final FlagValue flag;

    static {
        FlagContext context = new FlagContext(FlagSources.defaultSource());
        flag = context.booleanFlag("measurement.sdk.collection.validate_param_names_alphabetical", true);
    }

    @Override // unnamed.FlagProvider
    public final boolean getValue() {
        return ((Boolean)flag.get()).booleanValue();
    }
}
