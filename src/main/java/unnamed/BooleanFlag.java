/*
 * Flag whose value parses to a Boolean. Boolean input is returned as is, and strings are tested
 * against the true pattern and then the false pattern. Anything else is logged as invalid and
 * yields null.
 */
package unnamed;

import android.util.Log;

public final class BooleanFlag extends Flag {

    public BooleanFlag(FlagContext flagContext, String str, Boolean bool) {
        super(flagContext, str, bool);
    }

    @Override
    public final Object parseValue(Object obj) {
        String str;
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str2 = (String) obj;
            if (BooleanPatterns.TRUE_PATTERN.matcher(str2).matches()) {
                return true;
            }
            if (BooleanPatterns.FALSE_PATTERN.matcher(str2).matches()) {
                return false;
            }
        }
        str = getPrefixedName("");
        String valueOf = String.valueOf(obj);
        // The StringBuilder capacity is only a sizing hint; it does not change the logged text.
        Log.e("PhenotypeFlag", new StringBuilder(StringUtils.lengthWithOffset(str, 28) + valueOf.length()).append("Invalid boolean value for ").append(str).append(": ").append(valueOf).toString());
        return null;
    }
}
