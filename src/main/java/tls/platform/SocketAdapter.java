package tls.platform;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Adapter for the TLS extension settings of an {@link SSLSocket}.
 */
public interface SocketAdapter {

    /**
     * Detects if this adapter suits the runtime.
     *
     * @param socket    concrete implementation of {@link SSLSocket} in use
     */
    boolean isSupported(SSLSocket socket);

    /**
     * Returns the selected protocol negotiated during the handshake.
     */
    String selectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    /**
     * Takes no socket, so the answer covers the whole runtime, unlike the per-socket methods
     * around it.
     */
    boolean isAlpnSupported();

    /**
     * Sets desired ALPN protocols.
     *
     * @param socket        instance of {@link SSLSocket}
     */
    void configureTls(SSLSocket socket,
                                String hostname,
                                List protocols)
            throws IOException, NoSuchMethodException;

}
