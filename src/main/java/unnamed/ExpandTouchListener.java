/*
 * Handles touches on a category row's expand area. Returning false leaves every event to other
 * handlers when there are no subcategories. Otherwise returning true consumes every event, so only
 * ACTION_UP calls expandToggle, and down and move events go nowhere else.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a category row's expand area: a release there expands or collapses the
 * category. A category without subcategories leaves the touch to the row.
 */
public final class ExpandTouchListener implements View.OnTouchListener {
    public final CategoryListItem item;
    public final CategoryAdapter.CategoryItemViewHolder holder;

    public ExpandTouchListener(CategoryListItem item, CategoryAdapter.CategoryItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The cast throws ClassCastException for any other kind of CategoryListItem, so this
        // listener may only be set on Category rows.
        CategoryListItem.Category category = (CategoryListItem.Category) item;
        if (category.subcategories.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.expandToggle.invoke(category);
        }
        return true;
    }
}
