/*
 * Packs the current parent, the edited category's id and the PARENT mode into navigation
 * arguments. It then stores request code 110 on the fragment and opens the category chooser.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment;
import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment.Companion.SelectMode;

/**
 * Opens the category chooser to pick the parent of the edited category (parentId -2: none yet);
 * the chooser answers under request code 110.
 */
public final class ParentClickListener implements View.OnClickListener {
    public final CategoryAddFragment fragment;
    public final long parentId;

    public ParentClickListener(CategoryAddFragment fragment, long parentId) {
        this.fragment = fragment;
        this.parentId = parentId;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // A parentId of -2 reaches the chooser unchanged when there is no parent yet.
        args.putLong("selectedItem", parentId);
        // the edited category itself cannot be its own parent
        args.putLong("currentCategoryId", fragment.getArgs().categoryId);
        args.putSerializable("selectMode", SelectMode.PARENT);
        args.putInt("fragment:requestCode", 110);
        // The code is set both in the arguments and on the fragment, and both must stay 110 for
        // the answer to match the request.
        fragment.requestCode = 110;
        NavHostFragment.findNavController(fragment).navigate(R.id.selectCategoryAction, args);
    }
}
