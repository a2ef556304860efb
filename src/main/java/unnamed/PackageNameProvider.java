/*
 * One class serving several roles through a single untyped field, contextProvider, whose expected
 * type depends on the method called. removeRoute treats it as a Set of routes, and the no-argument
 * constructor creates that Set. createRequest treats it as a ConfigHolder and get as an
 * ObjectProvider of a Context, while obtain returns it as is. Calling a method that does not match
 * the stored object fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PackageNameProvider implements ValueSource, ValueFactory {
    public final Object contextProvider;

    public PackageNameProvider() {
        this.contextProvider = new LinkedHashSet<>();
    }

    public PackageNameProvider(Object obj) {
        this.contextProvider = obj;
    }

    /**
     * Synchronized on the instance because a LinkedHashSet is not thread-safe by itself.
     */
    public synchronized void removeRoute(ConnectionRoute route) {
        RuntimeChecks.requireValue(route, "route");
        ((Set) this.contextProvider).remove(route);
    }

    public KeyedRequest createRequest(String name, String value, RequestTarget target) {
        KeyedRequest request = new KeyedRequest(this, name, value, target);
        // The key is added only when both credentials and its apiKey are non-null; otherwise the
        // request is returned without it.
        ApiCredentials credentials = ((ApiConfig) ((ConfigHolder) this.contextProvider).config).credentials;
        if (credentials != null) {
            String apiKey = credentials.apiKey;
            if (apiKey != null) {
                request.setParameter(apiKey, "key");
            }
        }
        return request;
    }

    @Override
    public Object obtain(SourceKey key) {
        return this.contextProvider;
    }

    @Override
    public Object get() {
        String packageName = ((Context) ((ObjectProvider) this.contextProvider).get()).getPackageName();
        // A null package name is turned into a NullPointerException instead of being returned.
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
