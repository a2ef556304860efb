/*
 * Closed set of navigation targets: a stateless singleton for the purchases screen, and a value
 * class that carries the id of the sheet to open.
 */
package unnamed;

/**
 * Screens the sheets list opens through PendingObserver.
 */
public abstract class SheetNavigation {

    /** Adding a sheet past the free limit: the purchases screen. */
    public static final class CreateSheet extends SheetNavigation {
        public static final CreateSheet INSTANCE = new CreateSheet();
    }

    /** A tapped sheet: its records list. */
    public static final class OpenSheet extends SheetNavigation {
        public final String sheetId;

        public OpenSheet(String sheetId) {
            this.sheetId = sheetId;
        }
    }
}
