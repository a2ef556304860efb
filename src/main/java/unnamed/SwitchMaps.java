/*
 * Two lookup tables, sized by the arrays CommonUtils.ordinals returns for 5 and 7, are filled in
 * the static initializer so that each index from 1 upward maps to itself while index 0 stays 0.
 */
package unnamed;

public final class SwitchMaps {
    public static final int[] sevenStateMap;
    public static final int[] fiveStateMap = new int[CommonUtils.ordinals(5).length];

    static {
        try {
            // Only NoSuchFieldError is caught, so each index written must be below the array
            // length, or the out-of-bounds exception fails class initialization.
            fiveStateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fiveStateMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fiveStateMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fiveStateMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        // sevenStateMap is created only after fiveStateMap is filled; for example,
        // sevenStateMap[6] ends as 6.
        sevenStateMap = new int[CommonUtils.ordinals(7).length];
        try {
            sevenStateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sevenStateMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sevenStateMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sevenStateMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sevenStateMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sevenStateMap[6] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
