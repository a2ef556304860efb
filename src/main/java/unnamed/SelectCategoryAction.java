/*
 * Describes one navigation to the category selection screen: it holds the selected item and
 * current category ids, with the mode fixed to PARENT. It gives the destination id and packs the
 * three values into a Bundle under the keys selectedItem, selectMode and currentCategoryId. Two
 * actions are equal when all three fields match, and hashCode combines the same fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment$Companion$SelectMode;

import java.io.Serializable;

public final class SelectCategoryAction implements Directions {
    public final CategorySelectFragment$Companion$SelectMode selectMode;
    public final long selectedItem;
    public final long currentCategoryId;

    public SelectCategoryAction(long selectedItem, long currentCategoryId) {
        this.selectedItem = selectedItem;
        // Every action of this type selects a parent, whatever the caller passes.
        this.selectMode = CategorySelectFragment$Companion$SelectMode.PARENT;
        this.currentCategoryId = currentCategoryId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putLong("selectedItem", selectedItem);
        // The mode goes in as a Parcelable if its class is one, else as a Serializable; if it is
        // neither, the selectMode key is left out.
        if (Parcelable.class.isAssignableFrom(CategorySelectFragment$Companion$SelectMode.class)) {
            result.putParcelable("selectMode", (Parcelable) (Object) selectMode);
        } else if (Serializable.class.isAssignableFrom(CategorySelectFragment$Companion$SelectMode.class)) {
            result.putSerializable("selectMode", selectMode);
        }
        result.putLong("currentCategoryId", currentCategoryId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.selectCategoryAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof SelectCategoryAction)) {
            return false;
        }
        SelectCategoryAction that = (SelectCategoryAction) o;
        return selectedItem == that.selectedItem &&
                selectMode == that.selectMode &&
                currentCategoryId == that.currentCategoryId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits, so selectedItem 5 gives 5; the next step
        // gives 155 plus the mode's hash, and so on.
        int result = (Long.valueOf(selectedItem).hashCode());
        result = (31 * result + selectMode.hashCode());
        result = (31 * result + (Long.valueOf(currentCategoryId).hashCode()));
        return result;
    }

    @Override
    public String toString() {
        return "SelectCategoryAction(selectedItem=" + selectedItem +
                ", selectMode=" + selectMode +
                ", currentCategoryId=" + currentCategoryId + ")";
    }
}
