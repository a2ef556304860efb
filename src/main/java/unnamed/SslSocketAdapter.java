/*
 * Specializes SslSocketBase for the given SSLSocket class, and construction may throw
 * NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class SslSocketAdapter extends SslSocketBase {

    public SslSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
