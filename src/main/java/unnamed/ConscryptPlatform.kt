/*
 * Connects OkHttp-style TLS setup to Conscrypt sockets. Each method first checks that Conscrypt
 * reports the socket as its own, and does nothing or returns null otherwise. Configuration runs
 * before the handshake and reading the selected protocol after it.
 */
package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/**
 * An implementation that delegates to Conscrypt.isConscrypt()
 * and configures Conscrypt extensions.
 */
object ConscryptPlatform : SocketAdapter {

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A socket from any other provider yields null, so no Conscrypt-only call is made on it.
        return if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override val isSupported: Boolean
        get() = ConscryptSupport.isSupported

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            // Session tickets and the SNI hostname are set only when a hostname is given; with
            // null, only the ALPN list is applied.
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setHostname(sslSocket, hostname)
            }

            // Enable ALPN.
            val protocolNames = ProtocolUtil.toStringList(protocols)
            Conscrypt.setApplicationProtocols(sslSocket, protocolNames.toTypedArray<String>())
        }
    }
}
