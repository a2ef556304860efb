/*
 * check returns true for result codes 1 and 2 and false for every other code, including 0 and
 * negative values.
 */
package unnamed;

public final class RetryableCodeChecker implements CodeChecker {
    public static final RetryableCodeChecker instance = new RetryableCodeChecker();

    public RetryableCodeChecker() {
    }

    @Override
    public final boolean check(int result) {
        int bit;
        switch (result) {
            case 1:
            case 2: {
                bit = 1;
                break;
            }
            default: {
                bit = 0;
            }
        }

        return (bit != 0);
    }
}
