/*
 * Calls WorkLogger.prefixedTag once, when the class is first initialized.
 */
package unnamed;

public final class WorkProgressLogTag {
    static {
        WorkLogger.prefixedTag("WorkProgressUpdater");
    }
}
