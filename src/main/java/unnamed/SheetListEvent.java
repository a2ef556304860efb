/*
 * Closed set of toolbar click events. Each is a stateless singleton, so a receiver tells them
 * apart by type or instance and no new object is needed per click.
 */
package unnamed;

/**
 * Clicks of the sheets list toolbar (SyncToolbarBinding): sync, the period title and the two
 * action buttons.
 */
public abstract class SheetListEvent {

    /**
     * Carries no data, so the one INSTANCE can stand for every sync click.
     */
    public static final class SyncClicked extends SheetListEvent {
        public static final SyncClicked INSTANCE = new SyncClicked();
    }

    public static final class PeriodClicked extends SheetListEvent {
        public static final PeriodClicked INSTANCE = new PeriodClicked();
    }

    public static final class FirstActionClicked extends SheetListEvent {
        public static final FirstActionClicked INSTANCE = new FirstActionClicked();
    }

    public static final class SecondActionClicked extends SheetListEvent {
        public static final SecondActionClicked INSTANCE = new SecondActionClicked();
    }
}
