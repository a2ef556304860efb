package unnamed;

import java.util.Set;

/**
 * Looks up instances or providers by class and exposes its keys.
 */
public interface ServiceLocator {
    <T> T get(Class<T> cls);

    <T> Provider<T> getProvider(Class<T> cls);

    Provider getRawProvider();

    Set getKeys();
}
