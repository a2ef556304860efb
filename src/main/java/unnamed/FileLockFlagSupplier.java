/*
 * Reads a boolean flag with default false; the flag is created once when the class loads and is
 * read again on each get call.
 */
package unnamed;

public final class FileLockFlagSupplier implements FlagSupplier {
    public static final FlagValue fileLockFlag;

    static {
        fileLockFlag = new FlagFactory(FlagContext.getInstance()).createBoolean("measurement.upload.file_lock_state_check", false);
    }

    @Override
    public final boolean get() {
        return ((Boolean) fileLockFlag.get()).booleanValue();
    }
}
