/*
 * Adds nothing to CategoryActionHandler and only passes the adapter on, so subcategory holders get
 * a handler of their own type.
 */
package unnamed;

/**
 * The expand toggle handed to subcategory rows; they hide their expand controls, so it is the
 * category toggle under the type their holder takes.
 */
public final class SubcategoryActionHandler extends CategoryActionHandler {

    public SubcategoryActionHandler(CategoryAdapter adapter) {
        super(adapter);
    }
}
