package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenConstants {
    /**
     * A token: "A" followed by 38 word characters or dashes.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    /**
     * The number of seconds in an hour.
     */
    public static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1L);
}
