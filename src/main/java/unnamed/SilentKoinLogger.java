package unnamed;

/**
 * Silent Logger
 */
public final class SilentKoinLogger extends Logger4 {
    /**
     * Create Silent Logger with ERROR level
     */
    public SilentKoinLogger() {
        // The ERROR level has no effect since log discards everything.
        super(Level.ERROR);
    }

    /**
     * Discards the message.
     * @param level Level
     * @param msg additional message
     */
    @Override
    public final void log(Level level, String msg) {
    }
}
