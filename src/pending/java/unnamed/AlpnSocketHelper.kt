/*
 * Implements AlpnProvider for BouncyCastle JSSE sockets, writing the offered ALPN protocol list
 * and reading back the negotiated one.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class AlpnSocketHelper : AlpnProvider {

    override fun isAlpnEnabled(): Boolean = AlpnConfig.isSupported

    override fun supportsAlpn(socket: SSLSocket): Boolean = false

    override fun setProtocols(
        socket: SSLSocket,
        sniHostname: String?,
        protocols: List<String?>?,
    ) {
        if (supportsAlpn(socket)) {
            socket as BCSSLSocket
            // The parameters are read, edited and assigned back so that the filtered protocol list
            // reaches the socket.
            val sslParameters = socket.parameters
            sslParameters.applicationProtocols = protocols.filterProtocols().toTypedArray()
            socket.parameters = sslParameters
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast throws ClassCastException for any socket that is not a BCSSLSocket.
        socket as BCSSLSocket
        return socket.applicationProtocol.let { protocol ->
            if (protocol.isNullOrEmpty()) {
                // This return leaves getSelectedProtocol itself, so both a null and an empty
                // protocol name yield null.
                return null
            } else {
                protocol
            }
        }
    }

    companion object
}
