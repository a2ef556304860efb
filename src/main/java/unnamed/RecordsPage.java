/*
 * Builds the adapter's flat row list once, in the constructor, by walking the section tree depth
 * first, and finds a section's entry again by a similar walk. A collapsed section adds only its
 * header; an expanded one adds its header, its records, then each child section in turn,
 * recursively. find compares sections with equals and also searches the children of collapsed
 * CategorySections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

/**
 * What RecordsAdapter shows: the (section, records) pairs of one tab, flattened into rows by the
 * sections' expanded flags, and the optional footer row with the sheet's initial balance.
 */
public final class RecordsPage {
    public final List<Pair<Section, List<Record>>> sections;
    public final RecordsDiffConfig footer;
    // Section headers and, under expanded ones, their child sections and records
    public final ArrayList<Object> rows;

    public RecordsPage(List<Pair<Section, List<Record>>> sections, RecordsDiffConfig footer) {
        this.sections = sections;
        this.footer = footer;
        this.rows = new ArrayList<>();
        for (Pair<Section, List<Record>> entry : sections) {
            addRows(entry);
        }
    }

    private void addRows(Pair<Section, List<Record>> entry) {
        Section section = entry.getFirst();
        rows.add(section);
        if (!section.expanded) {
            return;
        }
        // Example: an expanded A with records r1 and r2 and a collapsed child B gives rows A, r1,
        // r2, B; if A were collapsed, the rows would be just A.
        rows.addAll(entry.getSecond());
        if (section instanceof Section.CategorySection && ((Section.CategorySection) section).children != null) {
            for (Pair<Section, List<Record>> child : ((Section.CategorySection) section).children) {
                addRows(child);
            }
        }
    }

    // The pair of a section, looked up among the top-level sections and their children
    public Pair<Section, List<Record>> entryOf(Section section) {
        return find(sections, section);
    }

    private static Pair<Section, List<Record>> find(List<Pair<Section, List<Record>>> entries, Section section) {
        for (Pair<Section, List<Record>> entry : entries) {
            if (entry.getFirst().equals(section)) {
                return entry;
            }
            Section first = entry.getFirst();
            if (first instanceof Section.CategorySection && ((Section.CategorySection) first).children != null) {
                Pair<Section, List<Record>> child = find(((Section.CategorySection) first).children, section);
                if (child != null) {
                    return child;
                }
            }
        }
        // Reached when the section matches no entry at any depth.
        return null;
    }
}
