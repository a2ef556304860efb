/*
 * A Kotlin function object written in Java, handed to the adapter's rows as their expand callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The expand toggle of the rows a CategoryAdapter creates: expands or collapses the given category
 * in that adapter.
 */
public class CategoryActionHandler implements Function1<CategoryListItem.Category, Unit> {
    public final CategoryAdapter adapter;

    public CategoryActionHandler(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke(CategoryListItem.Category category) {
        CategoryAdapter.toggleExpanded(adapter, category);
        // A Java implementation of a Unit-returning Kotlin function has to return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
