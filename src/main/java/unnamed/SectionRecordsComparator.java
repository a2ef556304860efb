/*
 * Orders pairs of a section and its records by the total that SheetRecordsViewModel.calculateTotal
 * computes for them. For a CategorySection, the total also covers the records of each child pair,
 * so a category ranks by everything under it. Both totals are recomputed on every comparison.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SectionRecordsComparator<T> implements Comparator<T> {
    public final SheetRecordsViewModel viewModel;

    public SectionRecordsComparator(SheetRecordsViewModel sheetRecordsViewModel) {
        this.viewModel = sheetRecordsViewModel;
    }

    public final int compare(T t, T t2) {
        Pair pair2 = (Pair) t;
        Object first = pair2.getFirst();
        boolean isGroup = first instanceof Section.CategorySection;
        ArrayList otherNested = null;
        Section.CategorySection group;
        if (isGroup) {
            group = (Section.CategorySection) first;
        } else {
            group = null;
        }
        List subsections;
        Object nested;
        // For example, own records [a] with children [(s1, [b, c]), (s2, [d])] are totalled over
        // [a, b, c, d]; a non-category section, or a category with null children, is totalled over
        // its own list only.
        if (group != null && (subsections = group.children) != null) {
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
        // A missing child list is replaced by the empty list, so plus always receives a
        // collection.
        Collection collection = (Collection) (nested == null ? emptyList : nested);
        AbbreviationText total = this.viewModel.calculateTotal(CollectionsKt.plus((Iterable) pair2.getSecond(), collection));
        Pair otherPair = (Pair) t2;
        Object otherFirst = otherPair.getFirst();
        Section.CategorySection otherGroup;
        if (otherFirst instanceof Section.CategorySection) {
            otherGroup = (Section.CategorySection) otherFirst;
        } else {
            otherGroup = null;
        }
        if (otherGroup != null) {
            List otherSubsections = otherGroup.children;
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
        AbbreviationText otherTotal = this.viewModel.calculateTotal(CollectionsKt.plus((Iterable) otherPair.getSecond(), otherCollection));
        // compareValues puts null before any value and otherwise uses the values' natural order,
        // so the value type must be Comparable.
        return kotlin.comparisons.ComparisonsKt.compareValues(total.value, otherTotal.value);
    }
}
