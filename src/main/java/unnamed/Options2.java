/*
 * Value holder for two option flags, with equals, hashCode and toString built from both; the
 * no-argument form sets both false. The fields are mutable, so changing one after the object is
 * used as a hash key changes its hash.
 */
package unnamed;

public final class Options2 {

    public boolean isCreatedAtStart;
    public boolean overrideMode;

    public Options2() {
        this(false, false);
    }

    public Options2(boolean isCreatedAtStart, boolean override) {
        this.isCreatedAtStart = isCreatedAtStart;
        this.overrideMode = override;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Options2) {
                Options2 options = (Options2) other;
                return isCreatedAtStart == options.isCreatedAtStart && overrideMode == options.overrideMode;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times created plus override, with each flag as 0 or 1: (true,false) gives 31,
        // (false,true) gives 1 and (true,true) gives 32. All four combinations hash differently.
        boolean z = isCreatedAtStart;
        int i = z ? 1 : 0;
        int i2 = i * 31;
        boolean override = overrideMode;
        int i3 = override ? 1 : 0;
        return i2 + i3;
    }

    @Override
    public final String toString() {
        return "Options(isCreatedAtStart=" + isCreatedAtStart + ", override=" + overrideMode + ")";
    }
}
