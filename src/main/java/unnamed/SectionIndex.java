/*
 * Two collections filled together: letters keeps the letters in order, and positions maps each
 * letter to the position of its first row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The letter index of the currency list: the initial letters in list order, and for each the
 * position of the first row that starts with it.
 */
public final class SectionIndex {
    public final ArrayList<String> letters = new ArrayList<>();
    public final HashMap<String, Integer> positions = new HashMap<>();
}
