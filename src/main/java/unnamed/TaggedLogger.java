package unnamed;

import android.util.Log;

import java.util.Locale;

/** Formats log messages with a bracketed prefix built from the given tag parts. */
public final class TaggedLogger {

    public final String tag;
    public final String prefix;
    public final int level;

    /** Creates a logger for the given log tag and prefix parts. */
    public TaggedLogger(final String tag, final String... prefix) {

        // An empty prefix list gives an empty prefix, so messages pass through unchanged.
        int sz = prefix.length;
        if (sz == 0) {
            this.prefix = "";
        }
        else {
            final StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < sz; ++i) {
                final String tagPart = prefix[i];
                // A comma goes before every part but the first, since after the opening bracket
                // the length is already 1; for parts "a","b" the prefix is "[a,b] ".
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(tagPart);
            }
            builder.append("] ");
            this.prefix = builder.toString();
        }
        
        this.tag = tag;
        
        new InternalLogger(tag);

        // Lowest priority that is loggable for the tag, or 8 when none is.
        int minLogLevel;
        // With no loggable level, the loop stops at 8, so debug never formats.
        for (minLogLevel = Log.VERBOSE; minLogLevel <= 7; ++minLogLevel) {
            if (Log.isLoggable(this.tag, minLogLevel)) break;
        }
        level = minLogLevel;
    }

    public final void debug(final String message, final Object... arguments) {
        if (level <= Log.DEBUG) {
            Log.d(tag, format(message, arguments));
        }
    }

    /**
     * Arguments are formatted only when present, so a message holding '%' with no arguments is
     * left as written.
     */
    public final String format(final String message, final Object... arguments) {
        final String formatted;
        if (arguments.length > 0) {
            formatted = String.format(Locale.US, message, arguments);
        }
        else {
            formatted = message;
        }

        return prefix.concat(formatted);
    }

}
