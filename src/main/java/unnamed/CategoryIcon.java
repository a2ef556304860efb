package unnamed;

/**
 * The icon of a category as the lists show it.
 */
public abstract class CategoryIcon {

    /**
     * An icon from the app's assets: its path and the path of its selected variant.
     */
    public static final class CategoryIconDrawable extends CategoryIcon {
        public final String path;
        public final String selectedPath;

        public CategoryIconDrawable(String path, String selectedPath) {
            this.path = path;
            this.selectedPath = selectedPath;
        }
    }
}
