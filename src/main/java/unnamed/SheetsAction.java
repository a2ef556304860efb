/*
 * Closed set of toolbar actions. Each is a stateless singleton, so they are told apart by type
 * alone and carry nothing.
 */
package unnamed;

/**
 * Toolbar actions of the sheets list, handled by ActionObserver.
 */
public abstract class SheetsAction {

    public static final class Add extends SheetsAction {
        public static final Add INSTANCE = new Add();
    }

    public static final class Search extends SheetsAction {
        public static final Search INSTANCE = new Search();
    }

    public static final class Settings extends SheetsAction {
        public static final Settings INSTANCE = new Settings();
    }
}
