/*
 * Builds two tables that map enum ordinals to small case numbers for switch statements, one over
 * FieldJavaType and one over the array returned by Strings.enumValues(4). Each entry is set in its
 * own try block that ignores NoSuchFieldError, so a missing constant leaves its slot at the
 * default 0 instead of failing class initialization. A slot still at 0 matches no numbered case.
 */
package unnamed;

public final class FieldTypeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$FieldJavaType = new int[FieldJavaType.values().length];
    public static final int[] kindSwitchMap;

    static {
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FieldJavaType type = FieldJavaType.VOID;
            $SwitchMap$unnamed$FieldJavaType[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        kindSwitchMap = new int[Strings.enumValues(4).length];
        try {
            kindSwitchMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            kindSwitchMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            kindSwitchMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
