/*
 * Three final subclasses each choose their identity fields for equals and hashCode and keep the
 * two consistent; expanded stays mutable state outside that identity.
 */
package unnamed;

import java.util.List;

/**
 * A header row of a sheet's records list (RecordsAdapter): a day on the date tab, a category on
 * the category tab (a parent may hold its child categories) or a place on the place tab. The
 * view model groups records under these as map keys, so equality is by what the section stands
 * for, never by the expanded flag the adapter flips.
 */
public abstract class Section {
    // Sections start collapsed: only the header row shows
    public boolean expanded;

    public static final class DateSection extends Section {
        // Local day number the records fall on
        public final long day;
        // Time of the first record of that day, for the title
        public final long date;

        public DateSection(long day, long date) {
            this.day = day;
            this.date = date;
        }

        @Override
        public boolean equals(Object other) {
            // Equal days mean equal sections even when date differs, so records at 09:00 and 18:00
            // of one day fall under one header.
            return other instanceof DateSection && ((DateSection) other).day == day;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit day into an int, which matches equals comparing day
            // only.
            return Long.hashCode(day);
        }
    }

    public static final class CategorySection extends Section {
        // 0 for a top-level category, 1 for a child shown under its parent
        public final int level;
        public final long categoryId;
        // (child section, its records) pairs of a parent; null when the records sit on the section
        public List<kotlin.Pair<Section, List<Record>>> children;

        public CategorySection(int level, long categoryId) {
            this.level = level;
            this.categoryId = categoryId;
        }

        @Override
        public boolean equals(Object other) {
            // Level is part of identity, so a category shown at top level (0) and the same
            // category shown as a child (1) are separate sections.
            return other instanceof CategorySection && ((CategorySection) other).level == level
                    && ((CategorySection) other).categoryId == categoryId;
        }

        @Override
        public int hashCode() {
            // Combines both identity fields; level 1 with categoryId 5 gives 31 + 5 = 36.
            return 31 * level + Long.hashCode(categoryId);
        }
    }

    public static final class PlaceSection extends Section {
        public final long placeId;
        public final GeoTag place;

        public PlaceSection(long placeId, GeoTag place) {
            this.placeId = placeId;
            this.place = place;
        }

        @Override
        public boolean equals(Object other) {
            // Only placeId decides equality; the GeoTag is carried for display and may be a
            // different object in equal sections.
            return other instanceof PlaceSection && ((PlaceSection) other).placeId == placeId;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(placeId);
        }
    }
}
