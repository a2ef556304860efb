/*
 * Holds a mutable mode that starts at 1, the plain list.
 */
package unnamed;

/**
 * Mode of the sheets list: 1 shows the list, 2 is edit mode (drag handles, done button).
 */
public final class PeriodSelection {
    public int mode = 1;
}
