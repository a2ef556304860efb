/*
 * Parses a decimal string into a Long, returning null instead of throwing for empty, sign-only,
 * non-digit or out-of-range input.
 */
package unnamed;

public class StringConversions extends StringExtensions {
    /**
     * One leading '-' or '+' is allowed. "-9223372036854775808" gives Long.MIN_VALUE, while
     * "9223372036854775808" fails the overflow test on its last digit and gives null.
     */
    public static final Long parseLongOrNull(String str) {
        long limit;
        CharUtils.checkRadix();
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char firstChar = str.charAt(0);
        int start = 1;
        boolean isNegative = false;
        // Both signs sort below '0', so they land here; a lone sign has no digits and yields null.
        if (firstChar < '0') {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                isNegative = true;
                limit = Long.MIN_VALUE;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                limit = -9223372036854775807L;
            }
        } else {
            start = 0;
            limit = -9223372036854775807L;
        }
        // The value is accumulated negatively so that Long.MIN_VALUE fits.
        long limitBeforeMul = -256204778801521550L;
        long result = 0;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // limitBeforeMul starts as a looser sentinel and is tightened to limit / 10 the first
            // time result drops below it. A second drop means one more digit would overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul == -256204778801521550L) {
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            long shifted = result * 10;
            long digitValue = digit;
            // shifted - digit must stay at or above limit, and comparing with limit + digit avoids
            // computing the overflowing subtraction.
            if (shifted < limit + digitValue) {
                return null;
            }
            result = shifted - digitValue;
        }
        // result holds minus the magnitude, so only the positive case is negated.
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
