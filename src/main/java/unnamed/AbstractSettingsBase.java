/*
 * Abstract settings base that passes null to SettingsBase; defaultFlag is always zero.
 */
package unnamed;

public abstract class AbstractSettingsBase extends SettingsBase implements SettingsContract {
    public static final int defaultFlag;
    static {
        defaultFlag = 0;
    }

    protected AbstractSettingsBase() {
        super(null);
    }
}
