/*
 * Immutable header model compared by value. equals checks all six fields, so a header whose sum,
 * title or fold state changed counts as a different value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * One group header of the sheets list: the group id and title (titleNotSet for the default group),
 * the sum of its sheets, whether its sheets are shown and whether the header itself is hidden.
 */
public final class SheetSection {
    public final String id;
    public final String title;
    public final boolean titleNotSet;
    public final AbbreviationText sum;
    public final boolean expanded;
    public final boolean headerHidden;

    public SheetSection(String id, String title, boolean titleNotSet, AbbreviationText sum, boolean expanded, boolean headerHidden) {
        this.id = id;
        this.title = title;
        this.titleNotSet = titleNotSet;
        this.sum = sum;
        this.expanded = expanded;
        this.headerHidden = headerHidden;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SheetSection)) {
            return false;
        }
        SheetSection section = (SheetSection) other;
        return Intrinsics.areEqual(id, section.id) && Intrinsics.areEqual(title, section.title)
                && titleNotSet == section.titleNotSet && Intrinsics.areEqual(sum, section.sum)
                && expanded == section.expanded && headerHidden == section.headerHidden;
    }

    @Override
    public final int hashCode() {
        // Hashes the id alone. Equal sections always share an id, so this agrees with equals, and
        // a header whose sum changes keeps the same hash. The id must be non-null or this throws.
        return id.hashCode();
    }
}
