package unnamed;

public final class DefaultsHolder
{
    public ParserConfig config;

    // Copies the shared hex tables when the class is loaded.
    static {
        // The cloned arrays are discarded, so only the load-time side effect remains.
        JsonCharTables.HEX_DIGITS.clone();
        JsonCharTables.HEX_DIGITS_BYTES.clone();
    }
}
