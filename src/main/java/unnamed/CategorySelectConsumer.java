/*
 * Casts each observed value to RealmRecordList, filters it with
 * CategorySelectFragment.filterCategories for its fragment, and publishes the filtered result to
 * the target FlowProperty.
 */
package unnamed;

import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment;

public final class CategorySelectConsumer implements Observer {
    public final FlowProperty target;
    public final CategorySelectFragment fragment;

    public CategorySelectConsumer(FlowProperty fp, CategorySelectFragment fragment) {
        this.target = fp;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        RealmRecordList list = (RealmRecordList) it;
        int parentId = CategorySelectFragment.ZERO;

        this.target.setValue(CategorySelectFragment.
                filterCategories(this.fragment, list, null, null, 6));
    }
}
