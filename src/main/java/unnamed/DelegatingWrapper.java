/*
 * Passes the host to DelegatingBase and adds no behaviour of its own.
 */
package unnamed;

public class DelegatingWrapper extends DelegatingBase {
    public DelegatingWrapper(DelegateHost host) {
        super(host);
    }
}
