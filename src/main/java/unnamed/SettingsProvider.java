/*
 * Singleton supplier; each get asks ServiceLocator's supplier for the holder and returns its load.
 */
package unnamed;

public final class SettingsProvider implements Supplier {


    public static final SettingsProvider INSTANCE = new SettingsProvider();

    @Override
    public final Object get() {
        return ((SettingsHolder) ServiceLocator.settingsSupplier.get()).load();
    }
}
