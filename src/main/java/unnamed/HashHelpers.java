/*
 * Folds one field into a running hash: result 1, field hash 5 and factor 31 give (1 + 5) * 31 =
 * 186.
 */
package unnamed;

/**
 * One step of a data class's hashCode: adds the hash of a field to the running result and
 * multiplies by the factor for the next field.
 */
public final class HashHelpers {
    private HashHelpers() {
    }

    public static int combine(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }
}
