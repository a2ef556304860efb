/*
 * Maps a hostname to its addresses; DEFAULT holds a shared AsyncBuilder.
 */
package unnamed;

import java.net.InetAddress;
import java.util.List;

public interface DnsResolver {
    AsyncBuilder DEFAULT = new AsyncBuilder();

    List<InetAddress> lookup(String hostname);
}
