/*
 * Maps flat adapter positions onto an ordered map of sections to item lists. When headers are
 * shown, each section takes one header position and then, only if expanded, one position per item.
 * When the map has a single section with a hidden header, positions index that section's list
 * directly. Every method walks the map in iteration order, so the map must keep a stable order
 * that matches the displayed order.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sectioned adapter indexing over a map of sections to item lists (the connection-callback role
 * that shared this name stands in DualApiClientCallbacks).
 */
public final class SectionedAdapterData {
    /**
     * Keys are SheetSection and values are lists of SheetItemDescriptor. Every position
     * computation relies on its iteration order.
     */
    public final Object data;

    public SectionedAdapterData(Map map) {
        Intrinsics.checkNotNullParameter(map, "adapterItems");
        this.data = map;
    }

    public final SheetItemDescriptor getItem(int i) {
        // With headers, the position is first resolved to a section list and an index within it.
        if (hasSections()) {
            Pair sectionItem = getSectionItem(i);
            return (SheetItemDescriptor) ((List) sectionItem.getSecond()).get(((Number) sectionItem.getFirst()).intValue());
        }
        // For a single headerless section, the position indexes the first list directly.
        // Out-of-range positions throw from List.get.
        return (SheetItemDescriptor) ((List) CollectionsKt.first(((Map) this.data).values())).get(i);
    }

    /**
     * i2 counts the flat positions used so far. Example: with headers shown, A expanded with 2
     * items and B expanded with 3, A's header is 0, its items are 1 and 2, B's header is 3 and its
     * items are 4 to 6. For i = 4, A gives i3 = 3, which is not less than 2, so i2 becomes 3. B
     * then sets i2 to 4 and gives i3 = 0, returning (0, B's list).
     */
    public final Pair getSectionItem(int i) {
        Iterator it = ((Map) this.data).entrySet().iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (hasSections()) {
                i2++;
            }
            SheetSection section = (SheetSection) entry.getKey();
            Intrinsics.checkNotNullParameter(section, "section");
            // only expanded sections contribute their items
            int sectionSize = section.expanded ? ((List) entry.getValue()).size() : 0;
            // At a header position i3 comes out as -1, so callers must exclude headers first with
            // isSectionHeader.
            int i3 = i - i2;
            if (i3 < sectionSize) {
                return new Pair<>(Integer.valueOf(i3), entry.getValue());
            }
            i2 += sectionSize;
        }
        // Reached when i is at or beyond the total item count, or when the map is empty.
        throw new IndexOutOfBoundsException(CutoutInsetsListener.concatInt("Adapter doesn't have item for position ", i));
    }

    /**
     * Returns a section only when i is exactly its first position. In the example above, 0 gives A
     * and 3 gives B, while 4 falls through and throws.
     */
    public final SheetSection getSectionForPosition(int i) {
        Iterator it = ((Map) this.data).entrySet().iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            SheetSection section = (SheetSection) entry.getKey();
            if (i2 == i) {
                return section;
            }
            i2 += getSectionItemCount(entry);
        }
        throw new IndexOutOfBoundsException(CutoutInsetsListener.concatInt("Adapter doesn't have section for position ", i));
    }

    public final int getSectionItemCount(Map.Entry entry) {
        // The header counts as one position only when headers are shown.
        int i = hasSections() ? 1 : 0;
        SheetSection key = (SheetSection) entry.getKey();
        Intrinsics.checkNotNullParameter(key, "section");
        // A collapsed section contributes only its header, or nothing when headers are hidden.
        return key.expanded ? i + ((List) entry.getValue()).size() : i;
    }

    public final boolean hasSections() {
        // An empty map or one with several sections counts as having sections.
        if (((Map) this.data).keySet().size() != 1) {
            return true;
        }
        SheetSection section = (SheetSection) CollectionsKt.firstOrNull(((Map) this.data).keySet());
        // With exactly one section, headers show unless that section's headerHidden is set.
        return section != null && !section.headerHidden;
    }

    public final int getItemCount() {
        Set<Map.Entry> entrySet = ((Map) this.data).entrySet();
        ArrayList arrayList = new ArrayList(entrySet.size());
        for (Map.Entry entry : entrySet) {
            arrayList.add(Integer.valueOf(getSectionItemCount(entry)));
        }
        // Sum of the per-section counts: 7 in the two-section example.
        return CollectionsKt.sumOfInt(arrayList);
    }

    public final boolean isSectionHeader(int i) {
        if (hasSections()) {
            int i2 = 0;
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.data).entrySet()) {
                // i is smaller than this section's start, so it fell inside the previous section's
                // items.
                if (i < i2) {
                    return false;
                }
                if (i == i2) {
                    return true;
                }
                i2 = getSectionItemCount(entry) + i2;
            }
        }
        // Without headers, no position is a header.
        return false;
    }
}
