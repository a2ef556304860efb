package unnamed;

import androidx.lifecycle.Observer;
import io.realm.RealmResults;
import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment;

public final class CategorySelectConsumer implements Observer {
    public final androidx.lifecycle.MediatorLiveData target;
    public final CategorySelectFragment fragment;

    public CategorySelectConsumer(androidx.lifecycle.MediatorLiveData fp, CategorySelectFragment fragment) {
        this.target = fp;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        RealmResults list = (RealmResults) it;
        int parentId = CategorySelectFragment.ZERO;

        this.target.setValue(CategorySelectFragment.
                filterCategories(this.fragment, list, null, null, 6));
    }
}
