/*
 * Exposes three boolean measurement switches for global params. Each is registered once at class
 * load from the default flag source, with default true, and the getters unbox the flag's value.
 */
package unnamed;

public final class GlobalParamsFlags implements GlobalParamsSource {

    public static final FlagValue clientFlag;
    public static final FlagValue payloadFlag;
    public static final FlagValue serviceFlag;

    static {
        FlagContext context = new FlagContext(FlagSources.defaultSource());
        clientFlag = context.booleanFlag("measurement.client.global_params", true);
        payloadFlag = context.booleanFlag("measurement.service.global_params_in_payload", true);
        serviceFlag = context.booleanFlag("measurement.service.global_params", true);
        context.longFlag(0L, "measurement.id.service.global_params");
    }

    @Override
    public final void noop() {
    }

    @Override
    public final boolean isClientEnabled() {
        // Reads through get() on each call instead of caching the value here; the cast expects the
        // flag to yield a Boolean.
        return (Boolean)clientFlag.get();
    }

    @Override
    public final boolean isPayloadEnabled() {
        return (Boolean)payloadFlag.get();
    }

    @Override
    public final boolean isServiceEnabled() {
        return (Boolean)serviceFlag.get();
    }
}
