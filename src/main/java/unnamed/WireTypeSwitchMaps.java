/*
 * Static lookup tables mapping enum ordinals to case numbers 1 to 3, filled once in the static
 * initializer. Each entry is set in its own try block, so a NoSuchFieldError leaves only that
 * entry at zero, and indices never written also stay zero.
 */
package unnamed;

public final class WireTypeSwitchMaps {
    public static final int[] valueTypeMappings = new int[ValueType.values().length];
    public static final int[] mappings;

    static {
        try {
            valueTypeMappings[ValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            valueTypeMappings[ValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ValueType voidType = ValueType.VOID;
            valueTypeMappings[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The second table's length is taken from the array that Helpers.values(4) returns.
        int[] table = new int[Helpers.values(4).length];
        mappings = table;
        try {
            table[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mappings[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mappings[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
