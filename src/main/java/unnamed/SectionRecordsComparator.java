package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Orders (section, records) pairs by their totals. A group's total also counts the records of all
 * its subsections.
 */
public final class SectionRecordsComparator<T> implements Comparator<T> {
    public final SheetRecordsViewModel viewModel;

    public SectionRecordsComparator(SheetRecordsViewModel sheetRecordsViewModel) {
        this.viewModel = sheetRecordsViewModel;
    }

    public final int compare(T t, T t2) {
        Pair pair2 = (Pair) t;
        Object first = pair2.getFirst();
        boolean isGroup = first instanceof Section.Group;
        ArrayList otherNested = null;
        Section.Group group;
        if (isGroup) {
            group = (Section.Group) first;
        } else {
            group = null;
        }
        List subsections;
        Object nested;
        // Only groups add nested records. Each subsection pair holds a record list, and these are
        // flattened into one list.
        if (group != null && (subsections = group.subsections) != null) {
            Iterable iterable = (Iterable) subsections;
            ArrayList records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Pair entry : (Iterable<Pair>) iterable) {
                records.add((List) entry.getSecond());
            }
            nested = CollectionsKt.flatten(records);
        } else {
            nested = null;
        }
        Object emptyList = EmptyList.INSTANCE;
        // Non-group sections, and groups without subsections, add no extra records.
        Collection collection = (Collection) (nested == null ? emptyList : nested);
        // Example: own records [r1] with subsections (s1,[r2,r3]) and (s2,[r4]) gives the total
        // over [r1,r2,r3,r4]. Totals are recomputed on every comparison.
        Amount total = this.viewModel.calculateTotal(CollectionsKt.plus((Iterable) pair2.getSecond(), collection));
        Pair otherPair = (Pair) t2;
        Object otherFirst = otherPair.getFirst();
        Section.Group otherGroup;
        if (otherFirst instanceof Section.Group) {
            otherGroup = (Section.Group) otherFirst;
        } else {
            otherGroup = null;
        }
        if (otherGroup != null) {
            List otherSubsections = otherGroup.subsections;
            if (otherSubsections != null) {
                Iterable iterable = (Iterable) otherSubsections;
                ArrayList records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Pair entry : (Iterable<Pair>) iterable) {
                    records.add((List) entry.getSecond());
                }
                otherNested = (ArrayList) CollectionsKt.flatten(records);
            }
        }
        Collection otherCollection = (Collection) (otherNested != null ? otherNested : emptyList);
        Amount otherTotal = this.viewModel.calculateTotal(CollectionsKt.plus((Iterable) otherPair.getSecond(), otherCollection));
        // The sign comes from comparing the two totals' values.
        return AsyncBuilder.compareValues(total.value, otherTotal.value);
    }
}
