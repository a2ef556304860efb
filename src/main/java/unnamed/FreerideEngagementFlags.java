/*
 * Exposes one boolean flag, read through a FlagContext over the current FlagStore with a default
 * of true. isEnabled reads the flag's current value, and reset does nothing.
 */
package unnamed;

public final class FreerideEngagementFlags implements EngagementFlags {

    public static final FlagValue freerideEngagementFlag;

    @Override
    public final boolean isEnabled() {
        return (Boolean)freerideEngagementFlag.getValue();
    }

    @Override
    public final void reset() {}

    static {
        freerideEngagementFlag = (new FlagContext(FlagStore.current())).booleanFlag("measurement.client.freeride_engagement_fix", true);
    }
}
