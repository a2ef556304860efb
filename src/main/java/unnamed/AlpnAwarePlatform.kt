/*
 * Sets the ALPN protocol list on a TLS socket and reads back the negotiated protocol, calling the
 * two methods passed to the constructor by reflection. configureTlsParameters is meant to run
 * before the handshake, and getSelectedProtocol after it.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import javax.net.ssl.SSLSocket

/**
 * Configures ALPN through methods of [javax.net.ssl.SSLParameters] and [SSLSocket] that are invoked by reflection.
 */
class AlpnAwarePlatform(
    private val setProtocolsMethod: Method,   // Set protocols in SSLParameters
    private val getSelectedProtocolMethod: Method // Get selected protocol from SSLSocket
) : ProtocolUtil() {
    override fun configureTlsParameters(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            val sslParameters = sslSocket.sslParameters
            val names = alpnProtocolNames(protocols).toTypedArray()
            // The setter is invoked on the socket's current parameters object; the change only
            // reaches the socket when that object is set back on the next line.
            setProtocolsMethod.invoke(sslParameters, names)
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalAccessException) {
            // Reflection failures are rethrown as an unchecked AssertionError, so callers need no
            // checked handling.
            throw AssertionError("failed to set SSL parameters", e)
        } catch (e: InvocationTargetException) {
            throw AssertionError("failed to set SSL parameters", e)
        }
    }
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        try {
            // A null or empty result is turned into null, so callers test for just one "no
            // protocol" value.
            val alpnResult = getSelectedProtocolMethod.invoke(sslSocket) as String?
            return if (alpnResult == null || alpnResult == "") null else alpnResult
        } catch (e: IllegalAccessException) {
            throw AssertionError("failed to get ALPN selected protocol", e)
        } catch (e: InvocationTargetException) {
            throw AssertionError("failed to get ALPN selected protocol", e)
        }
    }
}
