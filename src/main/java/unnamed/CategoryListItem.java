/*
 * Models the rows of a category list as immutable values: section headers, top-level categories
 * that carry their subcategory rows and an expanded flag, and subcategory rows. Each row type
 * compares, hashes and prints by its fields, so two rows built from the same data are equal.
 * Category.copy derives a new category from an existing one, keeping fields chosen by a bit mask.
 * CategoryFactory.create builds a Category from an entity record, picking the title and background
 * colour resources from its deletion flag.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Within this code three nested classes extend it: Section, Subcategory and Category;
 * CategoryFactory is only a helper and is not a list item.
 */
public abstract class CategoryListItem {

    /**
     * A header row whose only value is its title.
     */
    public static final class Section extends CategoryListItem {

        public final String title;

        public Section(String title) {
            this.title = title;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Section)) return false;
            CategoryListItem.Section section = (CategoryListItem.Section) obj;
            // Intrinsics.areEqual tolerates nulls, so two sections with null titles compare equal
            // here.
            if (!Intrinsics.areEqual(this.title, section.title)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public final String toString() {
            // Builds the text from the "Section(title=" prefix, the title and a closing ')'.
            return CutoutInsetsListener.appendStringAndChar(new StringBuilder("Section(title="), this.title, ')');
        }
    }

    /**
     * A leaf row with the same display fields as Category but no expanded flag.
     */
    public static final class Subcategory extends CategoryListItem {

        public final long id;
        public final String title;
        public final int titleColorResId;
        public final int backgroundResId;
        public final CategoryIcon icon;
        public final int type;
        public final BudgetInfo budgetInfo;
        public final boolean isActive;
        public final List<Category> subcategories;

        public Subcategory(long id, String title, int titleColorResId, int backgroundResId, CategoryIcon icon, int type, BudgetInfo budgetInfo, boolean isActive) {
            // The subcategories field is always set to this shared empty list, so a subcategory
            // never holds nested rows even though the field takes part in equals, hashCode and
            // toString.
            EmptyList emptyList = EmptyList.INSTANCE;
            // Both checks run before any field is assigned, so a null title or icon throws and no
            // half-built object escapes.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.id = id;
            this.title = title;
            this.titleColorResId = titleColorResId;
            this.backgroundResId = backgroundResId;
            this.icon = icon;
            this.type = type;
            this.budgetInfo = budgetInfo;
            this.isActive = isActive;
            this.subcategories = emptyList;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Subcategory)) return false;
            Subcategory subcategory = (Subcategory) obj;
            if (this.id != subcategory.id) return false;
            if (!Intrinsics.areEqual(this.title, subcategory.title)) return false;
            if (this.titleColorResId != subcategory.titleColorResId) return false;
            if (this.backgroundResId != subcategory.backgroundResId) return false;
            if (!Intrinsics.areEqual(this.icon, subcategory.icon)) return false;
            if (this.type != subcategory.type) return false;
            if (!Intrinsics.areEqual(this.budgetInfo, subcategory.budgetInfo)) return false;
            if (this.isActive != subcategory.isActive) return false;
            if (!Intrinsics.areEqual(this.subcategories, subcategory.subcategories)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            long id = this.id;
            // The long id is folded to an int by XOR of its high and low halves, e.g. id
            // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, cast to 3; that value times 31 is
            // then combined with the title, and each later field is added and the sum multiplied
            // by 31.
            int result = ((HashUtil.combine(this.title, (int) (id ^ id >>> 32) * 31, 31) + this.titleColorResId) * 31 + this.backgroundResId) * 31;
            result = ((this.icon.hashCode() + result) * 31 + this.type) * 31;
            BudgetInfo budgetInfo = this.budgetInfo;
            // A null budgetInfo contributes 0, matching equals, where two null budgets are equal.
            result = (result + (budgetInfo == null ? 0 : budgetInfo.hashCode())) * 31;
            // Booleans add 1 for true and 0 for false before the next multiply.
            result = (result + (this.isActive ? 1 : 0)) * 31;
            return this.subcategories.hashCode() + result;
        }

        @Override
        public final String toString() {
            long j = this.id;
            String str = this.title;
            int i = this.titleColorResId;
            int i2 = this.backgroundResId;
            CategoryIcon categoryIcon = this.icon;
            int i3 = this.type;
            BudgetInfo budgetInfo = this.budgetInfo;
            boolean z = this.isActive;
            List<Category> list = this.subcategories;
            StringBuilder sb = new StringBuilder("Subcategory(id=");
            sb.append(j);
            sb.append(", title=");
            sb.append(str);
            sb.append(", titleColorResId=");
            sb.append(i);
            sb.append(", backgroundResId=");
            sb.append(i2);
            sb.append(", icon=");
            sb.append(categoryIcon);
            sb.append(", type=");
            sb.append(i3);
            sb.append(", budgetInfo=");
            sb.append(budgetInfo);
            sb.append(", isActive=");
            sb.append(z);
            sb.append(", subcategories=");
            sb.append(list);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * A top-level row that owns the list of its subcategory rows plus whether that list is shown.
     */
    public static final class Category extends CategoryListItem {

        public final long id;
        public final String title;
        public final int titleColorResId;
        public final int backgroundResId;
        public final CategoryIcon icon;
        public final int type;
        public final BudgetInfo budgetInfo;
        public final boolean isActive;
        public final List<Subcategory> subcategories;
        /**
         * The only non-final field; because equals and hashCode read it, changing it on an
         * instance held in a hash-based collection changes its hash.
         */
        public boolean expanded;

        public Category(long id, String title, int titleColorResId, int backgroundResId, CategoryIcon icon, int type, BudgetInfo budgetInfo, boolean isActive, List<Subcategory> subcategories, boolean expanded) {
            // Unlike Subcategory, only the title is checked here; icon and subcategories are
            // stored as given.
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.title = title;
            this.titleColorResId = titleColorResId;
            this.backgroundResId = backgroundResId;
            this.icon = icon;
            this.type = type;
            this.budgetInfo = budgetInfo;
            this.isActive = isActive;
            this.subcategories = subcategories;
            this.expanded = expanded;
        }

        // Each bit of mask selects a field that is taken over from the source category
        public static Category copy(Category category, ArrayList subcategories, boolean expanded, int mask) {
            // A cleared bit for the first eight fields yields a default (0, null or false), not
            // the source value; only subcategories (0x100) and expanded (0x200) fall back to the
            // method arguments. With mask 0xFF, for example, the first eight fields come from the
            // source and the given list and flag are used.
            long id = (mask & 1) != 0 ? category.id : 0L;
            String title;
            if ((mask & 2) != 0) {
                title = category.title;
            } else {
                title = null;
            }
            int titleColorResId = (mask & 4) != 0 ? category.titleColorResId : 0;
            int backgroundResId = (mask & 8) != 0 ? category.backgroundResId : 0;
            CategoryIcon icon;
            if ((mask & 0x10) != 0) {
                icon = category.icon;
            } else {
                icon = null;
            }
            int type = (mask & 0x20) != 0 ? category.type : 0;
            BudgetInfo budgetInfo = (mask & 0x40) != 0 ? category.budgetInfo : null;
            boolean isActive = (mask & 0x80) != 0 ? category.isActive : false;
            List newSubcategories;
            if ((mask & 0x100) != 0) {
                newSubcategories = category.subcategories;
            } else {
                newSubcategories = subcategories;
            }
            // Passing mask 0x2FF keeps the source's expanded value while still replacing the
            // subcategory list.
            boolean newExpanded = (mask & 0x200) != 0 ? category.expanded : expanded;
            // These checks make bits 0x2 and 0x10 mandatory in practice: a cleared bit leaves
            // title or icon null and the call throws, as it does when bit 0x100 is clear and the
            // subcategories argument is null.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(newSubcategories, "subcategories");
            return new Category(id, title, titleColorResId, backgroundResId, icon, type, budgetInfo, isActive, newSubcategories, newExpanded);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Category)) return false;
            Category category = (Category) obj;
            if (this.id != category.id) return false;
            if (!Intrinsics.areEqual(this.title, category.title)) return false;
            if (this.titleColorResId != category.titleColorResId) return false;
            if (this.backgroundResId != category.backgroundResId) return false;
            if (!Intrinsics.areEqual(this.icon, category.icon)) return false;
            if (this.type != category.type) return false;
            if (!Intrinsics.areEqual(this.budgetInfo, category.budgetInfo)) return false;
            if (this.isActive != category.isActive) return false;
            if (!Intrinsics.areEqual(this.subcategories, category.subcategories)) return false;
            // Expanded is compared last, so two categories differing only in expansion state are
            // not equal.
            if (this.expanded != category.expanded) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            long id = this.id;
            // Same scheme as Subcategory.hashCode, with one extra step for the expanded flag.
            int result = ((HashUtil.combine(this.title, (int) (id ^ id >>> 32) * 31, 31) + this.titleColorResId) * 31 + this.backgroundResId) * 31;
            result = ((this.icon.hashCode() + result) * 31 + this.type) * 31;
            BudgetInfo budgetInfo = this.budgetInfo;
            result = (result + (budgetInfo == null ? 0 : budgetInfo.hashCode())) * 31;
            result = (result + (this.isActive ? 1 : 0)) * 31;
            result = (this.subcategories.hashCode() + result) * 31;
            // Expanded is added after the final multiply, so it only shifts the hash by 0 or 1.
            return result + (this.expanded ? 1 : 0);
        }

        @Override
        public final String toString() {
            long j = this.id;
            String str = this.title;
            int i = this.titleColorResId;
            int i2 = this.backgroundResId;
            CategoryIcon categoryIcon = this.icon;
            int i3 = this.type;
            BudgetInfo budgetInfo = this.budgetInfo;
            boolean z = this.isActive;
            List<Subcategory> list = this.subcategories;
            boolean z2 = this.expanded;
            StringBuilder sb = new StringBuilder("Category(id=");
            sb.append(j);
            sb.append(", title=");
            sb.append(str);
            sb.append(", titleColorResId=");
            sb.append(i);
            sb.append(", backgroundResId=");
            sb.append(i2);
            sb.append(", icon=");
            sb.append(categoryIcon);
            sb.append(", type=");
            sb.append(i3);
            sb.append(", budgetInfo=");
            sb.append(budgetInfo);
            sb.append(", isActive=");
            sb.append(z);
            sb.append(", subcategories=");
            sb.append(list);
            sb.append(", expanded=");
            // The expanded value and the closing ')' are appended by the helper, which returns the
            // finished string.
            return HashUtil.appendAndClose(sb, z2, ')');
        }
    }

    /**
     * Holds the single static builder that maps an entity record to a Category row.
     */
    public static final class CategoryFactory {
        public static Category create(EntityBase categoryItem, BudgetInfo budgetInfo, ArrayList subcategories, boolean expanded) {
            Pair<Integer, Integer> colors;
            // A null record throws at once, before any getter is called on it.
            Intrinsics.checkNotNullParameter(categoryItem, "categoryItem");
            // The deletion flag chooses the colour pair: text_title with emptyScreenBackground
            // when set, excluded_title_color with colorPrimary otherwise; the first resource
            // becomes the title colour and the second the background.
            if (categoryItem.isDeleted()) {
                colors = new Pair<>(R.color.text_title, R.color.emptyScreenBackground);
            } else {
                colors = new Pair<>(R.color.excluded_title_color, R.color.colorPrimary);
            }

            // The same isDeleted() result is passed as the isActive argument, while id, name and
            // status come straight from the record and the icon from Logger3.getCategoryIcon.
            return new Category(categoryItem.getEntityId(), categoryItem.getName(), colors.getFirst(), colors.getSecond(), Logger3.getCategoryIcon(categoryItem), categoryItem.getStatus(), budgetInfo, categoryItem.isDeleted(), subcategories, expanded);
        }
    }
}
