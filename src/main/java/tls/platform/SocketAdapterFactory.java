package tls.platform;

import javax.net.ssl.SSLSocket;

/**
 * Dynamically identify what platform concrete {@link SocketAdapter} implementation is suitable for
 * the current runtime.
 */
public interface SocketAdapterFactory {

    /**
     * Detects if this factory suits the runtime.
     *
     * @param socket    concrete implementation of {@link SSLSocket} in use
     */
    boolean isSupported(SSLSocket socket);

    /**
     * Build a {@link SocketAdapter} appropriate for the current platform.
     *
     * @see SocketAdapterFactory#isSupported(SSLSocket)
     */
    SocketAdapter buildAdapter(SSLSocket socket) throws NoSuchMethodException;

}
