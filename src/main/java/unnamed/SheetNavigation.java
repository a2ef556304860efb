package unnamed;

/**
 * Screens the sheets list opens through PendingObserver.
 */
public abstract class SheetNavigation {

    /** Adding a sheet past the free limit: the purchases screen. */
    public static final class CreateSheet extends SheetNavigation {
        public static final CreateSheet INSTANCE = new CreateSheet();
    }
}
