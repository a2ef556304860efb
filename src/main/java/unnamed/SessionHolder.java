/*
 * Looks up the location service interface from its provider on every call and casts the result;
 * nothing is cached here.
 */
package unnamed;

public final class SessionHolder {
    public final InstanceProvider source;

    public SessionHolder(InstanceProvider provider) {
        this.source = provider;
    }

    public final LocationServiceInterface getSession() {
        return (LocationServiceInterface) this.source.get();
    }
}
