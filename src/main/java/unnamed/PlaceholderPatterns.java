/*
 * Holds one int constant; the static block compiles a pattern for ${...} placeholders and discards
 * the result.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PlaceholderPatterns {
    public static final int UNSET = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

}
