/*
 * Holds a zero flag constant; its static block also requests this class's Logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class LogConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
